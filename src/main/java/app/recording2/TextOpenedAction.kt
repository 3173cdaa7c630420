/*
 * Expands the text-to-sing pages. It builds an ExpandedState from the current TextToSingPages,
 * publishes it to pendingRecordState, then tracks a text_opened event with the launch source.
 */
package app.recording2

import app.analytics.events.EventsTrackerImpl
import app.analytics.model.AnalyticsEvent
import app.flow.message.TextFactory
import org.bridera.beltara.models.resources.ResTextName

/**
 * Раскрываем текст для пения и отправляем событие "text_opened"
 */
suspend fun textOpenedAction(viewModel: RecordCreateViewModel) {
    // The cast needs recordsState to hold TextToSingPages at call time and throws otherwise.
    val textState = viewModel.recordsState.value as TextToSingPages
    val pages = textState.pages.map { TextFactory.fromString(it) }
    // The switcher label is one-based: current 0 with 3 pages formats as 1 and 3.
    val switcherCount = viewModel.resourcesInteractor
        .getText(ResTextName.TEXT_TO_SING_SWITCHER_COUNT)
        .format(textState.current + 1, pages.size)
    val switcherText = TextFactory.fromString(switcherCount)
    // currentIndex keeps the zero-based index, while currentText carries the one-based switcher
    // label.
    val currentText = ExpandedState(
        allText = pages,
        currentText = switcherText,
        currentIndex = textState.current,
    )
    // Assigning value replaces whatever pending record state was held before.
    viewModel.pendingRecordState.value = currentText
    val launchSource = viewModel.sourceType.toEventMode()
    val eventsTracker = viewModel.eventsTracker as EventsTrackerImpl
    val textLaunchSourceKey = EventsTrackerImpl.toLaunchSourceName(launchSource)
    val event = AnalyticsEvent("text_opened")
    event.properties["source"] = textLaunchSourceKey
    eventsTracker.analytics.track(event)
}
