/*
 * Republishes many long values from class k under c_2's own field names. Some fields copy another
 * c_2 field instead of reading k directly, so both names always hold the same value.
 */
package app.compose.text;

public abstract class c_2 {
    public static final long a = k.o;
    public static final long b = k.c;
    public static final long c = k.d;
    public static final long d = k.m;
    public static final long e = k.x;
    public static final long f = k.h;
    public static final long g = k.f;
    public static final long h = k.b;
    public static final long i = k.a;
    public static final long j = k.u;
    /**
     * This field is named k_2 rather than k because a field called k would take precedence over
     * the class k. Every k.x reference in this class would then resolve to the field and fail to
     * compile.
     */
    public static final long k_2 = k.t;
    /**
     * The aliases l, p, r, v, B, C, G, I, J and T read earlier c_2 fields, so they depend on
     * textual initialization order. If one is moved above its source, the qualified read would see
     * 0 unless the value is a compile-time constant.
     */
    public static final long l = c_2.k_2;
    public static final long m = k.v;
    public static final long n = k.A;
    public static final long o = k.z;
    public static final long p = c_2.o;
    public static final long q = k.B;
    public static final long r = c_2.g;
    public static final long s = k.p;
    public static final long t = k.G;
    public static final long u = k.F;
    public static final long v = c_2.u;
    public static final long w = k.H;
    public static final long x = k.q;
    public static final long y = k.r;
    public static final long z = k.w;
    public static final long A = k.y;
    public static final long B = c_2.A;
    public static final long C = c_2.e;
    public static final long D = k.e;
    public static final long E = k.C;
    public static final long F = k.E;
    public static final long G = c_2.F;
    public static final long H = k.D;
    public static final long I = c_2.a;
    public static final long J = c_2.I;
    public static final long K = k.l;
    public static final long L = k.k;
    public static final long M = k.j;
    public static final long N = k.n;
    public static final long O = k.g;
    public static final long P = k.i;
    public static final long Q = k.s;
    public static final long R = k.I;
    public static final long S = k.K;
    public static final long T = c_2.S;
    public static final long U = k.J;
}
