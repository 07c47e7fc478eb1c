package org.apache.commons.io.serialization;

import java.util.List;
import java.util.function.Consumer;

/**
 * Adds each accepted matcher to a list: full class name matchers for kind 0,
 * wildcard class name matchers otherwise.
 */
public final class OooO00o implements Consumer
{

   public final int OooO00o;
   public final List OooO0O0;

   /**
    * Keeps the caller's list itself, so added matchers show up there.
    */
   public OooO00o(final List matchers, final int kind) {
      this.OooO00o = kind;
      this.OooO0O0 = matchers;
   }

   @Override
   public final void accept(final Object matcher) {
      // A matcher of the wrong type for the kind throws ClassCastException before adding, leaving
      // the list unchanged.
      switch (this.OooO00o) {
         case 0:
            this.OooO0O0.add((FullClassNameMatcher)matcher);
            break;
         default:
            this.OooO0O0.add((WildcardClassNameMatcher)matcher);
      }
   }
}
