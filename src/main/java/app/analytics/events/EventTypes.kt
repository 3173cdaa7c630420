package app.analytics.events

// What the analytics events are told, and the types under which the event loggers are handed out.
enum class BannerKind {
    START_BANNER, CREATE_PROOF, PLAYER_FULLSCREEN_PROOF, VOICE_MODE, COVER, WHATS_NEW, SHOW_ONBOARDING, ONBOARDING,
    PRO, LIMITS, SETTINGS, PLAYER_PROOF,
}

enum class SourceKind { SN, EMBEDDED, NATIVE }

enum class BottomSheetAction { SHOWN, TAPPED }

enum class BottomSheetSource { CREATE, COVER }

enum class ConsentAction { AGREE, CLOSE }

enum class LoginAction { LOGIN_GOOGLE, CLOSE }

enum class ModeKey { SIMPLE, CUSTOM, VOICE }

enum class RecordSourceKind { FILES, RECORD }

enum class RecordLaunchSource { VOICE_MODE, COVER }

enum class RecordingSource { VOICE_MODE, COVER }

enum class TextKind { TITLE, DESCRIPTION, LYRICS }

enum class FillType { RANDOM, CUSTOM, EMPTY }

enum class GenerationMode { SIMPLE, CUSTOM, VOICE, COVER }

enum class LaunchSource { LIBRARY, EXPLORE }

enum class ExploreSource { AUTO, TILE, FULLSCREEN, WIDGET }

enum class MoreMenuSource { TILE_MORE_MENU, FULLSCREEN_MORE_MENU }

enum class FileType { AUDIO, VIDEO }

interface BottomSheetLogger {
    fun logBottomSheetResult(result: BottomSheetAction, source: BottomSheetSource?)
}

interface ConsentFormLogger {
    fun logConsentAction(actionType: ConsentAction)
}

interface LoginLogger {
    fun logLoginButton(buttonPressed: LoginAction, source: String?)
}

interface EventsTracker {
    fun logRecordingStopped(launchSource: RecordingSource)
}

interface TextLogger {
    fun logTextKind(type: TextKind)
}

interface OnboardingLogger
interface ProfileLogger
interface ReviewLogger
interface ErrorReporter
interface Dispatcher
interface ConfigStore
interface AnalyticsGateway
interface StringValue

/** Where the full-screen player was opened from (fullscreen_player_opened's source). */
enum class ViewSource { BANNER, WIDGET, TUTORIAL }

/** The publicity switcher's state in the explanation popup (library_track_public_popup_decision). */
enum class SwitcherStatus { YES, NO }

/** How the publicity explanation popup was left. */
enum class SheetAction { CLOSE, MAKE_PUBLIC }
