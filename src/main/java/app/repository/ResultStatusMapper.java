/*
 * Turns a Boolean outcome into an UpdateResult, pushes it to AppConfigRepository.emitUpdate and
 * returns Unit as a Function1.
 */
package app.repository;

import app.status.UpdateResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultStatusMapper implements Function1 {
    public final int classId;
    public final AppConfigRepository repository;

    public ResultStatusMapper(AppConfigRepository appConfigRepository, int i) {
        this.classId = i;
        this.repository = appConfigRepository;
    }

    @Override
    public final Object invoke(Object bool) {
        // A null argument fails on unboxing and a non-Boolean argument fails the cast, both before
        // anything is emitted.
        boolean value = ((Boolean) bool).booleanValue();
        UpdateResult status;
        switch (this.classId) {
            case 0:
                // true maps to SUCCESS and false to FAILURE. The default branch does the same, so
                // classId never changes the outcome.
                status = value ? UpdateResult.SUCCESS : UpdateResult.FAILURE;
                this.repository.emitUpdate(status);
                return Unit.INSTANCE;
            default:
                status = value ? UpdateResult.SUCCESS : UpdateResult.FAILURE;
                this.repository.emitUpdate(status);
                return Unit.INSTANCE;
        }
    }
}
