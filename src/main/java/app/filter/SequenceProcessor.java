/*
 * Abstract base whose subclasses implement process, taking an iterator and an action source, and
 * emit, taking a continuation and a value.
 */
package app.filter;

import actions.ActionSource;
import coroutines.Continuation2;

import java.util.Iterator;

public abstract class SequenceProcessor {
    public SequenceProcessor() {
    }

    public abstract void emit(Continuation2 continuation, Object value);

    public abstract Object process(Iterator<? extends Object> iterator, ActionSource actionSource);

    // The int argument is ignored.
    public SequenceProcessor(int marker) {
    }
}
