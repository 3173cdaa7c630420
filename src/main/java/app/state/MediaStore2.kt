package app.state

/** The banner events tracker as the DI hands it to the proof and banner view models (app.state.BannerEventTracker, not written yet). */
interface MediaStore2
