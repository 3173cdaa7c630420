/*
 * Three-valued cohort marker in which UNKNOWN stands apart from the UNLIMITED and LIMITED
 * classifications.
 */
package org.bridera.beltara.models

enum class LimitedEventsCohort {
    UNKNOWN, UNLIMITED, LIMITED
}
