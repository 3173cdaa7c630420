package app.pelririx

suspend fun MusicGenerationViewModel.clearList(items: List<StyleUi>) {
    // The whole list is replaced, and no row is scrolled to.
    stylesUiState.value = StylesUi(items, null)
}
