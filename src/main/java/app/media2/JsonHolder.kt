package app.media2

import kotlinx.serialization.json.Json

/**
 * Holds one Json reference as passed in; the holder does not copy it.
 */
class JsonHolder(val json: Json)
