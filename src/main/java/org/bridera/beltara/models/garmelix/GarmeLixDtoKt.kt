/*
 * Converts the DTO to its domain model, parsing the subscription type only when present, and
 * derives an id from the URL.
 */
package org.bridera.beltara.models.garmelix

fun GarmeLixDto.toDomain() = GarmeLix(
    url = url,
    ratio = ratio,
    snEventName = snEventName,
    userSubscriptionType = userSubscriptionType?.let { UserSubscriptionType.fromString(it) },
)

/**
 * Takes the text after the last slash, so "a/b/42" gives "42".
 */
val GarmeLixDto.bannerId: String
    get() = url.substringAfterLast("/").removeSuffix("/")
