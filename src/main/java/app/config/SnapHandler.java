package app.config;

import j.geom.GeomPoint;

import java.awt.geom.Point2D;

abstract class SnapHandler {
   final double distance;

   SnapHandler(double distance) {
      this.distance = distance;
   }

   public abstract boolean matches(GeomPoint point, GeomPoint candidate, byte mode);

   public abstract byte snap(GeomPoint point, Point2D.Double result, byte mode);
}
