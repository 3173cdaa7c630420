/*
 * Maps each AppState ordinal to a fixed case number (FOREGROUND 1, BACKGROUND 2, NOT_INITIALIZED
 * 3), so switches over AppState do not depend on the enum's order.
 */
package app.main;

import org.bridera.beltara.models.AppState;

public abstract class AppStateSwitchMap {

    public static final int[] $SwitchMap$org$bridera$beltara$models$AppState;

    static {
        int[] is = new int[AppState.values().length];
        // A constant missing at run time throws NoSuchFieldError; catching it leaves that slot at
        // 0.
        try {
            is[AppState.FOREGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[AppState.BACKGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[AppState.NOT_INITIALIZED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$org$bridera$beltara$models$AppState = is;
    }
}
