/*
 * Function0 adapter that runs a stored Function0 and returns Unit.INSTANCE, discarding the
 * action's own result. kind selects a switch branch, and every branch makes the same call. Only
 * kind 6 checks action for null first. Any other kind with a null action throws
 * NullPointerException.
 */
package app.recording2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
    public final Function0 action;
    /**
     * Any int is accepted. Values 0 to 14 have their own case, and anything else, negative values
     * included, takes the default branch.
     */
    public final int kind;

    public DelegatingAction(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            case 2:
                this.action.invoke();
                break;
            case 3:
                this.action.invoke();
                break;
            case 4:
                this.action.invoke();
                break;
            case 5:
                this.action.invoke();
                break;
            // This is the one null-tolerant case: an instance built with kind 6 and a null action
            // does nothing and still returns Unit.
            case 6:
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            case 7:
                this.action.invoke();
                break;
            case 8:
                this.action.invoke();
                break;
            case 9:
                this.action.invoke();
                break;
            case 10:
                this.action.invoke();
                break;
            case 11:
                this.action.invoke();
                break;
            case 12:
                this.action.invoke();
                break;
            case 13:
                this.action.invoke();
                break;
            case 14:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
