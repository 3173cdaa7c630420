/*
 * A single Function2 type serves as the restart or content lambda for many different composables.
 * It stores up to three arguments plus an int, and invoke uses classId to choose which composable
 * to call with them. The typed constructors fix classId and place each argument in the slot its
 * case expects. The general constructor takes classId from the caller, who must match the slot
 * types by hand. Every case casts its slots, passes the composer and the derived flags, and
 * returns Unit.INSTANCE.
 */
package contextmenu;

import common.SharedComposables;

import composable.ComposableLambda;

import connection.ConnectionLayouts;
import connection.ConnectionReadyListener;

import content.ContentProvider;

import dialogs.DialogComposables;

import editors.EditorComposables;

import entries.EntryData;

import handlers.EventHandler;

import app.compose.text.ComposeHelpers;
import helpers.SeekJob;

import java.util.List;

import keys.KeyedContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.library.ui.LibraryScreenKt;
import app.library.ui.MusicItemUi;

import models.ItemModel;

import prompts.Prompt;

import recognition.RecognitionState;

import app.content2.ResourceHost;

import runtime.ArgsBuilder;
import runtime.Composer;
import runtime.MutableState2;
import runtime.PurchaseUpdateListener;

import scopes.ScopeComposables;

import app.recording.sheet.ScreenComposables;

import app.ui4.ScrollDispatcher;

import sheets.SheetComposables;

import tabs.TabComposables;

import tasks.MediaSessionHolder;

import textaction.MusicController;
import textaction.TextActionLambdas;

import ui.Anchor;
import ui.Modifier2;
import ui.Placement;

