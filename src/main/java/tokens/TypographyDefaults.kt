/*
 * Builds the theme's text styles through one helper, each fixing only family, size, weight and
 * slant. Line height, letter spacing and color stay at the TextStyle defaults, so a caller that
 * needs a color passes it alongside the style.
 */
package tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text styles of the app theme, read by app.uikit.theme.Typography: Roboto (the platform sans-serif) at the size and weight each name gives. */
object TypographyDefaults {
    /**
     * Sizes are in sp and so scale with the user's font size setting. FontWeight requires 1 to
     * 1000 and throws outside that range; roboto(18, 700) gives 18 sp at the same weight as
     * FontWeight.Bold.
     */
    private fun roboto(size: Int, weight: Int, italic: Boolean = false) = TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontSize = size.sp,
        fontWeight = FontWeight(weight),
        fontStyle = if (italic) FontStyle.Italic else FontStyle.Normal,
    )

    /**
     * Weight 900 matches FontWeight.Black, 700 Bold, 500 Medium, 400 Normal, 300 Light and 200
     * ExtraLight, which is what each name's suffix follows.
     */
    val roboto38Black = roboto(38, 900)
    val roboto18Black = roboto(18, 900)
    val roboto16Black = roboto(16, 900)
    val roboto14Black = roboto(14, 900)
    val roboto24Bold = roboto(24, 700)
    val roboto20Bold = roboto(20, 700)
    val roboto18Bold = roboto(18, 700)
    val roboto17Bold = roboto(17, 700)
    val roboto16Bold = roboto(16, 700)
    val roboto14Bold = roboto(14, 700)
    val roboto12Bold = roboto(12, 700)
    val roboto11Bold = roboto(11, 700)
    val roboto10Bold = roboto(10, 700)
    val roboto17Regular = roboto(17, 400)
    val roboto16Regular = roboto(16, 400)
    val roboto15Regular = roboto(15, 400)
    val roboto14Regular = roboto(14, 400)
    val roboto12Regular = roboto(12, 400)
    val roboto10Regular = roboto(10, 400)
    val roboto10Medium = roboto(10, 500)
    val roboto13Medium = roboto(13, 500)
    /**
     * The italic styles keep the normal weight of 400 and differ from the regular ones only in
     * slant.
     */
    val roboto12Italic = roboto(12, 400, italic = true)
    val roboto10Italic = roboto(10, 400, italic = true)
    val roboto6Italic = roboto(6, 400, italic = true)
    val roboto14Light = roboto(14, 300)
    val roboto14ExtraLight = roboto(14, 200)
}
