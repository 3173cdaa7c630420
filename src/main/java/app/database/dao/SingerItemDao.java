package app.database.dao;

import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.SingerItemDb;

import typeconv.Converters;

/**
 * Holds the insert, batch and update statements for singer items, all bound to one database.
 */
public final class SingerItemDao extends AbstractSingerDao {
    public final Converters converters = new Converters();
    public final AppDatabase_Impl database;
    public final SingerInsertionAdapter insertAdapter;
    public final SingerBatchAdapter batchAdapter;
    public final SingerStatement kind1Statement;
    public final SingerStatement kind2Statement;
    public final SingerStatement kind3Statement;
    public final SingerStatement kind4Statement;
    public final SingerStatement kind6Statement;
    public final SingerStatement publicUpdate;

    public SingerItemDao(AppDatabase_Impl database) {
        this.database = database;
        insertAdapter = new SingerInsertionAdapter(this, database);
        batchAdapter = new SingerBatchAdapter(this, database);
        kind1Statement = new SingerStatement(database, 1);
        kind2Statement = new SingerStatement(database, 2);
        kind3Statement = new SingerStatement(database, 3);
        kind4Statement = new SingerStatement(database, 4);
        // kinds 5 and 0 are created but not kept
        new SingerStatement(database, 5);
        kind6Statement = new SingerStatement(database, 6);
        publicUpdate = new SingerStatement(database, 7);
        new SingerStatement(database, 0);
    }

    /**
     * Returns the exact constant name for each Status, which matches what Status.valueOf reads
     * back in the queries. A null status throws NullPointerException at the switch, not the
     * IllegalArgumentException below.
     */
    public static String statusToString(SingerItemDb.Status status) {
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
