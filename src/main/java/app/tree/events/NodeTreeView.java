package app.tree.events;

import app.core.TreeElement;

import javax.swing.JTree;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The JTree over a NodeTree. Its selection is copied into the selection models of the nodes'
 * containers, and its anchor and lead are the JTree's anchor and lead selection paths.
 */
public class NodeTreeView extends JTree implements NodeSelectionState {

    /**
     * Only stored and returned here; nothing in this class reads it to change its own behaviour.
     */
    private boolean updating;

    public NodeTreeView(NodeTree tree, boolean sorted) {
        super(new TopologyTreeModel(tree, sorted));
        ((TopologyTreeModel) getModel()).view = this;
        // The root container is hidden, so its nodes are the top-level rows, each with a handle.
        setRootVisible(false);
        setShowsRootHandles(true);
        addTreeSelectionListener(new SelectionSyncListener(this));
    }

    /**
     * Only in single selection mode does selecting a node clear the other selected nodes of its
     * container.
     */
    static boolean keepsExistingSelection(NodeTreeView view) {
        return view.getSelectionModel().getSelectionMode() != TreeSelectionModel.SINGLE_TREE_SELECTION;
    }

    @Override
    public void setUpdating(boolean status) {
        updating = status;
    }

    @Override
    public boolean isUpdating() {
        return updating;
    }

    @Override
    public void setAnchor(TreeElement anchor) {
        setAnchorSelectionPath(pathOf(anchor));
    }

    @Override
    public TreeElement getAnchor() {
        return elementOf(getAnchorSelectionPath());
    }

    @Override
    public void setLead(TreeElement lead) {
        setLeadSelectionPath(pathOf(lead));
    }

    @Override
    public TreeElement getLead() {
        return elementOf(getLeadSelectionPath());
    }

    private TreePath pathOf(TreeElement element) {
        // A null element gives a null path, which clears the anchor or lead.
        return element == null ? null : new TreePath(((TopologyTreeModel) getModel()).topology.resolvePath(element, true));
    }

    private static TreeElement elementOf(TreePath path) {
        return path == null ? null : (TreeElement) path.getLastPathComponent();
    }
}

// End of File
