/*
 * A node whose only state is a two-argument function, measure.
 */
package contextmenu2;

import R0.l;
import R0.n_2;

import kotlin.jvm.functions.Function2;

public final class MeasureNode extends n_2 implements l {
    public Function2 measure;
}
