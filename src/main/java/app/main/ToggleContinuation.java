/*
 * Keeps the suspended state of ReminderAlarmScheduler.getCurrentTimeMillis, its resume result and
 * label, across a suspension.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {

    public final ReminderAlarmScheduler scheduler;

    public Object result;

    public int label;

    public ToggleContinuation(ReminderAlarmScheduler reminderAlarmScheduler, ContinuationImpl continuation) {
        super(continuation);
        this.scheduler = reminderAlarmScheduler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so the static call reuses this object.
        this.label |= Integer.MIN_VALUE;
        return ReminderAlarmScheduler.getCurrentTimeMillis(this.scheduler, this);
    }
}
