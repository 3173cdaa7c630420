package app.di5

import app.core.WorkAware
import app.platform.DataSource
import androidx.work.WorkManager

/**
 * Holds the given WorkManager and exposes it through WorkAware and DataSource.
 */
class WorkManagerHolder(val workManager: WorkManager) :
    WorkAware,
    DataSource
