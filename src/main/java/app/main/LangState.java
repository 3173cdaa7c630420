package app.main;

/**
 * The language state LanguageLocaleSync publishes: InitialLangState until a language is applied,
 * then NowSelected.
 */
public abstract class LangState {
}
