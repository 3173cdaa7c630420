/*
 * Suspend block that updates a record item's text field state when the block runs. When name
 * editing is on, it moves the caret to the end of the text, requests focus for the field and
 * starts a FocusRequestLambda with the viewport requester in the given scope. When editing is off,
 * it moves the caret to the start. create copies every dependency into a new instance bound to the
 * new continuation, and invoke runs it; the body returns Unit without suspending.
 */
package app.records;

import app.audiorecord.ui.AudioRecordItemUi;

import app.continuations.Continuation2;

import app.coroutines.CoroutineLauncher;
import app.coroutines.LaunchScope;

import app.focus.FocusHandle;

import app.intrinsics.SuspensionState;

import app.results.ResultChecks;

import app.runtime.MutableState2;

import app.suspend.SuspendBlock;

import app.text.TextValue;

import app.util.ListUtils;

import app.viewport.ViewportRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecordStateUpdater extends SuspendBlock implements Function2
{

    public RecordStateUpdater(AudioRecordItemUi recordHolder, FocusHandle focusRequester, LaunchScope focusManager, MutableState2 snackbarState, ViewportRequester continuation, Continuation2 continuation_)
    {
        // The parameter named continuation is the ViewportRequester kept as focusState;
        // continuation_ is the actual continuation.
        super(2, continuation_);
        this.recordHolder = recordHolder;
        this.modifier = focusRequester;
        this.scope = focusManager;
        this.textState = snackbarState;
        this.focusState = continuation;
    }

    public final Continuation2 create(Object obj, Continuation2 continuation)
    {

        Continuation2 continuation_RecordStateUpdater = new RecordStateUpdater(recordHolder, modifier, scope, textState, focusState, continuation);
        return continuation_RecordStateUpdater;
    }

    public final Object invoke(Object obj, Object obj1)
    {
        RecordStateUpdater cont = (RecordStateUpdater)create((LaunchScope)obj, (Continuation2)obj1);
        return cont.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result)
    {
        Object object = SuspensionState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);
        if (recordHolder.editNameEnabled)
        {
            // put the cursor at the end of the name and focus the field
            MutableState2 mutablestate = textState;
            TextValue textfieldstate = (TextValue)mutablestate.getValue();
            // The caret goes to the text length, so the name "Memo" gives the collapsed range
            // 4..4, just after its last character.
            int i = ((TextValue)mutablestate.getValue()).content.text.length();
            mutablestate.setValue(TextValue.copy(textfieldstate, null, ListUtils.textRange(i, i), 5));

            // The focus request comes after the selection update, so the field takes focus with
            // the caret already moved.
            FocusHandle.requestFocus(modifier);

            FocusRequestLambda request = new FocusRequestLambda(focusState, null);
            // The request is handed to CoroutineLauncher.launch with the stored scope, and this
            // block does not wait for its result here.
            CoroutineLauncher.launch(scope, null, request, 3);
        } else {
            MutableState2 mutablestate = textState;
            int i = 0;
            // The range is collapsed at 0..0 whatever the text length, so "Memo" gets its caret
            // before "M".
            mutablestate.setValue(TextValue.copy((TextValue)mutablestate.getValue(), null, ListUtils.textRange(i, i), 5));
        }
        return Unit.INSTANCE;
    }

    /**
     * Scope that the focus request coroutine is started in.
     */
    public final LaunchScope scope;
    /**
     * Holds the TextValue whose selection this block rewrites.
     */
    public final MutableState2 textState;
    final public ViewportRequester focusState;


    public final AudioRecordItemUi recordHolder;
    public final FocusHandle modifier;
}
