/*
 * Adapts one of four list-rendering calls to a two-argument function, with kind picking the
 * target. Each branch passes the stored items, the onSelect callback, the composer from the first
 * argument, and the value of A_2.F(1).
 */
package app.ui.bridge;

import h0.A_2;
import h0.o_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.text.ComposeHelpers;
import playerui.PlayerStateSyncer;
import app.compose.text.Presenter;

import themes.ThemeVariant;

public final class SwitchedActionFunction implements Function2 {
    public final int $switch_field$kind;
    public final List items;
    public final Function1 onSelect;

    public SwitchedActionFunction(List list, Function1 function1, int flags, int kind) {
        this.$switch_field$kind = kind;
        this.items = list;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$switch_field$kind;
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        // Kind 0 goes to ComposeHelpers.itemList, 1 to ThemeVariant.variantList, and 2 to
        // PlayerStateSyncer.sectionList. Any other value, such as 3 or -1, goes to
        // Presenter.optionList, and every branch returns Unit.INSTANCE.
        switch (i) {
            case 0:
                int flags = A_2.F(1);
                List list = this.items;
                Function1 function1 = this.onSelect;
                ComposeHelpers.itemList(list, function1, composer, flags);
                return Unit.INSTANCE;
            case 1:
                int flags2 = A_2.F(1);
                List list2 = this.items;
                Function1 function12 = this.onSelect;
                ThemeVariant.variantList(list2, function12, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                int flags3 = A_2.F(1);
                List list3 = this.items;
                Function1 function13 = this.onSelect;
                PlayerStateSyncer.sectionList(list3, function13, composer, flags3);
                return Unit.INSTANCE;
            default:
                int flags4 = A_2.F(1);
                List list4 = this.items;
                Function1 function14 = this.onSelect;
                Presenter.optionList(list4, function14, composer, flags4);
                return Unit.INSTANCE;
        }
    }
}
