/*
 * Enum keys naming dimension resources, six margins listed smallest to largest.
 */
package org.bridera.beltara.models.resources

enum class ResDimenName {
    MARGIN_2,
    MARGIN_6,
    MARGIN_8,
    MARGIN_12,
    MARGIN_16,
    MARGIN_24,
}
