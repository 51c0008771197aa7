package app.config;

import j.X.*;
import j.X.j.R;

/**
 * The parts of one named node realizer configuration; an absent part is null.
 */
class RealizerConfig {
   final String name;
   f9 shape;
   F_ label;
   MY port;
   gC style;
   hj fill;
   jX position;
   ya size;
   yh color;
   IA font;
   XP arrow;
   FF decoration;
   R event;
   mt outline;
   jr listener;
   mZ layout;
   Fu view;
   FD misc;

   RealizerConfig(String name) {
      this.name = name;
   }
}
