package app.tree.events;

import app.graph.GraphNode;
import app.graph.NodeCollection;
import app.graph.NodeContainer;
import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The nesting of node containers: the root container holds nodes, and each group node holds an
 * inner container. Every change is reported to the sinks as a TopologyEvent.
 */
public class NodeTree {

    private final NodeContainer rootContainer = new NodeContainer(null);

    private final List sinks = new ArrayList();

    public NodeContainer getRootContainer() {
        return rootContainer;
    }

    void addSink(TreeChangeSink sink) {
        sinks.add(sink);
    }

    private void fire(int type, Object subject, Object scope) {
        TopologyEvent event = new TopologyEvent(type, subject, scope);
        for (int i = 0; i < sinks.size(); i++) {
            ((TreeChangeSink) sinks.get(i)).topologyChanged(event);
        }
    }

    public GraphNode createNode(NodeContainer container, String name, boolean group) {
        GraphNode node = new GraphNode(name, group);
        container.add(node);
        fire(0, node, container);
        return node;
    }

    public void changeNode(GraphNode node, String name) {
        node.setName(name);
        fire(2, node, node.getContainer());
    }

    /**
     * Removes the node with its subtree. Each removed node is reported while all of them are still
     * in place, parents before their children.
     */
    public void removeNode(GraphNode node) {
        NodeCollection removed = new NodeCollection(node.getContainer());
        walk(node, new RemovedNodeCollector(this, removed));
        for (NodeCursor i = removed.nodes(); i.valid(); i.next()) {
            fire(1, i.node(), i.node().getContainer());
        }
        for (NodeCursor i = removed.nodes(); i.valid(); i.next()) {
            i.node().getContainer().remove(i.node());
        }
    }

    /**
     * Moves the nodes of the collection, which all leave one container, into its parent
     * container.
     */
    public void moveNodes(NodeCollection nodes) {
        NodeContainer scope = null;
        for (NodeCursor i = nodes.nodes(); i.valid(); i.next()) {
            scope = i.node().getContainer();
            scope.remove(i.node());
            nodes.getParentContainer().add(i.node());
        }
        fire(3, nodes, scope);
    }

    public void beginBatch() {
        fire(10, null, null);
    }

    public void endBatch() {
        fire(11, null, null);
    }

    /**
     * Visits the node, then the subtree of each of its children.
     */
    void walk(GraphNode node, NodeVisitor visitor) {
        visitor.visitNode(node);
        if (node.getInnerContainer() != null) {
            for (NodeCursor i = node.getInnerContainer().children(); i.valid(); i.next()) {
                walk(i.node(), visitor);
            }
        }
    }

    Object[] pathFor(Object element) {
        return resolvePath(element, false);
    }

    /**
     * The tree nodes from the root container down to the one that shows the given container, or
     * the given node's parent; with inclusive, a given node ends its own path.
     */
    Object[] resolvePath(Object element, boolean inclusive) {
        LinkedList path = new LinkedList();
        NodeContainer container;
        if (element instanceof GraphNode) {
            if (inclusive) {
                path.add(element);
            }
            container = ((GraphNode) element).getContainer();
        } else {
            container = (NodeContainer) element;
        }
        for (; container.getOwner() != null; container = container.getOwner().getContainer()) {
            path.addFirst(container.getOwner());
        }
        path.addFirst(rootContainer);
        return path.toArray();
    }

    boolean hasVisibleChildren(GraphNode node) {
        return node.getInnerContainer() != null && node.getInnerContainer().children().valid();
    }

    /**
     * The container whose nodes are shown below the given node.
     */
    NodeContainer visibleParentOf(GraphNode node) {
        return node.getInnerContainer();
    }

    NodeContainer commonAncestor(NodeContainer a, NodeContainer b) {
        Set ancestors = new HashSet();
        for (NodeContainer c = a; c != null; c = parentOf(c)) {
            ancestors.add(c);
        }
        NodeContainer c = b;
        while (!ancestors.contains(c)) {
            c = parentOf(c);
        }
        return c;
    }

    private static NodeContainer parentOf(NodeContainer container) {
        return container.getOwner() == null ? null : container.getOwner().getContainer();
    }
}

// End of File
