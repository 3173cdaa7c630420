package playerstate

/**
 * The player's one event, sent on its event channel when it closes: playback stopped
 * (explore.MultiCollector case 10) or its list holds no track any more (TrackListSyncCollector).
 * The full-screen player's sheet is dismissed on it (MultiCollector kind 11).
 */
object PlayerClosed
