package prefs

/** The audio settings preferences as the data module registers them; app.flow.prefs.MetaContentPreferences stores them. */
interface AudioSettingsPrefs
