package app.tree.events;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import app.graph.GraphNode;
import app.graph.NodeCollection;
import app.graph.NodeContainer;
import app.graph.NodeCursor;

/**
 * Turns topology events into Swing tree model events for the owning tree
 * model.
 *
 * <p>
 * Outside a batch, each event is fired to the registered TreeModelListeners
 * right away. Inside a batch, events are queued. When the outermost batch
 * ends, a single queued event is fired as it is, while several queued events
 * are collapsed into one structure change at their common ancestor, or at the
 * root when more than 500 are queued.
 *
 * <p>
 * Pending event kinds: 0 removed, 1 inserted, 2 changed.
 */
class TreeModelEventBatcher implements TreeChangeSink {

    /**
     * Tree model that owns this batcher.
     */
    private final TopologyTreeModel owner;

    /**
     * List of pending events waiting to be fired.
     */
    private List pendingEvents;

    /**
     * Depth of open batches; events are queued while it is not zero.
     */
    private int m_BatchDepth;

    /**
     * Creates the notification batcher for the given tree model.
     *
     * @param treeModel the surrounding tree model
     */
    TreeModelEventBatcher(TopologyTreeModel treeModel) {
        owner = treeModel;
        pendingEvents = new ArrayList();
    }

    /**
     * Topology event types and pending kinds use different numbers. Type 0 is an insertion and
     * type 1 a removal, while pending kind 1 is inserted and kind 0 removed. Types 10 and 11 open
     * and close a batch, and any type not listed is ignored.
     */
    @Override
    public void topologyChanged(TopologyEvent event) {
        switch (event.getType()) {
            case 0: {
                // node inserted
                GraphNode node = (GraphNode) event.getSubject();
                // The path ends at the node's parent, and the single child index is the node's
                // position under it.
                Object[] path = owner.topology.pathFor(node);
                int[] childIndices = new int[] { TopologyTreeModel.insertionIndex(owner, node) };
                Object[] children = new Object[] { node };
                TreeModelEvent insertEvent = new TreeModelEvent(this, path, childIndices, children);

                if (m_BatchDepth == 0) {
                    fireNodesInserted(insertEvent);
                } else {
                    pendingEvents.add(new PendingTreeEvent(insertEvent, (byte) 1));
                }
                return;
            }

            case 1: {
                // node removed
                GraphNode node = (GraphNode) event.getSubject();
                Object[] path = owner.topology.pathFor(node);
                Object[] children = new Object[] { node };
                int[] childIndices = new int[] { TopologyTreeModel.removalIndex(owner, node) };

                // The path and removal index are taken before the node is dropped from knownNodes.
                owner.knownNodes.remove(node);

                TreeModelEvent removeEvent = new TreeModelEvent(this, path, childIndices, children);

                if (m_BatchDepth == 0) {
                    fireNodesRemoved(removeEvent);
                } else {
                    pendingEvents.add(new PendingTreeEvent(removeEvent, (byte) 0));
                }
                return;
            }

            // Unsorted models ignore this type. Sorted ones fall into the change case, where
            // isSorted is true again, so it is always reported as a move.
            case 4:
                // only handled when the model is sorted, then like a change
                if (!TopologyTreeModel.isSorted(owner)) {
                    return;
                }
                // falls through

            case 2: {
                // node changed
                GraphNode node = (GraphNode) event.getSubject();
                Object[] path = owner.topology.pathFor(node);
                int[] childIndices = new int[1];
                Object[] children = new Object[1];

                if (!TopologyTreeModel.isSorted(owner)) {
                    childIndices[0] = TopologyTreeModel.indexOf(owner, node);
                    children[0] = node;
                    TreeModelEvent changeEvent = new TreeModelEvent(this, path, childIndices, children);

                    if (m_BatchDepth == 0) {
                        fireNodesChanged(changeEvent);
                    } else {
                        pendingEvents.add(new PendingTreeEvent(changeEvent, (byte) 2));
                    }
                    return;
                }

                // in a sorted model the change is reported as a move
                owner.refreshNode(node);

                childIndices[0] = TopologyTreeModel.removalIndex(owner, node);
                children[0] = node;
                TreeModelEvent removeEvent = new TreeModelEvent(this, path, childIndices, children);

                if (m_BatchDepth == 0) {
                    fireNodesRemoved(removeEvent);
                } else {
                    pendingEvents.add(new PendingTreeEvent(removeEvent, (byte) 0));
                }

                int[] insertIndices = new int[1];
                Object[] insertChildren = new Object[1];
                insertIndices[0] = TopologyTreeModel.insertionIndex(owner, node);
                insertChildren[0] = node;
                TreeModelEvent insertEvent = new TreeModelEvent(this, path, insertIndices, insertChildren);

                if (m_BatchDepth == 0) {
                    fireNodesInserted(insertEvent);
                    // Only immediate firing refreshes the view here. A batch refreshes once, when
                    // it is flushed.
                    owner.refreshView();
                } else {
                    pendingEvents.add(new PendingTreeEvent(insertEvent, (byte) 1));
                }
                return;
            }

            case 3:
            case 8: {
                // a group of nodes moved: remove all, then insert all under the new parent
                NodeCollection tree = (NodeCollection) event.getSubject();
                // Removals are reported under the scope's path and insertions under the
                // collection's parent container, so a move between parents uses two different
                // paths.
                Object[] structurePath = owner.topology
                        .resolvePath(event.getScope(), true);

                // Every removal is reported before any insertion, so listeners never see a moved
                // node at two positions at once.
                for (NodeCursor i = tree.nodes(); i.valid(); i.next()) {
                    GraphNode child = i.node();
                    owner.refreshNode(child);

                    int[] childIndices = new int[] { TopologyTreeModel.removalIndex(owner, child) };
                    Object[] children = new Object[] { child };
                    TreeModelEvent removeEvent = new TreeModelEvent(this, structurePath, childIndices, children);

                    if (m_BatchDepth == 0) {
                        fireNodesRemoved(removeEvent);
                    } else {
                        pendingEvents.add(new PendingTreeEvent(removeEvent, (byte) 0));
                    }
                }

                Object[] parentPath = owner.topology.pathFor(tree.getParentContainer());

                for (NodeCursor i = tree.nodes(); i.valid(); i.next()) {
                    GraphNode child = i.node();

                    int[] childIndices = new int[] { TopologyTreeModel.insertionIndex(owner, child) };
                    Object[] children = new Object[] { child };
                    TreeModelEvent insertEvent = new TreeModelEvent(this, parentPath, childIndices, children);

                    if (m_BatchDepth == 0) {
                        fireNodesInserted(insertEvent);
                        owner.refreshView();
                    } else {
                        pendingEvents.add(new PendingTreeEvent(insertEvent, (byte) 1));
                    }

                    // The insertion event names only the node itself, so its visible subtree is
                    // reported separately.
                    if (owner.topology.hasVisibleChildren(child)) {
                        queueChildInserts(child);
                    }
                }
                return;
            }

            case 10:
                // batch begins
                m_BatchDepth++;
                return;

            case 11: {
                // batch ends; flush when the outermost one closes
                m_BatchDepth--;
                if (m_BatchDepth != 0) {
                    return;
                }
                owner.prepareFlush();

                // With zero or one pending event, the queue is replayed as it is. Two or more
                // events collapse into one structure change, and 501 or more always reset from the
                // root.
                if (pendingEvents.size() > 1) {
                    if (pendingEvents.size() > 500) {
                        fireStructureChanged(new TreeModelEvent(this, new Object[] { owner.getRoot() }));
                    } else {
                        NodeContainer commonParent = null;
                        // The merge uses the container of each event's parent node, one level
                        // above the path end. A parent that is not a GraphNode widens the scope to
                        // the root container at once.
                        for (int i = 0, size = pendingEvents.size(); i < size; i++) {
                            Object parent = ((PendingTreeEvent) pendingEvents.get(i)).event.getTreePath()
                                    .getLastPathComponent();
                            if (!(parent instanceof GraphNode)) {
                                commonParent = owner.topology.getRootContainer();
                                break;
                            }
                            NodeContainer container = ((GraphNode) parent).getContainer();
                            // A parent without a container adds nothing to the merge. If every
                            // parent lacks one, commonParent stays null and the root is used.
                            if (commonParent == null) {
                                commonParent = container;
                            } else if (container != null) {
                                commonParent = owner.topology.commonAncestor(commonParent, container);
                            }
                        }

                        if (commonParent != null) {
                            Object[] commonPath = owner.topology.pathFor(commonParent);
                            fireStructureChanged(new TreeModelEvent(this, new TreePath(commonPath)));
                        } else {
                            fireStructureChanged(new TreeModelEvent(this, new Object[] { owner.getRoot() }));
                        }
                    }
                } else {
                    for (int i = 0, size = pendingEvents.size(); i < size; i++) {
                        ((PendingTreeEvent) pendingEvents.get(i)).fire(owner.treeModelListeners);
                    }
                }

                // The queue is cleared and the view refreshed even when the batch queued nothing.
                pendingEvents.clear();
                owner.refreshView();
                return;
            }

            default:
                return;
        }
    }

