/*
 * Draws text, and optionally a scaled watermark, straight onto a bitmap loaded by path. It returns
 * that same bitmap, or null when the image or the watermark cannot be loaded. Both public methods
 * lay text out from the bottom up: drawWrappedText places up to two wrapped description lines
 * ending above the bottom margin and returns their height, and drawEllipsizedText then puts one
 * truncated title line above them.
 */
package app.media2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import org.bridera.beltara.models.resources.ResDimenName
import org.bridera.beltara.models.resources.ResDrawableName
import resources.delegates.DimenRepositoryDelegate
import resources.delegates.DrawableRepositoryDelegate
import kotlin.math.round
import kotlin.math.roundToInt

class BannerRenderer(
    private val drawableProvider: DrawableRepositoryDelegate,
    private val dimenProvider: DimenRepositoryDelegate
) {

    fun addCaption(path: String, title: String, desc: String): Bitmap? {
        // All drawing happens on this loaded bitmap itself, so it must be mutable for the Canvas
        // below to accept it.
        val drawable = drawableProvider.loadBitmap(path) ?: return null
        val margin = dimenProvider.getDimension(ResDimenName.MARGIN_16)
        val padding = dimenProvider.getDimension(ResDimenName.MARGIN_16)
        val letterSpacing = dimenProvider.getDimension(ResDimenName.MARGIN_2)


        val canvas = Canvas(drawable)
        val scaledHeight = drawable.height


        // This is the baseline limit for the text block, the bitmap height minus one margin; for
        // example, 1080 - 16 = 1064 if the margin resolves to 16.
        val drawableBottom = scaledHeight - margin
        val lyricsPaint = TextPaint().apply {
            color = Color.WHITE
            textSize = 36f
            typeface = Typeface.DEFAULT
            isAntiAlias = true
        }
        val lyricsLeftX = 0 + margin
        val lyricsWidthMax = drawable.width - margin * 2
        val lyricsHeight = drawWrappedText(
            text = desc,
            canvas = canvas,
            paint = lyricsPaint,
            maxWidth = lyricsWidthMax,
            x = lyricsLeftX,
            y = drawableBottom,
            lineSpacing = letterSpacing
        )
        // The title baseline sits above the description block plus two paddings. With bottom 1064,
        // two 36px lines (72) and padding 16, it lands at 1064 - 72 - 32 = 960.
        drawEllipsizedText(
            songName = title,
            canvas = canvas,
            paint = createTitlePaint(),
            maxWidth = lyricsWidthMax,
            x = lyricsLeftX,
            y = drawableBottom - lyricsHeight - padding * 2
        )

        return drawable
    }

    fun addWatermark(path: String, title: String, desc: String): Bitmap? {
        val drawable = drawableProvider.loadBitmap(path) ?: return null
        val watermarkDrawable = drawableProvider.getDrawable(ResDrawableName.WATERMARK) ?: return null
        val padding = dimenProvider.getDimension(ResDimenName.MARGIN_16)
        val margin = dimenProvider.getDimension(ResDimenName.MARGIN_16)
        val padding2 = dimenProvider.getDimension(ResDimenName.MARGIN_16)
        val letterSpacing = dimenProvider.getDimension(ResDimenName.MARGIN_2)
        // The watermark's longer side is scaled to a quarter of the banner width; for example,
        // width 1000 gives 250.
        val targetHeight = round(drawable.width / 4.0).toInt()
        // The aspect ratio is kept. A 200x100 watermark gets ratio 250/200 = 1.25 and becomes
        // 250x125, while a taller one gets height 250 and a proportional width.
        val scaledWatermark = if (watermarkDrawable.height > watermarkDrawable.width) {
            val scaleRatio = targetHeight.toFloat() / watermarkDrawable.height
            Bitmap.createScaledBitmap(
                watermarkDrawable,
                (watermarkDrawable.width * scaleRatio).roundToInt(),
                targetHeight,
                true
            )
        } else {
            val scaleRatio = targetHeight.toFloat() / watermarkDrawable.width
            Bitmap.createScaledBitmap(
                watermarkDrawable,
                targetHeight,
                (watermarkDrawable.height * scaleRatio).roundToInt(),
                true
            )
        }
        // createScaledBitmap can return the source itself when no resize is needed, so the
        // original is recycled only when a distinct scaled copy exists.
        if (scaledWatermark != watermarkDrawable) {
            watermarkDrawable.recycle()
        }
        val canvas = Canvas(drawable)
        canvas.drawBitmap(scaledWatermark, padding, padding, null)
        val scaledHeight = drawable.height
        val drawableBottom = scaledHeight - margin
        val lyricsPaint = TextPaint().apply {
            color = Color.WHITE
            textSize = 36f
            typeface = Typeface.DEFAULT
            isAntiAlias = true
        }
        val lyricsLeftX = 0 + margin
        val lyricsWidthMax = drawable.width - margin * 2
        val lyricsHeight = drawWrappedText(
            text = desc,
            canvas = canvas,
            paint = lyricsPaint,
            maxWidth = lyricsWidthMax,
            x = lyricsLeftX,
            y = drawableBottom,
            lineSpacing = letterSpacing
        )
        drawEllipsizedText(
            songName = title,
            canvas = canvas,
            paint = createTitlePaint(),
            maxWidth = lyricsWidthMax,
            x = lyricsLeftX,
            y = drawableBottom - lyricsHeight - padding2 * 2
        )

        return drawable
    }
    companion object {
        /**
         * Returns lines.size * textSize as the block height, which callers use to place the title;
         * lineSpacing is added between drawn lines but is not counted in that value.
         */
        fun drawWrappedText(
            text: String,
            canvas: Canvas,
            paint: TextPaint,
            maxWidth: Float,
            x: Float,
            y: Float,
            lineSpacing: Float
        ): Float {
            val textSize = paint.textSize


            // Разбиваем текст на строки, не превышающие maxWidth
            val lines = mutableListOf<String>()
            // Words are split on single spaces and packed greedily. A word wider than maxWidth is
            // not broken and becomes its own line.
            val words = text.split(" ")
            var line = ""
            for (word in words) {
                val testLine = if (line.isEmpty()) word else "$line $word"
                if (paint.measureText(testLine) > maxWidth) {
                    // Once two lines are stored, further completed lines are dropped while the
                    // loop keeps scanning, so text past the second line never appears.
                    if (line.isNotEmpty() && lines.size < 2) {// add condition to show max 2 lines
                        lines.add(line)
                    }
                    line = word
                } else {
                    line = testLine
                }
            }

            // An empty text leaves line empty, so no line is added and the returned height is 0.
            if (line.isNotEmpty() && lines.size < 2) {
                lines.add(line)
            }

            // Рассчитываем общую высоту текста
            val textHeight = (lines.size * textSize)

            // Смещаем Y вверх на высоту текста
            var currentY = y - textHeight

            // Рисуем каждую строку на канве
            lines.forEach { text ->
                canvas.drawText(text, x, currentY, paint)
                // drawText positions by baseline. With y 1064 and two 36px lines, the first
                // baseline is 992 and the second is 1028 plus lineSpacing.
                currentY += textSize + lineSpacing
            }
            return textHeight
        }

        fun createTitlePaint(): TextPaint {
            return TextPaint().apply {
                color = Color.WHITE
                textSize = 82f
                // Uses weight 900 of the default family, not italic; this Typeface.create overload
                // needs API level 28.
                typeface = Typeface.create(Typeface.DEFAULT, 900, false)
                isAntiAlias = true
            }
        }

        fun drawEllipsizedText(
            songName: String,
            canvas: Canvas,
            paint: TextPaint,
            maxWidth: Float,
            x: Float, y: Float,
        ) {
            // ellipsize cuts the title to fit maxWidth and ends it with an ellipsis; short titles
            // come back unchanged.
            val text = TextUtils.ellipsize(songName, paint, maxWidth, TextUtils.TruncateAt.END)

            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)

            canvas.drawText(
                text, 0, text.length, x, y, paint
            )
        }
    }
}
