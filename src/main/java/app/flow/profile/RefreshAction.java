/*
 * Callback that draws either MainScreen or MainNavigation for a stored view model and navigation
 * object, chosen by the index fixed at construction.
 */
package app.flow.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshAction implements Function2 {
    public final int index;
    public final HomeViewModel viewModel;
    public final X3.J_2 onRefresh;

    public RefreshAction(HomeViewModel viewModel, X3.J_2 navController, int version, int it) {
        this.index = it;
        this.viewModel = viewModel;
        this.onRefresh = navController;
    }

    @Override
    public final Object invoke(Object composer, Object index) {
        // The switch uses the stored index, not invoke's second argument, which is only cast to
        // Integer; a non-Integer there throws ClassCastException.
        int i = this.index;
        h0.o_2 composer2 = (h0.o_2) composer;
        ((Integer) index).getClass();
        // 0 selects MainScreen, and every other index, for example 1, falls to MainNavigation.
        switch (i) {

            default:
                int changed = h0.A_2.F(1);
                MainScreenKt.MainNavigation(this.viewModel, this.onRefresh, composer2, changed);
                return Unit.a;

            case 0:
                int changed$iv = h0.A_2.F(1);
                MainScreenKt.MainScreen(this.viewModel, this.onRefresh, composer2, changed$iv);
                return Unit.a;
            }

    }
}
