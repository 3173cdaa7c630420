@file:JvmName("GarmeLixKt")

package org.cyridex.beltara.models.garmelix

// Derives the banner id from the url's path.
val GarmeLix.bannerId: String get() = url.substringBeforeLast("/").removePrefix("/")
