/*
 * Tests NodeTreeView and its TopologyTreeModel against a NodeTree whose root holds a group g,
 * containing node i, and a leaf l. A recording listener turns each model event into a string
 * giving its kind, parent path length and parent, children and indices. rows expands every row to
 * list what the JTree shows. The tests cover events fired at once or held in batches, moves of
 * groups, sorted order, and copying the JTree selection into the containers' selection models.
 */
package app.tree.events;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.GraphNode;
import app.graph.NodeCollection;
import app.graph.NodeContainer;
import app.graph.SelectionCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.junit.jupiter.api.Test;

class NodeTreeViewTest {

    private final NodeTree tree = new NodeTree();

    private final NodeContainer root = tree.getRootContainer();

    private final GraphNode group = tree.createNode(root, "g", true);

    private final GraphNode inner = tree.createNode(group.getInnerContainer(), "i", false);

    private final GraphNode leaf = tree.createNode(root, "l", false);

    private final List events = new ArrayList();

    private NodeTreeView view(boolean sorted) {
        NodeTreeView view = new NodeTreeView(tree, sorted);
        view.getModel().addTreeModelListener(new TreeModelListener() {
            public void treeNodesInserted(TreeModelEvent e) {
                record("inserted", e);
            }

            public void treeNodesRemoved(TreeModelEvent e) {
                record("removed", e);
            }

            public void treeNodesChanged(TreeModelEvent e) {
                record("changed", e);
            }

            public void treeStructureChanged(TreeModelEvent e) {
                record("structure", e);
            }
        });
        return view;
    }

    private void record(String kind, TreeModelEvent e) {
        Object[] path = e.getPath();
        String at = path.length + ":" + path[path.length - 1];
        // A parent at the root prints as "root", and any other parent as the path length and
        // parent, e.g. "2:g" for the group's inner nodes.
        events.add(kind + " " + (path.length == 1 ? "root" : at) + " " + Arrays.toString(e.getChildren()) + Arrays.toString(e.getChildIndices()));
    }

    private List rows(NodeTreeView view) {
        // The bound is reread on each pass, so rows added by one expansion are expanded later and
        // nested groups open too.
        for (int i = 0; i < view.getRowCount(); i++) {
            view.expandRow(i);
        }
        List rows = new ArrayList();
        for (int i = 0; i < view.getRowCount(); i++) {
            rows.add(view.getPathForRow(i).getLastPathComponent().toString());
        }
        return rows;
    }

    private TreePath path(GraphNode node) {
        return new TreePath(tree.resolvePath(node, true));
    }

    private static String selection(NodeContainer container) {
        StringBuilder selected = new StringBuilder();
        for (SelectionCursor i = container.selectedNodes(); i.valid(); i.next()) {
            selected.append(i.current());
        }
        return selected.toString();
    }

    @Test
    void changesOutsideABatchReachTheListenersAtOnce() {
        NodeTreeView view = view(false);
        assertEquals(List.of("g", "i", "l"), rows(view));
        GraphNode added = tree.createNode(group.getInnerContainer(), "j", false);
        tree.changeNode(leaf, "m");
        tree.removeNode(group);
        // j goes in at index 1 after i, and the renamed l changes at its index 1; removing g
        // reports g first and then its inner nodes, each at index 0 because the nodes before it
        // are already gone.
        assertEquals(List.of("inserted 2:g [j][1]", "changed root [m][1]", "removed root [g][0]",
                "removed 2:g [i][0]", "removed 2:g [j][0]"), events);
        // A node removed along with its group leaves its container.
        assertNull(added.getContainer());
        assertEquals(List.of("m"), rows(view));
    }

    @Test
    void aMovedGroupIsReportedWithItsSubtree() {
        // t is created before the view exists, so no event is recorded for it.
        GraphNode target = tree.createNode(root, "t", true);
        NodeTreeView view = view(false);
        NodeCollection moved = new NodeCollection(target.getInnerContainer());
        moved.add(group);
        moved.add(leaf);
        tree.moveNodes(moved);
        // Each moved node is removed from its old place first, l at index 0 because g has already
        // left; then each is inserted under t, a group followed by its inner nodes.
        assertEquals(List.of("removed root [g][0]", "removed root [l][0]", "inserted 2:t [g][0]", "inserted 3:g [i][0]",
                "inserted 2:t [l][1]"), events);
        assertEquals(List.of("t", "g", "i", "l"), rows(view));
    }

