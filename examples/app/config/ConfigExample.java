package app.config;

import j.X.f9;
import j.X.jn;
import j.X.jr;
import j.X.md;
import j.geom.GeomPoint;
import j.graph.Edge;
import j.graph.Node;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;

/**
 * Runs the graph-view helpers of app.config and prints what they do.
 */
public class ConfigExample {

   public static void main(String[] args) {
      ConfigRegistry registry = NodeRealizer.getConfigRegistry();
      Map round = registry.newMap();
      round.put(f9.class, new f9() {
         public String toString() {
            return "round shape";
         }
      });
      round.put(jr.class, (jr)realizer -> System.out.println("listener: " + realizer.config.name + " applied, state before reset " + realizer.state));
      registry.addConfiguration("round", round);
      registry.addConfiguration("plain", registry.newMap());
      NodeRealizer realizer = new NodeRealizer();
      realizer.state.put("highlighted", Boolean.TRUE);
      registry.applyConfiguration(realizer, "round");
      System.out.println("realizer: " + realizer.config.name + ", state " + realizer.state + ", valid " + realizer.valid);
      registry.applyConfiguration(realizer, "plain");
      System.out.println("shape of round: " + registry.getPart("round", f9.class));
      System.out.println("shape of plain: " + registry.getPart("plain", f9.class));
      System.out.println("configurations: " + registry.getConfigurationNames());
      try {
         registry.applyConfiguration(realizer, "oval");
      } catch (IllegalArgumentException e) {
         System.out.println("error: " + e.getMessage() + "; realizer keeps " + realizer.config.name);
      }
      registry.removeConfiguration("round");
      System.out.println("after removing round: " + registry.getConfigurationNames());

      RouterProfiles profiles = ClassRefCache.getRouterProfiles();
      Map parts = profiles.createDefaultProfiles();
      parts.put(jn.class, (jn)router -> System.out.println("jn: profile applied"));
      profiles.loadProfile("orthogonal", parts);
      ClassRefCache router = new ClassRefCache();
      profiles.applyProfile(router, "orthogonal");
      System.out.println("path calculator of orthogonal: " + profiles.getProfilePart("orthogonal", md.class).getClass().getSimpleName());
      System.out.println("profiles: " + profiles.getProfileNames());
      try {
         parts.remove(md.class);
         profiles.loadProfile("broken", parts);
      } catch (IllegalArgumentException e) {
         System.out.println("error: " + e.getMessage());
      }
      try {
         profiles.applyProfile(router, "curved");
      } catch (IllegalArgumentException e) {
         System.out.println("error: no profile curved");
      }
      profiles.removeProfile("orthogonal");
      System.out.println("after removing orthogonal: " + profiles.getProfileNames());

      GraphView view = new GraphView();
      ViewportAnimation animation = new ViewportAnimation(view, 3.0D, new Point2D.Double(100.0D, 50.0D));
      animation.initAnimation();
      for(double time = 0.0D; time <= 1.0D; time += 0.25D) {
         animation.calcFrame(time);
         System.out.println("frame " + time + ": zoom " + view.getZoom() + ", center " + view.getViewCenter());
      }
      animation.disposeAnimation();

      JLabel link = new JLabel("route");
      view.add(link);
      LinkOwner owner = new LinkOwner() {
         public String toString() {
            return "route label";
         }
      };
      RouteLinkEvent event = new RouteLinkEvent(link, HyperlinkEvent.EventType.ACTIVATED, null, "route", null, owner);
      System.out.println("link owner: " + event.getOwner() + ", view found: " + (RouteLinkEvent.fromSource(link) == view));

      SnapSupport snapping = new SnapSupport(5.0D);
      snapping.addSnapTarget(new GeomPoint(0.0D, 0.0D));
      snapping.addSnapTarget(new GeomPoint(10.0D, 10.0D));
      GeomPoint[] points = {new GeomPoint(8.0D, 9.0D), new GeomPoint(30.0D, 30.0D)};
      for(int i = 0; i < points.length; i++) {
         Point2D.Double result = new Point2D.Double(-1.0D, -1.0D);
         byte mode = snapping.getSnapHandler().snap(points[i], result, (byte)0);
         System.out.println("snap " + points[i] + ": mode " + mode + ", result " + result);
      }

      FilterHost host = new FilterHost();
      Object[] values = {"node", null, Integer.valueOf(7)};
      for(int i = 0; i < values.length; i++) {
         System.out.println("filter accepts " + values[i] + ": " + host.getRejectAllFilter().accept(values[i]));
      }

      Node a = new Node("a");
      Node b = new Node("b");
      Node c = new Node("c");
      Node d = new Node("d");
      Node e = new Node("e");
      new Edge(a, b);
      new Edge(b, c);
      new Edge(c, a);
      new Edge(d, e);
      new Edge(e, b);
      System.out.println("reachable from a and d: " + LayeredTraversal.reachable(Arrays.asList(a, d)));

      FontRenderContext context = new FontRenderContext(null, true, true);
      String[] texts = {"Node", "A much longer label"};
      for(int i = 0; i < texts.length; i++) {
         TextMetrics metrics = new TextMetrics(texts[i], new Font(Font.SANS_SERIF, Font.PLAIN, 12), context);
         System.out.printf("text \"%s\": width %.1f, ascent %.1f, descent %.1f%n", metrics.text, metrics.width, metrics.ascent, metrics.descent);
      }
   }
}
