package app.config;

import java.util.HashMap;
import java.util.Map;

/**
 * A node realizer whose parts come from a configuration of the one ConfigRegistry.
 */
public class NodeRealizer {
   static Class shapeClass;
   static Class labelClass;
   static Class portClass;
   static Class styleClass;
   static Class fillClass;
   static Class positionClass;
   static Class sizeClass;
   static Class colorClass;
   static Class fontClass;
   static Class arrowClass;
   static Class decorationClass;
   static Class eventClass;
   static Class outlineClass;
   static Class listenerClass;
   static Class layoutClass;
   static Class viewClass;
   static Class miscClass;
   private static final ConfigRegistry registry = new ConfigRegistry();

   RealizerConfig config = registry.getDefaultConfiguration();
   /**
    * State that parts keep on this realizer; a new configuration starts without it.
    */
   final Map state = new HashMap();
   boolean valid = true;

   public NodeRealizer() {
   }

   /**
    * Configures this realizer alone, with a configuration that is not registered.
    */
   public NodeRealizer(String configName, Map configMap) {
      ConfigRegistry.configure(this, configName, configMap);
   }

   public static ConfigRegistry getConfigRegistry() {
      return registry;
   }

   static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   void resetState() {
      this.state.clear();
   }

   /**
    * Marks what was drawn from the previous configuration as out of date.
    */
   void invalidate() {
      this.valid = false;
   }
}
