/*
 * Holds resume state for StylesRepository.loadStyles; resuming stores the incoming value, flags
 * label and re-enters loadStyles with this object, wrapping a finished result in T9.u_2.
 */
package app.repository;

import java.util.Iterator;
import java.util.List;

import app.styles.StylesSource;

import org.bridera.beltara.models.styles.Path;
import org.bridera.beltara.models.styles.Style;

public final class StyleLoadContinuation extends aa.c_2 {
    public int label;
    /**
     * This field and the other style fields down to loadedStyles are not read or written by this
     * class; only result and label are set here.
     */
    public StylesSource stylesSource;
    public List styles;
    public Iterator iterator;
    public Path path;
    public Style style;
    public Style currentStyle;
    public List loadedStyles;
    public Object result;
    public final StylesRepository owner;

    public StyleLoadContinuation(StylesRepository stylesRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = stylesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // The argument is null, so beyond its owner the call receives nothing but this object.
        Object loadStyles = this.owner.loadStyles(null, this);
        if (loadStyles == Z9.a_2.COROUTINE_SUSPENDED) {
            return loadStyles;
        }
        // Only a finished result is wrapped; the COROUTINE_SUSPENDED marker went back unwrapped
        // above.
        return new T9.u_2(loadStyles);
    }
}
