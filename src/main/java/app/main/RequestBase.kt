/*
 * Abstract PlaybackCallback base whose constructor takes a request id string.
 */
package app.main

abstract class RequestBase(id: String) : PlaybackCallback
