/*
 * Resume state for a suspended handleScreenAction call: invokeSuspend saves the result, sets the
 * top bit of label and calls it again with null and itself.
 */
package app.flow.profile;

public final class ResumeG extends aa.c_2 {
    public final HomeEventCollector collector;
    public int label;
    public Object result;

    public ResumeG(HomeEventCollector collector, Y9.a_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object response = this.collector.handleScreenAction(null, this);
        return response;
    }
}
