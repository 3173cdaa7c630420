/*
 * Lookup tables that turn enum ordinals into small case numbers, where 0 means no mapped case.
 */
package app.ui;

import app.flow.message.ImageSize;
import app.flow.message.ImageVariant;

public abstract class ImageSizeSwitchMap {
    /**
     * Sized to ImageVariant.values().length; only index 0 is set to 1, and every other slot stays
     * 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[ImageVariant.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e10) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[ImageSize.values().length];
        // Each entry sits in its own try, so a constant missing at runtime raises NoSuchFieldError
        // for that entry alone and the rest stay mapped, from SIZE_MAXIMUM_DECODED to 1 through
        // ORIGINAL to 4.
        try {
            iArr2[ImageSize.SIZE_MAXIMUM_DECODED.ordinal()] = 1;
        } catch (NoSuchFieldError e11) {
        }
        try {
            iArr2[ImageSize.SIZE_128.ordinal()] = 2;
        } catch (NoSuchFieldError e12) {
        }
        try {
            iArr2[ImageSize.SIZE_256.ordinal()] = 3;
        } catch (NoSuchFieldError e13) {
        }
        try {
            iArr2[ImageSize.ORIGINAL.ordinal()] = 4;
        } catch (NoSuchFieldError e14) {
        }
    }
}
