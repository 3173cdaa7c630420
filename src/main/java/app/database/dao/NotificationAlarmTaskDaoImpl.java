/*
 * Wires a DAO over the app database: the constructor builds an insert adapter that is handed this
 * DAO, then a MusicProofSqlQuery for statement code 22, both on the same database.
 */
package app.database.dao;

import org.bridera.beltara.database.AppDatabase_Impl;

import app.database.converter.DateConverter;

/**
 * Holds the database, the insert adapter, and statement code 22, which ExecuteUpdateCallable binds
 * and runs.
 */
public final class NotificationAlarmTaskDaoImpl {
  public final DateConverter notificationConverter = new DateConverter();

  public final AppDatabase_Impl db;

  public final NotificationAlarmTaskInsertAdapter insertionAdapter;

  public final MusicProofSqlQuery deleteProofItems;

  public NotificationAlarmTaskDaoImpl(AppDatabase_Impl database) {
    this.db = database;
    this.insertionAdapter = new NotificationAlarmTaskInsertAdapter(this,database);
    this.deleteProofItems = new MusicProofSqlQuery(database, 22);
  }
}
