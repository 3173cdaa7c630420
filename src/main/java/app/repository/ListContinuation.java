/*
 * Holds the resume state of ProofRepository.syncProofs, which is a list, an iterator, the
 * delivered result and the label, and re-enters that method with a null argument and itself on
 * resumption.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class ListContinuation extends ContinuationImpl {
    public List items;
    public Iterator iterator;
    public Object result;
    public int label;
    public final ProofRepository owner;

    public ListContinuation(ProofRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncProofs(null, this);
    }
}
