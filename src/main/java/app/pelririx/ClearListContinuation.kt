package app.pelririx

suspend fun MusicGenerationViewModel.clearList(items: List<StyleItem?>) {
    // The whole list is replaced; null entries in items are kept as given.
    stylesUiState.value = StylesUi(items, null)
}
