package app.config;

import j.graph.Edge;
import j.graph.Node;

/**
 * Called by LayeredTraversal as it walks a graph layer by layer.
 */
interface NodeVisitor {
   void rootVisited(Node node);

   void layerStarted(int layer);

   void edgeVisited(Node source, Edge edge, Node target, int layer);

   /**
    * Called once for each node first reached over an edge; it is followed only when this is true.
    */
   boolean nodeDiscovered(Node source, Edge edge, Node target, int layer);

   /**
    * Called when a layer is done; false ends the traversal.
    */
   boolean continueLayer(int layer);
}
