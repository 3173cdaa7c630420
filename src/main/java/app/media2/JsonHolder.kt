package app.media2

import app.serial.JsonMapper

/**
 * Holds one JsonMapper reference as passed in; the holder does not copy it.
 */
class JsonHolder(val json: JsonMapper)
