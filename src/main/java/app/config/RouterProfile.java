package app.config;

import j.X.*;

/**
 * The parts of one named edge router profile; only the path calculator and bend handler are
 * required.
 */
class RouterProfile {
   final String name;
   IT itPart;
   Pb pbPart;
   Xn xnPart;
   Fv fvPart;
   Xk xkPart;
   md pathCalculator;
   F1 f1Part;
   PK pkPart;
   V4 v4Part;
   ga gaPart;
   F7 bendHandler;
   MK mkPart;
   gI gIPart;
   jn jnPart;
   yX yXPart;
   PX pXPart;

   RouterProfile(String name) {
      this.name = name;
   }
}
