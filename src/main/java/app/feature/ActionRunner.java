/*
 * Runs one of two actions for a ProofViewModel with a captured string, picked by the action code.
 * Code 0 replaces the country-code state with a Certificate built from that string; every other
 * code cancels the current submit job, launches a new submission with the string and stores its
 * job on the view model.
 */
package app.feature;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0<Unit> {
    public final int action;
    public final ProofViewModel $this;
    public final String $value;

    public ActionRunner(ProofViewModel proofViewModel, String str, int i) {
        this.action = i;
        this.$this = proofViewModel;
        this.$value = str;
    }

    @Override
    public final Unit invoke() {
        switch (this.action) {
            case 0:
                MutableStateFlow<UiStateMarker> mutableStateFlow2 = this.$this.getCountryCodeState();
                UiStateMarker value;
                // The compareAndSet loop retries if another writer changed the flow between the
                // read and the write; the old value is discarded, so the flow ends up holding this
                // Certificate.
                do {
                    value = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value, new Certificate(this.$value)));
                return Unit.INSTANCE;
            default:
                ProofViewModel proofViewModel = this.$this;
                Job job = proofViewModel.getSubmitJob();
                // The null check covers the first submit, when no job exists yet; cancelling
                // before launching means a repeated submit supersedes the earlier one.
                if (job != null) {
                    job.cancel(null);
                }

                Job job2 = SubmitProofCoroutineKt.launchSubmitProof(proofViewModel, this.$value);
                proofViewModel.setSubmitJob(job2);
                return Unit.INSTANCE;
        }
    }
}
