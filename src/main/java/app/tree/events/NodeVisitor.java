package app.tree.events;

import app.graph.GraphNode;

/**
 * Visits the nodes of a subtree of a NodeTree.
 */
interface NodeVisitor {

    /**
     * The return type is void, so a visit cannot stop the walk early.
     */
    void visitNode(GraphNode node);
}

// End of File
