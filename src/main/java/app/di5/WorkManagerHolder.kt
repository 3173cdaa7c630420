package app.di5

import app.core.WorkAware
import app.platform.DataSource
import y4.C_2

/**
 * Holds the given C_2 and exposes it through WorkAware and DataSource.
 */
class WorkManagerHolder(val workManager: C_2) :
    WorkAware,
    DataSource
