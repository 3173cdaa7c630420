/*
 * Calls ProofCreationScreenKt.ProofCreationContent again with the exact arguments captured at
 * construction: a modifier, five state holders, the callbacks for the proof creation steps, and
 * two int flag words. When invoked, it takes the Composer from the first argument, ignores the
 * second, and forwards everything unchanged except the first flag word, which has bit 0 set and
 * then passes through ArgsBuilder.updateChangedFlags. It returns Unit, matching the two-argument
 * function shape its caller expects.
 */
package app.feature;

import app.runtime.ArgsBuilder;
import app.runtime.Composer;
import app.runtime.MutableState2;
import app.ui.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    /**
     * Each captured field is assigned once in the constructor and read only in invoke, so the
     * values passed on match those of the original call.
     */
    public final MutableState2 $countryCodeState$delegate;
    public final MutableState2 $density$delegate;
    public final Function1 $onCountrySelected;
    public final Function0 $onPreviousClick;
    public final Function1 $onStepChanged;
    public final MutableState2 $layoutDirection$delegate;
    public final MutableState2 $loadingState$delegate;
    public final ModifierCompanion $modifier;
    public final MutableState2 $ownerNameState$delegate;
    public final Function0 $onBackClick;
    public final Function0 $onCloseClick;
    public final Function0 $onHelpClick;
    public final Function1 $onOwnerNameChanged;
    public final Function0 $onPasteClick;
    public final Function0 $onNextClick;
    public final Function0 $onRetryClick;
    public final Function0 $onSubmitClick;
    public final Function0 $onClearClick;
    /**
     * $switching holds the caller's changed-flag word; invoke forces bit 0 on before handing it
     * back.
     */
    public final int $switching;
    /**
     * $$default is passed on as the defaults word without change.
     */
    public final int $$default;

    /**
     * Parameter order differs from field declaration order but matches ProofCreationContent, and
     * invoke passes the fields in that same order; since many callbacks share the type Function0,
     * swapping two would still compile yet wire a click to the wrong action.
     */
    public ContentComposable(
            ModifierCompanion modifier,
            MutableState2 layoutDirectionState,
            MutableState2 densityState,
            MutableState2 countryCodeState,
            MutableState2 ownerNameState,
            MutableState2 loadingState,
            Function1 onCountrySelected,
            Function1 onOwnerNameChanged,
            Function0 onBackClick,
            Function0 onSubmitClick,
            Function0 onRetryClick,
            Function0 onCloseClick,
            Function0 onHelpClick,
            Function0 onPasteClick,
            Function0 onClearClick,
            Function1 onStepChanged,
            Function0 onNextClick,
            Function0 onPreviousClick,
            int i, int i2
        ) {
            this.$modifier = modifier;
            this.$layoutDirection$delegate = layoutDirectionState;
            this.$density$delegate = densityState;
            this.$countryCodeState$delegate = countryCodeState;
            this.$ownerNameState$delegate = ownerNameState;
            this.$loadingState$delegate = loadingState;
            this.$onCountrySelected = onCountrySelected;
            this.$onOwnerNameChanged = onOwnerNameChanged;
            this.$onBackClick = onBackClick;
            this.$onSubmitClick = onSubmitClick;
            this.$onRetryClick = onRetryClick;
            this.$onCloseClick = onCloseClick;
            this.$onHelpClick = onHelpClick;
            this.$onPasteClick = onPasteClick;
            this.$onClearClick = onClearClick;
            this.$onStepChanged = onStepChanged;
            this.$onNextClick = onNextClick;
            this.$onPreviousClick = onPreviousClick;
            this.$switching = i;
            this.$$default = i2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // Example: a $switching of 6 (binary 110) becomes 6 | 1 = 7 before updateChangedFlags sees
        // it; an odd value is left as it is by the OR.
        int changed = ArgsBuilder.updateChangedFlags(this.$switching | 1);
        int defaults = this.$$default;

        Function0 function0 = this.$onNextClick;
        Function0 function02 = this.$onPreviousClick;
        ProofCreationScreenKt.ProofCreationContent(
            this.$modifier,
            this.$layoutDirection$delegate,
            this.$density$delegate,
            this.$countryCodeState$delegate,
            this.$ownerNameState$delegate,
            this.$loadingState$delegate,
            this.$onCountrySelected,
            this.$onOwnerNameChanged,
            this.$onBackClick,
            this.$onSubmitClick,
            this.$onRetryClick,
            this.$onCloseClick,
            this.$onHelpClick,
            this.$onPasteClick,
            this.$onClearClick,
            this.$onStepChanged,
            function0,
            function02,
            composer,
            changed,
            defaults);
        return Unit.INSTANCE;
    }

}
