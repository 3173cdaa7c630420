/*
 * Gives List<TrackResponse> the shorter name Tracks; the alias adds no behaviour of its own.
 */
package org.bridera.beltara.api.response.tracks

typealias Tracks = List<TrackResponse>