    @Test
    void aBatchFiresItsOneEventOrOneStructureChange() {
        NodeTreeView view = view(false);
        tree.beginBatch();
        // Batches nest, and only the outermost endBatch fires anything.
        tree.beginBatch();
        tree.changeNode(inner, "k");
        tree.endBatch();
        assertTrue(events.isEmpty());
        tree.endBatch();
        // A batch holding a single event fires that event as it is.
        assertEquals(List.of("changed 2:g [k][0]"), events);

        events.clear();
        GraphNode nested = tree.createNode(group.getInnerContainer(), "n", true);
        events.clear();
        tree.beginBatch();
        tree.createNode(nested.getInnerContainer(), "x", false);
        tree.createNode(nested.getInnerContainer(), "y", false);
        tree.endBatch();
        // Two inserts under n collapse into one structure change whose path ends at g, the node
        // that holds n.
        assertEquals(List.of("structure 2:g null[]"), events);

        events.clear();
        tree.beginBatch();
        tree.createNode(nested.getInnerContainer(), "z", false);
        tree.changeNode(leaf, "m");
        tree.endBatch();
        // Changes in two separate parts of the tree collapse into one structure change at the
        // root.
        assertEquals(List.of("structure root null[]"), events);
        // After a flush the model has reread the topology, so the rows show the new and renamed
        // nodes in container order.
        assertEquals(List.of("g", "k", "n", "x", "y", "z", "m"), rows(view));

        events.clear();
        tree.beginBatch();
        for (int i = 0; i < 501; i++) {
            tree.createNode(nested.getInnerContainer(), "w" + i, false);
        }
        tree.endBatch();
        // Even with every insert under n, a batch of 501 changes is reported as a structure change
        // at the root.
        assertEquals(List.of("structure root null[]"), events);
    }

    @Test
    void aSortedModelReportsARenameAsAMove() {
        NodeTreeView view = view(true);
        tree.createNode(root, "a", false);
        tree.changeNode(leaf, "0");
        // Sorted by label, a goes in before g; renaming l to "0" is reported as a removal from
        // index 2 and an insertion at index 0, since "0" sorts before "a".
        assertEquals(List.of("inserted root [a][0]", "removed root [0][2]", "inserted root [0][0]"), events);
        assertEquals(List.of("0", "a", "g", "i"), rows(view));
    }

    @Test
    void theJTreeSelectionIsCopiedIntoEachContainerOnce() {
        NodeTreeView view = view(false);
        rows(view);
        List fired = new ArrayList();
        root.addChangeListener(e -> fired.add("root:" + selection(root)));
        group.getInnerContainer().addChangeListener(e -> fired.add("g:" + selection(group.getInnerContainer())));

        view.setSelectionPath(path(group));
        view.setSelectionPath(path(leaf));
        view.addSelectionPath(path(inner));
        view.addSelectionPath(path(group));
        // The most recently added path becomes the lead.
        assertSame(group, view.getLead());
        view.removeSelectionPath(path(leaf));
        // Each JTree change fires one event per container it touches: replacing g by l fires root
        // once with l alone, adding g gives lg, and removing l leaves g.
        assertEquals(List.of("root:g", "root:l", "g:i", "root:lg", "root:g"), fired);

        view.setAnchor(inner);
        assertSame(inner, view.getAnchor());
        view.setLead(leaf);
        // setLead maps the node to its full tree path.
        assertEquals(path(leaf), view.getLeadSelectionPath());
    }

    @Test
    void singleSelectionClearsTheOtherSelectedNodesOfTheContainer() {
        NodeTreeView view = view(false);
        view.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // l is selected in the container directly, outside the JTree.
        root.setSelected(leaf, true);
        view.setSelectionPath(path(group));
        // In single selection mode, selecting g through the JTree clears l in the same container.
        assertEquals("g", selection(root));
        tree.removeNode(group);
        // Removing the selected node leaves nothing selected in its container.
        assertEquals("", selection(root));
    }
}
