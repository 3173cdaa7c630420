package domain

/**
 * The generation manager's events (MusicGenerationInteractor.generationEvents) as the cover screen's collector
 * (SingerEventCollector kind 0) reads them: the server took the request (CreatedEvent), the track is done and
 * downloaded (Success), the request failed (RequestBase: no connection, no tokens) or stays pending after another
 * failure (PendingRequest, one of those failures).
 */
typealias GenerationEvent = app.main.PlaybackCallback
internal typealias GenerationStarted = app.main.CreatedEvent
internal typealias GenerationFinished = app.main.Success
typealias GenerationFailed = app.main.RequestBase
internal typealias GenerationCancelled = app.main.PendingRequest
