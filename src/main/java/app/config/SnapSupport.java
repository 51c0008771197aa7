package app.config;

import j.geom.GeomPoint;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the points that others snap to and the distance within which they snap.
 */
class SnapSupport {
   private final List targets = new ArrayList();
   private final double distance;
   private final SnapHandler handler;

   SnapSupport(double distance) {
      this.distance = distance;
      this.handler = new PortSnapHandler(this, distance);
   }

   void addSnapTarget(GeomPoint target) {
      this.targets.add(target);
   }

   SnapHandler getSnapHandler() {
      return this.handler;
   }

   static List getSnapTargets(SnapSupport owner) {
      return owner.targets;
   }

   /**
    * The nearest target within the snapping distance, the first one on a tie; null when none is.
    */
   static GeomPoint findSnapPoint(SnapSupport owner, double x, double y, List targets) {
      GeomPoint snapped = null;
      double nearest = owner.distance;
      for(Iterator it = targets.iterator(); it.hasNext(); ) {
         GeomPoint target = (GeomPoint)it.next();
         double d = Point2D.distance(x, y, target.x, target.y);
         if(snapped == null?d <= nearest:d < nearest) {
            snapped = target;
            nearest = d;
         }
      }
      return snapped;
   }
}
