package app.manager

import app.services.PhoneStateProvider

/**
 * Реализация [PhoneStateProvider].
 */
class PhoneStateFacade(phoneStateManager: PhoneStateFacade) : PhoneStateProvider
