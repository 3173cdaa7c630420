package app.main

/** The reminder alarms' scheduler as the boot receiver is handed it; ReminderAlarmScheduler is it. */
interface ReminderScheduler

typealias BootStarter = ReminderScheduler
