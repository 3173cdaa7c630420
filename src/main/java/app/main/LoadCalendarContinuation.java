/*
 * Suspension frame for the static HomeScreenViewModel.loadCalendar, with a Calendar slot.
 * invokeSuspend stores the resumed value, sets label's sign bit, and passes this$0, null and
 * itself, returning the result unwrapped.
 */
package app.main;

import java.util.Calendar;

import aa.c_2;

public final class LoadCalendarContinuation extends c_2 {
    public Calendar L$0;
    public Object result;
    public int label;
    public final HomeScreenViewModel this$0;

    public LoadCalendarContinuation(HomeScreenViewModel homeScreenViewModel, c_2 continuation) {
        super(continuation);
        this.this$0 = homeScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return HomeScreenViewModel.loadCalendar(this.this$0, null, this);
    }
}
