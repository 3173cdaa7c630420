/*
 * Holds the Room database and the prepared writers for SingerItemDb rows, which the Callable
 * classes in this package reach through its public fields. The constructor builds two insert
 * adapters and SqlStatementProvider instances for kinds 0 to 7, and keeps six of those providers.
 * statusToString turns a status into the text stored in the status column. It is the reverse of
 * the Status.valueOf calls used when rows are read back.
 */
package app.database.dao;

import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.SingerItemDb;

import app.database.converter.DateConverter;

public final class SingerItemDao extends DatePrefsDataSource {
    public final DateConverter converters = new DateConverter();
    public final AppDatabase_Impl database;
    /**
     * Used by DaoOperationCallable kind 2 for one SingerItemDb at a time.
     */
    public final SingerItemReplaceAdapter insertAdapter;
    /**
     * Used by DaoOperationCallable kind 3 to insert a whole ArrayList in one transaction.
     */
    public final SingerItemIgnoreAdapter batchAdapter;
    public final SqlStatementProvider statusUpdate;
    public final SqlStatementProvider urlRemoteUpdate;
    public final SqlStatementProvider urlLocalUpdate;
    public final SqlStatementProvider proofIdUpdate;
    public final SqlStatementProvider fullUpdate;
    /**
     * Acquired, bound with one String and run by DaoOperationCallable kind 4.
     */
    public final SqlStatementProvider publicUpdate;

    public SingerItemDao(AppDatabase_Impl database) {
        this.database = database;
        insertAdapter = new SingerItemReplaceAdapter(this, database);
        batchAdapter = new SingerItemIgnoreAdapter(this, database);
        statusUpdate = new SqlStatementProvider(database, 1);
        urlRemoteUpdate = new SqlStatementProvider(database, 2);
        urlLocalUpdate = new SqlStatementProvider(database, 3);
        proofIdUpdate = new SqlStatementProvider(database, 4);
        // kinds 5 and 0 are created but not kept
        new SqlStatementProvider(database, 5);
        fullUpdate = new SqlStatementProvider(database, 6);
        publicUpdate = new SqlStatementProvider(database, 7);
        new SqlStatementProvider(database, 0);
    }

    public static String statusToString(SingerItemDb.Status status) {
        // A null status throws NullPointerException at this switch before reaching default; each
        // listed constant maps to its own name, e.g. TRASH gives "TRASH".
        switch (status) {
            case NOT_PROCESSED:
                return "NOT_PROCESSED";
            case REQUEST_STARTED:
                return "REQUEST_STARTED";
            case REQUEST_SUCCESSFULLY:
                return "REQUEST_SUCCESSFULLY";
            case UPLOAD_FAILED:
                return "UPLOAD_FAILED";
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
}
