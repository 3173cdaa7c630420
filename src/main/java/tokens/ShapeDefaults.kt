/*
 * Holds the theme's corner shapes, built once when the object is first read, so every reader
 * shares the same instances. Besides uniform radii it offers fully round, square, and top-only or
 * bottom-only rounded shapes.
 */
package tokens

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/** Corner shapes of the app theme, read by app.uikit.theme.Shapes; each name gives its radius. */
object ShapeDefaults {
    /**
     * CircleShape rounds by half the shorter side, so it gives a pill on a wide box and a circle
     * on a square one.
     */
    val cornerFull = CircleShape
    val cornerNone = RectangleShape
    val corner2 = RoundedCornerShape(2.dp)
    val corner4 = RoundedCornerShape(4.dp)
    val corner6 = RoundedCornerShape(6.dp)
    val corner8 = RoundedCornerShape(8.dp)
    val corner10 = RoundedCornerShape(10.dp)
    val corner12 = RoundedCornerShape(12.dp)
    val corner16 = RoundedCornerShape(16.dp)
    val corner20 = RoundedCornerShape(20.dp)
    val corner24 = RoundedCornerShape(24.dp)
    val corner28 = RoundedCornerShape(28.dp)
    val corner30 = RoundedCornerShape(30.dp)
    val corner32 = RoundedCornerShape(32.dp)
    /**
     * Corners not named keep their default of zero, so these shapes round only the two named
     * corners and leave the other two square.
     */
    val corner6Top = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
    val corner16Top = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    val corner32Top = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)
    val corner6Bottom = RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp)
    val corner16Bottom = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
}
