/*
 * Switches the app language by building a context whose configuration uses the chosen locale and
 * storing it back into the shared provider. Both constructor arguments must be
 * AndroidContextProvider instances.
 */
package app.audio

import app.di5.SessionProvider
import app.di5.ClientProvider
import app.di5.AndroidContextProvider
import java.util.Locale
import org.bridera.beltara.models.Lang

class LocaleUpdater(
    private val contextProviderInstaller: SessionProvider,
    private val contextProvider: ClientProvider
) {

    fun applyLanguage(lang: Lang) {
        val currentContext = (contextProvider as AndroidContextProvider).context
        val localeTag = when(lang) {
            Lang.EN -> "en"
            Lang.DE -> "de"
            Lang.FR -> "fr"
            Lang.PT -> "pt"
        }
        val locale = Locale(localeTag)
        // This also changes the JVM default locale, which affects all Locale-dependent formatting
        // in the process.
        Locale.setDefault(locale)
        val config = currentContext.resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)

        val updatedContext = currentContext.createConfigurationContext(config)
        (contextProviderInstaller as AndroidContextProvider).context = updatedContext
    }
}
