package app.recording2

import org.bridera.beltara.models.singer.SingerLimits

/** Handles each new singer limits value that SingerRecordingRepository.observeTrackState collects. */
fun interface DebouncedRecordJob {
    suspend operator fun invoke(limits: SingerLimits)
}
