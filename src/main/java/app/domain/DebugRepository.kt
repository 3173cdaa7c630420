package app.domain

/** The debug settings as the layers are handed them; DebugPrefsDelegate is it. */
interface DebugRepository
