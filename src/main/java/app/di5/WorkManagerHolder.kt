package app.di5

import app.core.WorkAware
import app.platform.DataSource
import androidx.work.WorkManager
import app.work.WorkCanceller
import app.work.WorkScheduler
import app.work.WorkStatusReader

/**
 * Holds the given WorkManager and exposes it through WorkAware and DataSource.
 */
class WorkManagerHolder(val workManager: WorkManager) :
    WorkScheduler, WorkCanceller, WorkStatusReader,
    WorkAware,
    DataSource
