/*
 * Coroutine body run with an int. It rebuilds the tab list through DbUtil.buildTabs from that int
 * and the current feature-flag Boolean, then hands the list to the view model's tabs holder.
 * invoke makes a fresh instance through create on each call and runs it at once, and the body has
 * no suspension point.
 */
package app.flow.profile;

import app.domain.FeatureFlagOwner;
import app.music.util.DbUtil;

import Fb.z0_2;

import U7.A0_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecentItemsUpdater extends aa.i_2 implements Function2 {
    public int count;
    public final HomeViewModel viewModel;

    public RecentItemsUpdater(HomeViewModel viewModel, Y9.a_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Y9.a_2 create(Object value, Y9.a_2 completion) {
        RecentItemsUpdater current = new RecentItemsUpdater(this.viewModel, completion);
        // The int argument arrives boxed as a Number and is kept in count for invokeSuspend.
        current.count = ((Number) value).intValue();
        return current;
    }

    @Override
    public final Object invoke(Object value, Object other) {
        int intValue = ((Number) value).intValue();
        Y9.a_2 completion = (Y9.a_2) other;
        return ((RecentItemsUpdater) create(Integer.valueOf(intValue), completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z9.a_2 coroutineSuspended = Z9.a_2.COROUTINE_SUSPENDED;
        A0_2.T(result);
        int count = this.count;
        // The flag is read on each run, so every rebuild uses its current Boolean; the casts throw
        // ClassCastException if the interactor or its holder has another type.
        ArrayList list = DbUtil.buildTabs(count, (Boolean) ((z0_2) ((FeatureFlagOwner) this.viewModel.featureFlagInteractor).flagState.a).getValue());
        z0_2 tabsState = this.viewModel.tabs;
        tabsState.getClass();
        tabsState.k(null, list);
        return Unit.a;
    }
}
