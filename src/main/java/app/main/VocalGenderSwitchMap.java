package app.main;

import org.bridera.beltara.models.VocalGender;

/**
 * Maps each VocalGender constant's ordinal to a 1-based case number for switch statements:
 * UNSELECTED gives 1, MALE gives 2 and FEMALE gives 3.
 */
public abstract class VocalGenderSwitchMap {
    public static final int[] $SwitchMap$org$bridera$beltara$models$VocalGender;

    static {
        // Sized by the number of constants, and any ordinal left unassigned reads as 0.
        int[] iArr = new int[VocalGender.values().length];
        try {
            // The NoSuchFieldError guards let initialisation finish even when a listed constant is
            // absent.
            iArr[VocalGender.UNSELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[VocalGender.MALE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[VocalGender.FEMALE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$org$bridera$beltara$models$VocalGender = iArr;
    }
}
