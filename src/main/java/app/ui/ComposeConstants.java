/*
 * Holds one shared ComposableLambda built once from SliderBackground.INSTANCE at class load.
 */
package app.ui;

import app.composable.ComposableLambda;

public abstract class ComposeConstants {
    public static final ComposableLambda defaultTheme = new ComposableLambda(987660405, SliderBackground.INSTANCE, false);
}
