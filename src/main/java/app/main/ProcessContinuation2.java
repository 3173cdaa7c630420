/*
 * Keeps the suspended state of StylesViewModel.loadStyles, with a MutableStateFlow2 saved across
 * the suspension.
 */
package app.main;

import app.flow.MutableStateFlow2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation2 extends ContinuationImpl {

    public final StylesViewModel viewModel;

    public MutableStateFlow2 stateFlow;

    public Object result;

    public int label;

    public ProcessContinuation2(StylesViewModel stylesViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = stylesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume, so loadStyles continues from this
        // object and its saved flow.
        this.label |= Integer.MIN_VALUE;
        return StylesViewModel.loadStyles(this.viewModel, this);
    }
}
