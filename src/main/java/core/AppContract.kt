package core

/** The contract the Application declares it fulfils; nothing names a member of it. */
interface AppContract
