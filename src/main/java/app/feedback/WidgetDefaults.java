/*
 * Keeps in palette a ComposableBlock that wraps TransparentButtonLambda.INSTANCE. The static
 * initializer also builds blocks from the ButtonContentLambda constants, but only the third block
 * is stored.
 */
package app.feedback;

import composable.ComposableBlock;

public abstract class WidgetDefaults {
    public static final ComposableBlock palette;

    public WidgetDefaults() {
    }

    static {
        ButtonContentLambda alternate = ButtonContentLambda.ALTERNATE;
        new ComposableBlock(14267734, alternate, false);
        ButtonContentLambda defaultLambda = ButtonContentLambda.DEFAULT;
        new ComposableBlock(-227783892, defaultLambda, false);
        palette = new ComposableBlock(-105916148,
           TransparentButtonLambda.INSTANCE, false);
    }
}
