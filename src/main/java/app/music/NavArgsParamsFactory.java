/*
 * Builds Koin parameter holders from the argument Bundle of a navigation back-stack entry, reading
 * String arguments by key on each invoke. kind picks which keys are read and in what order, and
 * that order becomes the positional order of the resulting parameters.
 */
package app.music;

import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class NavArgsParamsFactory implements Function0 {
    public final int kind;
    public final NavBackStackEntry navArgs;

    public NavArgsParamsFactory(NavBackStackEntry navBackStackEntry, int i) {
        this.kind = i;
        this.navArgs = navBackStackEntry;
    }

    @Override
    public final Object invoke() {
        // kind 0 yields (SOURCE_DATA, SOURCE_LAUNCH, MUSIC_REQUEST_ID) and kind 2 yields
        // (SOURCE_LAUNCH, MUSIC_REQUEST_ID). Kind 1 and every other value yield SOURCE_LAUNCH
        // alone.
        switch (this.kind) {
            case 0:
                NavBackStackEntry navBackStackEntry = this.navArgs;
                Bundle arguments = navBackStackEntry.getArguments();
                // getArguments is null-checked before each read, so an entry with no Bundle gives
                // null for every key; for kind 0 that is parametersOf(null, null, null). A key
                // missing from the Bundle also reads as null.
                String string6 = arguments != null ? arguments.getString("SOURCE_DATA") : null;
                Bundle arguments2 = navBackStackEntry.getArguments();
                String string7 = arguments2 != null ? arguments2.getString("SOURCE_LAUNCH") : null;
                Bundle arguments3 = navBackStackEntry.getArguments();
                return ParametersHolderKt.parametersOf(string6, string7, arguments3 != null ? arguments3.getString("MUSIC_REQUEST_ID") : null);
            case 1:
                Bundle arguments4 = this.navArgs.getArguments();
                return ParametersHolderKt.parametersOf(arguments4 != null ? arguments4.getString("SOURCE_LAUNCH") : null);
            case 2:
                NavBackStackEntry navBackStackEntry2 = this.navArgs;
                Bundle arguments5 = navBackStackEntry2.getArguments();
                String string8 = arguments5 != null ? arguments5.getString("SOURCE_LAUNCH") : null;
                Bundle arguments6 = navBackStackEntry2.getArguments();
                return ParametersHolderKt.parametersOf(string8, arguments6 != null ? arguments6.getString("MUSIC_REQUEST_ID") : null);
            default:
                Bundle arguments7 = this.navArgs.getArguments();
                return ParametersHolderKt.parametersOf(arguments7 != null ? arguments7.getString("SOURCE_LAUNCH") : null);
        }
    }
}
