package app.html

/** The legal pages a banner opens (OpenPpTou's page=pp / page=tou). */
enum class LegalPage { PRIVACY_POLICY, TERMS_OF_USE }
