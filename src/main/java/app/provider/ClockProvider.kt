package app.provider

/** The device information source that the device use cases are built over (app.di5.DisplayInfoProvider). */
interface ClockProvider
