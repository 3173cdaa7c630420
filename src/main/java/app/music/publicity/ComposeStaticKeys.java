/*
 * Creates three shared composable lambdas once, at class load. Each pairs a fixed integer key with
 * its own ThemeVariant content and a false flag. Callers therefore read the same three instances
 * rather than building new ones.
 */
package app.music.publicity;

import app.compose.runtime.ComposableLambda2;

public abstract class ComposeStaticKeys {
    public static final ComposableLambda2 firstKey;
    public static final ComposableLambda2 secondKey;
    public static final ComposableLambda2 thirdKey;

    static {
        ThemeVariant themeVariant = ThemeVariant.FIRST_CONTENT;
        firstKey = new ComposableLambda2(1099140749, themeVariant, false);
        ThemeVariant themeVariant2 = ThemeVariant.SECOND_CONTENT;
        secondKey = new ComposableLambda2(70470006, themeVariant2, false);
        ThemeVariant themeVariant3 = ThemeVariant.THIRD_CONTENT;
        thirdKey = new ComposableLambda2(-897490923, themeVariant3, false);
    }
}
