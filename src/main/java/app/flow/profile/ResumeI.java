/*
 * Resume state for a suspended scheduleDelayedUpdate call: invokeSuspend saves the result, sets
 * the top bit of label and calls it again with itself alone.
 */
package app.flow.profile;

public final class ResumeI extends aa.c_2 {
    public final GuestStateEmitter emitter;
    public int label;
    public Object result;

    public ResumeI(GuestStateEmitter stateDispatcher, Y9.a_2 completion) {
        super(completion);
        this.emitter = stateDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object response = this.emitter.scheduleDelayedUpdate(this);
        return response;
    }
}
