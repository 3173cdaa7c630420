/*
 * Builds a table from `BannerPlacement` ordinals to case numbers 1 to 12 for switch statements
 * over that enum. It also fills a second, `LegalDocument`-sized table with fixed indexes.
 */
package app.banner;

import legal.LegalDocument;

import org.bridera.beltara.models.garmelix.BannerPlacement;

public abstract class BannerPlacementMapping {
    public static final int[] $SwitchMap$org$bridera$beltara$models$garmelix$BannerPlacement;

    static {
        // Sized by the enum's constant count at run time. Placements not listed keep 0 and match
        // no case; `ONBOARDING` maps to 1 and `COVER` to 12.
        int[] mapping = new int[BannerPlacement.values().length];
        // Each store has its own try, so a `NoSuchFieldError` for one removed constant skips only
        // that entry while the remaining placements are still filled.
        try {
            mapping[BannerPlacement.ONBOARDING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[BannerPlacement.ONBOARDING_BANNER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[BannerPlacement.LIMITS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[BannerPlacement.PRO.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[BannerPlacement.SETTINGS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[BannerPlacement.START.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[BannerPlacement.WHATS_NEW.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[BannerPlacement.PROOF.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[BannerPlacement.PROOF_MINI_PLAYER.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[BannerPlacement.PROOF_FULLSCREEN_PLAYER.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[BannerPlacement.VOICE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[BannerPlacement.COVER.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$org$bridera$beltara$models$garmelix$BannerPlacement = mapping;
        // this table is filled but not kept
        int[] documentMapping = new int[LegalDocument.values().length];
        try {
            documentMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Reading `PP` inside the try means a missing `PP` constant throws `NoSuchFieldError`
            // here and the store to index 1 is skipped.
            LegalDocument document = LegalDocument.PP;
            documentMapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
