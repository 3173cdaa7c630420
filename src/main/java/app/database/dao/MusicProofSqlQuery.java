/*
 * Supplies SQL text to Room's SharedSQLiteStatement, which compiles the string from createQuery()
 * and lets callers reuse that statement through acquire() and release(). The kind given at
 * construction picks one statement. Kinds 0 to 21 change or delete MusicItemDb rows. Kind 22
 * deletes from NotificationAlarmTaskDb. Kinds 23 to 28 work on ProofItemDb, and any other value
 * deletes every ProofItemDb row. Callers bind arguments to the ? placeholders in the order they
 * appear.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class MusicProofSqlQuery extends SharedSQLiteStatement {
    // selects which SQL statement this instance provides
    public final int kind;

    public MusicProofSqlQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            // - - - - - - - - -  updates for music item - - - - - - - - - -
            case 0:
                // Placeholder 1 takes the new value and placeholder 2 the requestId; the other
                // single-column updates use the same order.
                return "UPDATE MusicItemDb SET previewUrlLocal = ? WHERE requestId = ? ";
            case 1:
                return "UPDATE MusicItemDb SET status = ? WHERE requestId = ?";
            case 2:
                return "UPDATE MusicItemDb SET urlRemote = ? WHERE requestId = ? ";
            case 3:
                return "UPDATE MusicItemDb SET urlLocal = ? WHERE requestId = ? ";
            case 4:
                return "UPDATE MusicItemDb SET proofId = ? WHERE requestId = ? ";
            case 5:
                return "UPDATE MusicItemDb SET countRequests = ? WHERE requestId = ? ";
            case 6:
                // Nine placeholders are bound in order: userName, name, style, desc, lyrics,
                // generationMode, isPublic, playCount, requestId. desc is quoted with backticks
                // because DESC is an SQL keyword.
                return "\n        UPDATE MusicItemDb \n        SET userName = ?, name = ?, \n            style = ?, `desc` = ?, \n            lyrics = ?, generationMode = ?, \n            isPublic = ?, playCount = ? \n        WHERE requestId = ? \n        ";
            case 7:
                return "UPDATE MusicItemDb SET isPublic = ? WHERE requestId = ?";
            case 8:
                // Moves playCount from 0 to 1 only; a row already at 1 or more is untouched, so
                // repeating the call changes nothing.
                return "UPDATE MusicItemDb SET playCount = 1 WHERE requestId = ? AND playCount = 0";
            case 9:
                return "UPDATE MusicItemDb SET playCount = 0 WHERE requestId = ?";
            case 10:
                // Increments inside SQL with no bound value, e.g. a row at 3 becomes 4 without
                // being read first.
                return "UPDATE MusicItemDb SET playCount = playCount + 1 WHERE requestId = ?";
            case 11:
                // Like kind 8, this only flips isFast from 0 to 1 and leaves other values
                // unchanged.
                return "UPDATE MusicItemDb SET isFast = 1 WHERE requestId = ? AND isFast = 0";
            case 12:
                return "DELETE FROM MusicItemDb WHERE requestId == ?";
            case 13:
                return "DELETE FROM MusicItemDb";
            case 14:
                // Rows whose generationMode is NULL also survive, since NULL != 'COVER' is not
                // true in SQL.
                return "DELETE FROM MusicItemDb WHERE generationMode != 'COVER'";
            case 15:
                return "UPDATE MusicItemDb SET name = ? WHERE requestId = ? ";
            case 16:
                return "UPDATE MusicItemDb SET lyrics = ? WHERE requestId = ? ";
            case 17:
                return "UPDATE MusicItemDb SET style = ? WHERE requestId = ? ";
            case 18:
                return "UPDATE MusicItemDb SET `desc` = ? WHERE requestId = ? ";
            case 19:
                return "UPDATE MusicItemDb SET timestamp = ? WHERE requestId = ? ";
            case 20:
                // Changes the key itself: bind the new requestId first and the current one second.
                return "UPDATE MusicItemDb SET requestId = ? WHERE requestId = ? ";
            case 21:
                return "UPDATE MusicItemDb SET previewUrlRemote = ? WHERE requestId = ? ";
            case 22:
                return "DELETE FROM NotificationAlarmTaskDb WHERE notificationId == ?";
            // - - - - - - - - - - -  proof items - - - - - - - - - - - - - -
            case 23:
                // Same pattern for proofId: new value in placeholder 1, current value in
                // placeholder 2.
                return "UPDATE ProofItemDb SET proofId = ? WHERE proofId = ? ";
            case 24:
                return "UPDATE ProofItemDb SET status = ? WHERE proofId = ?";
            case 25:
                return "UPDATE ProofItemDb SET urlRemote = ? WHERE proofId = ? ";
            case 26:
                return "UPDATE ProofItemDb SET urlLocal = ? WHERE proofId = ? ";
            case 27:
                return "DELETE FROM ProofItemDb WHERE proofId == ?";
            case 28:
                return "DELETE FROM ProofItemDb WHERE musicId == ?";
            // Any kind outside 0 to 28, negatives included, ends up here and empties ProofItemDb.
            default:
                return "DELETE FROM ProofItemDb";
        }
    }
}
