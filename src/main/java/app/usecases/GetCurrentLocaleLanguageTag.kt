package app.usecases

import java.util.Locale

/** The app language's tag (LocaleUpdater sets it as the default locale), e.g. "en-US". */
class GetCurrentLocaleLanguageTag {
    suspend operator fun invoke(): String = Locale.getDefault().toLanguageTag()
}
