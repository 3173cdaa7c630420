/*
 * Function2 that replays ContextMenuRenderer.render with the eight values captured in its
 * constructor, so the same menu call can run again later under whichever Composer is passed in.
 * Fields are final and are read once per invoke, and nothing is cached between calls.
 */
package app.ui;

import app.flow.message.ButtonIconModel;
import app.flow.message.StringResource;

import app.menu.ContextMenuRenderer;

import app.runtime.ArgsBuilder;
import app.runtime.Composer;

import app.composable.ComposableLambda;

import app.modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentUpdateAction implements Function2 {
    public final Modifier2 $viewModel;
    public final ButtonIconModel $icon;
    public final StringResource $actions;
    public final ButtonIconModel $trailingIcon;
    public final Function0 $callbacks;
    public final Function0 $colors;
    public final Function0 $model;
    public final ComposableLambda $receiver;
    public final int $state;
    public final int $contentUpdateSteps;

    public ContentUpdateAction(Modifier2 modifier2, ButtonIconModel buttonIconModel, StringResource stringResource, ButtonIconModel buttonIconModel2, Function0 function0, Function0 function02, Function0 function03, ComposableLambda composableLambda, int i10, int i11) {
        this.$viewModel = modifier2;
        this.$icon = buttonIconModel;
        this.$actions = stringResource;
        this.$trailingIcon = buttonIconModel2;
        this.$callbacks = function0;
        this.$colors = function02;
        this.$model = function03;
        this.$receiver = composableLambda;
        this.$state = i10;
        this.$contentUpdateSteps = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerObj = (Composer) obj;
        ((Integer) obj2).intValue();
        // Argument order must match render's parameter list exactly: the modifier, the two icons
        // around the string resource, the three callbacks, the composable content, then the
        // composer and two int flag words. $state is ORed with 1 before updateChangedFlags, so a
        // stored 6 becomes 7, while $contentUpdateSteps goes through as is.
        ContextMenuRenderer.render(this.$viewModel, this.$icon, this.$actions, this.$trailingIcon, this.$callbacks, this.$colors, this.$model, this.$receiver, composerObj, ArgsBuilder.updateChangedFlags(this.$state | 1), this.$contentUpdateSteps);
        return Unit.INSTANCE;
    }
}
