/*
 * Marker annotation for functions, retained at runtime for reflective lookup.
 */
package org.cyridex.beltara.api.utils.annotation

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class NoAuthorization
