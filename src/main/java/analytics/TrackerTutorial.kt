package analytics

import analytics2.Analytics

/** The choices of the creation tutorial as its analytics report them. */
enum class MusicGenderChoice { MALE, FEMALE }

enum class StyleChoice { K_POP, RAP, ROCK, COUNTRY }

enum class MoodChoice { MY_LOVE, CRAZY_PARTY, HAPPINESS }

/** The creation tutorial's analytics: the events go through the app's tracker. */
class TrackerTutorial(val analytics: Analytics)
