package app.tree.events;

import app.graph.GraphNode;
import app.graph.NodeCollection;

/**
 * NodeVisitor that collects all visited nodes into the nodes to be removed.
 */
class RemovedNodeCollector implements NodeVisitor {

    /**
     * Enclosing tree.
     */
    private final NodeTree owner;

    /**
     * Output collection of visited nodes.
     */
    private final NodeCollection nodesToBeRemoved;

    RemovedNodeCollector(NodeTree enclosingTree, NodeCollection nodesToBeRemoved) {
        this.owner = enclosingTree;
        this.nodesToBeRemoved = nodesToBeRemoved;
    }

    @Override
    public void visitNode(GraphNode node) {
        // Every visited node is added without filtering, so the walk that drives this visitor
        // decides which nodes are collected.
        nodesToBeRemoved.add(node);
    }
}

// End of File
