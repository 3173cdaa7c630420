/*
 * Builds two lookup tables during class initialization, one indexed by ResTextName ordinal and one
 * by ResArrayName ordinal, each holding the case number that a switch on that enum looks up. The
 * text table gives 75 constants the numbers 1 to 75 in the order of the statements below, and the
 * array table gives two constants the numbers 1 and 2. Slots for constants that are not listed, or
 * that are listed but absent when the code runs, stay 0, which matches none of those numbers.
 */
package app.resources;

import org.bridera.beltara.models.resources.ResArrayName;
import org.bridera.beltara.models.resources.ResTextName;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class TextSwitchMap {
    /**
     * Its length equals ResTextName.values().length, and entry i is the case number for the
     * constant with ordinal i, or 0.
     */
    public static final int[] $SwitchMap$org$bridera$beltara$models$resources$ResTextName;
    /**
     * Same layout for ResArrayName, with entries 0, 1 or 2.
     */
    public static final int[] $SwitchMap$org$bridera$beltara$models$resources$ResArrayName;

    static {
        // Sizing from values() instead of a fixed count keeps every ordinal in range even if
        // constants are added, reordered or removed, and new constants simply keep 0; the values()
        // call also forces ResTextName to initialize before any ordinal is read.
        int[] textOrdinals = new int[ResTextName.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves only
        // that entry unset while the remaining entries are still filled.
        try {
            // Worked example: if EMPTY_STR has ordinal 3, textOrdinals[3] becomes 1, and a switch
            // on EMPTY_STR looks up 1 and takes its first case.
            textOrdinals[ResTextName.EMPTY_STR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow statement order, not ordinal order, so swapping two statements
            // would swap which case those constants reach; the numbers must stay paired with the
            // switch that reads this table.
            textOrdinals[ResTextName.PARAMETER_ONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.PARAMETER_ONE_WITH_PERCENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.PARAMETER_TWO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.SLASH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.PERCENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.DOTS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers 8 to 14 continue without gaps, as does the whole run: each number from 1 to
            // 75 is used exactly once, so no two constants share a case.
            textOrdinals[ResTextName.SHARE_APP_NAME.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.SHARE_APP_TITLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.SHARE_APP_TEXT_WITH_LINK.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.GOOGLE_PLAY_LINK.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.PRIVACY_LINK.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TERMS_LINK.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.CONTACT_US_LINK.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.GENERATE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.LIBRARY.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.COVER.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.SETTINGS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // Ordinals are read from the enum that is actually loaded at run time, so the table
            // matches its current declaration order instead of relying on fixed indices.
            textOrdinals[ResTextName.PLAYER_FULL.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TOKENS_DESC_FREE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TOKENS_DESC_PAID_SINGLE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TOKENS_DESC_PAID_PLURAL.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.RENEW_SUBS_TITLE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.RENEW_SUBS_DESC.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.NOTIFICATION_TRACK_CREATED_TITLE.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.NOTIFICATION_TRACK_MODERATION_FAILED_TITLE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.NOTIFICATION_TRACK_MODERATION_FAILED_DESC.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.NOTIFICATION_OUTER_SUBSCRIPTION_ACTIVATED_TITLE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.NOTIFICATION_OUTER_SUBSCRIPTION_ACTIVATED_DESC.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TRACK_NAME_UNTITLED_DUMMY.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TUTORIAL_COMMON_CREATE_SONG_DESC.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TUTORIAL_STEP_1_MALE_SELECTED.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TUTORIAL_STEP_1_FEMALE_SELECTED.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TUTORIAL_STEP_2_K_POP_SELECTED.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TUTORIAL_STEP_2_RAP_SELECTED.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TUTORIAL_STEP_2_ROCK_SELECTED.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TUTORIAL_STEP_2_COUNTRY_SELECTED.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TUTORIAL_STEP_3_MY_LOVE_SELECTED.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TUTORIAL_STEP_3_CRAZY_PARTY_SELECTED.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TUTORIAL_STEP_3_HAPPINESS_SELECTED.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            // If PANEL_TITLE_PROCESSING were absent at run time, nothing would be written here and
            // no other slot would change, so case 41 could never be reached through this table.
            textOrdinals[ResTextName.PANEL_TITLE_PROCESSING.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.PANEL_TITLE_PROCESSING_ALMOST_READY.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.LIBRARY_PROCESSING.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.LIBRARY_PROCESSING_ALMOST_READY.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.LIBRARY_USERNAME.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TOAST_COPIED_SUCCESS.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.MUSIC_ITEM_TITLE.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.MUSIC_ITEM_DESC.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.MUSIC_ITEM_SONG_DESC.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.MUSIC_ITEM_LYRICS.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TEXT_NOT_SELECTED.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.PROFILE_ITEM_USERNAME.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.PROFILE_ITEM_PROOF_LIST.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.PROFILE_ITEM_DELETE_ACCOUNT.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.PROFILE_ITEM_LOGOUT.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            // A constant listed twice would keep the later number because its slot is overwritten;
            // in this list each constant appears once.
            textOrdinals[ResTextName.SMTH_WRONG.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TEXT_SMTH_WRONG.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.USERNAME_TOO_SHORT.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.USERNAME_ALREADY_TAKEN.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.NO_INTERNET.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.SONG_OWNER_PLACEHOLDER.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.PROOF_OF_CREATION_EMPTY_NAME_TOAST.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.CREATE_VOICE_MIN_DURATION_TOAST.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.CREATE_SINGER_MIN_DURATION_TOAST.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.VOICE_NAME_PATTERN.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.GENERATION_MANDATORY_FIELDS_ALERT.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.TOAST_ENTER_AT_LEAST_1_CHARACTER.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.COVER_CHECK_LINK_FAILURE.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.COVER_CHECK_GENERATION_FAILURE.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.COVER_SINGER_NAME_PATTERN.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.COVER_NAME_PATTERN.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.VOICE_NAME_LENGTH_TOO_LONG.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.REPORT_SIGN_IN_REQUIRED_TOAST.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers 74 and 75 are the highest in use, so a further entry would take 76 to keep
            // every number unique.
            textOrdinals[ResTextName.TEXT_TO_SING_SWITCHER_COUNT.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            textOrdinals[ResTextName.COVER_CONSENT_AGREEMENT_REQUIRED_ALERT.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        // Assigned only after all 75 entries are written, so the final field never exposes a
        // partly filled table, and class initialization completes before other threads can read
        // it.
        $SwitchMap$org$bridera$beltara$models$resources$ResTextName = textOrdinals;
        // Kept separate from the text table because its length and ordinals come from
        // ResArrayName; sharing one array would mix the ordinals of two enums.
        int[] arrayOrdinals = new int[ResArrayName.values().length];
        try {
            // Example: RANDOM_DESC_PROMPTS gets 1 and LYRICS gets 2, while every other
            // ResArrayName slot stays 0.
            arrayOrdinals[ResArrayName.RANDOM_DESC_PROMPTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            arrayOrdinals[ResArrayName.LYRICS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Assigned last; any exception other than NoSuchFieldError earlier in this static block
        // would abort class initialization and leave both tables unavailable.
        $SwitchMap$org$bridera$beltara$models$resources$ResArrayName = arrayOrdinals;
    }
}
