package org.bridera.beltara.models.garmelix

/**
 * Same rule as GarmeLixDto.bannerId, so a banner and its DTO give the same id.
 */
val GarmeLix.bannerId: String
    get() = url.substringAfterLast("/")
        .removeSuffix("/")
