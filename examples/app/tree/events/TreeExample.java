package app.tree.events;

import app.graph.GraphNode;
import app.graph.NodeCollection;
import app.graph.NodeContainer;
import app.graph.SelectionCursor;

import java.util.Arrays;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Builds a node tree, shows it in a NodeTreeView, changes it and selects nodes through the JTree.
 */
public class TreeExample {

    public static void main(String[] args) {
        NodeTree tree = new NodeTree();
        NodeContainer root = tree.getRootContainer();
        GraphNode groupA = tree.createNode(root, "A", true);
        GraphNode a1 = tree.createNode(groupA.getInnerContainer(), "a1", false);
        GraphNode a2 = tree.createNode(groupA.getInnerContainer(), "a2", false);
        GraphNode groupB = tree.createNode(root, "B", true);
        tree.createNode(groupB.getInnerContainer(), "b1", false);
        GraphNode c = tree.createNode(root, "c", false);

        NodeTreeView view = new NodeTreeView(tree, false);
        printRows(view);
        view.getModel().addTreeModelListener(new TreeModelListener() {
            public void treeNodesInserted(TreeModelEvent e) {
                print("inserted", e);
            }

            public void treeNodesRemoved(TreeModelEvent e) {
                print("removed", e);
            }

            public void treeNodesChanged(TreeModelEvent e) {
                print("changed", e);
            }

            public void treeStructureChanged(TreeModelEvent e) {
                print("structure changed", e);
            }
        });

        System.out.println("-- outside a batch");
        tree.createNode(groupA.getInnerContainer(), "a3", false);
        tree.changeNode(c, "c2");
        tree.removeNode(groupB);
        NodeCollection moved = new NodeCollection(root);
        moved.add(a1);
        tree.moveNodes(moved);
        System.out.println("-- a batch of one change");
        tree.beginBatch();
        tree.changeNode(a2, "a2 renamed");
        tree.endBatch();
        System.out.println("-- a batch of two inserts");
        tree.beginBatch();
        tree.createNode(groupA.getInnerContainer(), "a4", false);
        tree.createNode(groupA.getInnerContainer(), "a5", false);
        tree.endBatch();
        printRows(view);

        System.out.println("-- selection");
        root.addChangeListener(e -> printSelection("root", root));
        groupA.getInnerContainer().addChangeListener(e -> printSelection("A", groupA.getInnerContainer()));
        System.out.println("select a1");
        view.setSelectionPath(pathOf(tree, a1));
        System.out.println("select c2 instead");
        view.setSelectionPath(pathOf(tree, c));
        System.out.println("add a2");
        view.addSelectionPath(pathOf(tree, a2));
        System.out.println("remove c2");
        view.removeSelectionPath(pathOf(tree, c));
        System.out.println("anchor " + view.getAnchor() + ", lead " + view.getLead());
    }

    private static TreePath pathOf(NodeTree tree, GraphNode node) {
        return new TreePath(tree.resolvePath(node, true));
    }

    private static void printRows(NodeTreeView view) {
        for (int i = 0; i < view.getRowCount(); i++) {
            view.expandRow(i);
        }
        System.out.println("rows:");
        for (int i = 0; i < view.getRowCount(); i++) {
            TreePath path = view.getPathForRow(i);
            System.out.println("  ".repeat(path.getPathCount() - 1) + path.getLastPathComponent());
        }
    }

    private static void print(String kind, TreeModelEvent e) {
        Object[] path = e.getPath();
        String where = path.length == 1 ? "root" : String.valueOf(path[path.length - 1]);
        System.out.println(kind + " under " + where
                + (e.getChildren() == null ? "" : ": " + Arrays.toString(e.getChildren()) + " at " + Arrays.toString(e.getChildIndices())));
    }

    private static void printSelection(String name, NodeContainer container) {
        StringBuilder selected = new StringBuilder();
        for (SelectionCursor i = container.selectedNodes(); i.valid(); i.next()) {
            selected.append(' ').append(i.current());
        }
        System.out.println("  " + name + " selection:" + selected);
    }
}
