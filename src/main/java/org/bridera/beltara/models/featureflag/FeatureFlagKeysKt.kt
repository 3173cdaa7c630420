/*
 * Marks just the two cover flags as urgent; every other key reads false, so a new urgent flag must
 * be added to this list.
 */
@file:JvmName("FeatureFlagKeysKt")

package org.bridera.beltara.models.featureflag

val FeatureFlagKeys.isUrgent: Boolean
    get() = listOf(
        FeatureFlagKeys.COVER_FEATURE,
        FeatureFlagKeys.COVER_FEATURE_ENABLED
    ).contains(this)
