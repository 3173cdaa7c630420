/*
 * Holds one shared `p0.b_2` built from a fixed int, `BannerRoute.instance` and false.
 */
package app.banner;

public abstract class DefaultPaletteHolderAlt {

    public static final p0.b_2 DEFAULT_PALETTE_ALT = new p0.b_2(-1975122007, BannerRoute.instance, false);

}
