/*
 * Acts as a Compose restart lambda that calls SheetComposables.buildContent again with the
 * captured shape, enabled flag, click callback and content block, passing the Composer it is
 * given.
 */
package app.feedback;

import modifier.ModifierCompanion;

import common.SheetComposables;

import androidx.compose.runtime.Composer;

import compose.ArgsBuilder;

import content.ContentBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentBuilder implements Function2 {
    public final ContentBlock $content;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final ModifierCompanion $shape;

    /**
     * The trailing int is accepted but not stored, and invoke always passes updateChangedFlags(1)
     * no matter what value was supplied here.
     */
    public ContentBuilder(ModifierCompanion modifierCompanion, boolean z, Function0 function0, ContentBlock contentBlock, int i) {
        this.$shape = modifierCompanion;
        this.$enabled = z;
        this.$onClick = function0;
        this.$content = contentBlock;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        SheetComposables.buildContent(this.$shape, this.$enabled, this.$onClick, this.$content, composer, ArgsBuilder.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
