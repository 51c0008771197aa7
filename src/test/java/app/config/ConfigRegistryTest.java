/*
 * Tests the ConfigRegistry that NodeRealizer exposes. Named configurations are built from part
 * maps keyed by class, then applied to realizers, replaced, removed and looked up. Applying a
 * configuration runs its jr listener while the realizer still holds its old state, then clears
 * that state and marks the realizer invalid. Applying the configuration a realizer already has
 * changes nothing. Unknown names throw IllegalArgumentException and leave the realizer's
 * configuration as it was.
 */
package app.config;

import static org.junit.jupiter.api.Assertions.*;

import j.X.F_;
import j.X.f9;
import j.X.jr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ConfigRegistryTest {
   private final ConfigRegistry registry = NodeRealizer.getConfigRegistry();
   private final f9 shape = new f9() {
   };

   @Test
   void applyingAConfigurationRunsItsListenerOnThePreviousStateThenResets() {
      List seen = new ArrayList();
      Map map = registry.newMap();
      map.put(f9.class, shape);
      // The listener records the realizer's configuration name and state at the moment it runs;
      // the expected "listening {hover=true}" shows the new name is already set while the old
      // state is still there.
      map.put(jr.class, (jr)realizer -> seen.add(realizer.config.name + " " + realizer.state));
      registry.addConfiguration("listening", map);
      NodeRealizer realizer = new NodeRealizer();
      // A new realizer starts on the registry's default configuration.
      assertSame(registry.getDefaultConfiguration(), realizer.config);
      realizer.state.put("hover", Boolean.TRUE);

      registry.applyConfiguration(realizer, "listening");
      assertEquals(List.of("listening {hover=true}"), seen);
      assertTrue(realizer.state.isEmpty());
      assertFalse(realizer.valid);
      assertSame(shape, registry.getPart("listening", f9.class));
      // A part missing from the configuration's map, or an unknown configuration name, yields null
      // rather than an exception.
      assertNull(registry.getPart("listening", F_.class));
      assertNull(registry.getPart("unknown", f9.class));

      // the same configuration again changes nothing
      realizer.valid = true;
      // Applying the configuration the realizer already holds runs no listener and leaves the
      // valid flag alone.
      registry.applyConfiguration(realizer, "listening");
      assertEquals(1, seen.size());
      assertTrue(realizer.valid);
   }

   @Test
   void unknownNamesThrowAndLeaveTheRealizerAsItWas() {
      registry.addConfiguration("kept", registry.newMap());
      NodeRealizer realizer = new NodeRealizer();
      registry.applyConfiguration(realizer, "kept");
      IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> registry.applyConfiguration(realizer, "missing"));
      // The error message names the missing configuration in double quotes.
      assertTrue(e.getMessage().contains("\"missing\""));
      assertEquals("kept", realizer.config.name);

      registry.removeConfiguration("kept");
      assertFalse(registry.getConfigurationNames().contains("kept"));
      // Removing a configuration leaves realizers that already use it on it, but it can no longer
      // be applied by name.
      assertEquals("kept", realizer.config.name);
      assertThrows(IllegalArgumentException.class, () -> registry.applyConfiguration(realizer, "kept"));
      // The returned name set is read-only.
      assertThrows(UnsupportedOperationException.class, () -> registry.getConfigurationNames().clear());
   }

   @Test
   void namesAreALiveViewAndReaddingReplacesTheConfiguration() {
      registry.addConfiguration("twice", registry.newMap());
      assertTrue(registry.getConfigurationNames().contains("twice"));
      NodeRealizer realizer = new NodeRealizer();
      registry.applyConfiguration(realizer, "twice");
      Map map = registry.newMap();
      map.put(f9.class, shape);
      // Re-adding under an existing name replaces the configuration; a realizer on the old one
      // keeps it until the name is applied again, and that apply takes effect because the
      // configuration is no longer the same.
      registry.addConfiguration("twice", map);
      assertNull(realizer.config.shape);
      realizer.valid = true;
      registry.applyConfiguration(realizer, "twice");
      assertSame(shape, realizer.config.shape);
      assertFalse(realizer.valid);
   }

   @Test
   void aRealizerConfiguredAloneIsNotRegisteredAndWrongPartsFail() {
      Map map = registry.newMap();
      map.put(f9.class, shape);
      // A realizer built with its own name and map gets that configuration without the registry
      // learning the name.
      NodeRealizer realizer = new NodeRealizer("own", map);
      assertSame(shape, realizer.config.shape);
      assertFalse(registry.getConfigurationNames().contains("own"));

      map.put(F_.class, shape);
      // The F_ entry holds an f9 value, so registering the map throws ClassCastException and
      // registers nothing.
      assertThrows(ClassCastException.class, () -> registry.addConfiguration("wrong", map));
      assertFalse(registry.getConfigurationNames().contains("wrong"));
   }
}
