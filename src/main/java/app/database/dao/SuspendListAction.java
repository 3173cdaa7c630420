package app.database.dao;

import java.util.List;

import coroutines.Continuation2;

abstract public class SuspendListAction  {
    /**
     * Runs an action on a list and resumes through the given continuation.
     */
    abstract public Object execute(List list, Continuation2 continuation);
}
