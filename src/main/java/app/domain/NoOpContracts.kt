package app.domain

/*
 * The types under which DispatchLambda 8 registers the two empty definitions of app/di4 DefinitionDispatcher
 * (9 NoOpCallback, 10 NoOpListener); no file calls a member of either.
 */
interface SettingsRepository

interface NotificationRepository
