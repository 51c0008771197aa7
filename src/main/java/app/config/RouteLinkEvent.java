/*
 * Hyperlink event that also carries the link owner it came from, plus a static helper that turns
 * an event source into a view.
 */
package app.config;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Element;

public class RouteLinkEvent extends HyperlinkEvent {
   private final LinkOwner owner;

   public RouteLinkEvent(Object source, EventType type, URL url, String description, Element element, LinkOwner owner) {
      super(source, type, url, description, element);
      this.owner = owner;
   }

   public LinkOwner getOwner() {
      return this.owner;
   }

   /**
    * Relies entirely on GraphView.viewOf for the lookup.
    */
   public static GraphView fromSource(Object source) {
      return GraphView.viewOf(source);
   }
}
