package app.provider

/** The device's locale source that the device use cases read (app.di5.DisplayInfoProvider). */
interface ClockProvider {
    fun getCountryCode(): String
}
