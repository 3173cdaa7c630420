/*
 * Adapts several unrelated two-argument callbacks to one Function2 class. Each instance keeps two
 * captured objects and an int kind, and invoke picks a branch by kind, casts the captures and both
 * call arguments to the types that branch needs, and forwards them. Six of the nine branches call
 * a screen function such as ThumbnailPair, renderText or StyleSelector with the composer taken
 * from the first argument. Branch 4 returns the result of a call on the second capture instead of
 * Unit. The default branch routes a record or event to a node depending on the runtime type of the
 * second argument.
 */
package explore;

import P.Y0_2;

import P0.y0_2;

import a0.H0_2;

import android.content.Context;

import components.ComponentsKt;

import app.ui4.e1_2;

import app.music.ui.GenerationFormKt;

import h0.B0_2;
import h0.I0_2;
import h0.Q0_2;
import h0.c0_2;
import h0.s0_2;

import app.flow.message.ButtonIconModel;

import app.pelririx.StyleUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    /**
     * Selects the branch in invoke; 0 through 7 have their own cases, and any other value,
     * negatives included, takes the default branch.
     */
    public final int kind;
    /** 捕获: 字段（按声明顺序）。 */
    public final Object first;
    /**
     * Second captured object; its expected type depends on kind, for example a t0.p_2 modifier for
     * kind 1 and a Function1 callback for kind 2.
     */
    public final Object second;

    /**
     * Stores the captures as given, so the caller must pair kind with objects of the types that
     * branch casts them to.
     */
    public ActionInvoker(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Behaves like the three-argument form; the third int does not affect the instance.
     */
    public ActionInvoker(final Object first, final Object second, final int ignored, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Always builds a kind 1 invoker, storing the model in first and the modifier in second, which
     * is the order case 1 reads them back in.
     */
    public ActionInvoker(final t0.p_2 modifier, final ButtonIconModel model, final int ignored) {
        this.kind = 1;
        this.second = modifier;
        this.first = model;
    }

    /** 按 kind 分派到对应的调用。 */
    @Override
    public final Object invoke(final Object f1, final Object f2) {
        switch (this.kind) {
            case 0:
                final h0.o_2 composer9 = (h0.o_2)f1;
                final int intValue9 = (int)(int)f2;
                // Composer branches take the composer from f1 and unbox f2 as an int, then pass on
                // flags computed by h0.A_2.F from a fixed constant, here 1, rather than from f2.
                final int flags9 = h0.A_2.F(1);
                ExploreScreenKt.ThumbnailPair((ButtonIconModel)this.first, (ButtonIconModel)this.second, composer9, flags9);
                return Unit.a;
            case 1:
                final h0.o_2 composer0 = (h0.o_2)f1;
                final int n = 1;
                final int intValue10 = (int)(int)f2;
                final int flags10 = h0.A_2.F(n);
                final Object model10 = this.first;
                // Case 1 reads second as the modifier and first as the model, matching the
                // dedicated constructor.
                GenerationFormKt.renderText((t0.p_2)this.second, (ButtonIconModel)model10, composer0, flags10);
                return Unit.a;
            case 2:
                final h0.o_2 composer2 = (h0.o_2)f1;
                final int intValue19 = (int)(int)f2;
                final int flags19 = h0.A_2.F(1);
                ComponentsKt.StyleSelector((StyleUi)this.first, (Function1)this.second, composer2, flags19);
                return Unit.a;
            case 3:
                final h0.o_2 composer10 = (h0.o_2)f1;
                final int intValue20 = (int)(int)f2;
                final int flags20 = h0.A_2.F(1);
                W4.g_2.F((c0_2)this.first, (Function0)this.second, composer10, flags20);
                return Unit.a;
            case 4:
                final y0_2 layoutScope = (y0_2)f1;
                final p1.a_2 constraintsHolder = (p1.a_2)f2;
                final Object measureContext = this.first;
                // Returns the result of second.a: a K.A_2 is built from the captured first object
                // and the layout scope in f1, and passed with the a field of the f2 holder.
                return ((K.z_2)this.second).a(new K.A_2((K.w_2)measureContext, layoutScope), constraintsHolder.a);
            case 5:
                final h0.o_2 composer14 = (h0.o_2)f1;
                final int n2 = 49;
                final int intValue21 = (int)(int)f2;
                // This branch computes its flags from 49 instead of 1.
                final int flags21 = h0.A_2.F(n2);
                Object modifier12 = this.first;
                final Object content13 = this.second;
                ComponentsKt.ContentContainer((t0.p_2)modifier12, (p0.b_2)content13, composer14, flags21);
                return Unit.a;
            case 6:
                final R.a_2 drawScope = (R.a_2)f1;
                final Context context = (Context)f2;
                final H0_2 textFieldState = (H0_2)this.first;
                // Unboxing the value of the state's l field throws if that value is null.
                final boolean booleanValue = (boolean)(boolean)((Q0_2)textFieldState.l).getValue();
                final c1.g_2 currentText = textFieldState.n();
                final String text = (currentText != null) ? currentText.b : null;
                final app.di7.L_2 selectionRange = textFieldState.v;
                // textRange stays null when there is no selection range, and that null is passed
                // on as is.
                app.di7.L_2 textRange = null;
                if (selectionRange != null) {
                    final Y0_2 offsetWriter = textFieldState.b;
                    final long packedRange = selectionRange.a;
                    // The range is packed in one long: the high 32 bits give n3 and the low 32
                    // bits give n4, so (3L << 32) | 7 yields n3 = 3 and n4 = 7; both go to
                    // offsetWriter.a before a new range is built from them.
                    final int n3 = (int)(packedRange >> 32);
                    offsetWriter.a(n3);
                    final int n4 = (int)(packedRange & 0xFFFFFFFFL);
                    offsetWriter.a(n4);
                    textRange = new app.di7.L_2(W4.g_2.O(n3, n4));
                }
                // Passes the flag, text and range gathered above to a0.z_2.a, together with a
                // D.A_2 callback built from the state, the captured second object and the context.
                a0.z_2.a(drawScope, context, booleanValue, text, textRange, textFieldState.i, new D.A_2(textFieldState, (Cb.G_2)this.second, context, 9));
                return Unit.a;
            case 7:
                final h0.o_2 composer4 = (h0.o_2)f1;
                final int intValue32 = (int)(int)f2;
                final int flags16 = h0.A_2.F(1);
                final Object value16 = this.first;
                final Object content16 = this.second;
                e1_2.a((app.di7.M_2)value16, (p0.b_2)content16, composer4, flags16);
                return Unit.a;
            default:
                // Default branch: f1 is an int index and f2 is dispatched on its runtime type; a
                // value of none of the three types is ignored.
                final int intValue = (int)(int)f1;
                final boolean isScopeRecord = f2 instanceof h0.j_2;
                final p0.h_2 composeNode = (p0.h_2)this.first;
                if (isScopeRecord) {
                    final h0.j_2 scopeRecord = (h0.j_2)f2;
                    ((j0.e_2)composeNode.e).b(scopeRecord);
                }
                else {
                    final boolean isEvent = f2 instanceof B0_2;
                    final I0_2 table = (I0_2)this.second;
                    if (isEvent) {
                        final B0_2 recompositionEvent = (B0_2)f2;
                        // Events whose a field is an h0.q_2 are skipped entirely; any other event
                        // goes first to h0.u_2.f with the table and index, then to the node's e
                        // method, in that order.
                        if (!(recompositionEvent.a instanceof h0.q_2)) {
                            h0.u_2.f(table, intValue, f2);
                            composeNode.e(recompositionEvent);
                        }
                    }
                    else if (f2 instanceof s0_2) {
                        // Same order for s0_2 values: h0.u_2.f runs before d() is called.
                        h0.u_2.f(table, intValue, f2);
                        ((s0_2)f2).d();
                    }
                }
                return Unit.a;
        }
    }
}
