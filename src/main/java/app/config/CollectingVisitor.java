/*
 * Graph traversal visitor that puts the root and every discovered target node into a
 * caller-supplied collection, never ending a layer early or pruning a branch.
 */
package app.config;

import j.graph.Edge;
import j.graph.Node;

import java.util.Collection;

class CollectingVisitor implements NodeVisitor {
   private final Collection collected;

   CollectingVisitor(Collection collected) {
      this.collected = collected;
   }

   public void layerStarted(int layer) {
   }

   public boolean continueLayer(int layer) {
      return true;
   }

   public void edgeVisited(Node source, Edge edge, Node target, int layer) {
   }

   /**
    * Returning true lets traversal go on past this target; the node is added on each call, so
    * duplicates depend on the collection given.
    */
   public boolean nodeDiscovered(Node source, Edge edge, Node target, int layer) {
      this.collected.add(target);
      return true;
   }

   public void rootVisited(Node node) {
      this.collected.add(node);
   }
}
