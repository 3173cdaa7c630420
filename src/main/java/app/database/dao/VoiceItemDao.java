/*
 * Holds the database handle and the statement helpers for voice items, and converts
 * VoiceItemDb.Status to the text stored for it. The constructor binds every adapter and statement
 * provider to the same AppDatabase_Impl. The read calls VoiceItemFirstCall and VoiceItemListCall
 * reach that database through the public database field. statusToString writes each constant's
 * exact name, which is the form that Status.valueOf in those read calls turns back into the enum.
 */
package app.database.dao;

import app.database.converter.DateConverter;
import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.VoiceItemDb;

public final class VoiceItemDao extends DaoBase {
    public final DateConverter statusConverter;
    public final AppDatabase_Impl database;
    public final VoiceItemDbUpsertAdapter insertionAdapter;
    public final VoiceItemDbInsertIgnoreAdapter deletionAdapter;
    public final SqlStatementProvider clearStatement;
    public final SqlStatementProvider updateStatusStatement;
    public final SqlStatementProvider updateUrlStatement;
    public final SqlStatementProvider updateResultStatement;
    public final SqlStatementProvider deleteByIdStatement;
    public final SqlStatementProvider markTrashStatement;

    /**
     * Every helper shares the one database instance passed in; each SqlStatementProvider gets it
     * together with an integer that is passed through as given.
     */
    public VoiceItemDao(AppDatabase_Impl appDatabase_Impl) {
        this.statusConverter = new DateConverter();
        this.database = appDatabase_Impl;
        this.insertionAdapter = new VoiceItemDbUpsertAdapter(this, appDatabase_Impl);
        this.deletionAdapter = new VoiceItemDbInsertIgnoreAdapter(this, appDatabase_Impl);
        this.clearStatement = new SqlStatementProvider(appDatabase_Impl, 10);
        this.updateStatusStatement = new SqlStatementProvider(appDatabase_Impl, 11);
        this.updateUrlStatement = new SqlStatementProvider(appDatabase_Impl, 12);
        this.updateResultStatement = new SqlStatementProvider(appDatabase_Impl, 13);
        new SqlStatementProvider(appDatabase_Impl, 14);
        this.deleteByIdStatement = new SqlStatementProvider(appDatabase_Impl, 15);
        this.markTrashStatement = new SqlStatementProvider(appDatabase_Impl, 16);
        new SqlStatementProvider(appDatabase_Impl, 9);
    }

    /**
     * Maps each of the eight constants to its own name, for example DOWNLOADING to "DOWNLOADING".
     * A null argument makes the switch throw NullPointerException, and a constant missing from the
     * cases reaches the IllegalArgumentException.
     */
    public static String statusToString(VoiceItemDb.Status status) {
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
