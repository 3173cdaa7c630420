/*
 * Mutable display settings; all four fields default to empty, zero or false.
 */
package org.bridera.beltara.api.response.random_lyrics

data class ParametersUi(
    var title: String = "",
    var order: Int = 0,
    var isRegenerate: Boolean = false,
    var isSuccessAlert: Boolean = false
)
