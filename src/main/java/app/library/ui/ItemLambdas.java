/*
 * Wraps LibraryScreenRoute.instance in a single ComposableLambda, built at class initialization
 * and exposed as a static field.
 */
package app.library.ui;

import composables.ComposableLambda;

/**
 * LibraryScreenRoute.instance を包んだ ComposableLambda を保持する。
 */
public abstract class ItemLambdas {

    public static final ComposableLambda lambda = new ComposableLambda(-728584776, LibraryScreenRoute.instance, false);
}
