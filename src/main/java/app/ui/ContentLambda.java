/*
 * Restart callback that calls ResultKt.showResult again with the arguments captured at
 * construction and the composer it is handed. The Integer second argument is unboxed and then
 * ignored. Only the stored $state flags, with bit 1 set, feed updateChangedFlags.
 */
package app.ui;

import app.result.ResultKt;

import app.runtime.ArgsBuilder;
import app.runtime.Composer;
import app.runtime.MutableState2;

import app.functions.Function3;

import app.modifier.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final Function3 $colors;
    public final Function0 $model;
    public final int $resources;
    public final int $state;
    public final MutableState2 $type;
    public final Modifier2 $viewModel;

    public ContentLambda(Modifier2 modifier2, MutableState2 mutableState2, Function0 function0, Function3 function3, int i10, int i11) {
        this.$viewModel = modifier2;
        this.$type = mutableState2;
        this.$model = function0;
        this.$colors = function3;
        this.$state = i10;
        this.$resources = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerObj = (Composer) obj;
        ((Integer) obj2).intValue();
        // $resources is passed through unchanged as the last argument, while only $state gets the
        // 1 bit ORed in.
        ResultKt.showResult(this.$viewModel, this.$type, this.$model, this.$colors, composerObj, ArgsBuilder.updateChangedFlags(this.$state | 1), this.$resources);
        return Unit.INSTANCE;
    }
}
