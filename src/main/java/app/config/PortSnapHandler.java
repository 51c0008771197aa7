/*
 * Snap handler that hands each position to its owner's snap-point search over the owner's snap
 * targets; the distance is only passed to the base class.
 */
package app.config;

import j.geom.GeomPoint;

import java.awt.geom.Point2D;

class PortSnapHandler extends SnapHandler {
   private final SnapSupport owner;

   PortSnapHandler(SnapSupport owner, double distance) {
      super(distance);
      this.owner = owner;
   }

   /**
    * Matches only when the owner finds a snap point for this position and it equals the candidate;
    * finding none means no match, and mode is not read.
    */
   public boolean matches(GeomPoint point, GeomPoint candidate, byte mode) {
      GeomPoint snapped = SnapSupport.findSnapPoint(this.owner, point.x, point.y, SnapSupport.getSnapTargets(this.owner));
      return snapped != null && snapped.equals(candidate);
   }

   public byte snap(GeomPoint point, Point2D.Double result, byte mode) {
      GeomPoint snapped = SnapSupport.findSnapPoint(this.owner, point.x, point.y, SnapSupport.getSnapTargets(this.owner));
      if(snapped != null) {
         result.x = snapped.x;
         result.y = snapped.y;
         // Returning 3 reports a snap; without a snap point the incoming mode passes through and
         // result is left untouched.
         return 3;
      } else {
         return mode;
      }
   }
}
