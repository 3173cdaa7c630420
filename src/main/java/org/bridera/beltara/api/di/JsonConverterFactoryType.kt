/*
 * Enumerates two choices, DEFAULT and EXPLICIT_NULLS, with no behavior attached.
 */
package org.bridera.beltara.api.di

enum class JsonConverterFactoryType {
    DEFAULT,
    EXPLICIT_NULLS
}
