package app.database.dao;

import java.util.List;

/**
 * Abstract query that takes a list of statuses and a completion object.
 */
public abstract class ItemStatusQuery {
  public abstract Object queryItems(List statuses, aa.c_2 completion);
}
