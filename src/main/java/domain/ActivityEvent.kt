package domain

/** What the singers' manager asks of the screen showing its singers: the model-training sheet (SingerEventCollector kind 4). */
enum class ActivityEvent {
    ShowBottomSheet,
}
