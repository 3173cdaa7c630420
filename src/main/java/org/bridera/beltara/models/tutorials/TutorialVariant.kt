/*
 * Names three tutorial variants as plain constants carrying no extra data.
 */
package org.bridera.beltara.models.tutorials

enum class TutorialVariant {
    NONE,
    FIRST,
    SECOND,
}
