/*
 * Runs one Room database operation per instance, and the operation is picked by kind, so an
 * executor or coroutine can run the work through Callable. The constructor stores three things:
 * the owning DAO, which supplies the database and its adapters; the argument; and the kind. call()
 * casts the owner and the argument to the types that branch expects. It returns Unit.INSTANCE for
 * writes, and a StyleDb or null for kind 5. Kinds 0 to 3 and 6 wrap one adapter insert in a
 * transaction. Kind 4, and every kind outside 0 to 6, runs a bound update statement in a
 * transaction. Kind 5 reads a single row.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.bridera.beltara.database.model.MusicItemDb;
import org.bridera.beltara.database.model.ProofItemDb;
import org.bridera.beltara.database.model.SingerItemDb;
import org.bridera.beltara.database.model.StyleDb;
import org.bridera.beltara.database.model.TextLangDb;
import org.bridera.beltara.database.model.VoiceItemDb;

import app.database.dao.SqlStatementProvider;

public final class DaoOperationCallable implements Callable {
    /**
     * Chooses the branch in call(); any value outside 0 to 6 reaches the trailing VoiceItemDao
     * update rather than failing.
     */
    public final int kind;
    /**
     * Must be the DAO class the kind expects, e.g. MusicItemDao for 0 and SingerItemDao for 2 to
     * 4; a mismatch throws ClassCastException inside call().
     */
    public final Object owner;
    /**
     * An entity, a list, a String to bind or a RoomSQLiteQuery, depending on kind.
     */
    public final Object argument;

    public DaoOperationCallable(
           Object owner, Object argument, int kind){
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.kind){
            case (0):
            {
                final MusicItemDao thisDao = (MusicItemDao) owner;
                final RoomDatabase database = thisDao.database;
                // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
                // finally rolls the write back; on success the same endTransaction commits it.
                database.beginTransaction();
                try {
                    thisDao.insertMusicItem.insert(
                            (MusicItemDb) argument);
                    database.setTransactionSuccessful();
                    // Writes return Unit.INSTANCE so Kotlin callers receive a Unit result from
                    // this Callable.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case(1):
            {
                final ProofItemDao thisDao = (ProofItemDao) owner;
                final RoomDatabase database = thisDao.database;
                database.beginTransaction();
                try {
                    thisDao.insertAdapter.insert(
                            (ProofItemDb) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case(2): {
                final SingerItemDao thisDao = (SingerItemDao) this.owner;
                final RoomDatabase database = thisDao.database;
                database.beginTransaction();
                try {
                    thisDao.insertAdapter.insert(
                            (SingerItemDb) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case (3):
                {
                final SingerItemDao thisDao = (SingerItemDao) owner;
                final RoomDatabase database = thisDao.database;
                database.beginTransaction();
                try {
                    // The whole list goes through the batch adapter in one transaction, so either
                    // every row is written or, on an exception, none are.
                    thisDao.batchAdapter.insert((ArrayList) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case (4): {
                SingerItemDao thisDao = (SingerItemDao) this.owner;
                final SqlStatementProvider stmtProvider = thisDao.publicUpdate;
                final RoomDatabase database = thisDao.database;
                // The statement is acquired and bound before the transaction and released in the
                // outer finally, so it returns to the provider even when beginTransaction or the
                // update throws.
                final SupportSQLiteStatement dbStatement = stmtProvider.acquire();
                // The argument must be a String for kind 4; it fills the statement's first
                // placeholder.
                dbStatement.bindString(1,(String) this.argument);
                try {
                    database.beginTransaction();
                    try {
                        dbStatement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    stmtProvider.release(dbStatement);
                }
            }
            case (5):{
                final MusicItemTransactionDao thisDao = (MusicItemTransactionDao)owner;
                final RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
                final Cursor queryResult = DBUtil.query(thisDao.database, query, false);
                try {
                // getColumnIndexOrThrow throws if the query's result lacks any of these six
                // columns, before any row is read.
                final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
                final int previewUrlLocalColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "previewUrlLocal");
                final int styleInEnglishColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "title_en");
                final int styleInGermanColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "title_de");
                final int styleInFrenchColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "title_fr");
                final int styleInPortugueseColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "title_pt");
                StyleDb max;
                // Only the first row is mapped; extra rows are ignored and an empty result gives
                // null.
                if (queryResult.moveToFirst()) {
                    StyleDb item;
                        final String id2 = queryResult.getString(idColumnIndex);
                        final String previewUrlLocal = queryResult.getString(previewUrlLocalColumnIndex);
                        final String style = queryResult.getString(styleInEnglishColumnIndex);
                        final String styleInGerman = queryResult.getString(styleInGermanColumnIndex);
                        final String styleInFrench = queryResult.getString(styleInFrenchColumnIndex);
                        final String styleInPortuguese = queryResult.getString(styleInPortugueseColumnIndex);
                    // The four title columns become one TextLangDb in the order English, German,
                    // French, Portuguese.
                    final TextLangDb localizedTextMultipleLanguages = new TextLangDb(style, styleInGerman,
                            styleInFrench,styleInPortuguese);
                    item = new StyleDb(id2,previewUrlLocal,localizedTextMultipleLanguages);
                    max = item;

                } else {
                    max = null;
                }
                return max;
                } finally {
                    // Both the cursor and the query are released here, so the query object is
                    // finished after this one call.
                    queryResult.close();
                    query.release();
                }
            }
            case (6):{
                final VoiceItemDao thisDao = (VoiceItemDao) owner;
                RoomDatabase database = thisDao.database;
                database.beginTransaction();
                try {
                    thisDao.insertionAdapter.insert(
                            (VoiceItemDb) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }

            }
        }
        // Every kind other than 0 to 6 lands here. It binds the String argument into the
        // VoiceItemDao trash-marking statement and runs that statement in a transaction. The
        // statement is then released just as in kind 4.
        final VoiceItemDao thisDao = (VoiceItemDao) owner;
        final SqlStatementProvider stmtProvider = thisDao.markTrashStatement;
        final RoomDatabase database = thisDao.database;
        final SupportSQLiteStatement dbStatement = stmtProvider.acquire();
        dbStatement.bindString(1,(String) this.argument);
        try {
            database.beginTransaction();
            try {
                dbStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            stmtProvider.release(dbStatement);
        }
    }
}
