/*
 * Marker exception for an overly long string, carrying no message or cause.
 */
package org.bridera.beltara.models.error

class StringTooLongException : Exception()
