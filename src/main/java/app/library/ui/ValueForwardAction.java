/*
 * Sends the stored item's id to the stored callback each time it is invoked, then returns Unit.
 * Both kind branches make the same call, so kind does not change the result.
 */
package app.library.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 保持した item の id を callback に渡すだけのラムダ。
 */
public final class ValueForwardAction implements Function0 {

    public final int kind;
    public final Function1<String, Unit> callback;
    public final MusicItemUi item;

    public ValueForwardAction(final Function1<String, Unit> cb, final MusicItemUi item, final int kind) {
        this.kind     = kind;
        this.callback = cb; this.item = item;

    }

    @Override
    public final Object invoke() {

        switch (this.kind) {

            case 0: {
                // The id is read at invoke time, not at construction.
                this.callback.invoke(this.item.id);
                break;
            }
            default: {
                this.callback.invoke(this.item.id);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