public final class ContextMenuLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 16 have their own case, and any other value falls
     * to the default Tabs call.
     */
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * For most cases this holds the caller's changed flags. For case 0 it is passed on as the
     * defaults argument instead.
     */
    public final int changed;

    /**
     * The caller must store objects of the types that classId's case will cast to, or invoke
     * throws ClassCastException.
     */
    public ContextMenuLambda(int changed, int classId, Object first, Object second, Object third) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * The colors go in second and the modifier in first, which is the order case 1 reads them.
     */
    public ContextMenuLambda(ContextMenuColors colors, Modifier2 modifier, ComposableLambda content, int changed) {
        this.classId = 1;
        this.second = colors;
        this.first = modifier;
        this.third = content;
        this.changed = changed;
    }

    /**
     * Stores the dispatcher, state and content in the slot order that case 13 reads for
     * SheetComposables.Sheet.
     */
    public ContextMenuLambda(ScrollDispatcher dispatcher, MutableState2 state, ComposableLambda content, int changed) {
        this.classId = 13;
        this.first = dispatcher;
        this.second = state;
        this.third = content;
        this.changed = changed;
    }

    /**
     * The callback goes in third and the holder in second. No case shown casts a slot to
     * MediaSessionHolder, so only the chosen classId decides how they are read.
     */
    public ContextMenuLambda(Object target, Function1 callback, MediaSessionHolder holder, int changed, int classId) {
        this.classId = classId;
        this.first = target;
        this.third = callback;
        this.second = holder;
        this.changed = changed;
    }

    /**
     * Used for case 0. The changed argument is stored and later sent as the defaults mask.
     */
    public ContextMenuLambda(Modifier2 modifier, ContextMenuColors colors, Function1 onSelect, int flags, int changed) {
        this.classId = 0;
        this.first = modifier;
        this.second = colors;
        this.third = onSelect;
        this.changed = changed;
    }

    /**
     * Used for case 8: modifier, listener and content are read back by
     * ScopeComposables.ScopedContent.
     */
    public ContextMenuLambda(Modifier2 modifier, PurchaseUpdateListener listener, ComposableLambda content, int changed) {
        this.classId = 8;
        ComposableLambda defaultContent = TextActionLambdas.defaultContent;
        this.first = modifier;
        this.second = listener;
        this.third = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The fields are copied to locals once, and every case reads from these.
        int changed = this.changed;
        Object first = this.first;
        Object third = this.third;
        Object second = this.second;
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        // The incoming changed value is unboxed in every case, but the flags passed on always come
        // from the stored field.
        Integer changedValue = (Integer) changedArg;
        switch (classId) {
            case 0: {
                changedValue.intValue();
                // Unlike the other cases, the flags here are always updateChangedFlags(1),
                // whatever was stored, because the stored int serves as the defaults argument.
                int flags = ArgsBuilder.updateChangedFlags(1);
                Function1 onSelect = (Function1) third;
                int defaults = this.changed;
                PlayIndexJob.ContextMenuHost((Modifier2) first, (ContextMenuColors) second, onSelect, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                changedValue.intValue();
                // Every case other than 0 ORs bit 1 into the stored flags before passing them
                // through ArgsBuilder.updateChangedFlags.
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                ComposableLambda content = (ComposableLambda) third;
                // The colors come from second and the modifier from first, matching the
                // colors-first constructor.
                PlayIndexJob.ContextMenuContainer((ContextMenuColors) second, (Modifier2) first, content, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                ItemModel model = (ItemModel) second;
                Function0 onClick = (Function0) third;
                // Expects a Modifier2, an ItemModel and a Function0 click handler, in that order.
                SharedComposables.ItemCard((Modifier2) first, model, onClick, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                ComposableLambda content = (ComposableLambda) third;
                // first is cast to Modifier2, second to Placement and third to the content lambda.
                com.bumptech.glide.d_2.a((Modifier2) first, (Placement) second, content, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                Function1 callback = (Function1) third;
                Function1 secondCallback = (Function1) second;
                // first is the MusicItemUi row. third and second are the two callbacks, passed in
                // that order.
                LibraryScreenKt.MusicItemRow((MusicItemUi) first, callback, secondCallback, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                ((KeyedContent) first).Render((Object[]) second, (Function1) third, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                Function0 action = (Function0) second;
                Function0 secondAction = (Function0) third;
                // second and third are both Function0 actions, passed in that order after the
                // prompt.
                DialogComposables.PromptDialog((Prompt) first, action, secondAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                // Expects a ContentProvider, a ResourceHost and a Function0, all from the general
                // constructor.
                MusicController.Controls((ContentProvider) first, (ResourceHost) second, (Function0) third, composer, flags);
                return Unit.INSTANCE;
            }
            case 8: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                ComposableLambda defaultContent = TextActionLambdas.defaultContent;
                ComposableLambda content = (ComposableLambda) third;
                // Matches the classId 8 constructor. TextActionLambdas.defaultContent is read, but
                // only third is passed as the content.
                ScopeComposables.ScopedContent((Modifier2) first, (PurchaseUpdateListener) second, content, composer, flags);
                return Unit.INSTANCE;
            }
            case 9: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                MutableState2 state = (MutableState2) second;
                Function1 callback = (Function1) third;
                // Passes a Modifier2, a MutableState2 and a Function1 callback.
                com.bumptech.glide.f_2.l((Modifier2) first, state, callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 10: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                Anchor anchor = (Anchor) second;
                ComposableLambda content = (ComposableLambda) third;
                // first is a ConnectionReadyListener, not a modifier, followed by the anchor and
                // the content.
                ConnectionLayouts.ConnectionLayout((ConnectionReadyListener) first, anchor, content, composer, flags);
                return Unit.INSTANCE;
            }
            case 11: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                EventHandler handler = (EventHandler) third;
                // third must be an EventHandler, not a function type.
                SharedComposables.StatefulContent((Modifier2) first, (MutableState2) second, handler, composer, flags);
                return Unit.INSTANCE;
            }
            case 12: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                Function1 callback = (Function1) third;
                Function0 action = (Function0) second;
                // The state comes first here, with the callback and the action taken from third
                // and second.
                EditorComposables.Editor((MutableState2) first, callback, action, composer, flags);
                return Unit.INSTANCE;
            }
            case 13: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                ComposableLambda content = (ComposableLambda) third;
                // Matches the classId 13 constructor's slot order.
                SheetComposables.Sheet((ScrollDispatcher) first, (MutableState2) second, content, composer, flags);
                return Unit.INSTANCE;
            }
            case 14: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                // The section data comes from second and the Function1 from third.
                ComposeHelpers.Section((Modifier2) first, (EntryData) second, (Function1) third, composer, flags);
                return Unit.INSTANCE;
            }
            case 15: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                List list = (List) second;
                Function1 callback = (Function1) third;
                // second must be a List of items and third a Function1 callback.
                SeekJob.Items((Modifier2) first, list, callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 16: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                RecognitionState state = (RecognitionState) second;
                Function0 action = (Function0) third;
                // Expects a RecognitionState in second and a Function0 action in third.
                ScreenComposables.StatusContent((Modifier2) first, state, action, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                changedValue.intValue();
                int flags = ArgsBuilder.updateChangedFlags(changed | 1);
                List list = (List) second;
                Function2 content = (Function2) third;
                // Reached for any classId above 16 or below 0. second is the list of tabs and
                // third is a Function2 content lambda.
                TabComposables.Tabs((Modifier2) first, list, content, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
