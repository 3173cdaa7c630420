/*
 * Keeps the suspended state of ReminderAlarmScheduler.rescheduleUnknownTasks, with an Iterator
 * saved so the run can pick up from the same position.
 */
package app.main;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {

    public final ReminderAlarmScheduler scheduler;

    public Iterator iterator;

    public Object result;

    public int label;

    public IteratorContinuation(ReminderAlarmScheduler reminderAlarmScheduler, ContinuationImpl continuation) {
        super(continuation);
        this.scheduler = reminderAlarmScheduler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume before the static method is re-entered
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return ReminderAlarmScheduler.rescheduleUnknownTasks(this.scheduler, this);
    }
}
