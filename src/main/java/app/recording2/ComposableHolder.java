/*
 * Creates one p0.b_2 wrapping RecordScreenComposable.INSTANCE once at class load and shares it
 * through a static final field.
 */
package app.recording2;

public abstract class ComposableHolder {
    public static final p0.b_2 composableLambda;

    static {
        final RecordScreenComposable instance = RecordScreenComposable.INSTANCE;
        composableLambda = new p0.b_2(1396362544, instance, false);
    }
}
