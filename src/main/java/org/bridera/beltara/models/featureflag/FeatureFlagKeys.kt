/*
 * Enumerates feature flags, each paired with the Boolean used as its default value.
 */
package org.bridera.beltara.models.featureflag

enum class FeatureFlagKeys(val defaultValue: Boolean) {
    ONLINE_LIBRARY_FEATURE(true),

    TRACK_PUBLICITY_FEATURE(false),

    TAB_EXPLORE_HEADER_SEGMENT_VISIBILITY(false),

    COVER_FEATURE(true),

    COVER_FEATURE_ENABLED(true),
}
