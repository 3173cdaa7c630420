/*
 * Declares an empty abstract base class with no fields or methods.
 */
package app.database.dao;

public abstract class DaoBase {
}
