/*
 * Replays one of two item composables for a stored item: kind 0 selects showItemDetails and every
 * other kind selects showItemStatus. Both branches compute their flags from the constant 1 and
 * return Unit.
 */
package app.library.ui;

import runtime.ArgsBuilder;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind が 0 なら showItemDetails、それ以外なら showItemStatus を item で呼び直す再コンポーズ用ラムダ。
 */
public final class DispatchAction implements Function2 {

    public final int kind;
    public final MusicItemUi item;

    /**
     * Only item and kind are stored; kind fixes which composable invoke calls, so for example 2
     * picks showItemStatus.
     */
    public DispatchAction(MusicItemUi item, int mask, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke(final Object first, final Object second) {

        Composer     composer = (Composer) first;
        ((Integer) second).intValue();
        switch (this.kind) {
            case 0: {
                int iUpdateChangedFlags = ArgsBuilder.updateChangedFlags(1);
                LibraryScreenKt.showItemDetails(item, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int iUpdateChangedFlags = ArgsBuilder.updateChangedFlags(1);
                LibraryScreenKt.showItemStatus(item, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
