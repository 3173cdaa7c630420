package app.gdpr

/** Where the consent manager's ad consent stands: asked (Loading), ads allowed (Ready), or the update failed. */
enum class ConsentState { Loading, Ready, Failed }
