package app.main

/** The supertype under which MusicLibraryCoordinator, the library interactor, is declared. */
interface OnboardingCoordinator
