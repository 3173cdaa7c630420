/*
 * Holds one shared `p0.b_2` built from a fixed int, `ButtonContent.instance` and false.
 */
package app.banner;

public abstract class DefaultPaletteHolder {

    public static final p0.b_2 DEFAULT_PALETTE = new p0.b_2(-495398083, ButtonContent.instance, false);

}
