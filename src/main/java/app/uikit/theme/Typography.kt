/*
 * Gathers a fixed set of Compose text styles for the theme and defines value equality over them.
 * Each style is copied from TypographyDefaults when an instance is built, and no style changes
 * after construction, so equals and hashCode give stable answers for a given instance. Both
 * methods check the same twenty-five styles in the same order, which keeps equal instances at
 * equal hashes.
 */
package app.uikit.theme

import androidx.compose.ui.text.TextStyle as PaintHolder
import tokens.TypographyDefaults

/**
 * Text styles used by the app theme.
 */
class Typography {
    /**
     * All styles are vals and the class has no constructor parameters, so a Typography can't be
     * built with other styles. Every instance takes whatever TypographyDefaults returns at the
     * moment it is created.
     */
    val roboto38Black: PaintHolder = TypographyDefaults.roboto38Black
    val roboto18Black: PaintHolder = TypographyDefaults.roboto18Black
    val roboto16Black: PaintHolder = TypographyDefaults.roboto16Black
    val roboto14Black: PaintHolder = TypographyDefaults.roboto14Black
    val roboto24Bold: PaintHolder = TypographyDefaults.roboto24Bold
    val roboto20Bold: PaintHolder = TypographyDefaults.roboto20Bold
    val roboto18Bold: PaintHolder = TypographyDefaults.roboto18Bold
    val roboto17Bold: PaintHolder = TypographyDefaults.roboto17Bold
    val roboto16Bold: PaintHolder = TypographyDefaults.roboto16Bold
    val roboto14Bold: PaintHolder = TypographyDefaults.roboto14Bold
    val roboto12Bold: PaintHolder = TypographyDefaults.roboto12Bold
    val roboto11Bold: PaintHolder = TypographyDefaults.roboto11Bold
    val roboto10Bold: PaintHolder = TypographyDefaults.roboto10Bold
    val roboto17Regular: PaintHolder = TypographyDefaults.roboto17Regular
    val roboto16Regular: PaintHolder = TypographyDefaults.roboto16Regular
    val roboto15Regular: PaintHolder = TypographyDefaults.roboto15Regular
    val roboto14Regular: PaintHolder = TypographyDefaults.roboto14Regular
    val roboto12Regular: PaintHolder = TypographyDefaults.roboto12Regular
    val roboto10Regular: PaintHolder = TypographyDefaults.roboto10Regular
    val roboto10Medium: PaintHolder = TypographyDefaults.roboto10Medium
    /**
     * Two instances that differ only in this style still compare equal and share a hash.
     */
    val roboto13Medium: PaintHolder = TypographyDefaults.roboto13Medium
    val roboto12Italic: PaintHolder = TypographyDefaults.roboto12Italic
    val roboto10Italic: PaintHolder = TypographyDefaults.roboto10Italic
    val roboto6Italic: PaintHolder = TypographyDefaults.roboto6Italic
    val roboto14Light: PaintHolder = TypographyDefaults.roboto14Light
    val roboto14ExtraLight: PaintHolder = TypographyDefaults.roboto14ExtraLight

    // roboto13Medium takes no part in equals and hashCode
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument yields a null class and returns false. The class is final, so a match
        // here means other is a Typography.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail once the classes have matched. It is written out because the
        // compiler does not narrow the type from the javaClass check.
        other as Typography

        // Compares twenty-five styles in declaration order and stops at the first pair that
        // differs. Each comparison relies on TextStyle's own equals.
        return roboto38Black == other.roboto38Black &&
            roboto18Black == other.roboto18Black &&
            roboto16Black == other.roboto16Black &&
            roboto14Black == other.roboto14Black &&
            roboto24Bold == other.roboto24Bold &&
            roboto20Bold == other.roboto20Bold &&
            roboto18Bold == other.roboto18Bold &&
            roboto17Bold == other.roboto17Bold &&
            roboto16Bold == other.roboto16Bold &&
            roboto14Bold == other.roboto14Bold &&
            roboto12Bold == other.roboto12Bold &&
            roboto11Bold == other.roboto11Bold &&
            roboto10Bold == other.roboto10Bold &&
            roboto17Regular == other.roboto17Regular &&
            roboto16Regular == other.roboto16Regular &&
            roboto15Regular == other.roboto15Regular &&
            roboto14Regular == other.roboto14Regular &&
            roboto12Regular == other.roboto12Regular &&
            roboto10Regular == other.roboto10Regular &&
            roboto10Medium == other.roboto10Medium &&
            roboto12Italic == other.roboto12Italic &&
            roboto10Italic == other.roboto10Italic &&
            roboto6Italic == other.roboto6Italic &&
            roboto14Light == other.roboto14Light &&
            roboto14ExtraLight == other.roboto14ExtraLight
    }

    /**
     * Folds the styles in the same order that equals checks them, each step computing result = 31
     * * result + next hash in wrapping Int arithmetic. For instance, if the first two styles
     * hashed to 1 and 2, the value after the second step would be 31 * 1 + 2 = 33. Order matters
     * here, so swapping the values of two styles generally changes the hash.
     */
    override fun hashCode(): Int {
        var result = roboto38Black.hashCode()
        result = 31 * result + roboto18Black.hashCode()
        result = 31 * result + roboto16Black.hashCode()
        result = 31 * result + roboto14Black.hashCode()
        result = 31 * result + roboto24Bold.hashCode()
        result = 31 * result + roboto20Bold.hashCode()
        result = 31 * result + roboto18Bold.hashCode()
        result = 31 * result + roboto17Bold.hashCode()
        result = 31 * result + roboto16Bold.hashCode()
        result = 31 * result + roboto14Bold.hashCode()
        result = 31 * result + roboto12Bold.hashCode()
        result = 31 * result + roboto11Bold.hashCode()
        result = 31 * result + roboto10Bold.hashCode()
        result = 31 * result + roboto17Regular.hashCode()
        result = 31 * result + roboto16Regular.hashCode()
        result = 31 * result + roboto15Regular.hashCode()
        result = 31 * result + roboto14Regular.hashCode()
        result = 31 * result + roboto12Regular.hashCode()
        result = 31 * result + roboto10Regular.hashCode()
        result = 31 * result + roboto10Medium.hashCode()
        // This step goes straight from roboto10Medium to roboto12Italic, matching equals, so
        // changing roboto13Medium alone never moves the hash.
        result = 31 * result + roboto12Italic.hashCode()
        result = 31 * result + roboto10Italic.hashCode()
        result = 31 * result + roboto6Italic.hashCode()
        result = 31 * result + roboto14Light.hashCode()
        result = 31 * result + roboto14ExtraLight.hashCode()
        // The value can be negative once the arithmetic has wrapped past Int.MAX_VALUE, and
        // callers must not assume a positive hash.
        return result
    }
}
