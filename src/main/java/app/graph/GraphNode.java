package app.graph;

import app.core.TreeElement;

/**
 * A node in a container; a group node holds an inner container of its own.
 */
public class GraphNode implements TreeElement {

    private String name;

    NodeContainer container;

    private final NodeContainer innerContainer;

    public GraphNode(String name, boolean group) {
        this.name = name;
        this.innerContainer = group ? new NodeContainer(this) : null;
    }

    /**
     * The container that holds this node; null once it is removed.
     */
    public NodeContainer getContainer() {
        return container;
    }

    /**
     * The container of a group node's children; null for other nodes.
     */
    public NodeContainer getInnerContainer() {
        return innerContainer;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
