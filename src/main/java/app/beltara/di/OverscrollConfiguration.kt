/*
 * Holds the glow color and draw padding for an overscroll edge effect, both set once in the
 * constructor, and gives the class value semantics. Equality compares the color through ColorOps
 * and the padding with ==. The hash combines both fields, and toString prints both.
 */
package app.beltara.di

import androidx.compose.foundation.layout.d_2
import app.colors.ColorFormatting
import app.graphics.Alignments
import app.graphics.ColorOps
import app.numbers.UnsignedLongs
import app.padding.PaddingSpec

/**
 * Configuration for overscroll effects.
 */
public class OverscrollConfiguration {
  /**
   * The color of the overscroll glow
   */
  public val glowColor: Long

  /**
   * Padding for the edge effect drawing area
   */
  public val drawPadding: PaddingSpec

  /**
   * Takes no parameters, so every instance is built from the same fixed color value and the same
   * padding call.
   */
  public constructor() {
    val color = Alignments.color(4284900966L)
    val padding = d_2.a(0.0f, 0.0f, 3)
    this.glowColor = color
    this.drawPadding = padding
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // The exact runtime class must match, so an instance of a subclass never equals an instance of
    // this class.
    if (other === null || OverscrollConfiguration::class.java != other.javaClass) {
      return false
    }
    val glowColor = this.glowColor
    val configuration = other as OverscrollConfiguration

    // The color is checked first, and the padding is compared only when the colors match.
    if (ColorOps.colorEquals(glowColor, configuration.glowColor)) {
      if (this.drawPadding == configuration.drawPadding) {
        return true
      } else {
        return false
      }
    } else {
      return false
    }
  }

  public override fun hashCode(): Int {
    val stability = ColorOps.stability
    val unsignedCompanion = UnsignedLongs.companion
    // The color hash times 31 plus the padding hash, so configurations that are equal in both
    // fields hash alike.
    val value16 = this.glowColor.hashCode() * 31
    return this.drawPadding.hashCode() + value16
  }

  public override fun toString(): String {
    val value = StringBuilder("OverscrollConfiguration(glowColor=")
    // The color and the ", drawPadding=" label go through ColorFormatting into the same builder
    // before the padding and the closing parenthesis are appended.
    ColorFormatting.appendColor(this.glowColor, ", drawPadding=", value)
    return value.append(this.drawPadding).append(')').toString()
  }
}
