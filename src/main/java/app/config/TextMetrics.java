/*
 * Measures a string once in a given font and render context, taking width from the font's string
 * bounds and ascent and descent from a TextLayout.
 */
package app.config;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;

class TextMetrics {
   double width;
   String text;
   float descent;
   float ascent;

   TextMetrics(String text, Font font, FontRenderContext context) {
      this.text = text;
      TextLayout layout = new TextLayout(text, font, context);
      this.width = font.getStringBounds(this.text, context).getWidth();
      this.ascent = layout.getAscent();
      this.descent = layout.getDescent();
   }
}
