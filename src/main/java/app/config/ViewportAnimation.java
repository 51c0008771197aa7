/*
 * Zoom-and-pan animation for a graph view: it captures the current zoom and center when started,
 * then each frame blends both linearly toward the targets over a fixed duration of 500.
 */
package app.config;

import j.anim.Animatable;
import j.anim.Animation;

import java.awt.geom.Point2D;

class ViewportAnimation implements Animation {
   double targetScale;
   Point2D startPoint;
   Point2D targetPoint;
   double startScale;
   GraphView subject;

   public ViewportAnimation(GraphView subject, double targetScale, Point2D targetPoint) {
      this.targetScale = targetScale;
      this.targetPoint = targetPoint;
      this.subject = subject;
   }

   public Animatable getSubject() {
      return this.subject;
   }

   public long getDuration() {
      return 500L;
   }

   /**
    * Must run before calcFrame, since startPoint stays null until then.
    */
   public void initAnimation() {
      this.startScale = this.subject.getZoom();
      this.startPoint = this.subject.getViewCenter();
   }

   /**
    * Time acts as a fraction from start to target: at 0.25, zoom going from 1 to 3 becomes 0.75*1
    * + 0.25*3 = 1.5, and each center axis blends the same way.
    */
   public void calcFrame(double time) {
      double remaining = 1.0D - time;
      this.subject.setZoom(remaining * this.startScale + time * this.targetScale);
      this.subject.setViewCenter(remaining * this.startPoint.getX() + time * this.targetPoint.getX(), remaining * this.startPoint.getY() + time * this.targetPoint.getY());
   }

   public void disposeAnimation() {
   }
}
