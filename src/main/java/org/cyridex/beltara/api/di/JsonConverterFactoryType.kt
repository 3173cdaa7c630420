/*
 * Picks one of two JSON converter factory kinds: DEFAULT or EXPLICIT_NULLS.
 */
package org.cyridex.beltara.api.di

enum class JsonConverterFactoryType {
    DEFAULT,
    EXPLICIT_NULLS,
}
