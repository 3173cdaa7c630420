package app.main

/** The language state before LanguageLocaleSync has applied any language. */
object InitialLangState : LangState()
