/*
 * Routes generationEvents into the kind-0 branch of SingerEventCollector and suspends the caller
 * while collecting.
 */
package app.audiorecord.work

suspend fun CoverViewModel.observeRecordsCoroutine() {
    generationJob.generationEvents.collect(SingerEventCollector(this, 0))
}
