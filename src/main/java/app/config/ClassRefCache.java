package app.config;

/**
 * An edge router that takes its parts from a profile of the one RouterProfiles registry.
 */
public class ClassRefCache {
   static Class itClass;
   static Class pbClass;
   static Class xnClass;
   static Class fvClass;
   static Class xkClass;
   static Class mdClass;
   static Class f1Class;
   static Class pkClass;
   static Class v4Class;
   static Class gaClass;
   static Class f7Class;
   static Class mkClass;
   static Class gIClass;
   static Class jnClass;
   static Class yXClass;
   static Class pXClass;
   private static final RouterProfiles profiles = new RouterProfiles(null);

   private RouterProfile profile = profiles.getDefaultProfile();
   /**
    * False once the profile changed, until the routes are computed again.
    */
   boolean routesValid = true;

   public static RouterProfiles getRouterProfiles() {
      return profiles;
   }

   static Class classForName(String name) {
      return NodeRealizer.loadClass(name);
   }

   static RouterProfile getProfile(ClassRefCache router) {
      return router.profile;
   }

   static void setProfile(ClassRefCache router, RouterProfile profile) {
      router.profile = profile;
   }

   void onProfileChanged() {
      this.routesValid = false;
   }
}
