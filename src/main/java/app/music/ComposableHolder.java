/*
 * Creates one shared p0.b_2 from ComposableHolderContent.INSTANCE in the static initializer.
 */
package app.music;

public abstract class ComposableHolder {
    public static final p0.b_2 composableLambda;

    static {
        ComposableHolderContent content = ComposableHolderContent.INSTANCE;
        composableLambda = new p0.b_2(1211929406, content, false);
    }
}
