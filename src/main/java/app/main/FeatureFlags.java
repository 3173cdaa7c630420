/*
 * An immutable set of three feature-flag booleans that serves as the loaded FeatureFlagsState.
 * Equality, hashing and text all read every flag, so two instances with the same three values are
 * equal.
 */
package app.main;

import app.audiorecord.work.HashCombiner;
import app.emit.ValueHelpers;

public final class FeatureFlags implements FeatureFlagsState {
   public final boolean onlineLibraryFeatureFlag;
   public final boolean trackPublicityFeatureFlag;
   public final boolean tabExploreHeaderSegmentVisibilityFlag;

   public FeatureFlags(boolean onlineLibraryFeatureFlag, boolean trackPublicityFeatureFlag, boolean tabExploreHeaderSegmentVisibilityFlag) {
      this.onlineLibraryFeatureFlag = onlineLibraryFeatureFlag;
      this.trackPublicityFeatureFlag = trackPublicityFeatureFlag;
      this.tabExploreHeaderSegmentVisibilityFlag = tabExploreHeaderSegmentVisibilityFlag;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FeatureFlags)) {
         return false;
      } else {
         FeatureFlags flags = (FeatureFlags)other;
         // The flags are compared in declaration order, and the first mismatch returns false. The
         // visibility flag decides the result only when the first two agree.
         if (this.onlineLibraryFeatureFlag != flags.onlineLibraryFeatureFlag) {
            return false;
         } else if (this.trackPublicityFeatureFlag != flags.trackPublicityFeatureFlag) {
            return false;
         } else {
            return this.tabExploreHeaderSegmentVisibilityFlag == flags.tabExploreHeaderSegmentVisibilityFlag;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false. A true online flag therefore
      // enters HashCombiner.combine as 1231 * 31 = 38161, with the track publicity flag.
      int onlineHash = Boolean.hashCode(this.onlineLibraryFeatureFlag);
      int combined = HashCombiner.combine(onlineHash * 31, this.trackPublicityFeatureFlag, 31);
      // The visibility flag's hash is added last, with no further multiply by 31.
      return Boolean.hashCode(this.tabExploreHeaderSegmentVisibilityFlag) + combined;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("FeatureFlags(onlineLibraryFeatureFlag=");
      builder.append(this.onlineLibraryFeatureFlag);
      builder.append(", trackPublicityFeatureFlag=");
      builder.append(this.trackPublicityFeatureFlag);
      builder.append(", tabExploreHeaderSegmentVisibilityFlag=");
      // ValueHelpers.appendBoolString receives the partly built text, the visibility flag and ")".
      // Its return value is the whole result.
      return ValueHelpers.appendBoolString(builder, this.tabExploreHeaderSegmentVisibilityFlag, ")");
   }
}
