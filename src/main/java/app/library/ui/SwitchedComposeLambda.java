/*
 * Replays one of five composable calls, chosen by caseIndex, with five stored objects as
 * arguments. Each constructor fixes caseIndex: the generic one takes it from begin, the PDF one
 * sets 3, and the state-and-actions one sets 1. invoke reads all five fields up front, then each
 * case casts them to the types its target needs and passes a flags word from updateChangedFlags. A
 * field whose type does not match the chosen case fails with ClassCastException at the cast.
 */
package app.library.ui;

import effects.SideEffectContinuation;

import androidx.lifecycle.LifecycleOwner;

import app.ui4.PlaybackContainerKt;

import runtime.ArgsBuilder;
import runtime.Composer;
import runtime.MutableState2;

import modifiers.Modifier2;

import composables.ComposableLambda;

import pdf.PdfConfig;
import pdf.RenderMode;

import holders.LifecycleHolder;

import app.media3.MediaSession;

import app.ui4.PlaybackState;
import app.ui4.PlaybackEvents;

import app.ui3.EventPayload;
import app.ui3.ScreenFrameKt;

import functions.BaseFunction;

import app.login.LoginScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * caseIndex に応じて、保持した 5 つの引数を対応する composable に渡し直す再コンポーズ用ラムダ。
 */
public final class SwitchedComposeLambda implements Function2 {

    /**
     * Values 0, 1, 2 and 3 select named cases; any other value falls through to the
     * PlaybackContainer case.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    //--- Constructor ---//

    public SwitchedComposeLambda(final Object second, final Object first, final Object third, final Object fourth, final BaseFunction fifth, final int mask, final int begin) {
        // caseIndex comes straight from begin, so this is the only constructor that can reach
        // cases 0, 2, and 4 or higher.
        this.caseIndex = begin;

        // 第 1 引数は second、第 2 引数は first に入る
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public SwitchedComposeLambda(PdfConfig config, Modifier2 modifier2, LifecycleHolder lifecycleHolder, LifecycleOwner lifecycleOwner, MediaSession mediaSession, int i) {
        // Fixed to case 3, which reads first as PdfConfig, second as Modifier2, third as
        // LifecycleHolder, fourth as LifecycleOwner and fifth as MediaSession.
        this.caseIndex = 3;

        RenderMode renderMode = RenderMode.MAXIMIZE_PERFORMANCE;

        this.first = config;
        this.second = modifier2;
        this.third = lifecycleHolder;
        this.fourth = lifecycleOwner;
        this.fifth = mediaSession;
    }

    public SwitchedComposeLambda(final MutableState2 first, final Function0<Unit> second, final Function0<Unit> third, final Function0<Unit> fourth, final Function0<Unit> fifth, final int mask) {
        // Fixed to case 1, which passes the state and the four actions to LoginContent in field
        // order.
        this.caseIndex = 1;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(final Object rawComposer, Object changed) {
        final Object fourth = this.fourth;
        final Object first = this.first;
        final Object second = this.second;
        final Object fifth = this.fifth;
        final Object third = this.third;

        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                ((Integer) changed).intValue();

                int i = 1;
                // Cases 0, 1 and 2 all pass 1 to updateChangedFlags.
                int iUpdateChangedFlags = ArgsBuilder.updateChangedFlags(i);

                Function1<? super String, Unit> function1 = (Function1) fourth;
                Function1<? super String, Unit> function12 = (Function1) fifth;

                // The modifier in second comes first, followed by the two states in first and
                // third, then the callbacks in fourth and fifth; with the generic constructor,
                // second holds what the caller gave as its first argument.
                LibraryScreenKt.showItemList(
                    (Modifier2) second,
                    (MutableState2) first,
                    (MutableState2) third,
                    function1,
                    function12,
                    composer,
                    iUpdateChangedFlags
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) rawComposer;
                ((Integer) changed).intValue();

                int i = 1;
                int iUpdateChangedFlags = ArgsBuilder.updateChangedFlags(i);

                Function0<Unit> function1 = (Function0) fourth;
                Function0<Unit> function12 = (Function0) fifth;

                LoginScreenKt.LoginContent(
                    (MutableState2) first,
                    (Function0<Unit>) second,
                    (Function0<Unit>) third,
                    function1,
                    function12,
                    composer,
                    iUpdateChangedFlags
                );
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) rawComposer;
                ((Integer) changed).intValue();

                int iUpdateChangedFlags = ArgsBuilder.updateChangedFlags(1);

                EventPayload eventPayload = (EventPayload) second;
                Function0<Unit> function1 = (Function0) fourth;
                Function0<Unit> function12 = (Function0) fifth;

                // Here second carries the EventPayload and first is read as a plain Function0, so
                // the generic constructor must receive the payload as its first argument.
                ScreenFrameKt.showFrame(
                    eventPayload,
                    (Function0) first,
                    (Function0<Unit>) third,
                    function1,
                    function12,
                    composer,
                    iUpdateChangedFlags
                );
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) rawComposer;
                ((Integer) changed).intValue();

                // Case 3 passes 3081 rather than 1 to updateChangedFlags; the value is used as
                // written.
                int iUpdateChangedFlags = ArgsBuilder.updateChangedFlags(3081);

                PdfConfig pdfConfig = (PdfConfig) first;
                RenderMode renderMode = RenderMode.MAXIMIZE_PERFORMANCE;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) fourth;
                MediaSession mediaSession = (MediaSession) fifth;

                // The five stored objects go to c_2.d in field order, first through fifth,
                // followed by the composer and the flags.
                com.bumptech.glide.c_2.d(
                    pdfConfig,
                    (Modifier2) second,
                    (LifecycleHolder) third,
                    lifecycleOwner,
                    mediaSession,
                    composer,
                    iUpdateChangedFlags
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) rawComposer;
                ((Integer) changed).intValue();

                // The default case passes 196609 to updateChangedFlags and reads first as a
                // SideEffectContinuation and fifth as the ComposableLambda content.
                int iUpdateChangedFlags = ArgsBuilder.updateChangedFlags(196609);

                PlaybackState playbackState = (PlaybackState) third;
                ComposableLambda content = (ComposableLambda) fifth;
                PlaybackEvents playbackEvents = (PlaybackEvents) fourth;

                // The argument order differs from the field order: second leads, then first,
                // third, fourth and fifth.
                PlaybackContainerKt.PlaybackContainer(
                    (Modifier2) second,
                    (SideEffectContinuation) first,
                    playbackState,
                    playbackEvents,
                    content,
                    composer,
                    iUpdateChangedFlags
                );
                return Unit.INSTANCE;
            }
        }
    }
}
