/*
 * On invokeSuspend, records the incoming value and calls MusicRepositoryImpl.downloadItemFiles
 * with null, false and this object. flag and stateA are not read here.
 */
package app.repository;

public final class UpdateFlagContinuation extends aa.c_2 {
    public boolean flag;
    public int label;
    public final MusicRepositoryImpl owner;
    public Object result;
    public Object stateA;

    public UpdateFlagContinuation(MusicRepositoryImpl musicRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = musicRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object downloadItemFiles = this.owner.downloadItemFiles(null, false, this);
        // Wraps every reply except COROUTINE_SUSPENDED in a new T9.u_2.
        return downloadItemFiles == Z9.a_2.COROUTINE_SUSPENDED ? downloadItemFiles : new T9.u_2(downloadItemFiles);
    }
}
