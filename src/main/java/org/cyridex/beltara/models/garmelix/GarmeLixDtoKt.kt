@file:JvmName("GarmeLixDtoKt")

package org.cyridex.beltara.models.garmelix

fun GarmeLixDto.toDomain(): GarmeLix {
    // A null type string skips parsing entirely; isDownloaded is left at its false default.
    val type = userSubscriptionType?.let { UserSubscriptionType.fromString(it) }
    return GarmeLix(url, ratio, snEventName, userSubscriptionType = type)
}

// Derives the banner id from the url's path.
val GarmeLixDto.bannerId: String get() = url.substringBeforeLast("/").removePrefix("/")
