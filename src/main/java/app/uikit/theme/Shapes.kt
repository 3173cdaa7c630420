/*
 * Holds a fixed set of Compose corner shapes for the theme and gives the class value equality over
 * them. Each shape is read from ShapeDefaults once, when an instance is built, and never changes
 * afterwards. Because of that, equals and hashCode always see the same values for a given
 * instance. Both methods cover all nineteen shapes, so instances that compare equal also hash
 * alike.
 */
package app.uikit.theme

import androidx.compose.ui.graphics.Shape as ColorSpace2
import androidx.compose.foundation.shape.RoundedCornerShape as CornerSize
import tokens.ShapeDefaults

/**
 * Corner shapes used by the app theme.
 */
class Shapes {

    /**
     * Every shape is a val and the class takes no constructor parameters, so callers can't set
     * shapes per instance. Each instance simply takes what ShapeDefaults returns when it is built.
     */
    val cornerFull: CornerSize = ShapeDefaults.cornerFull

    /**
     * cornerNone alone is typed with the broader Shape alias, so callers see only the Shape
     * interface here, not the RoundedCornerShape API the other fields expose.
     */
    val cornerNone: ColorSpace2 = ShapeDefaults.cornerNone

    val corner2: CornerSize = ShapeDefaults.corner2

    val corner4: CornerSize = ShapeDefaults.corner4

    val corner6: CornerSize = ShapeDefaults.corner6

    val corner8: CornerSize = ShapeDefaults.corner8

    val corner10: CornerSize = ShapeDefaults.corner10

    val corner12: CornerSize = ShapeDefaults.corner12

    val corner16: CornerSize = ShapeDefaults.corner16

    val corner20: CornerSize = ShapeDefaults.corner20

    val corner24: CornerSize = ShapeDefaults.corner24

    val corner28: CornerSize = ShapeDefaults.corner28

    val corner30: CornerSize = ShapeDefaults.corner30

    val corner32: CornerSize = ShapeDefaults.corner32

    val corner6Top: CornerSize = ShapeDefaults.corner6Top

    val corner16Top: CornerSize = ShapeDefaults.corner16Top

    val corner32Top: CornerSize = ShapeDefaults.corner32Top

    val corner6Bottom: CornerSize = ShapeDefaults.corner6Bottom

    val corner16Bottom: CornerSize = ShapeDefaults.corner16Bottom


    // ==== Equals / Hash ====

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // For a null argument, other?.javaClass is null, so null returns false. The class is
        // final, so a matching class means other is a Shapes.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail after the class check. It is still needed because the compiler
        // does not narrow the type from a javaClass comparison.
        other as Shapes

        // Stops at the first pair of shapes that differ, comparing each pair with the shape's own
        // equals.
        return cornerFull == other.cornerFull &&
                cornerNone == other.cornerNone &&
                corner2 == other.corner2 &&
                corner4 == other.corner4 &&
                corner6 == other.corner6 &&
                corner8 == other.corner8 &&
                corner10 == other.corner10 &&
                corner12 == other.corner12 &&
                corner16 == other.corner16 &&
                corner20 == other.corner20 &&
                corner24 == other.corner24 &&
                corner28 == other.corner28 &&
                corner30 == other.corner30 &&
                corner32 == other.corner32 &&
                corner6Top == other.corner6Top &&
                corner16Top == other.corner16Top &&
                corner32Top == other.corner32Top &&
                corner6Bottom == other.corner6Bottom &&
                corner16Bottom == other.corner16Bottom
    }

    override fun hashCode(): Int {
        // Seeded with corner8's hash, which is also mixed in again below
        var result = corner8.hashCode()
        // Each step multiplies by 31 and adds the next hash in Int arithmetic, which wraps
        // silently on overflow. For example, a seed of 2 and a next hash of 3 give 31 * 2 + 3 =
        // 65. Every field mixed in is one that equals compares, so equal instances get equal
        // hashes.
        result = 31 * result + cornerFull.hashCode()
        result = 31 * result + cornerNone.hashCode()
        result = 31 * result + corner2.hashCode()
        result = 31 * result + corner4.hashCode()
        result = 31 * result + corner6.hashCode()
        result = 31 * result + corner8.hashCode()
        result = 31 * result + corner10.hashCode()
        result = 31 * result + corner12.hashCode()
        result = 31 * result + corner16.hashCode()
        result = 31 * result + corner20.hashCode()
        result = 31 * result + corner24.hashCode()
        result = 31 * result + corner28.hashCode()
        result = 31 * result + corner30.hashCode()
        result = 31 * result + corner32.hashCode()
        result = 31 * result + corner6Top.hashCode()
        result = 31 * result + corner16Top.hashCode()
        result = 31 * result + corner32Top.hashCode()
        result = 31 * result + corner6Bottom.hashCode()
        result = 31 * result + corner16Bottom.hashCode()
        // The result can be negative once the sum has wrapped past Int.MAX_VALUE.
        return result
    }
}
