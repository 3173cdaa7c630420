package app.main

class LanguageStateUpdater(
    private val owner: LanguageLocaleSync,
) {
    suspend fun update() {
        // Publishes the current language; isProcessStart is always false here.
        owner.langState.value = NowSelected(
            lang = owner.languageRepository.dataSource.getCurrentLang(),
            isProcessStart = false,
        )
    }
}
