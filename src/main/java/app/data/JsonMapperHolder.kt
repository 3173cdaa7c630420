package app.data

import app.serial.JsonMapper

/**
 * Carries the given JsonMapper and adds no behavior.
 */
class JsonMapperHolder(val jsonMapper: JsonMapper)