    /**
     * Reports the visible children below the visible parent of the given node as
     * inserted, recursing into children that have visible children themselves.
     *
     * @param parent the node whose visible parent's children are reported
     */
    private void queueChildInserts(GraphNode parent) {
        // Indices come from indexOf under the visible parent. Recursion goes as deep as the chain
        // of nodes with visible children.
        NodeContainer visibleParent = owner.topology.visibleParentOf(parent);
        Object[] visParPath = owner.topology.pathFor(visibleParent);
        int[] childIndices = new int[1];
        Object[] children = new Object[1];

        // Every child under the visible parent is reported as inserted.
        for (NodeCursor i = visibleParent.children(); i.valid(); i.next()) {
            GraphNode child = i.node();
            childIndices[0] = TopologyTreeModel.indexOf(owner, child);
            children[0] = child;
            TreeModelEvent insertEvent = new TreeModelEvent(
                this,
                visParPath,
                childIndices,
                children);

            if (m_BatchDepth == 0) {
                fireNodesInserted(insertEvent);
            } else {
                pendingEvents.add(new PendingTreeEvent(insertEvent, (byte) 1));
            }

            if (owner.topology.hasVisibleChildren(child)) {
                queueChildInserts(child);
            }
        }
    }

    // ========== Event Firing ==========

