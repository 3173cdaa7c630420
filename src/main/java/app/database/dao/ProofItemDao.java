/*
 * Builds and runs read queries over the ProofItemDb table through Room, and creates two adapters
 * and seven MusicProofSqlQuery statements that it exposes as public fields. The constructor gives
 * every helper the same database instance. queryItems turns a list of statuses into a bound IN
 * query and passes it, wrapped in a ProofItemListQuery callable, to CoroutinesRoom for a
 * suspending read. That callable later reads the rows through this DAO's database field and
 * releases the query.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;

import java.util.List;

import app.database.converter.DateConverter;
import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.ProofItemDb;

public final class ProofItemDao extends ItemStatusQuery {

    public final DateConverter timeConverter = new DateConverter();
    public final AppDatabase_Impl database;
    public final ProofItemReplaceAdapter insertAdapter;
    public final ProofItemIgnoreAdapter updateAdapter;
    public final MusicProofSqlQuery updateStatusStatement;
    public final MusicProofSqlQuery updateUrlRemoteStatement;
    public final MusicProofSqlQuery updateUrlLocalStatement;
    public final MusicProofSqlQuery updateOrderStatement;
    public final MusicProofSqlQuery deleteStatement;
    public final MusicProofSqlQuery updateTimestampStatement;
    public final MusicProofSqlQuery updateSourceStatement;

    /**
     * Each MusicProofSqlQuery receives the same database and its own integer kind, 23 through 29.
     * The two adapters also receive this DAO.
     */
    public ProofItemDao(AppDatabase_Impl database) {
        this.database = database;
        insertAdapter = new ProofItemReplaceAdapter(this, database);
        updateAdapter = new ProofItemIgnoreAdapter(this, database);
        updateStatusStatement = new MusicProofSqlQuery(database, 23);
        updateUrlRemoteStatement = new MusicProofSqlQuery(database, 24);
        updateUrlLocalStatement = new MusicProofSqlQuery(database, 25);
        updateOrderStatement = new MusicProofSqlQuery(database, 26);
        deleteStatement = new MusicProofSqlQuery(database, 27);
        updateTimestampStatement = new MusicProofSqlQuery(database, 28);
        updateSourceStatement = new MusicProofSqlQuery(database, 29);
    }

    /**
     * Returns exactly the constant's name for each of the seven listed statuses, which is the text
     * queryItems binds into its status filter. A null status makes the switch throw
     * NullPointerException, and a constant not listed here throws IllegalArgumentException.
     */
    public static String statusToString(ProofItemDb.Status status) {
        switch (status) {
            case NOT_PROCESSED:
                return "NOT_PROCESSED";
            case REQUEST_STARTED:
                return "REQUEST_STARTED";
            case REQUEST_SUCCESSFULLY:
                return "REQUEST_SUCCESSFULLY";
            case RESULTS_SAVED:
                return "RESULTS_SAVED";
            case DOWNLOADING:
                return "DOWNLOADING";
            case DOWNLOAD_SUCCESSFULLY:
                return "DOWNLOAD_SUCCESSFULLY";
            case TRASH:
                return "TRASH";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
        }
    }

    @Override
    public final Object queryItems(List statuses, Continuation continuation) {
        StringBuilder builder = new StringBuilder("SELECT * FROM ProofItemDb WHERE status IN (");
        int size = statuses.size();
        // One placeholder per requested status
        StringUtil.appendPlaceholders(builder, size);
        // The argument count passed to acquire equals the placeholder count, so every slot from 1
        // to size must be bound below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") ORDER BY timestamp DESC").toString(), size);
        int index = 1;
        for (ProofItemDb.Status status : (List<ProofItemDb.Status>) statuses) {
            query.bindString(index, statusToString(status));
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        ProofItemListQuery callable = new ProofItemListQuery(this, query);
        // Passing false runs the read outside a transaction. The signal lets Room cancel the
        // running query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

}
