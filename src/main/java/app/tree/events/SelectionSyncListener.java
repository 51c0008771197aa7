package app.tree.events;

import app.graph.GraphNode;
import app.graph.SelectionCursor;
import app.tree.NodeSelectionModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Keeps the selection models of tree nodes synchronized with JTree selection
 * changes.
 *
 * <p>This listener responds to standard {@link TreeSelectionEvent}s emitted by a JTree
 * and propagates selection changes into the selection model that owns each node.</p>
 *
 * <p><strong>Event Handling:</strong></p>
 * <ul>
 * <li><strong>Node Added:</strong> Node is selected in the JTree UI. Unless the existing
 *     selection is kept, clear the model's current selection once per event, then select
 *     the new node in the model.</li>
 * <li><strong>Node Removed:</strong> Node is deselected in the JTree UI. Deselect it in
 *     the model.</li>
 * </ul>
 *
 * <p>Every model that changed is notified once after all paths have been handled.</p>
 *
 * @see NodeSelectionModel
 */
class SelectionSyncListener implements TreeSelectionListener {

    /**
     * Context owning this listener.
     */
    private final NodeTreeView owner;

    /**
     * Constructs a listener to sync JTree selection with the node selection models.
     */
    SelectionSyncListener(NodeTreeView context) {
        owner = context;
    }

    /**
     * Handles selection change events from the JTree.
     *
     * <p>For each path in the selection event:</p>
     * <ul>
     * <li>If node is added: Clear the model selection once unless it is kept, then add node</li>
     * <li>If node is removed: Remove from model selection</li>
     * </ul>
     *
     * @param e the selection change event
     */
    @Override
    public void valueChanged(TreeSelectionEvent e) {

        // getPaths holds both newly selected and deselected paths, and isAddedPath tells them
        // apart.
        TreePath[] paths = e.getPaths();
        Set dirtySelectionModels = new HashSet<>();
        Set clearedSelectionModels = new HashSet<>();

        /**
         * Iterate through all affected paths in the selection event.
         */
        for (int i = 0; i < paths.length; i++) {

            TreePath path = paths[i];
            Object node = path.getLastPathComponent();

            if (!(node instanceof GraphNode)) {
                continue;
            }

            // A node's container must be a NodeSelectionModel or this cast fails. Nodes without a
            // container are ignored.
            NodeSelectionModel selectionModel = (NodeSelectionModel) ((GraphNode) node).getContainer();
            if (selectionModel == null) {
                continue;
            }
            if (e.isAddedPath(path)) {
                // An already selected node is skipped, so re-adding it neither clears its model
                // nor marks the model dirty.
                if (selectionModel.isSelected((GraphNode) node)) {
                    continue;
                }

                // Operation was an addition. Unless the existing selection is kept,
                // deselect everything currently selected in the model.
                if (!NodeTreeView.keepsExistingSelection(owner) && clearedSelectionModels.add(selectionModel)) {
                    // Unless the existing selection is kept, the first added path of a model
                    // clears it, so the other paths of one event stay selected with it.
                    SelectionCursor existingSelections = selectionModel.selectedNodes();
                    while (existingSelections.valid()) {
                        selectionModel.setSelected(existingSelections.current(), false);
                        existingSelections.next();
                    }
                }

                selectionModel.setSelected((GraphNode) node, true);
                dirtySelectionModels.add(selectionModel);

            } else if (selectionModel.isSelected((GraphNode) node)) {
                // Operation is removal.
                selectionModel.setSelected((GraphNode) node, false);
                dirtySelectionModels.add(selectionModel);
            }
        }
        // Each changed model fires once, after all paths are handled, so its listeners see only
        // the final state. The order across models follows HashSet iteration and is unspecified.
        if (dirtySelectionModels.size() > 0) {
            Iterator it = dirtySelectionModels.iterator();
            while (it.hasNext()) {
                NodeSelectionModel model = (NodeSelectionModel) it.next();
                model.fireSelectionChanged();
            }
        }
    }

}

// EOF
