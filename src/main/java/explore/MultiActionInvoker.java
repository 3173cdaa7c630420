/*
 * Packs many unrelated two-argument callbacks into one Function2 that keeps a single captured
 * target and an int kind; invoke switches on kind and casts the target and both arguments for that
 * branch. The branches include calls to screen functions such as ExploreScreen and
 * GenerationScreen with a composer, a launch of an n1_2 on the target's z0(), and a
 * coroutine-context fold that counts matching elements and rejects emissions from another
 * coroutine. Others pack sizes into p1.j_2 values, handle changed snapshot sets by copying or
 * forwarding them, call Koin helpers, validate a list before saving it, and append to a
 * pending-notification reference without a lock.
 */
package explore;

import Cb.A0_2;
import Cb.o0_2;

import D.n1_2;
import D.p1_2;

import android.app.Application;
import android.content.Context;

import app.banner.BannerScreenKt;
import app.banner.BannerViewModel;

import h0.B0_2;
import h0.c0_2;
import h0.s0_2;
import h0.t0_2;
import h0.z0_2;

import app.banner2.MainViewModel;
import app.banner2.ScreenContent;

import app.pelririx.GenerationScreenKt;
import app.pelririx.MusicGenerationViewModel;

import app.music.publicity.FullScreenPlayerScreen;
import app.music.publicity.MusicPublicityViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MultiActionInvoker implements Function2 {
    /**
     * Chooses the branch; values above 19 and negatives fall into the default branch, which treats
     * the target as an animation.core.I_2.
     */
    public final int kind;
    /** 捕获：目标对象。 */
    public final Object target;

    public MultiActionInvoker(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Takes an extra int that has no effect on the instance.
     */
    public MultiActionInvoker(final Object target, final int ignored, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** 按 kind 分派。 */
    @Override
    public final Object invoke(final Object f1, final Object f2) {
        switch (this.kind) {
            case 1:
                // Launches a new n1_2, built from the target and the two floats, through Cb.J_2.A
                // on the value of the target's z0(), and returns Boolean.TRUE whatever the
                // launched work does; null floats throw when unboxed.
                p1_2 animatableHost218 = (p1_2)this.target;
                n1_2 coroutine321 = new n1_2(animatableHost218, ((Float)f1).floatValue(), ((Float)f2).floatValue(), null);
                Cb.J_2.A(animatableHost218.z0(), null, coroutine321, 3);
                return Boolean.TRUE;
            case 0:
                h0.o_2 composer269 = (h0.o_2)f1;
                ((Integer)f2).intValue();
                // Composer branches unbox f2 and pass on flags from h0.A_2.F with a fixed
                // constant: 7 for kind 7, 9 for kind 10 and 1 for all the others.
                int flags269 = h0.A_2.F(1);
                ActionSource state329 = (ActionSource)this.target;
                ExploreScreenKt.ExploreScreen(state329, composer269, flags269);
                return Unit.a;
            case 2:
                h0.o_2 composer268 = (h0.o_2)f1;
                ((Integer)f2).intValue();
                int flags268 = h0.A_2.F(1);
                MusicGenerationViewModel generationViewModel = (MusicGenerationViewModel)this.target;
                GenerationScreenKt.GenerationScreen(generationViewModel, composer268, flags268);
                return Unit.a;
            case 3:
                final CoroutineContext.Element element = (CoroutineContext.Element)f2;
                // Fold step over a context: f1 is the running count and f2 the element, and the
                // result is the count plus one for a matching element or Integer.MIN_VALUE for a
                // mismatch; for example a count of 2 with a matching element gives 3.
                int intValue7 = (int)(int)f1;
                final CoroutineContext.Key key = element.getKey();
                // Reads the element the collecting side holds under the same key from the target's
                // b.
                final CoroutineContext.Element collectElement = ((Gb.E_2)this.target).b.get(key);
                // 检查发射是否来自收集所在的协程。
                if (key == Cb.D_2.b) {
                    final o0_2 collectJob = (o0_2)collectElement;
                    o0_2 emissionJob = (o0_2)element;
                    Object emissionParent = null;
                    // Walks up from the emitting job: it stops at the collecting job or at the
                    // first job that is not an Hb.r_2, and otherwise moves to the parent of the
                    // handle read through A0_2.b; a missing handle ends the walk with a null
                    // result.
                    while (emissionJob != null) {
                        if (emissionJob == collectJob || !(emissionJob instanceof Hb.r_2)) {
                            emissionParent = emissionJob;
                            break;
                        }
                        final Cb.r_2 parentHandle = (Cb.r_2)A0_2.b.get((Hb.r_2)emissionJob);
                        if (parentHandle != null) {
                            emissionJob = parentHandle.getParent();
                            continue;
                        }
                        emissionJob = null;
                    }
                    // The walk must end at the collecting job itself, so a null end passes only
                    // when the collecting job is also null; any other end throws.
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // For this key the count grows only when the collecting side has a job.
                    if (collectJob != null) {
                        intValue7++;
                    }
                }
                else if (element != collectElement) {
                    // Any other key counts as a mismatch when the two elements differ by
                    // reference.
                    intValue7 = Integer.MIN_VALUE;
                }
                else {
                    intValue7++;
                }
                return intValue7;
            case 4:
                final p1.l size4 = (p1.l)f1;
                final p1.m_2 layoutDirection4 = (p1.m_2)f2;
                // Takes the high 32 bits of the packed size and passes them, with 0 and the layout
                // direction, to the target's a. The result goes into the high half and the low
                // half stays zero, so a result of 5 gives 5L << 32; & binds before |, so the low
                // half is 0 & 0xFFFFFFFF, which is 0.
                final int n10 = (int)(size4.a >> 32);
                final long n11 = (long)((t0.f_2)this.target).a(0, n10, layoutDirection4) << 32 | 0 & 0xFFFFFFFFL;
                return new p1.j_2(n11);
            case 5:
                final p1.l size5 = (p1.l)f1;
                // Uses the low 32 bits of the size; the target's result fills the low half with a
                // zero high half, and the mask keeps a negative result such as -1 from
                // sign-extending, giving 0x00000000FFFFFFFF.
                final int n14 = (int)(size5.a & 0xFFFFFFFFL);
                final long n18 = (long)0 << 32 | ((t0.g_2)this.target).a(0, n14) & 0xFFFFFFFFL;
                return new p1.j_2(n18);
            case 6:
                // Here the target returns the packed long itself, which is wrapped unchanged.
                final long n19 = ((t0.d_2)this.target).a(0L, ((p1.l)f1).a, (p1.m_2)f2);
                final long n20 = (n19);
                return new p1.j_2(n20);
            case 7:
                h0.o_2 composer270 = (h0.o_2)f1;
                ((Integer)f2).intValue();
                int flags270 = h0.A_2.F(7);
                p0.b_2 function22 = (p0.b_2)this.target;
                K.q_2.c(function22, composer270, flags270);
                return Unit.a;
            case 8:
                h0.o_2 composer271 = (h0.o_2)f1;
                ((Integer)f2).intValue();
                int flags271 = h0.A_2.F(1);
                c0_2 state222 = (c0_2)this.target;
                U7.A0_2.d(state222, composer271, flags271);
                return Unit.a;
            case 9:
                h0.o_2 composer272 = (h0.o_2)f1;
                ((Integer)f2).intValue();
                int flags272 = h0.A_2.F(1);
                BannerViewModel bannerViewModel = (BannerViewModel)this.target;
                BannerScreenKt.showBanner(bannerViewModel, composer272, flags272);
                return Unit.a;
            case 10:
                h0.o_2 composer273 = (h0.o_2)f1;
                ((Integer)f2).intValue();
                int flags273 = h0.A_2.F(9);
                MusicPublicityViewModel musicPublicityViewModel = (MusicPublicityViewModel)this.target;
                FullScreenPlayerScreen.FullScreenPlayer(musicPublicityViewModel, composer273, flags273);
                return Unit.a;
            case 11:
                h0.o_2 composer274 = (h0.o_2)f1;
                ((Integer)f2).intValue();
                int flags274 = h0.A_2.F(1);
                MainViewModel mainViewModel = (MainViewModel)this.target;
                ScreenContent.ViewModelContent(mainViewModel, composer274, flags274);
                return Unit.a;
            case 12:
                // Only f1 reaches the target's e.i; f2 is still unboxed, so a null or non-Float
                // second argument throws.
                final float value223 = (Float)f1;
                ((Float)f2).floatValue();
                ((c0.g_2)this.target).e.i(value223);
                return Unit.a;
            case 13:
                final p0.h_2 composeNode = (p0.h_2)this.target;
                // The three type checks are separate ifs, so an argument of more than one of these
                // types is handled by each matching block, in this order.
                if (f2 instanceof h0.j_2) {
                    final h0.j_2 scopeRecord = (h0.j_2)f2;
                    w.N_2 scopes = (w.N_2)composeNode.h;
                    // The scope set in h is created on first use and stored back, so later records
                    // reuse it.
                    if (scopes == null) {
                        final w.N_2 emptyScopes = w.V_2.a;
                        scopes = new w.N_2();
                        composeNode.h = scopes;
                    }
                    // Each record is added to the node's set before it is passed to the b method
                    // of the node's e field.
                    scopes.j(scopeRecord);
                    ((j0.e_2)composeNode.e).b(scopeRecord);
                }
                if (f2 instanceof B0_2) {
                    composeNode.e((B0_2)f2);
                }
                if (f2 instanceof s0_2) {
                    ((s0_2)f2).d();
                }
                return Unit.a;
            case 14:
                final z0_2 recomposer = (z0_2)this.target;
                final Set set = (Set)f1;
                final r0.f_2 snapshotContext = (r0.f_2)f2;
                // Set only when the recomposer accepts the changes, and resumed after the
                // synchronized block exits, so the resumed code does not run while recomposer.b is
                // held.
                Object continuation = null;
                synchronized (recomposer.b) {
                    // Changes are recorded only when the recomposer's state compares at or above
                    // Idle; below that the set is dropped and nothing is resumed.
                    if (((t0_2)recomposer.t.getValue()).compareTo(t0_2.Idle) >= 0) {
                        final w.N_2 pendingSet = recomposer.g;
                        if (set instanceof j0.h_2) {
                            final w.N_2 objects = ((j0.h_2)set).a;
                            final Object[] values14 = objects.b;
                            final long[] metadata14 = objects.a;
                            // Each long in metadata covers a group of 8 slots, and groups 0
                            // through length - 2 are scanned; a 3-long array gives lastIndex 1, so
                            // groups 0 and 1 are read.
                            final int lastIndex14 = metadata14.length - 2;
                            if (lastIndex14 >= 0) {
                                // 逐组读取控制字节，只处理已占用的槽位。
                                int n22 = 0;
                                while (true) {
                                    long n23 = metadata14[n22];
                                    // A group is skipped when each of its 8 bytes has the high bit
                                    // set and the low bit clear: ~n << 7 moves each byte's
                                    // inverted low bit up to its high bit, and the & with n and
                                    // the mask leaves 0x80 per byte only for that pattern, which
                                    // equals -9187201950435737472L, the signed value of
                                    // 0x8080808080808080.
                                    if ((~n23 << 7 & n23 & 0x8080808080808080L) != -9187201950435737472L) {
                                        // Reads 8 slots per group but 7 in the last one: before
                                        // the last group n22 - lastIndex is negative, so ~(...)
                                        // >>> 31 is 0, and at the last group the difference is 0,
                                        // so ~0 >>> 31 is 1; slot j of group n22 is values[n22 * 8
                                        // + j], so group 2, slot 3 is index 19.
                                        final int n24 = 8 - (~(n22 - lastIndex14) >>> 31);
                                        for (int j = 0; j < n24; ++j) {
                                            // Only slots whose byte has a clear high bit are read,
                                            // and the long is shifted by 8 after each slot so the
                                            // next byte comes to the bottom.
                                            if ((n23 & 0xFFL) < 128L) {
                                                final Object item14 = values14[(n22 << 3) + j];
                                                // An r0.t_2 item is added only when its f(1) returns
                                                // true; any other item is added as is, and the
                                                // plain-set path below keeps the same rule.
                                                if (!(item14 instanceof r0.t_2) || ((r0.t_2)item14).f(1)) {
                                                    pendingSet.a(item14);
                                                }
                                            }
                                            n23 >>= 8;
                                        }
                                        // A group with fewer than 8 slots can only be the last
                                        // one, so the scan ends there.
                                        if (n24 != 8) {
                                            break;
                                        }
                                    }
                                    if (n22 == lastIndex14) {
                                        break;
                                    }
                                    ++n22;
                                }
                            }
                        }
                        else {
                            for (final Object next : set) {
                                if (next instanceof r0.t_2 && !((r0.t_2)next).f(1)) {
                                    continue;
                                }
                                pendingSet.a(next);
                            }
                        }
                        // w() is called while the lock is held; when it returns null, nothing is
                        // resumed.
                        continuation = recomposer.w();
                    }
                }
                if (continuation != null) {
                    final T9.s resultCompanion = T9.u_2.b;
                    ((Cb.o_2)continuation).resumeWith(Unit.a);
                }
                return Unit.a;
            case 15:
                final Set set2 = (Set)f1;
                final r0.f_2 snapshotContext2 = (r0.f_2)f2;
                // Hands the whole changed set to the target's g at most once, as soon as one item
                // qualifies: an item that is not an r0.t_2, or an r0.t_2 whose f(4) is true; the
                // group scan works as in kind 14.
                if (set2 instanceof j0.h_2) {
                    final w.N_2 objects2 = ((j0.h_2)set2).a;
                    final Object[] values15 = objects2.b;
                    final long[] metadata15 = objects2.a;
                    final int lastIndex15 = metadata15.length - 2;
                    if (lastIndex15 >= 0) {
                        int n31 = 0;
                        while (true) {
                            long n32 = metadata15[n31];
                            if ((~n32 << 7 & n32 & 0x8080808080808080L) != -9187201950435737472L) {
                                final int n33 = 8 - (~(n31 - lastIndex15) >>> 31);
                                for (int k = 0; k < n33; ++k) {
                                    if ((n32 & 0xFFL) < 128L) {
                                        final Object item15 = values15[(n31 << 3) + k];
                                        if (!(item15 instanceof r0.t_2) || ((r0.t_2)item15).f(4)) {
                                            ((Eb.h_2)this.target).g(set2);
                                            return Unit.a;
                                        }
                                    }
                                    n32 >>= 8;
                                }
                                if (n33 != 8) {
                                    break;
                                }
                            }
                            if (n31 == lastIndex15) {
                                break;
                            }
                            ++n31;
                        }
                    }
                    return Unit.a;
                }
                final Iterable iterable = (Iterable)set2;
                // An empty collection returns without iterating.
                if (iterable instanceof Collection && ((Collection)iterable).isEmpty()) {
                    return Unit.a;
                }
                for (final Object next2 : iterable) {
                    if (next2 instanceof r0.t_2 && !((r0.t_2)next2).f(4)) {
                        continue;
                    }
                    ((Eb.h_2)this.target).g(set2);
                    return Unit.a;
                }
                return Unit.a;
            case 16:
                // Kinds 16 and 17 pass the target, cast to Application or Context, to the
                // KoinExtKt helpers with the scope and parameters, and return what those helpers
                // return.
                return KoinExtKt.a((Application)this.target, (Scope)f1, (ParametersHolder)f2);
            case 17:
                return KoinExtKt.b((Context)this.target, (Scope)f1, (ParametersHolder)f2);
            case 18:
                final q0.b_2 bindingScope = (q0.b_2)f1;
                // Runs the wrapped Function2, then checks each non-null item with the scope's b
                // validator when one is set, so a null validator accepts every item; if the item
                // at index 2 is rejected, the message reads "item at index 2 can't be saved: "
                // followed by the item.
                final List list232 = (List)((Function2)this.target).invoke(bindingScope, f2);
                final int size = list232.size();
                for (int m2 = 0; m2 < size; ++m2) {
                    final Object value3 = list232.get(m2);
                    if (value3 != null) {
                        final q0.g_2 validator = bindingScope.b;
                        if (validator != null && !validator.a(value3)) {
                            throw new IllegalArgumentException(("item at index " + m2 + " can't be saved: " + value3).toString());
                        }
                    }
                }
                // A non-empty result is copied into a new ArrayList; an empty one becomes null.
                return !list232.isEmpty() ? new ArrayList<Object>(list232) : null;
            case 19:
                final Set set4 = (Set)f1;
                final r0.f_2 snapshotContext4 = (r0.f_2)f2;
                // Merges the incoming set into the pending reference without a lock: a null value
                // takes the set itself, a stored Set or List goes through a helper together with
                // the set, and any other value reports "Unexpected notification" and throws.
                while (true) {
                    final r0.q_2 observerList = (r0.q_2)this.target;
                    final AtomicReference pending = observerList.b;
                    final Object value5 = pending.get();
                    Collection collection;
                    if (value5 == null) {
                        collection = (Collection)set4;
                    }
                    else if (value5 instanceof Set) {
                        final Set[] elements = { (Set)value5, set4 };
                        collection = kotlin.collections.D_2.j(elements);
                    }
                    else {
                        if (!(value5 instanceof List)) {
                            h0.u_2.d("Unexpected notification");
                            throw new T9.i_2(0);
                        }
                        collection = CollectionsKt.a0((Collection)value5, kotlin.collections.C_2.c(set4));
                    }
                    // compareAndSet is retried while the reference still holds the value that was
                    // read; once another thread changes it, the outer loop reads it again and
                    // rebuilds the collection from the new value.
                    do {
                        if (pending.compareAndSet(value5, collection)) {
                            // Only after a successful swap does c() decide whether the target's a
                            // is invoked with a new y_2.
                            if (observerList.c()) {
                                observerList.a.invoke(new kotlin.collections.y_2(observerList, 4));
                            }
                            return Unit.a;
                        }
                    } while (pending.get() == value5);
                    continue;
                }
            default:
                final h0.o_2 composer = (h0.o_2)f1;
                ((Integer)f2).intValue();
                final int flags232 = h0.A_2.F(1);
                // Calls the target's a with the composer and flags computed from 1.
                final animation.core.I_2 content232 = (animation.core.I_2)this.target;
                content232.a(composer, flags232);
                return Unit.a;
        }
    }
}
