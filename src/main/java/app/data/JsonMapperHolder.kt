package app.data

import kotlinx.serialization.json.Json

/**
 * Carries the given Json and adds no behavior.
 */
class JsonMapperHolder(val jsonMapper: Json)
