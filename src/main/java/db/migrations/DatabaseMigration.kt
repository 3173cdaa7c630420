/*
 * Runs one step of the app's Room schema changes as a fixed series of execSQL statements against
 * the SQLite database. Room invokes migrate for the from and to versions given to Migration, while
 * the branch taken depends only on version, so whoever builds an instance must pair the three.
 * Steps that change existing columns rebuild a table: create a _NEW copy with the target layout,
 * copy rows across with INSERT OR IGNORE, drop the old table, then rename the new one into its
 * place. Room checks each resulting table against its entity, so column types, NOT NULL flags and
 * defaults here must match that entity.
 */
package db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Several migrations share this class; [version] selects the one that runs.
class DatabaseMigration(
    from: Int,
    to: Int,
    val version: Int
) : Migration(from, to) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The cases are distinct values, so their order does not matter; else takes every version
        // not listed, such as 9 or -1.
        when (version) {
            7 -> {
                // The column is nullable with a NULL default, so existing rows simply gain a NULL
                // proofId.
                db.execSQL("ALTER TABLE `MusicItemDb` ADD COLUMN `proofId` TEXT DEFAULT NULL")
                // IF NOT EXISTS keeps a table already present under this name unchanged; isFast
                // has no default, so every insert must supply it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProofItemDb`\n" +
                        " (\n" +
                        "    `proofId` TEXT NOT NULL, \n" +
                        "    `musicId` TEXT, \n" +
                        "    `ownerName` TEXT, \n" +
                        "    `timestamp` INTEGER NOT NULL, \n" +
                        "    `status` TEXT NOT NULL, \n" +
                        "    `urlRemote` TEXT, \n" +
                        "    `urlLocal` TEXT, \n" +
                        "    `isFast` INTEGER NOT NULL, \n" +
                        "    PRIMARY KEY(`proofId`)\n" +
                        ")")
                // Style rows are removed before the title columns are added, so no existing row is
                // left holding the empty default titles.
                db.execSQL("DELETE FROM `StyleDb`")
                // SQLite only allows ADD COLUMN with NOT NULL when a non-null default is given,
                // which is why each title column defaults to ''.
                db.execSQL("ALTER TABLE `StyleDb` ADD COLUMN `title_de` TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE `StyleDb` ADD COLUMN `title_fr` TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE `StyleDb` ADD COLUMN `title_pt` TEXT NOT NULL DEFAULT ''")
            }
            6 -> {
                // SQLite's ALTER TABLE cannot change the constraints of existing columns, so the
                // table is rebuilt with the wanted layout under a temporary name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MusicItemDb_NEW`\n" +
                        " (\n" +
                        "    `generationId` TEXT, \n" +
                        "    `requestId` TEXT NOT NULL, \n" +
                        "    `timestamp` INTEGER NOT NULL, \n" +
                        "    `userName` TEXT, \n" +
                        "    `name` TEXT, \n" +
                        "    `lyrics` TEXT, \n" +
                        "    `style` TEXT, \n" +
                        "    `desc` TEXT, \n" +
                        "    `playCount` INTEGER DEFAULT 0, \n" +
                        "    `previewUrlRemote` TEXT, \n" +
                        "    `previewUrlLocal` TEXT, \n" +
                        "    `status` TEXT NOT NULL, \n" +
                        "    `urlRemote` TEXT, \n" +
                        "    `urlLocal` TEXT, \n" +
                        "    `isFast` INTEGER NOT NULL, \n" +
                        "    `countRequests` INTEGER NOT NULL, \n" +
                        "    `isCustomMode` INTEGER NOT NULL, \n" +
                        "    `lyricsInputFillType` TEXT NOT NULL, \n" +
                        "    `descInputFillType` TEXT NOT NULL, \n" +
                        "    `isPublic` INTEGER DEFAULT 0 NOT NULL, \n" +
                        "    PRIMARY KEY(`requestId`)\n" +
                        ")")
                // Only the listed columns are copied; userName stays NULL and playCount and
                // isPublic take 0 from their defaults. OR IGNORE silently skips any row that
                // breaks a constraint, such as a duplicate requestId or a NULL in a NOT NULL
                // column, rather than failing the step. Style is lowercased on the way, so 'EDM'
                // becomes 'electronic dance music', 'Idle' becomes 'indie' and 'Rock' becomes
                // 'rock'.
                db.execSQL("INSERT OR IGNORE INTO `MusicItemDb_NEW` (\n" +
                        "    `generationId`, `requestId`, `timestamp`, `name`, `lyrics`, `style`,`desc`,\n" +
                        "    `previewUrlRemote`, `previewUrlLocal`, `status`, `urlRemote`, `urlLocal`,\n" +
                        "    `isFast`, `countRequests`, `isCustomMode`, `lyricsInputFillType`,\n" +
                        "    `descInputFillType`\n" +
                        ")\n" +
                        "SELECT \n" +
                        "    `generationId`, `requestId`, `timestamp`, `name`, `lyrics`, \n" +
                        "    CASE \n" +
                        "        WHEN LOWER(`style`) = 'edm' THEN 'electronic dance music'\n" +
                        "        WHEN LOWER(`style`) = 'idle' THEN 'indie'\n" +
                        "        ELSE LOWER(`style`)\n" +
                        "    END,    \n" +
                        "    `desc`,\n" +
                        "    `previewUrlRemote`, `previewUrlLocal`, `status`, `urlRemote`, `urlLocal`,\n" +
                        "    `isFast`, `countRequests`, `isCustomMode`, `lyricsInputFillType`,\n" +
                        "    `descInputFillType`\n" +
                        "FROM `MusicItemDb`")
                // The old table must be dropped before the rename so the name is free; CurrentUser
                // is then dropped outright, with no replacement table in this step.
                db.execSQL("DROP TABLE `MusicItemDb`")
                //Rename table music_new to music
                db.execSQL("ALTER TABLE `MusicItemDb_NEW` RENAME TO `MusicItemDb`")
                //Drop current user
                db.execSQL("DROP TABLE `CurrentUser`")
            }
            5 -> {
                // Rows newer than the fixed timestamp cutoff get a fixed remote preview, lose
                // their local preview and are marked RESULTS_SAVED. A row with isFast 0 above the
                // cutoff changes, while a row with isFast 1 does not. A NULL isFast also leaves
                // the row unchanged, because NULL != 1 is not true in SQL.
                db.execSQL("UPDATE MusicItemDb\n" +
                        "SET previewUrlRemote = 'https://api.songs.example/media/img/default_large.jpeg', \n" +
                        "    previewUrlLocal = null,\n" +
                        "    status = 'RESULTS_SAVED'  \n" +
                        "WHERE timestamp > 1730062800000 AND isFast != 1")
            }
            4 -> {
                // Only the style rows are cleared; the table's layout stays the same.
                db.execSQL("DELETE FROM `StyleDb`")
            }
            // The NOT NULL column needs a default, so every existing row gets isCustomMode 0.
            3 -> {
                //Add custom mode
                db.execSQL("ALTER TABLE `MusicItemDb` ADD COLUMN `isCustomMode` INTEGER DEFAULT 0 NOT NULL")
            }
            2 -> {
                // Clears all style rows without touching the schema, the same as version 4.
                db.execSQL("DELETE FROM `StyleDb`")
            }
            1 -> {
                // The column is nullable, so existing rows hold NULL until the update below sets
                // them.
                db.execSQL("ALTER TABLE `MusicItemDb` ADD COLUMN `generationId` TEXT")
                db.execSQL("UPDATE `MusicItemDb`\n" +
                        "SET `generationId` = \n" +
                        "    (SELECT \n" +
                        "        CAST((SUBSTR(HEX(RANDOMBLOB(16)), id, 20)) AS TEXT) \n" +
                        "    )"
                )
            }

            0 -> {
                // `order` is quoted because ORDER is an SQL keyword and would not parse as a bare
                // column name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SingerItemDb`\n" +
                        " (\n" +
                        "    `singerId` TEXT NOT NULL, \n" +
                        "    `singerName` TEXT NOT NULL, \n" +
                        "    `status` TEXT NOT NULL, \n" +
                        "    `duration` INTEGER,\n" +
                        "    `filesize` INTEGER,\n" +
                        "    `urlRemote` TEXT, \n" +
                        "    `urlLocal` TEXT,\n" +
                        "    `source` TEXT NOT NULL,\n" +
                        "    `timestamp` INTEGER NOT NULL,\n" +
                        "    `order` INTEGER NOT NULL,\n" +
                        "    PRIMARY KEY(`singerId`)\n" +
                        ")")
            }
            8 -> {
                // The rebuilt table drops isFast and adds a nullable countryCode.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProofItemDb_NEW`\n" +
                        " (\n" +
                        "    `proofId` TEXT NOT NULL, \n" +
                        "    `musicId` TEXT, \n" +
                        "    `ownerName` TEXT, \n" +
                        "    `timestamp` INTEGER NOT NULL, \n" +
                        "    `status` TEXT NOT NULL, \n" +
                        "    `urlRemote` TEXT, \n" +
                        "    `urlLocal` TEXT,\n" +
                        "    `countryCode` TEXT,\n" +
                        "    PRIMARY KEY(`proofId`)\n" +
                        ")")
                // countryCode is not in the copied list, so every copied row has NULL there; OR
                // IGNORE skips rows that would break a constraint.
                db.execSQL("INSERT OR IGNORE INTO `ProofItemDb_NEW` (\n" +
                        "    `proofId`, `musicId`, `ownerName`, `timestamp`, `status`, `urlRemote`,`urlLocal`\n" +
                        ")\n" +
                        "SELECT \n" +
                        "    `proofId`, `musicId`, `ownerName`, `timestamp`, `status`, `urlRemote`,`urlLocal`\n" +
                        "FROM `ProofItemDb`")
                db.execSQL("DROP TABLE `ProofItemDb`")
                // The drop frees the ProofItemDb name so the rename can take it.
                db.execSQL("ALTER TABLE `ProofItemDb_NEW` RENAME TO `ProofItemDb`")

            }

            else -> {
                // The column must exist, with a default for the NOT NULL rule, before the update
                // below can fill it from isCustomMode.
                db.execSQL("ALTER TABLE `MusicItemDb` ADD COLUMN `generationMode` TEXT NOT NULL DEFAULT ''")
                // Maps the old flag to a mode name: isCustomMode 0 becomes 'SIMPLE' and 1 becomes
                // 'CUSTOM'.
                db.execSQL("UPDATE `MusicItemDb` SET `generationMode` = \n" +
                        "    CASE `isCustomMode`\n" +
                        "    WHEN 0 THEN 'SIMPLE'\n" +
                        "    WHEN 1 THEN 'CUSTOM'\n" +
                        "END")
                // The new layout has no isCustomMode, so the rebuild removes that column once its
                // value has been copied into generationMode; this is why the two statements above
                // must run first.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MusicItemDb_NEW`\n" +
                        " (\n" +
                        "    `generationId` TEXT, \n" +
                        "    `requestId` TEXT NOT NULL, \n" +
                        "    `timestamp` INTEGER NOT NULL, \n" +
                        "    `userName` TEXT, \n" +
                        "    `name` TEXT, \n" +
                        "    `lyrics` TEXT, \n" +
                        "    `style` TEXT, \n" +
                        "    `desc` TEXT, \n" +
                        "    `playCount` INTEGER DEFAULT 0, \n" +
                        "    `previewUrlRemote` TEXT, \n" +
                        "    `previewUrlLocal` TEXT, \n" +
                        "    `status` TEXT NOT NULL, \n" +
                        "    `urlRemote` TEXT, \n" +
                        "    `urlLocal` TEXT, \n" +
                        "    `isFast` INTEGER NOT NULL, \n" +
                        "    `countRequests` INTEGER NOT NULL, \n" +
                        "    `lyricsInputFillType` TEXT NOT NULL, \n" +
                        "    `descInputFillType` TEXT NOT NULL, \n" +
                        "    `isPublic` INTEGER DEFAULT 0 NOT NULL,\n" +
                        "    `proofId` TEXT DEFAULT NULL,\n" +
                        "    `generationMode` TEXT NOT NULL DEFAULT '',\n" +
                        "    PRIMARY KEY(`requestId`)\n" +
                        ")")
                // generationMode and proofId are copied, but userName, playCount and isPublic are
                // left out of the list and take their defaults (NULL, 0 and 0) in the new table.
                db.execSQL("INSERT OR IGNORE INTO `MusicItemDb_NEW` (\n" +
                        "    `generationId`, `requestId`, `timestamp`, `name`, `lyrics`, `style`,`desc`,\n" +
                        "    `previewUrlRemote`, `previewUrlLocal`, `status`, `urlRemote`, `urlLocal`,\n" +
                        "    `isFast`, `countRequests`, `lyricsInputFillType`, `descInputFillType`, `proofId`, \n" +
                        "    `generationMode`\n" +
                        ")\n" +
                        "SELECT \n" +
                        "    `generationId`, `requestId`, `timestamp`, `name`, `lyrics`, `style`, `desc`,\n" +
                        "    `previewUrlRemote`, `previewUrlLocal`, `status`, `urlRemote`, `urlLocal`,\n" +
                        "    `isFast`, `countRequests`, `lyricsInputFillType`, `descInputFillType`, `proofId`,\n" +
                        "    `generationMode`\n" +
                        "FROM `MusicItemDb`")
                // The drop and rename then put the rebuilt table under the MusicItemDb name.
                db.execSQL("DROP TABLE `MusicItemDb`")
                //Rename table music_new to music
                db.execSQL("ALTER TABLE `MusicItemDb_NEW` RENAME TO `MusicItemDb`")
                // VoiceItemDb uses the same column layout as SingerItemDb from version 0, keyed by
                // voiceId, and the same quoting of `order`.
                db.execSQL("CREATE TABLE IF NOT EXISTS `VoiceItemDb`\n" +
                        " (\n" +
                        "    `voiceId` TEXT NOT NULL, \n" +
                        "    `voiceName` TEXT NOT NULL, \n" +
                        "    `status` TEXT NOT NULL, \n" +
                        "    `duration` INTEGER,\n" +
                        "    `filesize` INTEGER,\n" +
                        "    `urlRemote` TEXT, \n" +
                        "    `urlLocal` TEXT,\n" +
                        "    `source` TEXT NOT NULL,\n" +
                        "    `timestamp` INTEGER NOT NULL,\n" +
                        "    `order` INTEGER NOT NULL,\n" +
                        "    PRIMARY KEY(`voiceId`)\n" +
                        ")")
            }
        }
    }
}
