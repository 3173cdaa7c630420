/*
 * Calls StylesRepository.read with only this object when invokeSuspend runs, and returns read's
 * reply without wrapping it.
 */
package app.repository;

public final class ReadContinuation extends aa.c_2 {
    public int label;
    public final StylesRepository owner;
    public Object result;

    public ReadContinuation(StylesRepository stylesRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = stylesRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Sets the sign bit and leaves the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(this);
    }
}
