/*
 * Resolves UI text. getText maps each ResTextName either to a string resource id, which it reads
 * through getStringById, or to a literal that it returns without touching resources. getArray does
 * the same for string arrays, and getFallbackText reads one fixed resource. Every resource read
 * goes through the Context obtained by casting the injected ClientProvider to
 * AndroidContextProvider, so those reads throw ClassCastException when the provider is another
 * implementation. Nothing is cached, and each call reads the current Resources again.
 */
package app.resources

import org.bridera.beltara.R
import app.di5.AndroidContextProvider
import app.di5.ClientProvider
import app.resources.delegate.StringResourcesProvider
import org.bridera.beltara.models.resources.ResArrayName
import org.bridera.beltara.models.resources.ResTextName

/**
 * contextProvider is a public val, and this class only uses it after casting it to
 * AndroidContextProvider.
 */
class StringResources(val contextProvider: ClientProvider) : StringResourcesProvider {

    /**
     * This helper is public, so callers can also pass a raw resource id. getString throws
     * Resources.NotFoundException when the id is not in the app's resources.
     */
    fun getStringById(resourceId: Int): String {
        val context = (contextProvider as AndroidContextProvider).context
        return context.resources.getString(resourceId)
    }

    /**
     * Returns the raw resource text; no format arguments are applied here.
     */
    override fun getText(name: ResTextName): String {
        // This when is an expression with no else, so every ResTextName constant needs a branch.
        // Branches that return a literal leave getText early and never reach getStringById.
        val resourceId = when (name) {
            ResTextName.EMPTY_STR -> R.string.empty_str
            ResTextName.PARAMETER_ONE -> R.string.parameter_one
            ResTextName.PARAMETER_ONE_WITH_PERCENT -> R.string.parameter_one_with_percent
            ResTextName.PARAMETER_TWO -> R.string.parameter_two
            ResTextName.SLASH -> R.string.slash
            ResTextName.PERCENT -> R.string.percent
            ResTextName.DOTS -> R.string.dots
            ResTextName.SHARE_APP_NAME -> R.string.share_app_name
            // The share title and share text are fixed literals, so they are the same in every
            // locale and ignore the resource files.
            ResTextName.SHARE_APP_TITLE -> {
                return "SOME TITLE"
            }
            ResTextName.SHARE_APP_TEXT_WITH_LINK -> {
                return "SOME TEXT"
            }
            ResTextName.GOOGLE_PLAY_LINK -> R.string.google_play_link
            // The privacy, terms and contact links are written in the code rather than read from
            // resources, unlike GOOGLE_PLAY_LINK just above.
            ResTextName.PRIVACY_LINK -> {
                return "https://studio.example/projects/ai_music_android/privacy/"
            }
            ResTextName.TERMS_LINK -> {
                return "https://studio.example/projects/ai_music_android/terms/"
            }
            ResTextName.CONTACT_US_LINK -> {
                return "https://studio.example/projects/ai_music_android/support/"
            }
            // These are the tab labels. COVER maps to the tab_voices resource.
            ResTextName.GENERATE -> R.string.tab_generate
            ResTextName.LIBRARY -> R.string.tab_library
            ResTextName.COVER -> R.string.tab_voices
            ResTextName.SETTINGS -> R.string.tab_settings
            ResTextName.PLAYER_FULL -> R.string.player_full
            ResTextName.TOKENS_DESC_FREE -> R.string.tokens_desc_free
            // Singular and plural are separate string resources rather than one Android plurals
            // resource, so the caller must choose between them.
            ResTextName.TOKENS_DESC_PAID_SINGLE -> R.string.tokens_desc_paid_single
            ResTextName.TOKENS_DESC_PAID_PLURAL -> R.string.tokens_desc_paid_plural
            ResTextName.RENEW_SUBS_TITLE -> R.string.renew_subs_title
            ResTextName.RENEW_SUBS_DESC -> R.string.renew_subs_desc
            ResTextName.NOTIFICATION_TRACK_CREATED_TITLE -> R.string.notification_track_created_title
            ResTextName.NOTIFICATION_TRACK_MODERATION_FAILED_TITLE -> R.string.notification_track_moderation_failed_title
            ResTextName.NOTIFICATION_TRACK_MODERATION_FAILED_DESC -> R.string.notification_track_moderation_failed_desc
            // This reuses the share_app_name resource, so editing that string changes both
            // SHARE_APP_NAME and this notification title.
            ResTextName.NOTIFICATION_OUTER_SUBSCRIPTION_ACTIVATED_TITLE -> R.string.share_app_name
            ResTextName.NOTIFICATION_OUTER_SUBSCRIPTION_ACTIVATED_DESC -> R.string.notification_outer_subscription_activated_desc
            ResTextName.TRACK_NAME_UNTITLED_DUMMY -> R.string.track_name_untitled_dummy
            ResTextName.TUTORIAL_COMMON_CREATE_SONG_DESC -> R.string.tutorial_common_create_song_desc
            ResTextName.TUTORIAL_STEP_1_MALE_SELECTED -> R.string.tutorial_step_1_male_selected
            ResTextName.TUTORIAL_STEP_1_FEMALE_SELECTED -> R.string.tutorial_step_1_female_selected
            ResTextName.TUTORIAL_STEP_2_K_POP_SELECTED -> R.string.tutorial_step_2_k_pop_selected
            ResTextName.TUTORIAL_STEP_2_RAP_SELECTED -> R.string.tutorial_step_2_rap_selected
            ResTextName.TUTORIAL_STEP_2_ROCK_SELECTED -> R.string.tutorial_step_2_rock_selected
            ResTextName.TUTORIAL_STEP_2_COUNTRY_SELECTED -> R.string.tutorial_step_2_country_selected
            ResTextName.TUTORIAL_STEP_3_MY_LOVE_SELECTED -> R.string.tutorial_step_3_my_love_selected
            ResTextName.TUTORIAL_STEP_3_CRAZY_PARTY_SELECTED -> R.string.tutorial_step_3_crazy_party_selected
            ResTextName.TUTORIAL_STEP_3_HAPPINESS_SELECTED -> R.string.tutorial_step_3_happiness_selected
            ResTextName.PANEL_TITLE_PROCESSING -> R.string.panel_title_processing
            ResTextName.PANEL_TITLE_PROCESSING_ALMOST_READY -> R.string.panel_title_processing_almost_ready
            ResTextName.LIBRARY_PROCESSING -> R.string.library_processing
            ResTextName.LIBRARY_PROCESSING_ALMOST_READY -> R.string.library_processing_almost_ready
            ResTextName.LIBRARY_USERNAME -> R.string.library_username
            ResTextName.TOAST_COPIED_SUCCESS -> R.string.toast_copied_success
            ResTextName.MUSIC_ITEM_TITLE -> R.string.music_item_title
            ResTextName.MUSIC_ITEM_DESC -> R.string.music_item_desc
            ResTextName.MUSIC_ITEM_SONG_DESC -> R.string.music_item_song_desc
            ResTextName.MUSIC_ITEM_LYRICS -> R.string.music_item_lyrics
            ResTextName.TEXT_NOT_SELECTED -> R.string.text_not_selected
            ResTextName.PROFILE_ITEM_USERNAME -> R.string.profile_item_username
            ResTextName.PROFILE_ITEM_PROOF_LIST -> R.string.profile_item_proof_list
            ResTextName.PROFILE_ITEM_DELETE_ACCOUNT -> R.string.profile_item_delete_account
            ResTextName.PROFILE_ITEM_LOGOUT -> R.string.profile_item_logout
            ResTextName.SMTH_WRONG -> R.string.smth_wrong
            ResTextName.TEXT_SMTH_WRONG -> R.string.text_smth_wrong
            ResTextName.USERNAME_TOO_SHORT -> R.string.username_too_short
            ResTextName.USERNAME_ALREADY_TAKEN -> R.string.username_already_taken
            ResTextName.NO_INTERNET -> R.string.no_internet
            ResTextName.SONG_OWNER_PLACEHOLDER -> R.string.song_owner_placeholder
            ResTextName.PROOF_OF_CREATION_EMPTY_NAME_TOAST -> R.string.proof_of_creation_empty_name_toast
            ResTextName.CREATE_VOICE_MIN_DURATION_TOAST -> R.string.create_voice_min_duration_toast
            ResTextName.CREATE_SINGER_MIN_DURATION_TOAST -> R.string.create_singer_min_duration_toast
            ResTextName.VOICE_NAME_PATTERN -> R.string.voice_name_pattern
            ResTextName.GENERATION_MANDATORY_FIELDS_ALERT -> R.string.generation_mandatory_fields_alert
            ResTextName.TOAST_ENTER_AT_LEAST_1_CHARACTER -> R.string.toast_enter_at_least_1_character
            ResTextName.COVER_CHECK_LINK_FAILURE -> R.string.cover_check_link_failure
            ResTextName.COVER_CHECK_GENERATION_FAILURE -> R.string.cover_check_generation_failure
            ResTextName.COVER_SINGER_NAME_PATTERN -> R.string.cover_singer_name_pattern
            ResTextName.COVER_NAME_PATTERN -> R.string.cover_name_pattern
            ResTextName.VOICE_NAME_LENGTH_TOO_LONG -> R.string.voice_name_length_too_long
            ResTextName.REPORT_SIGN_IN_REQUIRED_TOAST -> R.string.report_sign_in_required_toast
            ResTextName.TEXT_TO_SING_SWITCHER_COUNT -> R.string.text_to_sing_switcher_count
            ResTextName.COVER_CONSENT_AGREEMENT_REQUIRED_ALERT -> R.string.cover_consent_agreement_required_alert
        }

        // Only branches that produced a resource id reach this line.
        return getStringById(resourceId = resourceId)
    }

    /**
     * Both array names map to array resources, and the list keeps the item order of the resource.
     */
    override fun getArray(name: ResArrayName): List<String> {
        val context = (contextProvider as AndroidContextProvider).context
        val resourceId = when (name) {
            ResArrayName.RANDOM_DESC_PROMPTS -> R.array.random_desc_prompts
            ResArrayName.LYRICS -> R.array.lyrics
        }

        // asList wraps the returned array as a fixed-size List view without copying it.
        return context.resources.getStringArray(resourceId).asList()
    }

    /**
     * Takes no name and always reads the fallback_text resource, on every call.
     */
    override fun getFallbackText(): String {
        val context = (contextProvider as AndroidContextProvider).context
        // This holds an Int resource id, not the text itself.
        val resourceString = R.string.fallback_text
        return context.resources.getString(resourceString)
    }
}
