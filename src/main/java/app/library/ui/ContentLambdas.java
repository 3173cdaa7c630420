/*
 * Wraps TransparentIconButton.instance in one ComposableLambda, created once when the class
 * initializes and shared through a static field.
 */
package app.library.ui;

import composables.ComposableLambda;

/**
 * TransparentIconButton.instance を包んだ ComposableLambda を保持する。
 */
public abstract class ContentLambdas {

    public static final ComposableLambda lambda = new ComposableLambda(-873778332, TransparentIconButton.instance, false);
}
