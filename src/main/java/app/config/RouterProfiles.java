/*
 * Keeps named router profiles, each a bundle of parts keyed by class. loadProfile builds a profile
 * from a class-keyed map, requires its md and F7 parts, and stores it by name; getProfilePart
 * reads one part back by class, and applyProfile installs a stored profile on a router and then
 * notifies it. The profile map is the shared state: profileNames is a live read-only view of its
 * keys, so loads and removals show through it at once. Class keys are resolved lazily through
 * static fields on ClassRefCache and reused afterwards.
 */
package app.config;

import j.X.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RouterProfiles {
   /**
    * Profile name to RouterProfile; its key set backs profileNames.
    */
   Map profiles;
   /**
    * Built in the constructor with a BendHandler and a DefaultPathCalculator and never put into
    * profiles here.
    */
   private final RouterProfile defaultProfile;
   /**
    * Created once over profiles' keys; callers see later changes but cannot modify it.
    */
   Set profileNames;

   private RouterProfiles() {
      this.defaultProfile = new RouterProfile("DEFAULT");
      this.defaultProfile.bendHandler = new BendHandler();
      this.defaultProfile.pathCalculator = new DefaultPathCalculator();
      this.profiles = new HashMap();
      this.profileNames = Collections.unmodifiableSet(this.profiles.keySet());
   }

   /**
    * Returns a fresh map with exactly the two parts loadProfile demands, so passing it straight to
    * loadProfile succeeds; each call makes new part instances.
    */
   public Map createDefaultProfiles() {
      HashMap map = new HashMap();

      // class keys are resolved by name once and then cached
      map.put(ClassRefCache.f7Class != null ? ClassRefCache.f7Class : (ClassRefCache.f7Class = ClassRefCache.classForName("j.X.F7")), new BendHandler());
      map.put(ClassRefCache.mdClass != null ? ClassRefCache.mdClass : (ClassRefCache.mdClass = ClassRefCache.classForName("j.X.md")), new DefaultPathCalculator());
      return map;
   }

   /**
    * Each part is looked up by its exact class key: a missing key leaves that part null, a value
    * of the wrong type fails with ClassCastException, and extra keys are ignored.
    */
   public void loadProfile(String name, Map parts) {
      RouterProfile profile = new RouterProfile(name);

      profile.itPart = (IT)parts.get(ClassRefCache.itClass != null ? ClassRefCache.itClass : (ClassRefCache.itClass = ClassRefCache.classForName("j.X.IT")));
      profile.pbPart = (Pb)parts.get(ClassRefCache.pbClass != null ? ClassRefCache.pbClass : (ClassRefCache.pbClass = ClassRefCache.classForName("j.X.Pb")));
      profile.xnPart = (Xn)parts.get(ClassRefCache.xnClass != null ? ClassRefCache.xnClass : (ClassRefCache.xnClass = ClassRefCache.classForName("j.X.Xn")));
      profile.fvPart = (Fv)parts.get(ClassRefCache.fvClass != null ? ClassRefCache.fvClass : (ClassRefCache.fvClass = ClassRefCache.classForName("j.X.Fv")));
      profile.xkPart = (Xk)parts.get(ClassRefCache.xkClass != null ? ClassRefCache.xkClass : (ClassRefCache.xkClass = ClassRefCache.classForName("j.X.Xk")));
      profile.pathCalculator = (md)parts.get(ClassRefCache.mdClass != null ? ClassRefCache.mdClass : (ClassRefCache.mdClass = ClassRefCache.classForName("j.X.md")));
      profile.f1Part = (F1)parts.get(ClassRefCache.f1Class != null ? ClassRefCache.f1Class : (ClassRefCache.f1Class = ClassRefCache.classForName("j.X.F1")));
      profile.pkPart = (PK)parts.get(ClassRefCache.pkClass != null ? ClassRefCache.pkClass : (ClassRefCache.pkClass = ClassRefCache.classForName("j.X.PK")));
      profile.v4Part = (V4)parts.get(ClassRefCache.v4Class != null ? ClassRefCache.v4Class : (ClassRefCache.v4Class = ClassRefCache.classForName("j.X.V4")));
      profile.gaPart = (ga)parts.get(ClassRefCache.gaClass != null ? ClassRefCache.gaClass : (ClassRefCache.gaClass = ClassRefCache.classForName("j.X.ga")));
      profile.bendHandler = (F7)parts.get(ClassRefCache.f7Class != null ? ClassRefCache.f7Class : (ClassRefCache.f7Class = ClassRefCache.classForName("j.X.F7")));
      profile.mkPart = (MK)parts.get(ClassRefCache.mkClass != null ? ClassRefCache.mkClass : (ClassRefCache.mkClass = ClassRefCache.classForName("j.X.MK")));
      profile.gIPart = (gI)parts.get(ClassRefCache.gIClass != null ? ClassRefCache.gIClass : (ClassRefCache.gIClass = ClassRefCache.classForName("j.X.gI")));
      profile.jnPart = (jn)parts.get(ClassRefCache.jnClass != null ? ClassRefCache.jnClass : (ClassRefCache.jnClass = ClassRefCache.classForName("j.X.jn")));
      profile.yXPart = (yX)parts.get(ClassRefCache.yXClass != null ? ClassRefCache.yXClass : (ClassRefCache.yXClass = ClassRefCache.classForName("j.X.yX")));
      profile.pXPart = (PX)parts.get(ClassRefCache.pXClass != null ? ClassRefCache.pXClass : (ClassRefCache.pXClass = ClassRefCache.classForName("j.X.PX")));
      // Checks run after every lookup and before the put, so a rejected map leaves profiles
      // unchanged; a map holding only an F7 entry fails with the PathCalculator message, since md
      // is checked first.
      if (profile.pathCalculator == null) {
         throw new IllegalArgumentException("Need PathCalculator instance!");
      } else if (profile.bendHandler == null) {
         throw new IllegalArgumentException("Need BendHandler instance!");
      } else {
         // A profile already stored under this name is replaced.
         this.profiles.put(name, profile);
      }
   }

   /**
    * Compares type by identity against each cached class, so a subclass or supertype of a key
    * class yields null, as do unknown names and parts left unset.
    */
   public Object getProfilePart(String name, Class type) {
      RouterProfile profile = (RouterProfile)this.profiles.get(name);

      if(profile == null) {
         return null;
      }

      // The checks follow the same key order as loadProfile; each may resolve and cache its class
      // on first use.
      if(type == (ClassRefCache.itClass != null?ClassRefCache.itClass:(ClassRefCache.itClass = ClassRefCache.classForName("j.X.IT")))) {
         return profile.itPart;
      }

      if(type == (ClassRefCache.pbClass != null?ClassRefCache.pbClass:(ClassRefCache.pbClass = ClassRefCache.classForName("j.X.Pb")))) {
         return profile.pbPart;
      }

      if(type == (ClassRefCache.xnClass != null?ClassRefCache.xnClass:(ClassRefCache.xnClass = ClassRefCache.classForName("j.X.Xn")))) {
         return profile.xnPart;
      }

      if(type == (ClassRefCache.fvClass != null?ClassRefCache.fvClass:(ClassRefCache.fvClass = ClassRefCache.classForName("j.X.Fv")))) {
         return profile.fvPart;
      }

      if(type == (ClassRefCache.xkClass != null?ClassRefCache.xkClass:(ClassRefCache.xkClass = ClassRefCache.classForName("j.X.Xk")))) {
         return profile.xkPart;
      }

      if(type == (ClassRefCache.mdClass != null?ClassRefCache.mdClass:(ClassRefCache.mdClass = ClassRefCache.classForName("j.X.md")))) {
         return profile.pathCalculator;
      }

      if(type == (ClassRefCache.f1Class != null?ClassRefCache.f1Class:(ClassRefCache.f1Class = ClassRefCache.classForName("j.X.F1")))) {
         return profile.f1Part;
      }

      if(type == (ClassRefCache.pkClass != null?ClassRefCache.pkClass:(ClassRefCache.pkClass = ClassRefCache.classForName("j.X.PK")))) {
         return profile.pkPart;
      }

      if(type == (ClassRefCache.v4Class != null?ClassRefCache.v4Class:(ClassRefCache.v4Class = ClassRefCache.classForName("j.X.V4")))) {
         return profile.v4Part;
      }

      if(type == (ClassRefCache.gaClass != null?ClassRefCache.gaClass:(ClassRefCache.gaClass = ClassRefCache.classForName("j.X.ga")))) {
         return profile.gaPart;
      }

      if(type == (ClassRefCache.f7Class != null?ClassRefCache.f7Class:(ClassRefCache.f7Class = ClassRefCache.classForName("j.X.F7")))) {
         return profile.bendHandler;
      }

      if(type == (ClassRefCache.mkClass != null?ClassRefCache.mkClass:(ClassRefCache.mkClass = ClassRefCache.classForName("j.X.MK")))) {
         return profile.mkPart;
      }

      if(type == (ClassRefCache.gIClass != null?ClassRefCache.gIClass:(ClassRefCache.gIClass = ClassRefCache.classForName("j.X.gI")))) {
         return profile.gIPart;
      }

      if(type == (ClassRefCache.jnClass != null?ClassRefCache.jnClass:(ClassRefCache.jnClass = ClassRefCache.classForName("j.X.jn")))) {
         return profile.jnPart;
      }

      if(type == (ClassRefCache.yXClass != null?ClassRefCache.yXClass:(ClassRefCache.yXClass = ClassRefCache.classForName("j.X.yX")))) {
         return profile.yXPart;
      }

      // PX is the last key; a class matching none of the checks gets null.
      return type == (ClassRefCache.pXClass != null?ClassRefCache.pXClass:(ClassRefCache.pXClass = ClassRefCache.classForName("j.X.PX")))?profile.pXPart:null;
   }

   /**
    * Package-only access to the built-in profile; getProfilePart cannot reach it by name because
    * profiles has no entry for it here.
    */
   RouterProfile getDefaultProfile() {
      return this.defaultProfile;
   }

   /**
    * Unknown names throw. Re-applying the profile a router already holds returns early, skipping
    * the jn call and onProfileChanged.
    */
   public void applyProfile(ClassRefCache router, String name) {
      RouterProfile profile = (RouterProfile)this.profiles.get(name);

      if(profile == null) {
         throw new IllegalArgumentException();
      }

      if(ClassRefCache.getProfile(router) == profile) {
         return;
      }

      // The router already holds the new profile when its jn part and then onProfileChanged are
      // called.
      ClassRefCache.setProfile(router, profile);

      // The jn part is optional; a profile loaded without one skips this call.
      if(ClassRefCache.getProfile(router).jnPart != null) {
         ClassRefCache.getProfile(router).jnPart.profileApplied(router);
      }

      router.onProfileChanged();
      if(!RuntimeFlags.enabled) {
         return;
      }

      // reached only while the runtime flag is set
      throw new IllegalArgumentException();
   }

   /**
    * Returns the shared live view, not a copy.
    */
   public Set getProfileNames() {
      return this.profileNames;
   }

   /**
    * Unknown names are ignored; only the map entry is dropped, so a router already holding this
    * profile is not touched here.
    */
   public void removeProfile(String name) {
      this.profiles.remove(name);
   }

   /**
    * Package-level entry point that chains to the private constructor.
    */
   RouterProfiles(RouterProfilesAccess access) {
      this();
   }
}
