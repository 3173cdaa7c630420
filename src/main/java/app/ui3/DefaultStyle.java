package app.ui3;

import lambdas.ComposableLambda;

public abstract class DefaultStyle {
    /**
     * Created once when the class loads and shared by every user of DEFAULT_STYLE.
     */
    public static final ComposableLambda DEFAULT_STYLE = new ComposableLambda(-1336847015, ThemeVariant.DEFAULT, false);
}
