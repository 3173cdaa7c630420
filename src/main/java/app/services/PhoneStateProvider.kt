package app.services

/** The phone state as the feature screens are handed it; app.manager.PhoneStateFacade is it. */
interface PhoneStateProvider
