/*
 * Holds one shared Defaults instance and an EventLogger, both created once at class load.
 */
package settings.policy;

import events.EventLogger;
import kotlin.collections.W_2;

public final class Defaults {

    public static final Defaults instance;

    public static final EventLogger emptyOptions;

    static {
        instance = new Defaults();
        emptyOptions = new EventLogger(W_2.c());
    }
}
