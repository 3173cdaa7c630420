/*
 * Declares a documented marker annotation with no members that is kept at runtime and applies only
 * to functions.
 */
package org.bridera.beltara.api.utils.annotation

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class NoAuthorization
