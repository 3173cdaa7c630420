/*
 * Keeps one shared ClassName constant for the Kotlin experimental coroutines Continuation type and
 * returns it through a static getter.
 */
package app.bridge2;

import naming.ClassName;

public abstract class ContinuationHolder {
    public static final ClassName continuationType = new ClassName("kotlin.coroutines.experimental.Continuation");

    public static final ClassName getContinuationType() {
        return continuationType;
    }
}
