package app.main

import org.bridera.beltara.models.styles.StyleId

/**
 * Helper modeling of styles info
 */
data class StyleContainer(
    val styles: List<StyleItem>,
    val defaultStyleId: StyleId,
)
