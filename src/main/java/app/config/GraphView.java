package app.config;

import j.anim.Animatable;

import java.awt.Component;
import java.awt.geom.Point2D;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * The component that shows a graph at a zoom factor around a view center.
 */
public class GraphView extends JComponent implements Animatable {
   private double zoom = 1.0D;
   private final Point2D.Double viewCenter = new Point2D.Double();

   public double getZoom() {
      return this.zoom;
   }

   public void setZoom(double zoom) {
      this.zoom = zoom;
      this.repaint();
   }

   /**
    * Returns a copy, so a caller that keeps it does not see later moves.
    */
   public Point2D getViewCenter() {
      return new Point2D.Double(this.viewCenter.x, this.viewCenter.y);
   }

   public void setViewCenter(double x, double y) {
      this.viewCenter.setLocation(x, y);
      this.repaint();
   }

   /**
    * The view itself, or the view that holds the given component; null for anything else.
    */
   public static GraphView viewOf(Object source) {
      if(source instanceof GraphView) {
         return (GraphView)source;
      } else {
         return source instanceof Component?(GraphView)SwingUtilities.getAncestorOfClass(GraphView.class, (Component)source):null;
      }
   }
}
