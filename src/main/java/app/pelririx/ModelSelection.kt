package app.pelririx

import org.bridera.beltara.models.VocalGender

/** The vocal gender chosen on the generation form; the order is the one the generate event reads (0 unselected, 1 male, 2 female). */
enum class ModelSelection {
    UNSELECTED,
    MALE,
    FEMALE;

    fun toVocalGender(): VocalGender = when (this) {
        UNSELECTED -> VocalGender.UNSELECTED
        MALE -> VocalGender.MALE
        FEMALE -> VocalGender.FEMALE
    }
}
