package app.main

import app.consent.ConsentManager

/** The GDPR interactor that the settings read the consent SDK from; AppInitializer is it. */
interface GDPRInteractor {
    val gdprSdk: ConsentManager
}
