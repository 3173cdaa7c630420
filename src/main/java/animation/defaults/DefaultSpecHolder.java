/*
 * Holds one b_2 built at class load from a fixed integer, ButtonContent.prefer and false.
 */
package animation.defaults;

import p0.b_2;

public abstract class DefaultSpecHolder {
    public static final b_2 spec = new b_2(341457636, ButtonContent.prefer, false);
}
