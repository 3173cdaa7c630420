/*
 * Maps each FeatureFlagKeys ordinal to the case numbers 1 to 3 that switches over those keys use.
 */
package app.main;

import org.bridera.beltara.models.featureflag.FeatureFlagKeys;

// Ordinal-to-case table used by switches over FeatureFlagKeys.
public abstract class FeatureFlagKeysSwitchMap {
   public static final int[] $SwitchMap$org$bridera$beltara$models$featureflag$FeatureFlagKeys;

   static {
      // The array is sized by values().length so every constant has a slot. Constants not listed
      // below keep 0, which is outside the numbers 1 to 3.
      int[] mapping = new int[FeatureFlagKeys.values().length];
      mapping[FeatureFlagKeys.ONLINE_LIBRARY_FEATURE.ordinal()] = 1;
      mapping[FeatureFlagKeys.TRACK_PUBLICITY_FEATURE.ordinal()] = 2;
      mapping[FeatureFlagKeys.TAB_EXPLORE_HEADER_SEGMENT_VISIBILITY.ordinal()] = 3;
      $SwitchMap$org$bridera$beltara$models$featureflag$FeatureFlagKeys = mapping;
   }
}
