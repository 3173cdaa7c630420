package app.main

class LanguageStateUpdater(
    private val owner: LanguageLocaleSync,
) {
    suspend fun update() {
        // Publishes the current language; isNew is always false here.
        owner.langState.value = NowSelected(
            lang = owner.langRepository.langLocalDataSource.getSelectedLang(),
            isNew = false,
        )
    }
}
