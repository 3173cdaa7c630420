/*
 * Enum of named keys for text resources, split by region comments into common formatting pieces,
 * general keys, and content text, with unused-warnings suppressed for the whole enum.
 */
package org.cyridex.beltara.models.resources

@Suppress("unused")
enum class ResTextName {

    EMPTY_STR,

    // region Common
    PARAMETER_ONE,
    /**
     * The parameter keys come in three forms: one value, one value with a percent sign, and two
     * values.
     */
    PARAMETER_ONE_WITH_PERCENT,
    PARAMETER_TWO,

    SLASH,
    PERCENT,
    DOTS,
    // endregion

    // region Keys
    SHARE_APP_NAME,
    SHARE_APP_TITLE,
    SHARE_APP_TEXT_WITH_LINK,

    GOOGLE_PLAY_LINK,
    PRIVACY_LINK,
    TERMS_LINK,
    FAQ_LINK,
    CONTACT_US_LINK,

    GENERATE,
    LIBRARY,
    SETTINGS,
    PLAYER_FULL,

    /**
     * Token descriptions come in a free form and a paid form, and the paid form is split into
     * singular and plural.
     */
    TOKENS_DESC_FREE,
    TOKENS_DESC_PAID_SINGLE,
    TOKENS_DESC_PAID_PLURAL,

    RENEW_SUBS_TITLE,
    RENEW_SUBS_DESC,

    NOTIFICATION_TRACK_CREATED_TITLE,
    NOTIFICATION_TRACK_MODERATION_FAILED_TITLE,
    NOTIFICATION_TRACK_MODERATION_FAILED_DESC,
    NOTIFICATION_OUTER_SUBSCRIPTION_ACTIVATED_TITLE,
    NOTIFICATION_OUTER_SUBSCRIPTION_ACTIVATED_DESC,

    TRACK_NAME_UNTITLED_DUMMY,

    TUTORIAL_COMMON_CREATE_SONG_DESC,
    /**
     * Each tutorial key names its step number and the option chosen at that step.
     */
    TUTORIAL_STEP_1_MALE_SELECTED,
    TUTORIAL_STEP_1_FEMALE_SELECTED,
    TUTORIAL_STEP_2_K_POP_SELECTED,
    TUTORIAL_STEP_2_RAP_SELECTED,
    TUTORIAL_STEP_2_ROCK_SELECTED,
    TUTORIAL_STEP_2_COUNTRY_SELECTED,
    TUTORIAL_STEP_3_MY_LOVE_SELECTED,
    TUTORIAL_STEP_3_CRAZY_PARTY_SELECTED,
    TUTORIAL_STEP_3_HAPPINESS_SELECTED,

    TOAST_COPIED_SUCCESS,

    MUSIC_ITEM_TITLE,
    MUSIC_ITEM_DESC,
    MUSIC_ITEM_SONG_DESC,
    MUSIC_ITEM_LYRICS,
    // endregion

    // region Content
    TEXT_NOT_SELECTED,
    // endregion
}
