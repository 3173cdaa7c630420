/*
 * Enum of named margin keys for dimension resources, listed in ascending size.
 */
package org.cyridex.beltara.models.resources

@Suppress("unused")
enum class ResDimenName {

    MARGIN_2,
    MARGIN_6,
    MARGIN_8,
    MARGIN_12,
    MARGIN_16,
    MARGIN_24,
}
