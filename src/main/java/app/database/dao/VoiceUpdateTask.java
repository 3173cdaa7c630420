package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class VoiceUpdateTask implements Callable<Object> {

    public final int kind;

    /**
     * Must be a SingerItemDao when kind is 0 and a VoiceItemDao otherwise. Any other type fails in
     * call() with ClassCastException.
     */
    public final Object owner;

    public final int voiceId;

    public final String value;

    public VoiceUpdateTask(int voiceId, int kind, Object owner, String value) {
        this.kind = kind;
        this.owner = owner;
        this.voiceId = voiceId;
        this.value = value;
    }

    @Override
    public Object call() {
        // Kind 0 runs against the singer DAO, any other kind against the voice DAO.
        switch (kind) {
            case 0: {
                SingerItemDao dao = (SingerItemDao) owner;
                h4.z_2 sharedStatement = dao.fullUpdate;
                h4.t_2 database = dao.database;
                o4.k statement = sharedStatement.a();
                // voiceId is bound as an integer at parameter 1, and value as text at parameter 2.
                statement.v(1, voiceId);
                statement.g(2, value);
                try {
                    // j() in the inner finally always pairs with c(). The shared statement goes
                    // back through d() whatever happens.
                    database.c();
                    try {
                        statement.b();
                        database.o();
                        return Unit.a;
                    } finally {
                        database.j();
                    }
                } finally {
                    sharedStatement.d(statement);
                }
            }
            default: {
                VoiceItemDao dao = (VoiceItemDao) owner;
                h4.z_2 sharedStatement = dao.deleteByIdStatement;
                h4.t_2 database = dao.database;
                o4.k statement = sharedStatement.a();
                statement.v(1, voiceId);
                statement.g(2, value);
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
                    sharedStatement.d(statement);
                }
            }
        }
    }
}
