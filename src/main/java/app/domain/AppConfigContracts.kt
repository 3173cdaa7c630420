package app.domain

/*
 * The types under which AppConfigRepository (remote config and app state) is handed to its users, who cast it
 * back to AppConfigRepository; none of them names a member.
 */
interface ReminderRepository

interface ImageLoader

interface DatabaseHolder

interface Account

interface Synchronizer

interface CrashReporter

/** An update that AppConfigRepository replays to its collectors (UpdateResult: how a config fetch ended). */
interface Update
