package app.di5

import app.contracts.LanguageContract
import app.system.SystemLocale
import java.util.Locale

/** The process's default locale (KoinDefinitionFactory 22): its country, upper-cased, and its language; US where blank. */
class LocaleProvider : LanguageProvider, CountryLocaleProvider, LanguageContract, SystemLocale {
    override fun getCountryCode(): String =
        Locale.getDefault().country.takeIf { it.isNotBlank() }?.uppercase() ?: Locale.US.country

    override fun getLanguageCode(): String =
        Locale.getDefault().language.takeIf { it.isNotBlank() } ?: Locale.US.language
}
