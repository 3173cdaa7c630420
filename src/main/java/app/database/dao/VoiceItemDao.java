package app.database.dao;

import converter.VoiceItemStatusConverter;
import org.bridera.beltara.database.AppDatabase_Impl;
import org.bridera.beltara.database.model.VoiceItemDb;

public final class VoiceItemDao extends DaoBase {
    public final VoiceItemStatusConverter statusConverter;
    public final AppDatabase_Impl database;
    public final VoiceItemDbUpsertAdapter __insertionAdapterOfVoiceItemDbUpsertAdapter;
    public final VoiceItemDbInsertIgnoreAdapter __deletionAdapterOfVoiceItemDbInsertIgnoreAdapter;
    public final DaoStatement __preparedStmtOfClear;
    public final DaoStatement __preparedStmtOfUpdateStatus;
    public final DaoStatement __preparedStmtOfUpdateUrl;
    public final DaoStatement __preparedStmtOfUpdateResult;
    public final DaoStatement __preparedStmtOfDeleteById;
    public final DaoStatement __preparedStmtOfMarkTrash;

    /**
     * Every adapter and statement is bound to the same database instance passed in here.
     */
    public VoiceItemDao(AppDatabase_Impl appDatabase_Impl) {
        this.statusConverter = new VoiceItemStatusConverter();
        this.database = appDatabase_Impl;
        this.__insertionAdapterOfVoiceItemDbUpsertAdapter = new VoiceItemDbUpsertAdapter(this, appDatabase_Impl);
        this.__deletionAdapterOfVoiceItemDbInsertIgnoreAdapter = new VoiceItemDbInsertIgnoreAdapter(this, appDatabase_Impl);
        this.__preparedStmtOfClear = new DaoStatement(appDatabase_Impl, 10);
        this.__preparedStmtOfUpdateStatus = new DaoStatement(appDatabase_Impl, 11);
        this.__preparedStmtOfUpdateUrl = new DaoStatement(appDatabase_Impl, 12);
        this.__preparedStmtOfUpdateResult = new DaoStatement(appDatabase_Impl, 13);
        new DaoStatement(appDatabase_Impl, 14);
        this.__preparedStmtOfDeleteById = new DaoStatement(appDatabase_Impl, 15);
        this.__preparedStmtOfMarkTrash = new DaoStatement(appDatabase_Impl, 16);
        new DaoStatement(appDatabase_Impl, 9);
    }

    /**
     * Returns each listed constant's own name, which is the form Status.valueOf reads back in the
     * voice item calls. A constant missing from this switch falls to default and throws
     * IllegalArgumentException. A null status throws NullPointerException from the switch itself.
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
