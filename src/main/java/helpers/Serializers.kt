package helpers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

/**
 * A list serializer whose elements may be null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> KSerializer<T>.ensureSerializer(): KSerializer<List<T?>> =
    ListSerializer((this as KSerializer<Any>).nullable) as KSerializer<List<T?>>
