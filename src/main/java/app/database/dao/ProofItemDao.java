package app.database.dao;

import android.os.CancellationSignal;

import java.util.List;

import converter.DateConverter;
import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.ProofItemDb;

public final class ProofItemDao extends ItemStatusQuery {

    public final DateConverter timeConverter = new DateConverter(1);
    public final AppDatabase_Impl database;
    public final ProofItemInsertAdapter insertAdapter;
    public final ProofItemUpdateAdapter updateAdapter;
    public final SharedSqlStatementProvider statement23;
    public final SharedSqlStatementProvider statement24;
    public final SharedSqlStatementProvider statement25;
    public final SharedSqlStatementProvider statement26;
    public final SharedSqlStatementProvider statement27;
    public final SharedSqlStatementProvider statement28;
    public final SharedSqlStatementProvider statement29;

    public ProofItemDao(AppDatabase_Impl database) {
        this.database = database;
        insertAdapter = new ProofItemInsertAdapter(this, database);
        updateAdapter = new ProofItemUpdateAdapter(this, database);
        statement23 = new SharedSqlStatementProvider(database, 23);
        statement24 = new SharedSqlStatementProvider(database, 24);
        statement25 = new SharedSqlStatementProvider(database, 25);
        statement26 = new SharedSqlStatementProvider(database, 26);
        statement27 = new SharedSqlStatementProvider(database, 27);
        statement28 = new SharedSqlStatementProvider(database, 28);
        statement29 = new SharedSqlStatementProvider(database, 29);
    }

    /**
     * The returned text is bound into queries and compared with the status column, so it must
     * match the stored values exactly. A null status makes the switch throw NullPointerException.
     * An unlisted constant throws IllegalArgumentException.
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
    public final Object queryItems(List statuses, aa.c_2 continuation) {
        // The SQL is built on every call because the number of placeholders depends on the list
        // size.
        StringBuilder builder = o5.e_2.i("SELECT * FROM ProofItemDb WHERE status IN (");
        int size = statuses.size();
        // One placeholder per requested status
        S5.a_2.i(size, builder);
        // Newest proofs come first.
        h4.x_2 query = h4.x_2.f(size, builder.append(") ORDER BY timestamp DESC").toString());
        // Bind positions are 1-based and follow list order. For example, [TRASH, DOWNLOADING]
        // binds "TRASH" to 1 and "DOWNLOADING" to 2. A duplicate status binds the same text twice,
        // which IN tolerates.
        int index = 1;
        for (ProofItemDb.Status status : (List<ProofItemDb.Status>) statuses) {
            query.g(index, statusToString(status));
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        ProofItemListQuery callable = new ProofItemListQuery(this, query);
        return z4.r_2.x(database, signal, callable, continuation);
    }

}
