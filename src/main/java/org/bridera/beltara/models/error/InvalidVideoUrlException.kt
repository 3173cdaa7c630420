/*
 * Signals an invalid video URL; carries no message or cause.
 */
package org.bridera.beltara.models.error

class InvalidVideoUrlException : Exception()
