/*
 * Base for function objects that keep their arity and print as the first interface of their
 * runtime class, minus a leading "kotlin.jvm.functions.". toString reads index 0 of
 * getGenericInterfaces, so subclasses must implement an interface directly.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;

public abstract class Lambda implements FunctionWithArity, Serializable {
    public final int arity;

    public Lambda(int i) {
        this.arity = i;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        TaskFactory taskFactory = TaskFactory.factory;
        taskFactory.getClass();
        String generic = getClass().getGenericInterfaces()[0].toString();
        if (generic.startsWith("kotlin.jvm.functions.")) {
            generic = generic.substring("kotlin.jvm.functions.".length());
        }
        NullChecks.checkNotNullExpressionValue(generic, "renderLambdaToString(...)");
        return generic;
    }
}
