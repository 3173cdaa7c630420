/*
 * Switch lookup table indexed by Variance ordinal, with ordinals 0 and 1 swapped compared with
 * VarianceSwitchMapA. Ordinal 1 maps to 1, ordinal 0 to 2 and ordinal 2 to 3, and any other slot
 * stays 0.
 */
package app.reflect;

public abstract class VarianceSwitchMapB
{
    public static final int[] $SwitchMap$app$reflect$Variance;

    static {
        int[] map = new int[Variance.values().length];
        try {
            Variance variance = Variance.INVARIANT;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            map[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$reflect$Variance = map;
    }
}
