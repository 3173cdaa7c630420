/*
 * Runs the owner DAO's shared deleteProofItems statement once, with the int argument bound as its
 * single parameter, inside a transaction on the owner's database, and returns Unit.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ExecuteUpdateCallable implements Callable {
  public final NotificationAlarmTaskDaoImpl owner;

  public final int argument;

  public ExecuteUpdateCallable(NotificationAlarmTaskDaoImpl owner, int argument) {  this.owner = owner;
    this.argument = argument;
  }

  @Override
  public final Object call() {   final SupportSQLiteStatement _stmt = this.owner.deleteProofItems.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, argument);
    try {
      this.owner.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Reached only if executeUpdateDelete() returns without throwing.
        this.owner.db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        // Ending the transaction without the success mark rolls the update back, which is what
        // happens when executeUpdateDelete throws.
        this.owner.db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally so the statement goes back to its holder even if a
      // transaction call throws.
      this.owner.deleteProofItems.release(_stmt);
    }
  }
}
