/*
 * Keeps one ComposableLambda for ProofScreenRoute in a static field, built once at class load and
 * shared.
 */
package app.feature;

import app.lambda.ComposableLambda;

public abstract class ComposeHolder {
    public static final ComposableLambda cachedComposable = new ComposableLambda(
              -1308125816, ProofScreenRoute.INSTANCE, false);

}
