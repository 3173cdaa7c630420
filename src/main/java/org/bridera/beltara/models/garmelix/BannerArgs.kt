/*
 * Holds an event name and a banner URL together as one value.
 */
package org.bridera.beltara.models.garmelix

data class BannerArgs(val snEventName: String, val bannerUrl: String)
