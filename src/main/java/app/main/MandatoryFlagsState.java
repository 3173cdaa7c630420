/*
 * Immutable value holding three onboarding flags, with equality, hashing and a text form over all
 * three; copy$default builds altered copies.
 */
package app.main;

import app.audiorecord.work.HashCombiner;
import app.emit.ValueHelpers;

public final class MandatoryFlagsState {

    public final boolean isOnboardingCompleted;

    public final boolean isOnboardTutorialCompleted;

    public final boolean isNotificationPermissionRequested;

    public MandatoryFlagsState(boolean z, boolean z2, boolean z3) {
        this.isOnboardingCompleted = z;
        this.isOnboardTutorialCompleted = z2;
        this.isNotificationPermissionRequested = z3;
    }

    /**
     * Mask bits choose what is kept. isOnboardingCompleted is always kept; bit 2 keeps the
     * tutorial flag, and without it the flag becomes true; bit 4 keeps the notification flag, and
     * without it the flag takes z.
     */
    public static MandatoryFlagsState copy$default(MandatoryFlagsState mandatoryFlagsState, boolean z, int i) {
        boolean z2 = mandatoryFlagsState.isOnboardingCompleted;
        // Example: from (false,false,false), mask 4 with z false gives (false,true,false), and
        // mask 2 with z true gives (false,false,true).
        boolean z3 = (i & 2) != 0 ? mandatoryFlagsState.isOnboardTutorialCompleted : true;
        if ((i & 4) != 0) {
            z = mandatoryFlagsState.isNotificationPermissionRequested;
        }
        return new MandatoryFlagsState(z2, z3, z);
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check short-circuits; otherwise all three flags must match.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MandatoryFlagsState)) {
            return false;
        }
        MandatoryFlagsState mandatoryFlagsState = (MandatoryFlagsState) obj;
        if (this.isOnboardingCompleted != mandatoryFlagsState.isOnboardingCompleted) {
            return false;
        }
        if (this.isOnboardTutorialCompleted != mandatoryFlagsState.isOnboardTutorialCompleted) {
            return false;
        }
        return this.isNotificationPermissionRequested == mandatoryFlagsState.isNotificationPermissionRequested;
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields that equals compares, so equal states hash alike.
        return Boolean.hashCode(this.isNotificationPermissionRequested) + HashCombiner.combine(Boolean.hashCode(this.isOnboardingCompleted) * 31, this.isOnboardTutorialCompleted, 31);
    }

    @Override
    public final String toString() {
        return ValueHelpers.appendBoolString(new StringBuilder("MandatoryFlagsState(isOnboardingCompleted=").append(this.isOnboardingCompleted).append(", isOnboardTutorialCompleted=").append(this.isOnboardTutorialCompleted).append(", isNotificationPermissionRequested="), this.isNotificationPermissionRequested, ")");
    }
}