    /**
     * Fires nodesWereInserted event to all TreeModelListeners.
     *
     * @param event the insertion event to fire
     */
    private void fireNodesInserted(TreeModelEvent event) {
        if (owner.treeModelListeners == null || owner.treeModelListeners.isEmpty()) {
            return;
        }

        // Listeners are called from a snapshot array, so adding or removing a listener inside a
        // callback does not change who receives this event. A null or empty listener list fires
        // nothing.
        TreeModelListener[] listeners = new TreeModelListener[owner.treeModelListeners.size()];
        owner.treeModelListeners.toArray(listeners);

        for (int i = 0; i < listeners.length; i++) {
            listeners[i].treeNodesInserted(event);
        }
    }

    /**
     * Fires nodesChanged event to all TreeModelListeners.
     *
     * @param event the change event to fire
     */
    private void fireNodesChanged(TreeModelEvent event) {
        if (owner.treeModelListeners == null || owner.treeModelListeners.isEmpty()) {
            return;
        }

        // This uses the same snapshot and empty-list rule as fireNodesInserted.
        TreeModelListener[] listeners = new TreeModelListener[owner.treeModelListeners.size()];
        owner.treeModelListeners.toArray(listeners);

        for (int i = 0; i < listeners.length; i++) {
            listeners[i].treeNodesChanged(event);
        }
    }

    /**
     * Fires treeStructureChanged event to all TreeModelListeners.
     *
     * @param event the structure changed event to fire
     */
    private void fireStructureChanged(TreeModelEvent event) {
        if (owner.treeModelListeners == null || owner.treeModelListeners.isEmpty()) {
            return;
        }

        // This uses the same snapshot and empty-list rule as fireNodesInserted.
        TreeModelListener[] listeners = new TreeModelListener[owner.treeModelListeners.size()];
        owner.treeModelListeners.toArray(listeners);

        for (int i = 0; i < listeners.length; i++) {
            listeners[i].treeStructureChanged(event);
        }
    }

    /**
     * Fires nodesWereRemoved event to all TreeModelListeners.
     *
     * @param event the removal event to fire
     */
    private void fireNodesRemoved(TreeModelEvent event) {
        if (owner.treeModelListeners == null || owner.treeModelListeners.isEmpty()) {
            return;
        }

        // This uses the same snapshot and empty-list rule as fireNodesInserted.
        TreeModelListener[] listeners = new TreeModelListener[owner.treeModelListeners.size()];
        owner.treeModelListeners.toArray(listeners);

        for (int i = 0; i < listeners.length; i++) {
            listeners[i].treeNodesRemoved(event);
        }
    }

}

// End of File
