package app.core

/** A holder of the WorkManager as the workers are handed it; WorkManagerHolder is it. */
interface WorkAware
