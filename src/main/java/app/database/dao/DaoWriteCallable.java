/*
 * Runs one of five Room operations chosen by kind. Kinds 0, 2 and 3, and every kind outside 0 to
 * 3, pass a list to an adapter inside a transaction and return Unit.INSTANCE. Kind 1 reads an
 * integer from the first result column. The owner must be the DAO class the kind expects. Kind 1
 * leaves its RoomSQLiteQuery unreleased after call(), so finalize() has to give it back.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;


public final class DaoWriteCallable implements Callable {
    public final Object argument;
    public final int kind;
    public final Object owner;

    public DaoWriteCallable(
           Object owner, Object argument, int kind){
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

@Override
public final Object call(){
    switch (kind){
            case (0):{
                MusicItemDao thisDao = (MusicItemDao) this.owner;
                RoomDatabase database = thisDao.database;
                database.beginTransaction();
                try {
                    // The argument must be an ArrayList; if one element fails,
                    // setTransactionSuccessful is skipped and endTransaction rolls back the whole
                    // batch.
                    thisDao.insertProofItem.insert((ArrayList) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case (1):
            {
                final MusicItemDao thisDao = (MusicItemDao) this.owner;
                final Cursor queryResult = DBUtil.query(thisDao.database, (RoomSQLiteQuery) this.argument, false);
                try {
                    final Integer musicItemsCount;
                    // Takes the first column of the first row, e.g. a row holding 5 returns 5;
                    // with no rows the result is 0 rather than null.
                    if (queryResult.moveToFirst()) {
                        musicItemsCount = queryResult.getInt(0);
                    } else {
                        musicItemsCount = 0;
                    }
                    return musicItemsCount;
                } finally {
                    // Only the cursor is closed here, so the same query can serve another call().
                    queryResult.close();
                }
            }
            case (2):
            {
                final ProofItemDao thisDao = (ProofItemDao) owner;
                final RoomDatabase database = thisDao.database;
                database.beginTransaction();
                try {
                    thisDao.updateAdapter.insert((ArrayList) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }


            }
            case (3):
            {
                MusicItemTransactionDao thisDao = (MusicItemTransactionDao) this.owner;
                final RoomDatabase database = thisDao.database;
                database.beginTransaction();
                try {
                    thisDao.insertAdapter.insert((List) this.argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }

 }
        // Any kind other than 0 to 3 reaches this, handing the list to the VoiceItemDao deletion
        // adapter inside a transaction.
        final VoiceItemDao thisDao = (VoiceItemDao) this.owner;
        final RoomDatabase database = thisDao.database;
        database.beginTransaction();
        try {
            thisDao.deletionAdapter.insert((ArrayList)argument);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
    @Override
    public void finalize()throws Throwable {
    // Only kind 1 holds a RoomSQLiteQuery. call() does not release it, so it is released here at
    // finalization. Other kinds run the normal finalizer.
    switch (kind){
        case (1): {
            ((RoomSQLiteQuery) argument).release();
            return;
        }
        default: {
            super.finalize();
            return;
        }
    }
}
}
