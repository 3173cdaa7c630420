/*
 * Supplies a value on demand, with the int fixed at construction choosing which branch of invoke
 * runs. Some branches return shared static values, some allocate a new object on every call, and
 * some only read a static field before returning a constant. Two branches build a list from a
 * fixed array of entries. Kind 28 reports an error and throws instead of returning.
 */
package app.content2;

import A0.q_2;
import A0.u_2;

import Cb.U_2;

import a0.R0_2;
import a0.r0_2;

import b0.F_2;
import b0.m_2;
import b0.o_2;
import b0.r_2;
import b0.w_2;
import b0.x_2;

import app.ui4.h0_2;
import app.ui4.l;
import app.ui4.n0_2;
import app.ui4.s0_2;
import app.ui4.v1_2;
import app.ui4.y_2;
import app.ui4.z_2;

import h0.E_2;
import h0.b1_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import app.filter.n_2;

public final class DefaultProvider implements Function0 {
    /**
     * Picks the branch in invoke; the constructor sets it once and it never changes afterwards.
     */
    public final int kind;

    @Override
    public final Object invoke() {
        // Kinds 13 and 14 return Unit.a, and so does any int outside 0 to 28 through the default
        // branch.
        switch (kind) {
            case 0:
                {
                    // Reading the field forces its holder class to initialize.
                    E_2 holder = DefaultProviders.defaultFirst;
                    return null;
                }
            case 1:
                return W4.c_2.a;
            case 2:
                // A new OkHttpClient, wrapped in a new Z4.b_2, is built on every invoke of kind 2,
                // so callers that want one shared instance must keep the result.
                return new Z4.b_2(new OkHttpClient());
            case 3:
                {
                    Jb.e_2 holder = U_2.a;
                    return Jb.d_2.c;
                }
            case 4:
                {
                    E_2 holder = r0_2.a;
                    return null;
                }
            case 5:
                return R0_2.b;
            case 6:
                return new m_2(q_2.d(4284612846L), q_2.d(4281794739L), q_2.d(4278442694L), q_2.d(4278290310L), u_2.d, u_2.d, q_2.d(4289724448L), u_2.d, u_2.b, u_2.b, u_2.b, u_2.d);
            case 7:
                {
                    E_2 holder = o_2.a;
                    // The static read still runs before 1.0f is returned, so the holder class is
                    // initialized even though the value is not used.
                    return 1.0f;
                }
            case 8:
                {
                    b1_2 holder = w_2.a;
                    return r_2.a;
                }
            case 9:
                return new p1.f_2(0);
            case 10:
                return new x_2();
            case 11:
                return F_2.a;
            case 12:
                return new b0.E_2();
            case 13:
                return Unit.a;
            case 14:
                return Unit.a;
            case 15:
                return new l(g0.c_2.z,g0.c_2.j,g0.c_2.A,g0.c_2.k_2,g0.c_2.e, g0.c_2.E,g0.c_2.n,g0.c_2.F,g0.c_2.o,g0.c_2.R,g0.c_2.t,g0.c_2.S,g0.c_2.u, g0.c_2.a,g0.c_2.g,g0.c_2.I,g0.c_2.r,g0.c_2.Q,g0.c_2.s,g0.c_2.z, g0.c_2.f,g0.c_2.d,g0.c_2.b,g0.c_2.h,g0.c_2.c,g0.c_2.i,g0.c_2.x,g0.c_2.y,g0.c_2.D, g0.c_2.J,g0.c_2.P,g0.c_2.K,g0.c_2.L,g0.c_2.M,g0.c_2.N,g0.c_2.O,g0.c_2.B,g0.c_2.C, g0.c_2.l,g0.c_2.m,g0.c_2.G,g0.c_2.H,g0.c_2.p,g0.c_2.q,g0.c_2.T,g0.c_2.U,g0.c_2.v,g0.c_2.w);
            case 16:
                {
                    b1_2 holder = e0.m_2.a;
                    return Boolean.TRUE;
                }
            case 17:
                {
                    P0.q_2 holder = y_2.a;
                    return Boolean.TRUE;
                }
            case 18:
                return new p1.f_2(48);
            case 19:
                {
                    b1_2 holder = z_2.a;
                    return Boolean.FALSE;
                }
            case 20:
                return h0_2.a;
            case 21:
                return new n0_2(u_2.h, null);
            case 22:
                return new s0_2();
            case 23:
                return new p1.f_2(0);
            case 24:
                return g0.y_2.a;
            case 25:
                return new v1_2();
            case 26:
                {
                    Iterator iterator;
                    try {
                        // The array has exactly one element, so the iterator yields one Z4.c_2.
                        // Any Throwable is rethrown as ServiceConfigurationError, keeping its
                        // message and cause.
                        iterator = Arrays.asList(new Z4.c_2[]{new Z4.c_2()}).iterator();
                    } catch (Throwable t) {
                        throw new ServiceConfigurationError(t.getMessage(), t);
                    }
                    return W4.g_2.A0(zb.r_2.q(n_2.c(iterator)));
                }
            case 27:
                {
                    Iterator iterator;
                    try {
                        // Same steps as kind 26, but the array is empty, so the iterator yields
                        // nothing.
                        iterator = Arrays.asList(new e5.b_2[0]).iterator();
                    } catch (Throwable t) {
                        throw new ServiceConfigurationError(t.getMessage(), t);
                    }
                    return W4.g_2.A0(zb.r_2.q(n_2.c(iterator)));
                }
            case 28:
                // The message goes to h0.u_2.d first. If that call returns, T9.i_2 is thrown, so
                // kind 28 never returns a value.
                h0.u_2.d("Unexpected call to default provider");
                throw new T9.i_2(0);
            default:
                return Unit.a;
        }
    }

    /**
     * No range check is made; unknown kinds reach the default branch.
     */
    public DefaultProvider(int kind) {
        this.kind = kind;
    }

}
