/*
 * Object filter whose accept returns false for every value, whatever value is passed.
 */
package app.config;

import j.filter.ObjectFilter;

class RejectAllFilter implements ObjectFilter {
   private final FilterHost owner;

   RejectAllFilter(FilterHost owner) {
      this.owner = owner;
   }

   public boolean accept(Object value) {
      return false;
   }
}
