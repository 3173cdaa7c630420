package app.database.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Binds argument as parameter 1 of the deleteProofItems statement and runs it.
 */
public final class ExecuteUpdateCallable implements Callable {
  public final ProofItemDao2 owner;

  public final int argument;

  public ExecuteUpdateCallable(ProofItemDao2 owner, int argument) {  this.owner = owner;
    this.argument = argument;
  }

  @Override
  public final Object call() {   final o4.k _stmt = this.owner.deleteProofItems.a();
    int _argIndex = 1;
    _stmt.v(_argIndex, argument);
    try {
      this.owner.database.c();
      try {
        _stmt.b();
        // Reached only if b() returns without throwing.
        this.owner.database.o();
        return Unit.INSTANCE;
      } finally {
        this.owner.database.j();
      }
    } finally {
      // The statement goes back to deleteProofItems.d even when execution throws.
      this.owner.deleteProofItems.d(_stmt);
    }
  }
}
