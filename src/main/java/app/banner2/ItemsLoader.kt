package app.banner2

suspend fun loadItems(viewModel: MainViewModel) {

    val duePending = viewModel.notificationAlarmInteractor.loadPendingAlarmTasksOnce()
    // Each pending task is visited without any further work.
    duePending.forEach { _ ->
    }
    // The list loaded above is passed on as is, even when empty.
    viewModel.notificationAlarmInteractor.scheduleAlarms(duePending)
}
