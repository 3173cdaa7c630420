/*
 * Suspend lambda of three arguments that turns a list of Style objects into StyleItems titled in
 * the given Lang and wraps them in a StyleContainer. invoke runs the body on a fresh instance at
 * once, so the call never suspends.
 */
package app.main;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import org.bridera.beltara.models.Lang;
import org.bridera.beltara.models.styles.Style;
import org.bridera.beltara.models.styles.StyleId;

/* Maps the loaded styles to display items in the given language. */
public final class StyleMappingContinuation extends SuspendLambda implements Function3 {

    public final StylesRepositoryImpl repository;

    public List styles;

    public Lang lang;

    public StyleMappingContinuation(StylesRepositoryImpl stylesRepositoryImpl, Continuation continuation) {
        super(3, continuation);
        this.repository = stylesRepositoryImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The repository is only passed on to this copy; the mapping body does not use it.
        StyleMappingContinuation styleMappingContinuation = new StyleMappingContinuation(this.repository, (Continuation) obj3);
        styleMappingContinuation.styles = (List) obj;
        styleMappingContinuation.lang = (Lang) obj2;
        return styleMappingContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = this.styles;
        Lang lang = this.lang;
        List<Style> list2 = list;
        // Sized to the list's length, so an empty list yields a container with no items.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        for (Style style : list2) {
            // Order is kept: item i comes from style i, with its id, its local preview URL and its
            // title for lang.
            arrayList.add(new StyleItem(style.getId_IE3ShqY(), style.getPreviewUrlLocal_Vbku344(), style.getTitle(lang)));
        }
        return new StyleContainer(arrayList, StyleId.Companion.none_IE3ShqY());
    }
}
