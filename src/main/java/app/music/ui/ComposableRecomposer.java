/*
 * Bundles two objects, an int and a kind code, and on invoke uses kind to pick one of eleven
 * composable calls, casting first and second to the types that call needs. Kinds 0 to 7 and the
 * default rebuild flags through ArgsBuilder.updateChangedFlags and return Unit. Kinds 8 and 9 hand
 * the raw Integer argument to Koin helpers and return their result. The typed constructors fix
 * kind to 6, 3 and 10, while the general one lets the caller pick it, so first and second must
 * match that kind's casts.
 */
package app.music.ui;

import app.profile.ProofListItem;
import app.di7.AnnotatedText;
import app.compose.content.ContentBlocks;
import app.ui3.ValueComponents;
import modifiers.Modifier2;
import modifiers.ModifierCompanion;
import app.flow.message.StringResource;
import app.ui.support.AppUtils;
import app.debug2.DebugScreens;
import app.debug2.HistoryItem;
import app.debug2.HistoryShow;
import app.compose.text.TextSection;
import app.compose.text.ComposeHelpers;
import tutorial.TutorialScreensKt;
import app.audiorecord.work.SingerItemUi;
import accountstate.ItemViewKt;

import runtime.ArgsBuilder;
import runtime.Composer;
import runtime.MutableState2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;

public final class ComposableRecomposer implements Function2 {
    /**
     * Typed per kind: a MutableState2 in kinds 0, 3 and 7, a ProofListItem in kind 6 and a
     * SingerItemUi in the default branch. A mismatch only shows up as a ClassCastException inside
     * invoke.
     */
    public final Object first;
    public final Object second;
    /**
     * In kinds 0 to 7 this holds flags that are ORed with 1 before updateChangedFlags. Kinds 8 and
     * 9 and the default pass it unchanged as an ordinary argument.
     */
    public final int third;
    // selects which composable is restarted
    public final int kind;

    /**
     * Fixes kind 6, the ProofList branch, so the casts to ProofListItem and Function1 in invoke
     * match these parameter types.
     */
    public ComposableRecomposer(ProofListItem item, Function1 onClick, int source) {
        kind = 6;
        first = item;
        second = onClick;
        third = source;
    }

    /**
     * General form: the caller must store first and second with the types the chosen kind casts
     * them to. Any kind above 9 falls into the ItemView branch.
     */
    public ComposableRecomposer(Object first, Object second, int third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Stores its parameters crosswise, onClick into second and voiceType into first, because case
     * 3 casts first to MutableState2 and second to ModifierCompanion.
     */
    public ComposableRecomposer(ModifierCompanion onClick, MutableState2 voiceType, int name) {
        kind = 3;
        this.second = onClick;
        this.first = voiceType;
        this.third = name;
    }

    /**
     * Kind 10 has no case of its own and is served by the default branch. Subtitle goes to third,
     * which that branch passes to ItemView as a plain argument rather than as flags.
     */
    public ComposableRecomposer(SingerItemUi title, int subtitle, Function2 actions, int iconRes) {
        kind = 10;
        first = title;
        third = subtitle;
        second = actions;
    }

    @Override
    public Object invoke(Object composerValue, Object ignored) {
        int currentKind = this.kind;
        var composer = (Composer) composerValue;
        // The argument is cast once for every kind. The getClass or intValue call that follows
        // makes a null argument fail with NullPointerException in kinds 0 to 7 and the default,
        // and kinds 8 and 9 unbox it, which fails the same way.
        Integer intId = (Integer) ignored;
        switch (currentKind) {
            case 0:
                intId.getClass();
                int intId5 = third;
                // Example: third = 6 gives 6 | 1 = 7 before updateChangedFlags, while third = 7
                // stays 7, so the low bit is set whatever the stored value.
                int intId6 = ArgsBuilder.updateChangedFlags(intId5 | 1);
                GenaratePage.GenderSelector(
                        (MutableState2) first,
                        (Function1) second,
                        composer,
                        intId6);
                return Unit.INSTANCE;
            case 1:
                intId.intValue();
                int intId7 = third;
                int intId8 = ArgsBuilder.updateChangedFlags(intId7 | 1);
                ContentBlocks.AnnotatedClickableText(
                        (AnnotatedText) first,
                        (List) second,
                        composer,
                        intId8);
                return Unit.INSTANCE;
            case 2:
                intId.getClass();
                int intId1 = third;
                int intId2 = ArgsBuilder.updateChangedFlags(intId1 | 1);
                ValueComponents.EmptyState(
                        (Modifier2) first,
                        (StringResource) second,
                        composer,
                        intId2);
                return Unit.INSTANCE;
            case 3:
                intId.getClass();
                int intId3 = third;
                int intId4 = ArgsBuilder.updateChangedFlags(intId3 | 1);
                AppUtils.StateContent(
                        (ModifierCompanion) second,
                        (MutableState2) first,
                        composer,
                        intId4);
                return Unit.INSTANCE;
            case 4:
                intId.intValue();
                int source = third;
                int intId11 = ArgsBuilder.updateChangedFlags(source | 1);
                DebugScreens.userIdSection(
                        (HistoryItem) first,
                        (Function0) second,
                        composer,
                        intId11);
                return Unit.INSTANCE;
            case 5:
                intId.getClass();
                int source1 = third;
                int intId9 = ArgsBuilder.updateChangedFlags(source1 | 1);
                TextSection.ResultCard(
                        (HistoryShow) first,
                        (Function0) second,
                        composer,
                        intId9);
                return Unit.INSTANCE;
            case 6:
                intId.getClass();
                int source2 = third;
                int intId12 = ArgsBuilder.updateChangedFlags(source2 | 1);
                ComposeHelpers.ProofList(
                        (ProofListItem) first,
                        (Function1) second,
                        composer,
                        intId12);
                return Unit.INSTANCE;
            case 7:
                intId.getClass();
                int source3 = third;
                int tutorialFlags = ArgsBuilder.updateChangedFlags(source3 | 1);
                TutorialScreensKt.TutorialPage(
                        (MutableState2) first,
                        (MutableState2) second,
                        composer,
                        tutorialFlags);
                return Unit.INSTANCE;
            case 8:
                // Unlike kinds 0 to 7, the Integer is unboxed and forwarded as is, third goes
                // through as a plain int, and the Koin helper's return value becomes the result
                // instead of Unit.
                int intId10 = intId;
                Function2 action = (Function2) second;
                int locale = third;
                return KoinApplicationKt.d(
                        (KoinApplication) first,
                        action,
                        locale,
                        composer,
                        intId10);
            case 9:
                // Mirrors kind 8 for a Koin Scope: there is no flag rebuilding, and whatever
                // KoinScopeKt.a returns is what invoke returns.
                int intId13 = intId;
                Function2 action1 = (Function2) second;
                int actionId = third;
                return KoinScopeKt.a(
                        (Scope) first,
                        action1,
                        actionId,
                        composer,
                        intId13);
            default:
                intId.getClass();
                // Flags come from the constant 1 alone. Third is not ORed in because it is passed
                // to ItemView as its int argument.
                int intId14 = ArgsBuilder.updateChangedFlags(1);
                int intId15 = third;
                Function2 action2 = (Function2) second;
                ItemViewKt.ItemView(
                        (SingerItemUi) first,
                        intId15,
                        action2,
                        composer,
                        intId14);
                return Unit.INSTANCE;
        }
    }
}
