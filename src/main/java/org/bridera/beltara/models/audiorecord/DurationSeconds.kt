/*
 * Wraps a duration in whole seconds as a distinct Int type.
 */
package org.bridera.beltara.models.audiorecord

@JvmInline
value class DurationSeconds(val value: Int)
