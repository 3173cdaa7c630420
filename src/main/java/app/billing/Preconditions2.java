/*
 * Holds shared instances built once in the static initializer, plus two argument checks that throw
 * on bad input.
 */
package app.billing;

import files.FileSystemUtils;

import converters.DateConverter;

public abstract class Preconditions2 {
    public static final DateConverter CONVERTER_KIND_4;
    public static final EmojiTaskRunnable EMPTY_RUNNABLE;
    public static final DateConverter CONVERTER_KIND_3;
    public static final FileSystemUtils FILE_UTILS_KIND_4;
    public static final FileSystemUtils FILE_UTILS_KIND_5;

    static {
        CONVERTER_KIND_4 = new DateConverter(4);
        EMPTY_RUNNABLE = new EmojiTaskRunnable(0);
        CONVERTER_KIND_3 = new DateConverter(3);
        FILE_UTILS_KIND_4 = new FileSystemUtils(4, false);
        FILE_UTILS_KIND_5 = new FileSystemUtils(5, false);
    }

    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static void verifyPositive(int i, String str) {
        if (i <= 0) {
            // String.valueOf turns a null name into "null"; verifyPositive(0, "count") throws with
            // "count > 0 required but it was 0", and negative values are rejected the same way.
            throw new IllegalArgumentException(String.valueOf(str).concat(" > 0 required but it was " + i));
        }
    }
}
