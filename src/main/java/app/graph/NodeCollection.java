package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Nodes that belong together under one parent container, such as the nodes of one move.
 */
public class NodeCollection {

    private final NodeContainer parentContainer;

    private final List nodes = new ArrayList();

    public NodeCollection(NodeContainer parentContainer) {
        this.parentContainer = parentContainer;
    }

    public void add(GraphNode node) {
        nodes.add(node);
    }

    public NodeCursor nodes() {
        return new NodeCursor(nodes);
    }

    public NodeContainer getParentContainer() {
        return parentContainer;
    }
}
