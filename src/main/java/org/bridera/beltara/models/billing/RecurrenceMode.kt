package org.bridera.beltara.models.billing

//define class of Recurrence mode
enum class RecurrenceMode(){
    /**
     * Reordering these entries changes their ordinal values.
     */
    FINITE,
    INFINITE,
    NON
}
