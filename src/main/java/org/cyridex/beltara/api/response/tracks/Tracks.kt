/*
 * Names a plain list of TrackResponse, which kotlinx.serialization decodes from a JSON array of
 * track objects.
 */
package org.cyridex.beltara.api.response.tracks

typealias Tracks = List<TrackResponse>
