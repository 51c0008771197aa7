package app.tree.events;

import app.graph.GraphNode;
import app.graph.NodeContainer;
import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The tree model over a NodeTree: the root container is the root, and a group node's children are
 * the nodes of its inner container. The model shows the nodes in the order its listeners were
 * told of them, either in container order or sorted by label.
 */
class TopologyTreeModel implements TreeModel {

    final NodeTree topology;

    /**
     * Each node the model shows, mapped to the tree node it is shown under.
     */
    final Map knownNodes = new HashMap();

    /**
     * Listeners are told in the order they were added. A listener added twice is told twice.
     */
    final List treeModelListeners = new ArrayList();

    /**
     * The nodes shown under each tree node, in order.
     */
    private final Map shownChildren = new HashMap();

    /**
     * The labels that sorting compares, as last read from the nodes.
     */
    private final Map labels = new HashMap();

    private final boolean sorted;

    /**
     * The view that shows this model, if any.
     */
    JComponent view;

    TopologyTreeModel(NodeTree topology, boolean sorted) {
        this.topology = topology;
        this.sorted = sorted;
        // Every node is shown before the sink is registered, so the first event already finds the
        // whole tree in the maps.
        showContainer(topology.getRootContainer());
        topology.addSink(new TreeModelEventBatcher(this));
    }

    private void showContainer(NodeContainer container) {
        for (NodeCursor i = container.children(); i.valid(); i.next()) {
            insertionIndex(this, i.node());
            // Depth first: a group node is placed before the nodes of its inner container.
            if (i.node().getInnerContainer() != null) {
                showContainer(i.node().getInnerContainer());
            }
        }
    }

    private List shown(Object parent) {
        // A parent with no shown nodes reads the shared immutable empty list.
        return (List) shownChildren.getOrDefault(parent, Collections.EMPTY_LIST);
    }

    @Override
    public Object getRoot() {
        return topology.getRootContainer();
    }

    @Override
    public Object getChild(Object parent, int index) {
        return shown(parent).get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return shown(parent).size();
    }

    @Override
    public boolean isLeaf(Object node) {
        // A group node whose inner container is empty counts as a leaf.
        return getChildCount(node) == 0;
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        // Gives -1 when the child is not shown under this parent.
        return shown(parent).indexOf(child);
    }

    /**
     * Nodes are not edited in the tree.
     */
    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    @Override
    public void addTreeModelListener(TreeModelListener listener) {
        treeModelListeners.add(listener);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener listener) {
        treeModelListeners.remove(listener);
    }

    /**
     * Reads the node's label again, for its next place in a sorted model.
     */
    void refreshNode(GraphNode node) {
        // This does not move the node. A sorted model places it anew only when it is removed and
        // inserted again.
        labels.put(node, node.toString());
    }

    void refreshView() {
        if (view != null) {
            view.repaint();
        }
    }

    /**
     * A flushed batch may reach the listeners as one structure change, after which they read the
     * model afresh, so the model first reads the topology afresh.
     */
    void prepareFlush() {
        // Only the shown nodes are reread. Labels are kept, and putIfAbsent then uses the last
        // label read for each node.
        knownNodes.clear();
        shownChildren.clear();
        showContainer(topology.getRootContainer());
    }

    /**
     * Shows the node at its place under its parent and returns that place.
     */
    static int insertionIndex(TopologyTreeModel model, GraphNode node) {
        // The last element of the node's path is the parent it is shown under.
        Object[] path = model.topology.pathFor(node);
        Object parent = path[path.length - 1];
        List shown = (List) model.shownChildren.computeIfAbsent(parent, key -> new ArrayList());
        int index = 0;
        if (model.sorted) {
            // The label is read only when the node is first inserted. Later updates come through
            // refreshNode.
            model.labels.putIfAbsent(node, node.toString());
            String label = (String) model.labels.get(node);
            // This loop steps past equal labels, so a node joins the end of its run. Example: with
            // a, b, b, c shown, a new b goes to index 3. String.compareTo orders by character
            // code.
            while (index < shown.size() && label.compareTo((String) model.labels.get(shown.get(index))) >= 0) {
                index++;
            }
        } else {
            // Counts the already shown siblings before the node in container order. The node must
            // be among its container's children. Example: with order a, b, c and only c shown, b
            // goes to index 0.
            for (NodeCursor i = node.getContainer().children(); i.node() != node; i.next()) {
                if (shown.contains(i.node())) {
                    index++;
                }
            }
        }
        shown.add(index, node);
        model.knownNodes.put(node, parent);
        return index;
    }

    /**
     * Takes the node from the place it is shown at and returns that place.
     */
    static int removalIndex(TopologyTreeModel model, GraphNode node) {
        // The node must be shown. Otherwise indexOf gives -1 and the removal throws.
        List shown = model.shown(model.knownNodes.get(node));
        int index = shown.indexOf(node);
        shown.remove(index);
        return index;
    }

    static int indexOf(TopologyTreeModel model, GraphNode node) {
        // Gives -1 when the node is not shown.
        return model.shown(model.knownNodes.get(node)).indexOf(node);
    }

    static boolean isSorted(TopologyTreeModel model) {
        return model.sorted;
    }
}

// End of File
