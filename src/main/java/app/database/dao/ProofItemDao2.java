package app.database.dao;

import org.bridera.beltara.database.AppDatabase_Impl;

import app.database.converter.NotificationConverter;

/**
 * Holds the database, the insert adapter, and statement code 22, which ExecuteUpdateCallable binds
 * and runs.
 */
public final class ProofItemDao2 extends ProofItemDao {
  public final NotificationConverter proofConverter = new NotificationConverter();

  public final AppDatabase_Impl database;

  public final NotificationAlarmTaskInsertAdapter insertProofItem;

  public final MusicProofSqlQuery deleteProofItems;

  public ProofItemDao2(AppDatabase_Impl database) {
    this.database = database;
    this.insertProofItem = new NotificationAlarmTaskInsertAdapter(this,database);
    this.deleteProofItems = new MusicProofSqlQuery(database, 22);
  }
}
