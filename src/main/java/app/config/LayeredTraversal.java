package app.config;

import j.graph.Edge;
import j.graph.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Walks a graph from its roots along the outgoing edges, one layer at a time: layer 0 holds the
 * roots, and the nodes discovered from layer n make up layer n + 1.
 */
class LayeredTraversal {

   static List reachable(Collection roots) {
      List collected = new ArrayList();
      traverse(roots, new CollectingVisitor(collected));
      return collected;
   }

   static void traverse(Collection roots, NodeVisitor visitor) {
      Set seen = new HashSet();
      List layer = new ArrayList();
      for(Iterator it = roots.iterator(); it.hasNext(); ) {
         Node root = (Node)it.next();
         if(seen.add(root)) {
            visitor.rootVisited(root);
            layer.add(root);
         }
      }

      for(int i = 0; !layer.isEmpty(); i++) {
         visitor.layerStarted(i);
         List next = new ArrayList();
         for(Iterator nodes = layer.iterator(); nodes.hasNext(); ) {
            Node source = (Node)nodes.next();
            for(Iterator edges = source.outEdges().iterator(); edges.hasNext(); ) {
               Edge edge = (Edge)edges.next();
               Node target = edge.target();
               visitor.edgeVisited(source, edge, target, i);
               if(seen.add(target) && visitor.nodeDiscovered(source, edge, target, i)) {
                  next.add(target);
               }
            }
         }
         if(!visitor.continueLayer(i)) {
            return;
         }
         layer = next;
      }
   }
}
