package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import org.bridera.beltara.database.model.SingerItemDb;

/**
 * Writes one singer's status through the dao's urlLocalUpdate statement.
 */
public final class SingerStatusUpdateTask implements Callable<Object> {
    public final SingerItemDao dao;
    public final SingerItemDb.Status status;
    public final String singerId;

    public SingerStatusUpdateTask(SingerItemDao singerItemDao, SingerItemDb.Status status, String singerId) {
        this.dao = singerItemDao;
        this.status = status;
        this.singerId = singerId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SingerItemDao singerItemDao = this.dao;
        h4.z_2 statusUpdate = singerItemDao.urlLocalUpdate;
        h4.t_2 database = singerItemDao.database;
        o4.k statement = statusUpdate.a();
        // The enum is bound as the text from SingerItemDao.statusToString. The status goes to
        // parameter 1 and the singer id to parameter 2.
        statement.g(1, SingerItemDao.statusToString(this.status));
        statement.g(2, this.singerId);
        try {
            database.c();
            try {
                statement.b();
                database.o();
                return Unit.a;
            } finally {
                database.j();
            }
        } finally {
            // The statement is handed back even if the update throws.
            statusUpdate.d(statement);
        }
    }
}
