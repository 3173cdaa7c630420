/*
 * Implements many small interfaces with one object whose members mostly return constants or do
 * nothing. The only state is the immutable kind, and it matters only to l, r and v. The companion
 * adds three standalone helpers. One turns a style resource into a padding Rect and returns a
 * kind-9 instance. The other two classify the IOException in an error record into a retry delay or
 * a retry policy.
 */
package app.billing2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import app.repository.DateRepository
import dispatchers.ApplicationScope
import app.library.MusicLibraryRepository as MusicRepository
import app.flow.network.ConfigStore as CopyTextUseCase
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.NoSuchElementException
import kotlin.math.min

/** Shared implementation of several small callbacks; [kind] selects the variant where their behavior differs. */
class MergedLibraryCallbacks(val kind: Int) :
    a6.a_2, t6.a_2, androidx.datastore.preferences.protobuf.e_2,
    b3.a0_2, c3.c_2, com.google.protobuf.e_2, c6.s,
    f6.n_2, h3.w_2, i5.b_2, j.b_2,
    j3.f_2, j3.o_2, W5.l {

    override fun j(): s5.a_2 { throw IllegalStateException("not implemented") }
    /**
     * Copies length bytes starting at start. If start + length runs past the end of bs, the copy
     * is padded with zeros, and a negative length throws. Example: start 2, length 3 copies
     * indexes 2 to 4.
     */
    override fun a(bs: ByteArray, start: Int, length: Int): ByteArray = Arrays.copyOfRange(bs, start, length + start)

    companion object {
        @JvmStatic
        fun fromStyleResource(context: Context, styleResId: Int): MergedLibraryCallbacks {
            // H4.f_2.x receives the message with the check styleResId != 0, before any attribute
            // is read.
            H4.f_2.x("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val attributes = context.obtainStyledAttributes(styleResId, O6.a_2.m)
            val strokeWidth = attributes.getDimensionPixelOffset(0, 0)
            val padStart = attributes.getDimensionPixelOffset(2, 0)
            val padEnd = attributes.getDimensionPixelOffset(1, 0)
            val padBottom = attributes.getDimensionPixelOffset(3, 0)
            // Rect takes left, top, right, bottom, so left comes from index 0, top from index 2,
            // right from index 1 and bottom from index 3.
            val padding = Rect(strokeWidth, padStart, padEnd, padBottom)
            d1.f_2.C(context, attributes, 4)
            d1.f_2.C(context, attributes, 9)
            d1.f_2.C(context, attributes, 7)
            attributes.getDimensionPixelSize(8, 0)
            i7.l.a(context, attributes.getResourceId(5, 0), attributes.getResourceId(6, 0), i7.a_2(0)).a()
            // Recycled only after every index has been read, because the TypedArray must not be
            // used after recycle.
            attributes.recycle()
            // The result is kind 9 whatever the style holds, and the padding is passed to H4.f_2.B
            // one side at a time rather than stored in it.
            val result = MergedLibraryCallbacks(9)
            H4.f_2.B(padding.left)
            H4.f_2.B(padding.top)
            H4.f_2.B(padding.right)
            H4.f_2.B(padding.bottom)
            return result
        }
        // Example: with errorInfo.a of 3 and no matching cause the delay is 2000 ms. An a of 7
        // gives 6000, which is capped to 5000, and an a of 0 gives -1000.
        @JvmStatic
        fun retryDelayMs(errorInfo: B3.e_2): Long {
            // Throws ClassCastException if errorInfo.b is not an IOException.
            val cause: Throwable = errorInfo.b as IOException
            // Classify by cause type first
            if (cause is J2.U_2 || cause is FileNotFoundException || cause is O2.w_2 || cause is f3.m_2) {
                return -9223372036854775807L
            }
            // Walk the cause chain for an error carrying code 2008
            var c: Throwable? = cause
            // The walk starts at cause itself, so a top-level O2.l whose a is 2008 also matches.
            while (c != null) {
                if (c is O2.l && c.a == 2008) return -9223372036854775807L
                c = c.cause
            }
            // 1s per earlier error, capped at 5s
            return min((errorInfo.a - 1) * 1000, 5000).toLong()
        }
        @JvmStatic
        fun retryPolicy(config: J2.S_2, errorInfo: B3.e_2): Q3.d_2? {
            val cause = errorInfo.b as IOException
            if (cause is O2.z_2) {
                val status = cause.d
                // Matches only the six listed status values, and only when config.a exceeds
                // config.b by at least 2; any other case returns null.
                if ((status == 403 || status == 404 || status == 410 ||
                     status == 416 || status == 500 || status == 503) &&
                    config.a - config.b > 1) {
                    return Q3.d_2(2, 60000L)
                }
            }
            return null
        }
    }

    private fun handleTrackChange(listener: j3.z_2) { /* no-op */ }

    private fun noOp() { }

    override fun c(): Boolean { return true }
    override fun d(key: W5.f_2): File? { return null }
    override fun i(registry: c6.y_2): c6.r_2 = c6.z_2(registry.a(c6.h_2::class.java, InputStream::class.java), 1)
    override fun k(): Long { throw NoSuchElementException() }
    /**
     * Kind 23 throws here and in r and v, while every other kind returns normally.
     */
    override fun l(listener: j3.z_2) { when(kind) {23 -> throw UnsupportedOperationException(); else -> {}} }
    override fun h(seconds: Float): Boolean { throw IllegalStateException("not implemented") }
    override fun V() { }
    override fun W(options: W5.i_2): Int = 1
    /**
     * Returns false only when writing throws an IOException, logged if the GifEncoder tag allows
     * WARN (level 5); a value of another type fails the casts.
     */
    override fun C(o: Any, file: File, options: W5.i_2): Boolean {
        val drawableContainer = (o as Y5.z_2<*>).get() as j6.d_2
        val gifDrawable = drawableContainer.a.b as j6.i_2
        return try { s6.b_2.d(gifDrawable.a(), file); true } catch (e: IOException) { if (Log.isLoggable("GifEncoder", 5)) { Log.w("GifEncoder", "Failed to encode GIF drawable data", e) }; false }
    }
    override fun isEmpty(): Boolean { return true }
    override fun n(offset: Float): Boolean { return false }
    override fun f(value: Long): Long = value
    override fun q(): Long { throw NoSuchElementException() }
    override fun w(holder: H4.e_2, buffer: P2.g_2, position: Int): Int { buffer.a = 4; return -4 }
    override fun e() { }
    override fun g(key: W5.f_2, digestSink: s8.f_2) { }
    override fun next(): Boolean { return false }
    override fun o() { }
    override fun m(response: h3.x_2) { }
    override fun u(): Float { return 0f }
    override fun p(timeUs: Long): Int { return 0 }
    override fun t(): Float { return 1.0f }
    /**
     * Depends only on dataType, not on kind: 7 maps to 6 and anything else maps to 3.
     */
    fun getKind(dataType: Int): Int {
        return when (dataType) {
            7 -> 6
            else -> 3
        }
    }
    override fun s() { }
    override fun u0(target: Z5.a_2, bitmap: Bitmap) { }
    override fun v(width: Int, height: Int): j3.F_2 {when(kind) {23 -> throw UnsupportedOperationException(); else -> return j3.l()}}
    override fun r() { when(kind) {23 -> throw UnsupportedOperationException(); else -> {}} }
    /**
     * Each call creates a new MessageDigest, so returned objects share no digest state. Every Java
     * platform must support SHA-256, and the checked failure is rethrown unchecked.
     */
    override fun b(): Any {
        return try {
            a6.g_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }
}
