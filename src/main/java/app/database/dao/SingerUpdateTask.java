package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one singer statement chosen by kind: 0 uses statusUpdate, 1 uses urlRemoteUpdate, and any
 * other kind uses proofIdUpdate. Every kind binds singerId to parameter 1 and value to parameter
 * 2.
 */
public final class SingerUpdateTask implements Callable<Object> {

    public final int kind;

    public final SingerItemDao owner;

    public final String value;

    public final String singerId;

    public SingerUpdateTask(SingerItemDao dao, String singerId, String value, int kind) {
        this.kind = kind;
        this.owner = dao;
        this.singerId = singerId;
        this.value = value;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0: {
                SingerItemDao dao = owner;
                h4.z_2 statusUpdate = dao.statusUpdate;
                h4.t_2 database = dao.database;
                o4.k statement = statusUpdate.a();
                statement.g(1, singerId);
                statement.g(2, value);
                try {
                    // b() runs only after c(). j() runs in the inner finally even when b() or o()
                    // throws, and o() is reached only if b() returned.
                    database.c();
                    try {
                        statement.b();
                        database.o();
                        return Unit.a;
                    } finally {
                        database.j();
                    }
                } finally {
                    // The statement goes back to the provider it came from, even when c() throws.
                    statusUpdate.d(statement);
                }
            }
            case 1: {
                SingerItemDao dao = owner;
                h4.z_2 urlRemoteUpdate = dao.urlRemoteUpdate;
                h4.t_2 database = dao.database;
                o4.k statement = urlRemoteUpdate.a();
                statement.g(1, this.singerId);
                statement.g(2, this.value);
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
                    urlRemoteUpdate.d(statement);
                }
            }
            default: {
                SingerItemDao dao = owner;
                h4.z_2 proofIdUpdate = dao.proofIdUpdate;
                h4.t_2 database = dao.database;
                o4.k statement = proofIdUpdate.a();
                statement.g(1, this.singerId);
                statement.g(2, this.value);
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
                    proofIdUpdate.d(statement);
                }
            }
        }
    }
}
