package app.remote;

public final class NinthStepContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final VocalRepository owner;

    public NinthStepContinuation(VocalRepository owner, aa.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption so the owner reuses this continuation.
        this.label |= 0x80000000;
        Object res = owner.uploadVocal(null, this);
        // Returns the suspension marker unchanged so the caller stays suspended; any finished
        // value is wrapped in T9.u_2 first.
        return res == Z9.a_2.COROUTINE_SUSPENDED ? res : new T9.u_2(res);
    }
}
