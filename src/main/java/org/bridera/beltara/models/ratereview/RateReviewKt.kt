/*
 * Takes the last path segment of a Custom url, so "x/y/42" gives "42".
 */
package org.bridera.beltara.models.ratereview

internal val CampaignType.Custom.bannerId: String?
    get() = url?.substringAfterLast("/", url)?.removeSuffix("/")
