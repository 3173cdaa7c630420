package work.constraints2

import work.core.Logger

/**
 * Holds the log tag used while delegating constrained work.
 */
abstract class PlayerStateSyncer {
    /**
     * Built once with the logger's prefix and shared by TaskRunnable kind 0.
     */
    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
    }
}
