package app.work

// The roles under which app/di2/KoinModuleLambda 28 binds the WorkManager holder (app.di5.WorkManagerHolder,
// KoinDefinitionFactory 17) besides WorkAware and DataSource; nothing resolves them by these names yet.

/** Enqueues work. */
interface WorkScheduler

/** Cancels work. */
interface WorkCanceller

/** Reads the state of work. */
interface WorkStatusReader
