/*
 * Holds one shared p0.b_2, built from -272498000, VisibilityContent.INSTANCE and false.
 */
package app.flow.profile;

public abstract class UiConstants {
    public static final p0.b_2 DEFAULT_CONFIG =
            new p0.b_2(-272498000, VisibilityContent.INSTANCE, false);
}
