package org.apache.commons.io.serialization;

import java.util.List;
import java.util.function.Consumer;

/**
 * Adds each accepted matcher to a list: full class name matchers for kind 0,
 * wildcard class name matchers otherwise.
 */
public final class ClassNameMatcherCollector implements Consumer
{

   public final int kind;
   public final List matchers;

   /**
    * Keeps the caller's list itself, so added matchers show up there.
    */
   public ClassNameMatcherCollector(final List matchers, final int kind) {
      this.kind = kind;
      this.matchers = matchers;
   }

   @Override
   public final void accept(final Object matcher) {
      // A matcher of the wrong type for the kind throws ClassCastException before adding, leaving
      // the list unchanged.
      switch (this.kind) {
         case 0:
            this.matchers.add((FullClassNameMatcher)matcher);
            break;
         default:
            this.matchers.add((WildcardClassNameMatcher)matcher);
      }
   }
}
