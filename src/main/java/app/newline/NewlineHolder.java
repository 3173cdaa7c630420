/*
 * Subclass of d_2 with a public static instance field that this class never assigns, so the field
 * starts as null.
 */
package app.newline;

import md.d_2;

public final class NewlineHolder extends d_2 {
    public static NewlineHolder instance;

    static {
        // CRLF line separator
        new String(new byte[]{13, 10});
    }
}
