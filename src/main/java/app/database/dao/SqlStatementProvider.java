/*
 * Supplies the SQL text for a Room SharedSQLiteStatement, picked by an integer kind fixed at
 * construction. SharedSQLiteStatement asks createQuery for the string when it compiles the
 * statement and then reuses the compiled statement, so kind is final and must not vary. The
 * strings cover the SingerItemDb, StyleDb and VoiceItemDb tables, and also the SystemIdInfo,
 * WorkProgress and workspec tables.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SqlStatementProvider extends SharedSQLiteStatement {
    public final int kind;

    public SqlStatementProvider(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // In every two-placeholder UPDATE, the first ? is the new value and the second is the row
        // key, so callers must bind in that order. Any kind outside 0 to 28 falls through to the
        // default workspec delete.
        switch (kind) {
            case 0: return "DELETE FROM SingerItemDb";
            case 1: return "UPDATE SingerItemDb SET singerId = ? WHERE singerId = ? ";
            case 2: return "UPDATE SingerItemDb SET singerName = ? WHERE singerId = ? ";
            case 3: return "UPDATE SingerItemDb SET status = ? WHERE singerId = ?";
            case 4: return "UPDATE SingerItemDb SET urlRemote = ? WHERE singerId = ? ";
            case 5: return "UPDATE SingerItemDb SET urlLocal = ? WHERE singerId = ? ";
            // order is quoted with backticks because ORDER is an SQL keyword.
            case 6: return "UPDATE SingerItemDb SET `order` = ? WHERE singerId = ?";
            // == is SQLite's alternate spelling of =.
            case 7: return "DELETE FROM SingerItemDb WHERE singerId == ?";

            case 8: return "DELETE FROM StyleDb";
            case 9: return "DELETE FROM VoiceItemDb";

            case 10: return "UPDATE VoiceItemDb SET voiceId = ? WHERE voiceId = ? ";
            case 11: return "UPDATE VoiceItemDb SET voiceName = ? WHERE voiceId = ? ";
            case 12: return "UPDATE VoiceItemDb SET status = ? WHERE voiceId = ?";
            case 13: return "UPDATE VoiceItemDb SET urlRemote = ? WHERE voiceId = ? ";
            case 14: return "UPDATE VoiceItemDb SET urlLocal = ? WHERE voiceId = ? ";
            case 15: return "UPDATE VoiceItemDb SET `order` = ? WHERE voiceId = ?";
            case 16: return "DELETE FROM VoiceItemDb WHERE voiceId == ?";

            case 17: return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 18: return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 19: return "DELETE from WorkProgress where work_spec_id=?";
            case 20: return "DELETE FROM WorkProgress";
            case 21: return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 22: return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 23: return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 24: return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 25: return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            // A row in those states is deleted only when the subquery counts zero dependency rows
            // that match prerequisite_id=id and whose work_spec_id is not itself in those states.
            case 26: return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency " +
                    "WHERE     prerequisite_id=id AND     work_spec_id NOT IN         " +
                    "(SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            // The increment happens in place, so the result depends on the stored value rather
            // than on a bound one.
            case 27: return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 28: return "UPDATE workspec SET stop_reason=? WHERE id=?";
            default: return "DELETE FROM workspec WHERE id=?";
        }
    }
}
