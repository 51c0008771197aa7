/*
 * Tests the RouterProfiles reached through ClassRefCache. Profiles are loaded from part maps keyed
 * by class, then applied to ClassRefCache routers, removed and looked up. Loading requires md and
 * F7 parts. Applying a profile runs its jn part once and then invalidates the router's routes,
 * while applying the profile a router already has changes nothing. Unknown or removed names throw
 * IllegalArgumentException. An apply made while RuntimeFlags.enabled is set also throws, but only
 * after the profile has taken effect.
 */
package app.config;

import static org.junit.jupiter.api.Assertions.*;

import j.X.F7;
import j.X.IT;
import j.X.jn;
import j.X.md;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RouterProfilesTest {
   private final RouterProfiles profiles = ClassRefCache.getRouterProfiles();

   @AfterEach
   void clearFlag() {
      // RuntimeFlags.enabled is static, so it is cleared after each test to keep one test's
      // setting out of the others.
      RuntimeFlags.enabled = false;
   }

   @Test
   void applyingAProfileNotifiesItsJnPartThenTheRouterOnce() {
      List calls = new ArrayList();
      Map parts = profiles.createDefaultProfiles();
      // The jn part records the profile name and whether the routes were valid when it ran;
      // "notified true" shows it runs after the profile is set but before the routes are
      // invalidated.
      parts.put(jn.class, (jn)router -> calls.add(ClassRefCache.getProfile(router).name + " " + router.routesValid));
      profiles.loadProfile("notified", parts);
      ClassRefCache router = new ClassRefCache();
      // A new router starts on the DEFAULT profile, whose bend handler is a BendHandler.
      assertEquals("DEFAULT", ClassRefCache.getProfile(router).name);
      assertTrue(ClassRefCache.getProfile(router).bendHandler instanceof BendHandler);

      profiles.applyProfile(router, "notified");
      assertEquals(List.of("notified true"), calls);
      assertFalse(router.routesValid);
      assertTrue(profiles.getProfilePart("notified", md.class) instanceof DefaultPathCalculator);
      assertNull(profiles.getProfilePart("notified", IT.class));
      // Parts are found only under the exact class they were stored under, so looking up
      // DefaultPathCalculator.class yields null even though the md part is one.
      assertNull(profiles.getProfilePart("notified", DefaultPathCalculator.class));
      assertNull(profiles.getProfilePart("unknown", md.class));

      router.routesValid = true;
      profiles.applyProfile(router, "notified");
      assertEquals(1, calls.size());
      assertTrue(router.routesValid);
   }

   @Test
   void aProfileNeedsAPathCalculatorAndABendHandler() {
      Map parts = profiles.createDefaultProfiles();
      parts.remove(md.class);
      // Each missing required part fails with its own message, and the profile is not loaded.
      assertEquals("Need PathCalculator instance!", assertThrows(IllegalArgumentException.class, () -> profiles.loadProfile("noPath", parts)).getMessage());
      Map parts2 = profiles.createDefaultProfiles();
      parts2.remove(F7.class);
      assertEquals("Need BendHandler instance!", assertThrows(IllegalArgumentException.class, () -> profiles.loadProfile("noBend", parts2)).getMessage());
      assertFalse(profiles.getProfileNames().contains("noPath"));
      assertFalse(profiles.getProfileNames().contains("noBend"));
   }

   @Test
   void unknownAndRemovedProfilesCannotBeApplied() {
      profiles.loadProfile("removed", profiles.createDefaultProfiles());
      ClassRefCache router = new ClassRefCache();
      profiles.applyProfile(router, "removed");
      profiles.removeProfile("removed");
      assertFalse(profiles.getProfileNames().contains("removed"));
      // Removing a profile does not move routers off it.
      assertEquals("removed", ClassRefCache.getProfile(router).name);
      assertThrows(IllegalArgumentException.class, () -> profiles.applyProfile(new ClassRefCache(), "removed"));
      assertThrows(UnsupportedOperationException.class, () -> profiles.getProfileNames().clear());
   }

   @Test
   void theRuntimeFlagFailsAnApplyAfterItTookEffect() {
      profiles.loadProfile("flagged", profiles.createDefaultProfiles());
      ClassRefCache router = new ClassRefCache();
      RuntimeFlags.enabled = true;
      // With the flag set the apply throws, yet the assertions below show the profile was already
      // set and the routes invalidated.
      assertThrows(IllegalArgumentException.class, () -> profiles.applyProfile(router, "flagged"));
      assertEquals("flagged", ClassRefCache.getProfile(router).name);
      assertFalse(router.routesValid);
   }
}
