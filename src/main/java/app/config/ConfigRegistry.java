/*
 * Keeps a table of named node-realizer configurations and hands out their parts by part class. A
 * configuration is built once from a map keyed by part class and stored under its name. It is then
 * bound to a NodeRealizer by reference through applyConfiguration or configure. Binding calls
 * refresh, which runs the configuration's listener, resets the realizer's state and invalidates
 * it. The part classes are resolved lazily into static fields on NodeRealizer, shared by getPart
 * and createConfiguration, and identity comparison against them decides which part is meant.
 */
package app.config;

import j.X.*;
import j.X.j.R;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigRegistry {

   /**
    * Maps each configuration name to its RealizerConfig; a put under an existing name replaces the
    * old entry.
    */
   Map configurations;
   /**
    * Live read-only view of the key set, so names added or removed later show up here without
    * rebuilding the view.
    */
   Set configurationNames;
   /**
    * Kept outside the map, so getConfiguration("DEFAULT") still throws unless a configuration of
    * that name was added.
    */
   private final RealizerConfig defaultConfig = new RealizerConfig("DEFAULT");

   ConfigRegistry() {
      this.configurations = new HashMap();
      this.configurationNames = Collections.unmodifiableSet(this.configurations.keySet());
   }

   /**
    * Returns a new empty HashMap on each call; it shares nothing with the registry.
    */
   public Map newMap() {
      return new HashMap();
   }

   /**
    * Reads the map once, so later changes to configMap do not reach the stored configuration.
    * Realizers already bound to a replaced configuration keep the old object, since nothing
    * refreshes them here.
    */
   public void addConfiguration(String configName, Map configMap) {
      RealizerConfig config = createConfiguration(configName, configMap);
      this.configurations.put(configName, config);
   }

   // Returns the part of the named configuration whose type is the given class; part classes are loaded lazily and cached.
   public Object getPart(String configName, Class partType) {
      // An unknown name yields null here, unlike getConfiguration, which throws.
      RealizerConfig config = (RealizerConfig)this.configurations.get(configName);
      if(config == null) {
         return null;
      } else if(partType == (NodeRealizer.shapeClass != null?NodeRealizer.shapeClass:(NodeRealizer.shapeClass = NodeRealizer.loadClass("j.X.f9")))) {
         return config.shape;
      } else if(partType == (NodeRealizer.labelClass != null?NodeRealizer.labelClass:(NodeRealizer.labelClass = NodeRealizer.loadClass("j.X.F_")))) {
         return config.label;
      } else if(partType == (NodeRealizer.portClass != null?NodeRealizer.portClass:(NodeRealizer.portClass = NodeRealizer.loadClass("j.X.MY")))) {
         return config.port;
      } else if(partType == (NodeRealizer.styleClass != null?NodeRealizer.styleClass:(NodeRealizer.styleClass = NodeRealizer.loadClass("j.X.gC")))) {
         return config.style;
      } else if(partType == (NodeRealizer.fillClass != null?NodeRealizer.fillClass:(NodeRealizer.fillClass = NodeRealizer.loadClass("j.X.hj")))) {
         return config.fill;
      } else if(partType == (NodeRealizer.positionClass != null?NodeRealizer.positionClass:(NodeRealizer.positionClass = NodeRealizer.loadClass("j.X.jX")))) {
         return config.position;
      } else if(partType == (NodeRealizer.sizeClass != null?NodeRealizer.sizeClass:(NodeRealizer.sizeClass = NodeRealizer.loadClass("j.X.ya")))) {
         return config.size;
      } else if(partType == (NodeRealizer.colorClass != null?NodeRealizer.colorClass:(NodeRealizer.colorClass = NodeRealizer.loadClass("j.X.yh")))) {
         return config.color;
      } else if(partType == (NodeRealizer.fontClass != null?NodeRealizer.fontClass:(NodeRealizer.fontClass = NodeRealizer.loadClass("j.X.IA")))) {
         return config.font;
      } else if(partType == (NodeRealizer.arrowClass != null?NodeRealizer.arrowClass:(NodeRealizer.arrowClass = NodeRealizer.loadClass("j.X.XP")))) {
         return config.arrow;
      } else if(partType == (NodeRealizer.decorationClass != null?NodeRealizer.decorationClass:(NodeRealizer.decorationClass = NodeRealizer.loadClass("j.X.FF")))) {
         return config.decoration;
      } else if(partType == (NodeRealizer.eventClass != null?NodeRealizer.eventClass:(NodeRealizer.eventClass = NodeRealizer.loadClass("j.X.j.R")))) {
         return config.event;
      } else if(partType == (NodeRealizer.outlineClass != null?NodeRealizer.outlineClass:(NodeRealizer.outlineClass = NodeRealizer.loadClass("j.X.mt")))) {
         return config.outline;
      } else if(partType == (NodeRealizer.listenerClass != null?NodeRealizer.listenerClass:(NodeRealizer.listenerClass = NodeRealizer.loadClass("j.X.jr")))) {
         return config.listener;
      } else if(partType == (NodeRealizer.layoutClass != null?NodeRealizer.layoutClass:(NodeRealizer.layoutClass = NodeRealizer.loadClass("j.X.mZ")))) {
         return config.layout;
      } else if(partType == (NodeRealizer.viewClass != null?NodeRealizer.viewClass:(NodeRealizer.viewClass = NodeRealizer.loadClass("j.X.Fu")))) {
         return config.view;
      } else {
         // A part type that matches none of the seventeen classes returns null, as does a matching
         // part that was absent from the creation map.
         return partType == (NodeRealizer.miscClass != null?NodeRealizer.miscClass:(NodeRealizer.miscClass = NodeRealizer.loadClass("j.X.FD")))?config.misc:null;
      }
   }

   RealizerConfig getDefaultConfiguration() {
      return this.defaultConfig;
   }

   RealizerConfig getConfiguration(String configurationName) {
      RealizerConfig config = (RealizerConfig)this.configurations.get(configurationName);
      // Throws rather than returning null, so applyConfiguration fails before it changes the
      // realizer.
      if(config == null) {
         throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + configurationName + "\"");
      } else {
         return config;
      }
   }

   public void applyConfiguration(NodeRealizer realizer, String configurationName) {
      RealizerConfig configuration = this.getConfiguration(configurationName);
      // Reference comparison: binding the same configuration object again skips the refresh, while
      // a different object with equal contents still triggers it.
      if(realizer.config != configuration) {
         realizer.config = configuration;
         refresh(realizer);
      }

   }

   public Set getConfigurationNames() {
      return this.configurationNames;
   }

   /**
    * Only drops the name; realizers bound to the removed configuration keep it and are not
    * refreshed. An unknown name changes nothing.
    */
   public void removeConfiguration(String configurationName) {
      this.configurations.remove(configurationName);
   }

   static void refresh(NodeRealizer realizer) {
      // The listener part, if present, is applied after the realizer's new configuration is set
      // and before resetState and invalidate run; a null listener is skipped.
      jr listener = realizer.config.listener;
      if(listener != null) {
         listener.apply(realizer);
      }

      realizer.resetState();
      realizer.invalidate();
   }

   /**
    * Binds a configuration built from configMap without registering it, so it gets no entry in
    * configurations and cannot be found by name; the realizer is always refreshed.
    */
   static void configure(NodeRealizer realizer, String configName, Map configMap) {
      realizer.config = createConfiguration(configName, configMap);
      refresh(realizer);
   }

   // Builds a configuration from a map keyed by part class.
   private static RealizerConfig createConfiguration(String configName, Map map) {
      // Each part is looked up by its class key. A missing key leaves that field null, extra keys
      // are ignored, and a value of the wrong type throws ClassCastException at its cast.
      RealizerConfig rc = new RealizerConfig(configName);
      rc.shape = (f9)map.get(NodeRealizer.shapeClass != null?NodeRealizer.shapeClass:(NodeRealizer.shapeClass = NodeRealizer.loadClass("j.X.f9")));
      rc.label = (F_)map.get(NodeRealizer.labelClass != null?NodeRealizer.labelClass:(NodeRealizer.labelClass = NodeRealizer.loadClass("j.X.F_")));
      rc.port = (MY)map.get(NodeRealizer.portClass != null?NodeRealizer.portClass:(NodeRealizer.portClass = NodeRealizer.loadClass("j.X.MY")));
      rc.style = (gC)map.get(NodeRealizer.styleClass != null?NodeRealizer.styleClass:(NodeRealizer.styleClass = NodeRealizer.loadClass("j.X.gC")));
      rc.fill = (hj)map.get(NodeRealizer.fillClass != null?NodeRealizer.fillClass:(NodeRealizer.fillClass = NodeRealizer.loadClass("j.X.hj")));
      rc.position = (jX)map.get(NodeRealizer.positionClass != null?NodeRealizer.positionClass:(NodeRealizer.positionClass = NodeRealizer.loadClass("j.X.jX")));
      rc.size = (ya)map.get(NodeRealizer.sizeClass != null?NodeRealizer.sizeClass:(NodeRealizer.sizeClass = NodeRealizer.loadClass("j.X.ya")));
      rc.color = (yh)map.get(NodeRealizer.colorClass != null?NodeRealizer.colorClass:(NodeRealizer.colorClass = NodeRealizer.loadClass("j.X.yh")));
      rc.font = (IA)map.get(NodeRealizer.fontClass != null?NodeRealizer.fontClass:(NodeRealizer.fontClass = NodeRealizer.loadClass("j.X.IA")));
      rc.arrow = (XP)map.get(NodeRealizer.arrowClass != null?NodeRealizer.arrowClass:(NodeRealizer.arrowClass = NodeRealizer.loadClass("j.X.XP")));
      rc.decoration = (FF)map.get(NodeRealizer.decorationClass != null?NodeRealizer.decorationClass:(NodeRealizer.decorationClass = NodeRealizer.loadClass("j.X.FF")));
      rc.event = (R)map.get(NodeRealizer.eventClass != null?NodeRealizer.eventClass:(NodeRealizer.eventClass = NodeRealizer.loadClass("j.X.j.R")));
      rc.outline = (mt)map.get(NodeRealizer.outlineClass != null?NodeRealizer.outlineClass:(NodeRealizer.outlineClass = NodeRealizer.loadClass("j.X.mt")));
      rc.listener = (jr)map.get(NodeRealizer.listenerClass != null?NodeRealizer.listenerClass:(NodeRealizer.listenerClass = NodeRealizer.loadClass("j.X.jr")));
      rc.layout = (mZ)map.get(NodeRealizer.layoutClass != null?NodeRealizer.layoutClass:(NodeRealizer.layoutClass = NodeRealizer.loadClass("j.X.mZ")));
      rc.view = (Fu)map.get(NodeRealizer.viewClass != null?NodeRealizer.viewClass:(NodeRealizer.viewClass = NodeRealizer.loadClass("j.X.Fu")));
      rc.misc = (FD)map.get(NodeRealizer.miscClass != null?NodeRealizer.miscClass:(NodeRealizer.miscClass = NodeRealizer.loadClass("j.X.FD")));
      return rc;
   }

}
