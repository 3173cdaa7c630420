/*
 * Marker exception for an unsuitable file, carrying no message or cause.
 */
package org.bridera.beltara.models.error

class NonSuitableFileException : Exception()
