/*
 * Tests small view helpers. ViewportAnimation blends zoom and center from the view state captured
 * when it starts. RouteLinkEvent finds the GraphView that holds a component, and SnapSupport snaps
 * points to the nearest target within a distance. FilterHost supplies a filter that rejects
 * everything, LayeredTraversal walks a directed graph layer by layer, and TextMetrics measures a
 * string. Each expected value is worked out from the numbers the test builds.
 */
package app.config;

import static org.junit.jupiter.api.Assertions.*;

import j.geom.GeomPoint;
import j.graph.Edge;
import j.graph.Node;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;

class ViewHelpersTest {

   @Test
   void animationBlendsFromTheViewStateAtItsStart() {
      GraphView view = new GraphView();
      // The target is zoom 3 and center (100, 40); the zoom and center set afterwards are what
      // initAnimation captures as the start.
      ViewportAnimation animation = new ViewportAnimation(view, 3.0D, new Point2D.Double(100.0D, 40.0D));
      view.setZoom(2.0D);
      view.setViewCenter(20.0D, 0.0D);
      animation.initAnimation();
      // At t = 0.25 the zoom is 2 + 0.25 × (3 − 2) = 2.25, a linear blend.
      animation.calcFrame(0.25D);
      assertEquals(2.25D, view.getZoom(), 1e-9);
      animation.calcFrame(0.5D);
      // At t = 0.5 the center is ((20 + 100) / 2, (0 + 40) / 2) = (60, 20).
      assertEquals(new Point2D.Double(60.0D, 20.0D), view.getViewCenter());
      animation.calcFrame(1.0D);
      assertEquals(3.0D, view.getZoom(), 1e-9);
      assertSame(view, animation.getSubject());
      // With no duration given, getDuration returns 500.
      assertEquals(500L, animation.getDuration());
   }

   @Test
   void linkEventsFindTheViewThatHoldsTheirSource() {
      GraphView view = new GraphView();
      JPanel panel = new JPanel();
      JLabel label = new JLabel();
      panel.add(label);
      view.add(panel);
      LinkOwner owner = new LinkOwner() {
      };
      RouteLinkEvent event = new RouteLinkEvent(label, HyperlinkEvent.EventType.ACTIVATED, null, "d", null, owner);
      assertSame(owner, event.getOwner());
      // The label sits in a panel inside the view, so the view is found among its ancestors; the
      // view maps to itself, while a detached label or a non-component source yields null.
      assertSame(view, RouteLinkEvent.fromSource(label));
      assertSame(view, RouteLinkEvent.fromSource(view));
      assertNull(RouteLinkEvent.fromSource(new JLabel()));
      assertNull(RouteLinkEvent.fromSource("text"));
   }

   @Test
   void pointsSnapToTheNearestTargetWithinTheDistance() {
      SnapSupport support = new SnapSupport(5.0D);
      GeomPoint first = new GeomPoint(0.0D, 0.0D);
      GeomPoint second = new GeomPoint(8.0D, 0.0D);
      support.addSnapTarget(first);
      support.addSnapTarget(second);
      SnapHandler handler = support.getSnapHandler();
      Point2D.Double result = new Point2D.Double(-1.0D, -1.0D);

      // (5, 0) lies 5 from first and 3 from second, both within 5, so the result is set to the
      // nearer target (8, 0).
      assertEquals(3, handler.snap(new GeomPoint(5.0D, 0.0D), result, (byte)1));
      assertEquals(new Point2D.Double(8.0D, 0.0D), result);
      // (4, 0) is 4 from both targets, and the tie goes to first, the one added earlier; (0, 5)
      // lies exactly 5 from first, so the distance limit is inclusive.
      assertEquals(first, SnapSupport.findSnapPoint(support, 4.0D, 0.0D, SnapSupport.getSnapTargets(support)));
      assertEquals(first, SnapSupport.findSnapPoint(support, 0.0D, 5.0D, SnapSupport.getSnapTargets(support)));
      // (20, 0) lies 12 from the nearest target, beyond 5, so snap returns the byte it was given
      // and leaves the result at (8, 0).
      assertEquals(7, handler.snap(new GeomPoint(20.0D, 0.0D), result, (byte)7));
      assertEquals(new Point2D.Double(8.0D, 0.0D), result);
      // matches holds for points √2 apart, fails at distance 7, and fails when the target is null.
      assertTrue(handler.matches(new GeomPoint(1.0D, 1.0D), new GeomPoint(0.0D, 0.0D), (byte)0));
      assertFalse(handler.matches(new GeomPoint(7.0D, 0.0D), first, (byte)0));
      assertFalse(handler.matches(new GeomPoint(20.0D, 0.0D), null, (byte)0));
   }

   @Test
   void theHostsFilterRejectsEverything() {
      FilterHost host = new FilterHost();
      // Each call returns the same filter instance, and it rejects every value, null included.
      assertSame(host.getRejectAllFilter(), host.getRejectAllFilter());
      assertFalse(host.getRejectAllFilter().accept("value"));
      assertFalse(host.getRejectAllFilter().accept(null));
   }

   @Test
   void traversalCollectsRootsAndThenEachLayerOnceThroughCycles() {
      Node a = new Node("a");
      Node b = new Node("b");
      Node c = new Node("c");
      Node d = new Node("d");
      new Edge(a, b);
      new Edge(b, c);
      new Edge(c, a);
      new Edge(c, d);
      new Edge(d, b);
      // The roots come first, with the repeated a dropped; the next layer gives b from a and d
      // from c, since a is already seen, and the edges back to c and b add nothing.
      assertEquals(List.of(a, c, b, d), LayeredTraversal.reachable(List.of(a, c, a)));
   }

   @Test
   void traversalFollowsOnlyDiscoveredNodesAndStopsWhenALayerSaysSo() {
      Node a = new Node("a");
      Node b = new Node("b");
      Node c = new Node("c");
      Node d = new Node("d");
      new Edge(a, b);
      new Edge(a, c);
      new Edge(b, d);
      new Edge(c, d);
      List events = new ArrayList();
      LayeredTraversal.traverse(List.of(a), new CollectingVisitor(events) {
         public void layerStarted(int layer) {
            events.add("layer " + layer);
         }

         public void edgeVisited(Node source, Edge edge, Node target, int layer) {
            events.add(source + ">" + target);
         }

         public boolean nodeDiscovered(Node source, Edge edge, Node target, int layer) {
            super.nodeDiscovered(source, edge, target, layer);
            // Returning false for b keeps the walk from following b, so d can be reached only
            // through c.
            return target != b;
         }

         public boolean continueLayer(int layer) {
            return layer < 1;
         }
      });
      // The root is recorded before layer 0; no "b>d" appears because b was not followed, and d
      // arrives in layer 1 through c.
      assertEquals(List.of(a, "layer 0", "a>b", b, "a>c", c, "layer 1", "c>d", d), events);
   }

   @Test
   void textMetricsMeasureTheText() {
      Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
      FontRenderContext context = new FontRenderContext(null, true, true);
      TextMetrics shortText = new TextMetrics("ab", font, context);
      TextMetrics longText = new TextMetrics("abababab", font, context);
      // Eight characters measure about four times the width of two, within one unit.
      assertEquals(4.0D * shortText.width, longText.width, 1.0D);
      assertTrue(shortText.ascent > 0.0F && shortText.descent > 0.0F);
      // Empty text is rejected.
      assertThrows(IllegalArgumentException.class, () -> new TextMetrics("", font, context));
   }
}
