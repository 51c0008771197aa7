package app.config;

import j.filter.ObjectFilter;

/**
 * Owns the filter that rejects every value.
 */
class FilterHost {
   private final ObjectFilter rejectAllFilter = new RejectAllFilter(this);

   ObjectFilter getRejectAllFilter() {
      return this.rejectAllFilter;
   }
}
