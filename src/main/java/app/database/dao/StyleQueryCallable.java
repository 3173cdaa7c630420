/*
 * Runs a read query on a MusicItemTransactionDao's database in one of two modes chosen by kind.
 * Kind 0 maps every row into a StyleDb with its four language titles. It keeps the query for later
 * calls and releases it in finalize(). Any other kind returns the first column of the first row as
 * an Integer and releases the query straight after. The statement must return the columns its mode
 * expects, or the column lookups throw.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.bridera.beltara.database.model.StyleDb;
import org.bridera.beltara.database.model.TextLangDb;


public final class StyleQueryCallable implements Callable {
    public final int kind;
    public final MusicItemTransactionDao owner;
    public final RoomSQLiteQuery statement;

    public StyleQueryCallable(
            MusicItemTransactionDao owner, RoomSQLiteQuery statement, int kind){
        this.kind = kind;
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch(this.kind) {
            case (0):{
               final MusicItemTransactionDao thisDao = owner;
               final Cursor queryResult = DBUtil.query(thisDao.database, statement, false);
               try {
                   // All six columns are required; a missing one throws before any row is read.
                   final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
                   final int previewUrlLocalColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "previewUrlLocal");
                   final int styleInEnglishColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "title_en");
                   final int styleInGermanColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "title_de");
                   final int styleInFrenchColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "title_fr");
                   final int styleInPortugueseColumnIndex = CursorUtil.getColumnIndexOrThrow(queryResult, "title_pt");
                   // Presized to the row count; no rows gives an empty list, not null.
                   final ArrayList result = new ArrayList(queryResult.getCount());
                   while (queryResult.moveToNext()) {
                       StyleDb item;
                       final String id2 = queryResult.getString(idColumnIndex);
                       final String previewUrlLocal = queryResult.getString(previewUrlLocalColumnIndex);
                       final String style = queryResult.getString(styleInEnglishColumnIndex);
                       final String styleInGerman = queryResult.getString(styleInGermanColumnIndex);
                       final String styleInFrench = queryResult.getString(styleInFrenchColumnIndex);
                       final String styleInPortuguese = queryResult.getString(styleInPortugueseColumnIndex);
                       // Titles go into TextLangDb in English, German, French, Portuguese order,
                       // the same layout DaoOperationCallable kind 5 builds for a single row.
                       TextLangDb localizedTextMultipleLanguages = new TextLangDb(style,
                               styleInGerman,
                               styleInFrench,
                               styleInPortuguese);
                       item = new StyleDb(id2, previewUrlLocal, localizedTextMultipleLanguages);
                       result.add(item);
                   }
                   return result;
               } finally {
                   // Only the cursor is closed for kind 0; the statement stays bound for the next
                   // call().
                   queryResult.close();
               }
           }
           default:{
               final MusicItemTransactionDao thisDao = owner;
               final Cursor queryResult = DBUtil.query(thisDao.database, statement, false);
               try {
                   final Integer musicItemsCount;
                   // With no rows the value falls back to 0; otherwise, e.g., a first column
                   // holding 12 returns 12.
                   if (queryResult.moveToFirst()) {
                       musicItemsCount = queryResult.getInt(0);
                   } else {
                       musicItemsCount = 0;
                   }
                   return musicItemsCount;
               } finally {
                   queryResult.close();
                   // Released here because finalize() releases only for kind 0 and calls
                   // super.finalize() for every other kind.
                   statement.release();
               }
           }
       }
    }
    @Override
    public void finalize() throws Throwable {
        switch (this.kind){
            case (0):{
                // Kind 0 never releases in call(), so this is where its query is given back.
                statement.release();
                return;
            }
            default:{
                super.finalize();
                return;
    }
}

    }
}
