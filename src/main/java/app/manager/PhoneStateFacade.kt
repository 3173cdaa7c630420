package app.manager

import app.services.PhoneStateProvider

/**
 * Реализация [PhoneStateProvider].
 */
class PhoneStateFacade(phoneStateManager: PhoneStateProvider) : PhoneStateProvider by phoneStateManager
