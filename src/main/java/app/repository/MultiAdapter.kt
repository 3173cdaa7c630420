/*
 * Implements many unrelated callback interfaces in one class; each method casts the stored
 * delegate to the type it needs, so a call on an instance whose delegate has another type fails
 * with ClassCastException. The secondary constructors and defaultDelegate choose the delegate from
 * a kind number, and i reads kind again to pick what it returns. Some methods drive a
 * NestedScrollView, fill a ViewStructure, copy or read an InputStream, or post results to a
 * PdfViewerActivity. pushRope and concatenate merge trees kept on a Stack delegate.
 */
package app.repository

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.ViewStructure
import androidx.core.widget.NestedScrollView
import androidx.credentials.CredentialProvider
import app.tutorial.TutorialLocalDataSource
import com.google.common.util.concurrent.FutureCallback
import com.rajat.pdfviewer.PdfViewerActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Optional
import java.util.Stack
import okhttp3.ResponseBody
import org.bridera.beltara.api.response.TutorialResponse

// Shared adapter: `kind` and the type of `delegate` decide which of the implemented
// callbacks is meaningful for a given instance.
class MultiAdapter(val delegate: Any, val kind: Int) :
    b3.b0_2,
    FutureCallback<Any?>,
    V4.i_2,
    Z8.F_2,
    X1.d_2,
    c6.s,
    W5.c_2,
    f6.i_2,
    h3.w_2,
    hg.n_2 {

    /**
     * Uses kind 17 with the Activity itself as delegate; findCredentialProvider needs an Activity
     * delegate.
     */
    constructor(context: Activity) : this(context, 17)
    /**
     * Builds the delegate from kind through defaultDelegate; for example, kind 13 gives an empty
     * Stack for pushRope and concatenate.
     */
    constructor(kind: Int) : this(defaultDelegate(kind), kind)
    /**
     * Both array and list constructors give kind 7 with a u7.K_2(4) delegate, filled by b from the
     * array or by d from the list.
     */
    constructor(parts: Array<V3.v_2>) : this(u7.K_2(4).also { it.b(parts) }, 7)
    constructor(list: ArrayList<*>) : this(u7.K_2(4).also { it.d(list) }, 7)

    fun build(): V3.w_2 {
        return V3.w_2(this)
    }

    override fun f(item: V4.b_2) = false
    override fun p(item: V4.b_2, data: M4.k, map: MutableMap<String, String>, time: Long) =
        (delegate as M0.b_2).i(item, data, map, time)

    /**
     * Replaces T0 on the delegate with what its b returns for the error, the error's a field,
     * false and the code 7001.
     */
    override fun m(error: h3.x_2) {
        (delegate as h3.e_2).T0 = (delegate as h3.e_2).b(error, error.a, false, 7001)
    }

    /**
     * Does nothing unless m1 is set. It posts an R7.p_2 carrying the dispatcher, m1 and the
     * current elapsed time to the dispatcher's Handler, and sets p1 even when that Handler is
     * null.
     */
    override fun e() {
        val e = delegate as h3.e_2
        e.m1?.let {
            val dispatcher = e.b1
            val handler = dispatcher.b as Handler?
            if (handler != null) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                handler.post(R7.p_2(dispatcher, it, elapsedRealtime))
            }
            e.p1 = true
        }
    }

    override fun s() {
        val e = delegate as h3.e_2
        // H0(0, 1) runs only while m1 is set, matching the guard in e.
        if (e.m1 != null) e.H0(0, 1)
    }

    override fun y() = (delegate as NestedScrollView).d.abortAnimation()
    /**
     * A zero f returns false and leaves any running animation alone. Otherwise the current
     * animation is stopped first, and then k gets f truncated toward zero; for example, 1234.7f
     * becomes 1234.
     */
    override fun u(f: Float): Boolean {
        if (f == 0f) return false
        y()
        (delegate as NestedScrollView).k(f.toInt())
        return true
    }

    override fun x(): Float = -(delegate as NestedScrollView).getVerticalScrollFactorCompat()
    /**
     * Reads two bytes through q, with the first as the high byte because Kotlin evaluates the left
     * operand first. For example, 0x12 then 0x34 give 0x1234 (4660); end of stream throws from q.
     */
    override fun j() = (q().toInt() shl 8) or q().toInt()
    fun getStructure() = delegate as ViewStructure
    /**
     * Passes null package and type names, so only the numeric id and entry name are set.
     */
    fun setViewId(i: Int, n: String) {
        (delegate as ViewStructure).setId(i, null, null, n)
    }

    /**
     * Scroll offsets are fixed at 0, 0 between the position and the size.
     */
    fun setViewDimens(left: Int, top: Int, width: Int, height: Int) {
        (delegate as ViewStructure).setDimens(left, top, 0, 0, width, height)
    }

    fun setViewClassName(c: String) {
        (delegate as ViewStructure).setClassName(c)
    }

    fun setViewDescription(c: String) {
        (delegate as ViewStructure).setContentDescription(c)
    }

    /**
     * Only the text size is set; the foreground color, background color and style are passed as 0.
     */
    fun setViewTextStyle(s: Float) {
        (delegate as ViewStructure).setTextStyle(s, 0, 0, 0)
    }

    fun setViewText(s: CharSequence) {
        (delegate as ViewStructure).setText(s)
    }

    fun getExtras2() = (delegate as ViewStructure).extras

    /**
     * Reports the throwable to the delegate's d through a V3.I_2 built with code 2000.
     */
    override fun onFailure(e: Throwable) {
        (delegate as V3.P_2).d.a(
            V3.I_2.a(2000, e),
        )
    }

    override fun t(i: Int, n: Int) {
    }

    /**
     * Copies the InputStream into file through a 65536-byte array taken from the delegate pool
     * with c. The finally block gives the array back with g on both success and failure. The
     * result is true only when every chunk was written and the first close succeeded; an
     * IOException is logged only if debug logging is enabled, and the method then returns false.
     */
    override fun C(data: Any, file: File, options: W5.i_2): Boolean {
        val stream = data as InputStream
        val arrayPool = delegate as Z5.f_2
        val bufferArray = arrayPool.c(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            while (true) {
                val read = stream.read(bufferArray)
                // Only -1 ends the copy; a read of 0 writes nothing and loops again.
                if (read == -1) break
                fos.write(bufferArray, 0, read)
            }
            fos.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                }
            }
            arrayPool.g(bufferArray)
        }
        return success
    }

    /**
     * Hands the error to the activity on its UI thread through W2.b_2 with tag 2; c does the same
     * with a path and tag 3.
     */
    override fun onError(error: Throwable) {
        val activity = delegate as PdfViewerActivity
        activity.runOnUiThread(
            W2.b_2(activity, error, 2),
        )
    }

    /**
     * Sets w to 50 and describes the bitmap on a J2.r_2 builder using its height, width and the
     * "image/raw" type. That description is reported through d.c(2, v) before an M2.C_2 task is
     * passed to f.submit.
     */
    override fun onSuccess(result: Any?) {
        val bitmap = result as Bitmap
        val sink = delegate as V3.P_2
        sink.w = 50
        val rgb = J2.r_2()
        rgb.u = bitmap.height
        rgb.t = bitmap.width
        rgb.m = J2.T_2.l("image/raw")
        rgb.A = J2.i_2.i
        val v = J2.s(rgb)
        val t: J2.s
        // The conditions are tested left to right, so hasGainmap is called only after e is set and
        // M2.E_2.a is at least 34. Only then does the submitted task get a copy of the description
        // typed "image/jpeg_r"; otherwise it gets v itself.
        if (sink.e && M2.E_2.a >= 34 && bitmap.hasGainmap()) {
            val rgbRJpeg = v.a()
            rgbRJpeg.m = J2.T_2.l("image/jpeg_r")
            t = J2.s(rgbRJpeg)
        } else {
            t = v
        }
        try {
            sink.d.c(2, v)
            sink.f.submit(M2.C_2(this, bitmap, t, 10))
        } catch (e: RuntimeException) {
            sink.d.a(V3.I_2.a(1000, e))
        }
    }

    override fun c(absolutePath: String) {
        val activity = delegate as PdfViewerActivity
        activity.runOnUiThread(
            W2.b_2(activity, absolutePath, 3),
        )
    }

    /**
     * Each value is passed with its condition to M2.s before it is stored. timeUs must be 0 or
     * more, or exactly -9223372036854775807. fileSize must be positive or exactly -1, so a
     * fileSize of 0 fails its condition.
     */
    fun configureSource(timeUs: Long, fileSize: Long) {
        val loader = delegate as V3.d0_2
        val cfg = loader.o
        M2.s.b(timeUs >= 0L || timeUs == -9223372036854775807L)
        cfg.b = timeUs
        M2.s.c(
            fileSize > 0L || fileSize == -1L,
            "Invalid file size = $fileSize",
        )
        cfg.c = fileSize
        val p = loader.p
        // The internal thread's liveness is checked before message 4 is sent through p.i.
        M2.s.g(p.h.isAlive, "Internal thread is dead.")
        p.i.b(null, 4, 0, 0).b()
    }

    override fun o() {
    }

    /**
     * Decrements O and returns while it is still positive, so only the call that brings O to zero
     * or below builds the groups. For example, with O = 3 the third call proceeds.
     */
    fun completeLoad() {

        val activity = delegate as V2.k
        activity.O--
        if (activity.O > 0) {
            return
        }

        // Count the groups across all sample streams.
        var totalNumFormats = 0
        for (mediaPeriod in activity.Q) {
            mediaPeriod.u()
            totalNumFormats += mediaPeriod.f0.a
        }

        // The second pass fills exactly totalNumFormats slots only if each f0.a stays the same
        // between the two loops.
        val trackGroups: Array<J2.p0_2?> = arrayOfNulls(totalNumFormats)

        // Collect the groups of every sample stream into one array.
        var trackGroupCount = 0
        for (i in activity.Q) {
            i.u()
            val m = i.f0.a
            for (j in 0..<m) {
                i.u()
                trackGroups[trackGroupCount] = i.f0.a(j)
                trackGroupCount++
            }
        }

        // P is set before N.g is called, so the callback sees the finished group array.
        activity.P = b3.l0_2(trackGroups)
        activity.N.g(activity)
    }

    override fun r() {
        val activity = delegate as PdfViewerActivity
        PdfViewerActivity.f(activity, true)
        activity.k(false)
    }

    /**
     * b, clear and l do nothing, and a always returns 0.
     */
    override fun b() {
    }

    override fun clear() {
    }

    override fun l(connectionTimeoutMs: Long) {
    }

    override fun a(): Long {
        return 0
    }

    /**
     * Returns the byte as 0 to 255, and throws f6.h_2 at end of stream instead of returning -1.
     */
    override fun q(): Short {
        val b = (delegate as InputStream).read()
        if (b == -1) throw f6.h_2()
        return b.toShort()
    }

    /**
     * Reads until i bytes are in bs from offset 0 or the stream ends, and returns the count, which
     * can be less than i. f6.h_2 is thrown only when nothing was read and the end was reached. For
     * example, i = 10 with 4 bytes left returns 4, and the next call throws; i = 0 returns 0
     * without reading.
     */
    override fun v(i: Int, bs: ByteArray): Int {
        var n = 0
        var c = 0
        while (n < i) {
            c = (delegate as InputStream).read(bs, n, i - n)
            if (c == -1) break
            n += c
        }
        if (n == 0 && c == -1) throw f6.h_2()
        return n
    }

    /**
     * A negative l returns 0. skip is used while it makes progress; when it returns 0 or less, one
     * byte is read to tell a stall from the end, and that byte counts as skipped. The result is l
     * - r; for example, l = 100 with 30 bytes left returns 30.
     */
    override fun d(l: Long): Long {
        if (l < 0L) return 0L
        var r = l
        while (r > 0L) {
            val s = (delegate as InputStream).skip(r)
            if (s > 0L) {
                r -= s
                continue
            }
            if ((delegate as InputStream).read() == -1) break
            r--
        }
        return l - r
    }

    override fun n(source: b3.c0_2) {
        val activity = delegate as V2.k
        activity.N.n(activity)
    }

    /**
     * Wraps the delegate's converted body in an Optional, so a null conversion becomes an empty
     * Optional.
     */
    override fun h(value: Any): Any {
        val body = value as ResponseBody
        return Optional.ofNullable((delegate as hg.n_2).h(body))
    }

    /**
     * Kind 18 wraps its c6.A_2 delegate. Every other kind needs a MultiAdapter delegate, as kind
     * 22 provides.
     */
    override fun i(factory: c6.y_2): c6.r_2 = when (kind) {
        18 -> c6.c_2(delegate as c6.A_2, 1)
        else -> d6.a_2(delegate as MultiAdapter)
    }

    override fun k(item: V4.b_2): V4.c_2? = null

    override fun w(i: Int, l: Long, l1: Long?) {
        PdfViewerActivity.f(delegate as PdfViewerActivity, true)
    }

    /**
     * Reads the text at folderName through the reader, decodes it into a TutorialResponse with
     * json.a, and maps it through d0 into a success result. Null text or a null decode result
     * raises "json is null". Any Exception, including a failed cast, is logged with the folder
     * name and returned as a failure rather than thrown.
     */
    suspend fun loadTutorial(): Result<Any?> {
        val dataSource = (delegate as TutorialRepository).dataSource as TutorialLocalDataSource
        return try {
            val jsonString = dataSource.reader.read(TutorialLocalDataSource.folderName(dataSource))
            val json = dataSource.json
            val response = runCatching {
                if (jsonString == null) throw NullPointerException("json is null")
                json.a(
                    W4.g_2.v0(json.b, kotlin.jvm.internal.K_2.a(TutorialResponse::class.java)) as Ub.a_2,
                    jsonString,
                ) ?: throw NullPointerException("json is null")
            }.getOrThrow()
            Result.success(android.support.v4.media.session.a_2.d0(response as TutorialResponse))
        } catch (e: Exception) {
            kg.c_2.a.c("exception folderName = " + TutorialLocalDataSource.folderName(dataSource))
            Result.failure(e)
        }
    }

    /**
     * Collects each service's CREDENTIAL_PROVIDER_KEY metadata value as a class name, and returns
     * null when there are none.
     */
    fun findCredentialProvider(): CredentialProvider? {
        val context: Context = delegate as Activity
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 132)
        val classNames = ArrayList<String>()
        val services = packageInfo.services
        if (services != null) {
            for (info in services) {
                val metaData = info.metaData
                if (metaData != null) {
                    val className = metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                    if (className != null) {
                        classNames.add(className)
                    }
                }
            }
        }
        val providerClassNames = classNames.toList()
        if (providerClassNames.isEmpty()) {
            return null
        }
        var provider: CredentialProvider? = null
        // Each class is built through its Context constructor, and any Throwable skips it.
        // Unavailable candidates are skipped and the first available one is kept. For example,
        // with A available, B unavailable and C available, A is kept, B is skipped, and reaching C
        // logs and returns null.
        for (className in providerClassNames) {
            try {
                val candidate = Class.forName(className).getConstructor(Context::class.java)
                    .newInstance(context) as CredentialProvider
                if (!candidate.isAvailableOnDevice()) {
                    continue
                }
                if (provider == null) {
                    provider = candidate
                    continue
                }
                Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed")
            } catch (e: Throwable) {
                continue
            }
            // More than one available provider: none is chosen.
            return null
        }
        return provider
    }

    companion object {
        /**
         * Kinds not listed get V2.d_2(5, 1.0f, false). Kind 22 nests a kind-19 adapter, whose own
         * delegate is c6.o_2(500L).
         */
        private fun defaultDelegate(kind: Int): Any = when (kind) {
            5 -> SparseArray<Any>()
            6 -> V3.e_2()
            13 -> Stack<Any>()
            18 -> c6.A_2(7)
            19 -> c6.o_2(500L)
            22 -> MultiAdapter(19)
            else -> V2.d_2(
                5, 1.0f,
                false,
            )
        }

        /**
         * Kind 1 marks an adapter for the setView methods, which need a ViewStructure delegate.
         */
        @JvmStatic
        fun fromStructure(structure: ViewStructure): MultiAdapter = MultiAdapter(structure, 1)

        /**
         * The adapter's delegate must be a Stack, and anything already on it is joined in as well.
         */
        @JvmStatic
        fun concatenate(adapter: MultiAdapter, first: Ya.e_2, second: Ya.e_2): Ya.e_2 {
            adapter.pushRope(first)
            adapter.pushRope(second)

            val stack = adapter.delegate as Stack<Ya.e_2>
            // Pops the top entry as the result and joins each lower one on its left, so the bottom
            // entry ends leftmost and the order is kept; the stack is empty afterwards.
            var result = stack.pop()
            while (stack.isNotEmpty()) {
                result = Ya.A_2(stack.pop(), result)
            }
            return result
        }
    }

    // Pushes the leaves of e onto the stack, merging smaller trees so that the result stays balanced.
    fun pushRope(e: Ya.e_2) {
        // When k() is true, e is placed by its size. A Ya.A_2 node is split into c then d, left
        // before right, so order is kept; any other type throws.
        if (e.k()) {
            val size = e.size()
            // Ya.A_2.v must be sorted for binarySearch. An exact hit gives its own index;
            // otherwise -(idx + 1) - 1 is the largest entry below size. For example, for a table
            // 2, 4, 8 and size 5, binarySearch returns -3, the insertion point is 2, and idx is 1.
            var idx = Arrays.binarySearch(Ya.A_2.v, size)
            if (idx < 0) {
                idx = -(idx + 1) - 1
            }
            val minLength = Ya.A_2.v[idx + 1]
            val rope = delegate as Stack<Ya.e_2>

            // If the stack is empty or its top is at least the next table entry, e is pushed
            // alone.
            if (rope.isEmpty() || rope.peek().size() >= minLength) {
                rope.push(e)
                return
            }

            // Otherwise the top is popped, and lower entries shorter than v[idx] are folded onto
            // its left into one tree.
            val maxLength = Ya.A_2.v[idx]
            var packedLeaf = rope.pop()
            while (rope.isNotEmpty() && rope.peek().size() < maxLength) {
                packedLeaf = Ya.A_2(rope.pop(), packedLeaf)
            }
            var combined = Ya.A_2(packedLeaf, e)

            while (rope.isNotEmpty()) {
                // The bucket of combined (size b) is looked up and moved one entry up. The top is
                // absorbed on the left while it is shorter than that entry, and the loop stops at
                // the first top that is long enough.
                var cIdx = Arrays.binarySearch(Ya.A_2.v, combined.b)
                if (cIdx < 0) {
                    cIdx = -(cIdx + 1) - 1
                }
                cIdx++
                if (rope.peek().size() < Ya.A_2.v[cIdx]) {
                    combined = Ya.A_2(rope.pop(), combined)
                } else {
                    break
                }
            }
            rope.push(combined)
        } else if (e is Ya.A_2) {
            pushRope(e.c)
            pushRope(e.d)
        } else {
            throw IllegalArgumentException(
                "Has a new type of ByteString been created? Found ${e.javaClass}",
            )
        }
    }
}
