/*
 * Groups an id, a ParametersUi and a Parameters; defaults create fresh nested instances.
 */
package org.bridera.beltara.api.response.random_lyrics

data class Presets(
    var id: String = "",
    var ui: ParametersUi = ParametersUi(),
    var parameters: Parameters = Parameters()
)
