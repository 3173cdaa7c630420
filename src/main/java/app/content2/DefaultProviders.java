/*
 * Holds two static E_2 values, each wrapping its own kind 0 DefaultProvider, created once when the
 * class initializes.
 */
package app.content2;

import h0.E_2;

public abstract class DefaultProviders {
    public static final E_2 defaultFirst;
    public static final E_2 defaultSecond;

    static {
        DefaultProvider provider = new DefaultProvider(0);
        defaultFirst = new E_2(provider);
        DefaultProvider provider2 = new DefaultProvider(0);
        defaultSecond = new E_2(provider2);
    }
}
