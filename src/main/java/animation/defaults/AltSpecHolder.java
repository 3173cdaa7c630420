package animation.defaults;

import p0.b_2;

public abstract class AltSpecHolder {
    /**
     * Same construction as DefaultSpecHolder.spec, but with a different integer and
     * ButtonContent.regular.
     */
    public static final b_2 spec = new b_2(-379179182, ButtonContent.regular, false);
}
