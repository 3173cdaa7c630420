/*
 * Keeps one of several unrelated roles in five untyped slots, chosen by the constructor that built
 * the instance and recorded in kind. The largest role queues list update ops. addUpdateOp records
 * postponed ops and notifies the callback at once. dispatchFirstPass splits remove and update ops
 * by translating positions back through the postponed ops, and dispatchUpdates replays both queues
 * and returns their ops to the pool held in source. Other roles cache page bitmaps in memory and
 * on disk, build timed cues from a sorted array of event times, collect properties for build(),
 * forward visitor calls, and read tag blocks from the start or end of a file. Methods cast the
 * slots to the types their own role expects, so calling one on an instance built for another role
 * fails with a cast or null error.
 */
package app.media3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.beltara.di.SwitchLambda
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listener.ContentInfo
import listener.PurchaseUpdateListener
import listener.StartCallback
import pdfcache.BitmapCache
import pdfcache.RenderMode

/**
 * Shared holder with five generic slots; what each slot holds depends on [kind].
 */
@Suppress("UNCHECKED_CAST")
class MediaSession : G3.d_2,
    Qa.n_2,
    ContentInfo {

    /**
     * Fixed by each constructor; of the methods here, only toString reads it, to pick the kind 7
     * output.
     */
    val kind: Int
    /**
     * These slots are untyped, so the casts inside each method, not these declarations, decide
     * which kind an instance must be for that method to work.
     */
    var source: Any? = null
    var data: Any? = null
    var extra: Any? = null
    var handler: Any? = null
    var holder: Any? = null

    /**
     * Sets only kind, so all five slots stay null until the setters below fill them before build()
     * is called.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Positional constructor; its arguments follow the field order, with kind last.
     */
    constructor(source: Any?, data: Any?, extra: Any?, handler: Any?, holder: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.data = data
        this.extra = extra
        this.handler = handler
        this.holder = holder
    }

    /**
     * Each callback lands in a slot that a different override later invokes: data by onStart,
     * handler by onSuccess, holder by onDone and extra by onError.
     */
    constructor(
        context: Context,
        onStart: StartCallback,
        onProgress: Cb.n_2,
        onSuccess: SwitchLambda,
        onError: PurchaseUpdateListener
    ) {
        kind = 3
        source = context
        data = onStart
        extra = onProgress
        handler = onSuccess
        holder = onError
    }

    /**
     * Page bitmap role: handler is the memory cache and holder is the per-file disk directory that
     * saveBitmapToDisk and loadBitmap use, with the page index as file name.
     */
    constructor(context: Context, currentOpenedFileName: String, cacheStrategy: RenderMode) {
        kind = 4
        source = context
        data = currentOpenedFileName
        extra = cacheStrategy
        // Max heap in KiB, split into sixths; for example, a 256 MiB heap gives 262144 KiB and a
        // cache size of 43690 after integer division.
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        val cacheSize = maxMemory / 6
        handler = BitmapCache(cacheSize)
        holder = File(context.cacheDir, "___pdf___cache___/$currentOpenedFileName")
    }

    /**
     * Font role: extra holds the file extension and handler and holder start as empty maps. data
     * gets the view's assets only when callback is a View; otherwise the call is logged and data
     * stays null.
     */
    constructor(callback: Drawable.Callback?) {
        kind = 8
        source = j6.b_2(1, false)
        handler = HashMap<Any?, Any?>()
        holder = HashMap<Any?, Any?>()
        extra = ".ttf"
        if (callback !is View) {
            r5.c_2.b("LottieDrawable must be inside of a view for images to work.")
            data = null
        } else {
            data = callback.context.assets
        }
    }

    /**
     * Timed-text role: the root fills a set of event times, and data becomes that set as an array,
     * which a, d and n read.
     */
    constructor(
        root: M3.c_2,
        globalStyles: HashMap<*, *>,
        regionMap: HashMap<*, *>?,
        imageMap: HashMap<*, *>?
    ) {
        kind = 0
        source = root
        handler = regionMap
        holder = imageMap
        // Wrapped read-only because j() passes it on to the root for styling.
        extra = Collections.unmodifiableMap(globalStyles)
        // A TreeSet gives ascending, deduplicated times, so reported times {5, 1, 5} become [1,
        // 5], which the index search in a() relies on.
        val keys = TreeSet<Long>()
        root.d(keys, false)
        val out = LongArray(keys.size)
        var i = 0
        for (l in keys) {
            out[i] = l
            i++
        }
        data = out
    }

    /**
     * Update-op role: source supplies op objects through a() in obtainUpdateOp and takes them back
     * through c(). data holds pending ops, extra holds postponed ops and handler receives the
     * notifications.
     */
    constructor(callback: g4.x_2?) {
        kind = 6
        source = W1.c_2(30)
        data = ArrayList<g4.a_2>()
        extra = ArrayList<g4.a_2>()
        handler = callback
        holder = Uf.a2(this, 24)
    }

    /**
     * Visitor role: source and data both hold the visitor, so the forwarding overrides and w0
     * reach the same object.
     */
    constructor(visitor: Qa.d_2?, target: Qa.d_2?, name: Xa.f_2?, descriptors: ArrayList<*>?) {
        kind = 1
        data = visitor
        extra = target
        handler = name
        holder = descriptors
        source = visitor
    }

    companion object {
        @JvmStatic
        @Throws(hd.b_2::class, FileNotFoundException::class)
        fun openRandomAccess(file: File): RandomAccessFile {
            if (!file.exists()) {
                throw FileNotFoundException(
                    kd.b_2.UNABLE_TO_FIND_FILE.a(file.path)
                )
            }
            if (!file.canRead()) {
                throw hd.b_2(
                    kd.b_2.GENERAL_READ_FAILED_DO_NOT_HAVE_PERMISSION_TO_READ_FILE.a(
                        file.path
                    ), null
                )
            }
            // valid file
            return RandomAccessFile(file, "r")
        }
    }

    /**
     * Builder-style setters for build(): caches go to source, banner to data, signal to extra,
     * signal holder to handler and binaries to holder.
     */
    fun setSignal(signal: U7.w0_2?) {
        extra = signal
    }

    /**
     * Only this setter rejects null eagerly; the others accept null and leave the check, if any,
     * to build().
     */
    fun setBinaries(binaries: List<*>?) {
        if (binaries == null) {
            throw NullPointerException("Null binaries")
        }
        holder = binaries
    }

    fun setBanner(banner: U7.Y_2?) {
        data = banner
    }

    fun setSignalHolder(signalHolder: U7.a0_2?) {
        handler = signalHolder
    }

    fun setCaches(caches: List<*>?) {
        source = caches
    }

    /**
     * Only handler and holder are required; source, data and extra may be null in the result.
     */
    fun build(): U7.U_2 {
        val signalHolder = handler as U7.a0_2?
        if (signalHolder != null) {
            val binaries = holder as List<*>?
            if (binaries != null) {
                return U7.U_2(source as List<*>?, data as U7.Y_2?, extra as U7.w0_2?, signalHolder, binaries)
            }
        }
        // Names every missing required slot, so when both are null the message reads "Missing
        // required properties: signal binaries".
        val missing = StringBuilder()
        if (handler == null) {
            missing.append(" signal")
        }
        if (holder == null) {
            missing.append(" binaries")
        }
        throw IllegalStateException("Missing required properties:$missing")
    }

    // Update op types: 1 add, 2 remove, 4 update, 8 move.
    fun recycleUpdates(updateOps: ArrayList<g4.a_2>) {
        // Every op goes back to the pool and the list is then cleared, so it holds no references
        // to recycled objects.
        val count = updateOps.size
        for (i in 0 until count) {
            (source as W1.c_2).c(updateOps[i])
        }
        updateOps.clear()
    }

    /**
     * These overrides forward to source, which the kind 1 constructor sets to the visitor.
     */
    override fun A0(classId: Xa.b_2, name: Xa.f_2?): Qa.n_2? {
        return (source as Qa.d_2).A0(classId, name)
    }

    override fun C0(name: Xa.f_2?): Qa.o_2? {
        return (source as Qa.d_2).C0(name)
    }

    override fun w0() {
        (data as Qa.d_2).w0()
        // single() throws unless the descriptor list has exactly one element.
        val value = cb.a_2((holder as ArrayList<*>).single() as Aa.c_2)
        (extra as Qa.d_2).n(handler as Xa.f_2?, value)
    }

    override fun x0(name: Xa.f_2?, value: Any?) {
        (source as Qa.d_2).x0(name, value)
    }

    override fun y0(name: Xa.f_2?, enumClassId: Xa.b_2, enumEntryName: Xa.f_2) {
        (source as Qa.d_2).y0(name, enumClassId, enumEntryName)
    }

    override fun z0(name: Xa.f_2?, value: cb.f_2) {
        (source as Qa.d_2).z0(name, value)
    }

    fun setParser(parser: nd.g_2?) {
        handler = parser
        if (parser is nd.G_2) {
            return
        }
        nd.G_2(parser)
    }

    /**
     * Walks the postponed ops from newest to oldest. It translates pos back to its value before
     * those ops, and shifts each op's own bounds to account for one more op of type lastOpAction
     * (1 add, 2 remove) placed ahead of it. Every call therefore mutates the postponed ops.
     */
    fun updatePositionForOps(pos: Int, lastOpAction: Int): Int {
        var pos = pos
        val ops = extra as ArrayList<g4.a_2>
        for (i in ops.indices.reversed()) {
            val upd = ops[i]
            // Move op: b is the source and c the target; the move covers the inclusive range
            // between them.
            if (upd.a == 8) {
                val start: Int
                val end: Int
                if (upd.b < upd.c) {
                    start = upd.b
                    end = upd.c
                } else {
                    start = upd.c
                    end = upd.b
                }
                // Outside the moved range, only moves that lie after pos shift: with move 5→8, pos
                // 2 and a remove, the move becomes 4→7 and pos is unchanged.
                if (pos < start || pos > end) {
                    if (pos < upd.b) {
                        if (lastOpAction == 1) {
                            upd.b = upd.b + 1
                            upd.c = upd.c + 1
                        } else if (lastOpAction == 2) {
                            upd.b = upd.b - 1
                            upd.c = upd.c - 1
                        }
                    }
                } else {
                    // Downward move with pos inside: with move 2→6, pos 4 and a remove, c becomes
                    // 5 and pos becomes 5.
                    if (start == upd.b) {
                        // we moved from upper section down. now we should bring the upper
                        // one downped too
                        if (lastOpAction == 1) {
                            upd.c = upd.c + 1
                        } else if (lastOpAction == 2) {
                            upd.c = upd.c - 1
                        }
                        // this pos is inclusive
                        pos++
                    } else {
                        // we moved from lower section up
                        if (lastOpAction == 1) {
                            upd.b = upd.b + 1
                        } else if (lastOpAction == 2) {
                            upd.b = upd.b - 1
                        }
                        // this pos is exclusive
                        pos--
                    }
                }
            } else {
                // An add or remove at or before pos is undone, so an add at 3 of 2 items turns pos
                // 7 into 5. An update leaves pos alone, and an op after pos has only its start
                // shifted by one.
                if (upd.b <= pos) {
                    if (upd.a == 1) {
                        pos -= upd.c
                    } else if (upd.a == 2) {
                        pos += upd.c
                    }
                } else {
                    if (lastOpAction == 1) {
                        upd.b = upd.b + 1
                    } else if (lastOpAction == 2) {
                        upd.b = upd.b - 1
                    }
                }
            }
        }
        // drop ops that no longer have an effect
        for (i in ops.indices.reversed()) {
            val op = ops[i]
            if (op.a == 8) {
                if (op.c == op.b || op.c < 0) {
                    ops.removeAt(i)
                    (source as W1.c_2).c(op)
                }
            } else if (op.c <= 0) {
                ops.removeAt(i)
                (source as W1.c_2).c(op)
            }
        }
        return pos
    }

    /**
     * Runs on the IO dispatcher, and runCatching turns any exception, including a failed write,
     * into a failed Result instead of throwing.
     */
    suspend fun saveBitmapToDisk(index: Int, bitmap: Bitmap): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val dir = holder as File
                if (!dir.exists()) {
                    // Created lazily, since the constructor only builds the path.
                    dir.mkdirs()
                }
                FileOutputStream(File(dir, index.toString())).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                Unit
            }
        }

    /**
     * Searches the sorted times with M2.E_2.a and maps an index past the end of the array to -1.
     */
    override fun a(time: Long): Int {
        val times = data as LongArray
        val index: Int = M2.E_2.a(times, time, false)
        return if (index < times.size) {
            index
        } else {
            -1
        }
    }

    override fun onSuccess() {
        (handler as () -> Any?).invoke()
    }

    override fun onStart(absolutePath: String) {
        (data as () -> Any?).invoke()
    }

    /**
     * d and n give the event time at an index and the number of events; they are used together
     * with a.
     */
    override fun d(index: Int): Long {
        return (data as LongArray)[index]
    }

    /**
     * The bitmap always goes into the memory cache; the disk copy is skipped under DISABLE_CACHE.
     * The Result of the write is not inspected, so a failed write leaves only the memory copy.
     */
    suspend fun storeBitmap(i: Int, bitmap: Bitmap) {
        (handler as BitmapCache).put(i, bitmap)
        if (extra === RenderMode.DISABLE_CACHE) return
        saveBitmapToDisk(i, bitmap)
    }

    /**
     * True if any postponed add or move produces an item that ends up at pos once the later
     * postponed ops are applied. An add at b=3 with count 2 checks positions 3 and 4.
     */
    fun containsPosition(pos: Int): Boolean {
        val ops = extra as ArrayList<g4.a_2>
        val count = ops.size
        for (i in 0 until count) {
            val op = ops[i]
            if (op.a == 8) {
                if (findPositionAfter(op.c, i + 1) == pos) {
                    return true
                }
            } else if (op.a == 1) {
                val end = op.b + op.c
                for (off in op.b until end) {
                    if (findPositionAfter(off, i + 1) == pos) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @Throws(hd.a_2::class, IOException::class)
    fun read(offset: Long, border: id.a_2?): id.a_2 {
        val file: File = source as File
        val align = id.a_2(file, 0L)
        // Both offset and this start are cut to Int, and a start below offset makes the buffer
        // allocation throw.
        val borderStart = border!!.e
        // A border at the same start as the header at offset 0 is returned unchanged; if only the
        // h fields match, the header at 0 is preferred.
        if (borderStart == align.e) return border
        if (border.h == align.h) return align

        // Look for non-zero bytes between the offset and the header start.
        val lowerBound = offset.toInt()
        val upperBound = borderStart.toInt()
        var stream: FileInputStream? = null
        var channel: FileChannel? = null
        var nonZeroFound = false
        try {
            stream = FileInputStream(file)
            channel = stream.channel
            channel.position(lowerBound.toLong())
            // A single read may fill less than the gap; flip limits the scan to the bytes actually
            // read.
            val buffer = ByteBuffer.allocateDirect(upperBound - lowerBound)
            channel.read(buffer)
            (buffer as Buffer).flip()
            while (buffer.hasRemaining()) {
                if (buffer.get() != 0.toByte()) {
                    nonZeroFound = true
                    break
                }
            }
        } catch (e: Throwable) {
            channel?.close()
            stream?.close()
            throw e
        }
        channel?.close()
        stream?.close()
        // An all-zero gap means nothing precedes the border, so it stands.
        if (!nonZeroFound) {
            return border
        }
        // The header at 0 wins only if a second header at its end differs from the border and
        // matches it in h.
        val next = id.a_2(file, align.e + align.a.a())
        if (next.e == border.e || next.h != align.h) {
            return border
        }
        return align
    }

    /**
     * Builds the cues active at time. The root supplies image references and fills text builders
     * per region, keyed by region id in sorted order. Both kinds of cue then take their layout
     * from the region map in handler.
     */
    override fun j(time: Long): List<Any?> {
        val root = source as M3.c_2
        val imageCues = ArrayList<Pair<String, String>>()
        root.g(time, root.h, imageCues)
        val regionOutputs = TreeMap<String, L2.a_2>()
        root.i(time, false, root.h, regionOutputs)
        val regions = handler as HashMap<*, *>?
        root.h(time, extra as Map<*, *>?, regions, root.h, regionOutputs)
        val cues = ArrayList<Any?>()
        for (pair in imageCues) {
            // Image data is looked up in holder by the pair's second value; a missing entry skips
            // the cue. A missing region makes the non-null cast throw.
            val encoded = (holder as HashMap<*, *>)[pair.second] as String? ?: continue
            val bytes = Base64.decode(encoded, 0)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val region = regions?.get(pair.first) as M3.f_2
            cues.add(
                L2.b_2(
                    null, null, null, bitmap, region.c, 0, region.e, region.b, 0, Int.MIN_VALUE, -3.4028235E38f,
                    region.f, region.g, false, -16777216, region.j, 0.0f
                )
            )
        }
        for ((key, value) in regionOutputs) {
            val region = regions?.get(key) as M3.f_2
            val builder = value.a as SpannableStringBuilder
            // Text covered by M3.a_2 spans is removed before whitespace is normalised.
            for (span in builder.getSpans(0, builder.length, M3.a_2::class.java)) {
                builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "")
            }
            // Collapse runs of spaces and trim spaces around line breaks.
            var i = 0
            while (i < builder.length) {
                if (builder[i] == ' ') {
                    val start = i + 1
                    var end = start
                    while (end < builder.length && builder[end] == ' ') {
                        end++
                    }
                    val count = end - start
                    if (count > 0) {
                        builder.delete(i, count + i)
                    }
                }
                i++
            }
            if (builder.length > 0 && builder[0] == ' ') {
                builder.delete(0, 1)
            }
            i = 0
            while (i < builder.length - 1) {
                if (builder[i] == '\n' && builder[i + 1] == ' ') {
                    builder.delete(i + 1, i + 2)
                }
                i++
            }
            if (builder.length > 0 && builder[builder.length - 1] == ' ') {
                builder.delete(builder.length - 1, builder.length)
            }
            i = 0
            while (i < builder.length - 1) {
                if (builder[i] == ' ' && builder[i + 1] == '\n') {
                    builder.delete(i, i + 1)
                }
                i++
            }
            if (builder.length > 0 && builder[builder.length - 1] == '\n') {
                builder.delete(builder.length - 1, builder.length)
            }
            // The region's layout values are copied into the builder before each cue is built.
            value.e = region.c
            value.f = region.d
            value.g = region.e
            value.h = region.b
            value.l = region.f
            value.k = region.i
            value.j = region.h
            value.p = region.j
            cues.add(value.a())
        }
        return cues
    }

    /**
     * Postponed ops are only announced through a() and then recycled, since addUpdateOp already
     * applied them. Pending ops are then applied by type and recycled; a pending op of another
     * type is recycled without being applied.
     */
    fun dispatchUpdates() {
        val postponed = extra as ArrayList<g4.a_2>
        val postponedCount = postponed.size
        for (i in 0 until postponedCount) {
            (handler as g4.x_2).a(postponed[i])
        }
        recycleUpdates(postponed)

        val pending = data as ArrayList<g4.a_2>
        val count = pending.size
        for (i in 0 until count) {
            val op = pending[i]
            when (op.a) {
                1 -> {
                    (handler as g4.x_2).a(op)
                    (handler as g4.x_2).d(op.b, op.c)
                }

                2 -> {
                    (handler as g4.x_2).a(op)
                    val recyclerView: RecyclerView = (handler as g4.x_2).a
                    recyclerView.U(op.b, true, op.c)
                    recyclerView.E0 = true
                    // Removal here passes true and also adds the count to B0.c, unlike the removal
                    // in addUpdateOp.
                    recyclerView.B0.c += op.c
                }

                4 -> {
                    (handler as g4.x_2).a(op)
                    (handler as g4.x_2).c(op.b, op.c)
                }

                8 -> {
                    (handler as g4.x_2).a(op)
                    (handler as g4.x_2).e(op.b, op.c)
                }
            }
        }
        recycleUpdates(pending)
    }

    /**
     * Splits a remove or update into runs of adjacent positions after translating each item back
     * through the postponed ops. After a removed item, the next one sits at the same spot (step
     * 0), while updated items advance by 1. For example, a remove at 5 of 3 items that translate
     * to 5, 5, 9 is sent as (5, 2) and (9, 1).
     */
    fun dispatchFirstPass(op: g4.a_2) {
        if (op.a == 1 || op.a == 8) {
            throw IllegalArgumentException("should not dispatch add or move for pre layout")
        }
        var lastPos: Int = updatePositionForOps(op.b, op.a)
        var nextPos = op.b
        val offsetPos: Int = when (op.a) {
            2 -> 0
            4 -> 1
            else -> throw IllegalArgumentException("op should be remove or update.$op")
        }
        var continuousCount = 1
        for (i in 1 until op.c) {
            // Each call also shifts the postponed ops, so calls must follow item order.
            val pos: Int = updatePositionForOps(offsetPos * i + op.b, op.a)
            val type = op.a
            val curTypeMatch = if (type == 2) pos == lastPos else type == 4 && pos == lastPos + 1
            if (curTypeMatch) {
                continuousCount++
            } else {
                // need to dispatch this separately
                val tmp = obtainUpdateOp(type, lastPos, continuousCount)
                dispatchFirstPassOp(tmp, nextPos)
                (source as W1.c_2).c(tmp)
                // A remove's later runs keep the same screen start because the removed items are
                // gone; an update's start moves past the run already sent.
                if (op.a == 4) {
                    nextPos += continuousCount
                }
                continuousCount = 1
                lastPos = pos
            }
        }
        (source as W1.c_2).c(op)
        if (continuousCount > 0) {
            val tmp = obtainUpdateOp(op.a, lastPos, continuousCount)
            dispatchFirstPassOp(tmp, nextPos)
            (source as W1.c_2).c(tmp)
        }
    }

    /**
     * Sends one run at offsetStart rather than at the op's own start; only remove and update are
     * accepted.
     */
    fun dispatchFirstPassOp(op: g4.a_2, offsetStart: Int) {
        val callback = handler as g4.x_2
        callback.a(op)
        when (op.a) {
            2 -> {
                val count: Int = op.c
                val recyclerView: RecyclerView = callback.a
                recyclerView.U(offsetStart, true, count)
                recyclerView.E0 = true
                recyclerView.B0.c += count
            }

            4 -> callback.c(offsetStart, op.c)

            else -> throw IllegalArgumentException("only remove and update ops can be dispatched in first pass")
        }
    }

    override fun n(): Int {
        return (data as LongArray).size
    }

    override fun onDone() {
        (holder as () -> Any?).invoke()
    }

    override fun onError(error: Throwable) {
        (extra as (Throwable) -> Any?).invoke(error)
    }

    /**
     * Carries pos forward through the postponed ops from afterIndex onward. A move of pos jumps to
     * its target; other moves shift pos down for a source before it and up for a target at or
     * before it. pos 4 becomes 2 after a remove at 2 of 2 items, but a remove at 3 of 2 covers it
     * and gives -1.
     */
    fun findPositionAfter(pos: Int, afterIndex: Int): Int {
        var pos = pos
        val ops = extra as ArrayList<g4.a_2>
        val count = ops.size
        var i = afterIndex
        while (i < count) {
            val op = ops[i]
            if (op.a == 8) {
                if (op.b == pos) {
                    pos = op.c
                } else {
                    if (op.b < pos) {
                        pos--
                    }
                    if (op.c <= pos) {
                        pos++
                    }
                }
            } else if (op.b <= pos) {
                if (op.a == 2) {
                    if (pos < op.b + op.c) {
                        return -1
                    }
                    pos -= op.c
                } else if (op.a == 1) {
                    pos += op.c
                }
            }
            i++
        }
        return pos
    }

    /**
     * The memory cache is checked before the disk file; a disk hit is decoded but not put back
     * into memory, and the result is null when neither has the page or the file cannot be decoded.
     */
    suspend fun loadBitmap(index: Int): Bitmap? =
        withContext(Dispatchers.IO) {
            (handler as BitmapCache).get(index)
                ?: File(holder as File, index.toString())
                    .takeIf { it.exists() }
                    ?.let { BitmapFactory.decodeFile(it.absolutePath) }
        }

    override fun onBegin() {
        (source as () -> Any?).invoke()
    }

    fun getCurrentParser(): nd.g_2 {
        // An existing parser is reused. Otherwise ld.m_2.d().g picks one: 2 gives A_2, 1 gives
        // u_2, and 3 or any other value gives G_2.
        val parser: nd.g_2 = handler as nd.g_2? ?: if (ld.m_2.d().g == 3) {
            nd.G_2()
        } else if (ld.m_2.d().g == 2) {
            nd.A_2()
        } else if (ld.m_2.d().g == 1) {
            nd.u_2()
        } else {
            nd.G_2()
        }
        // The parser is kept in both extra and handler.
        extra = parser
        setParser(parser)
        return parser
    }

    override fun onRangeChanged(from: Int, to: Int) {

    }

    override fun toString(): String {
        return when (kind) {
            // Prints the file path, the header in data and, when set, the tag in extra.
            7 -> {
                val builder = StringBuilder("AudioFile ").append((source as File).absolutePath)
                    .append("  --------\n").append((data as id.a_2).toString()).append("\n")
                val tag = extra
                builder.append(if (tag == null) "" else (tag as ld.i_2).toString())
                builder.append("\n-------------------")
                builder.toString()
            }

            else -> super.toString()
        }
    }

    /**
     * Whether update ops are still waiting to be dispatched.
     */
    fun checkIfMoreExists(): Boolean {
        return (data as ArrayList<*>).size > 0
    }

    /**
     * A pooled op is reused when available, and all three fields are overwritten so no stale
     * values remain.
     */
    fun obtainUpdateOp(cmd: Int, startPosition: Int, itemCount: Int): g4.a_2 {
        val op = (source as W1.c_2).a() as g4.a_2?
        if (op == null) {
            val newOp = g4.a_2()
            newOp.a = cmd
            newOp.b = startPosition
            newOp.c = itemCount
            return newOp
        }
        op.a = cmd
        op.b = startPosition
        op.c = itemCount
        return op
    }

    override fun onLongEvent(code: Int, value: Long, other: Long?) {

    }

    /**
     * Appends to the postponed list, then notifies the callback at once; the op is appended before
     * its type is checked, so an unknown type throws with the op already in the list.
     */
    fun addUpdateOp(updateOp: g4.a_2) {
        (extra as ArrayList<g4.a_2>).add(updateOp)
        when (updateOp.a) {
            1 -> (handler as g4.x_2).d(updateOp.b, updateOp.c)

            2 -> {
                val recyclerView: RecyclerView = (handler as g4.x_2).a
                recyclerView.U(updateOp.b, false, updateOp.c)
                recyclerView.E0 = true
            }

            4 -> (handler as g4.x_2).c(updateOp.b, updateOp.c)

            8 -> (handler as g4.x_2).e(updateOp.b, updateOp.c)

            else -> throw IllegalArgumentException("Unknown update op type for $updateOp")
        }
    }

    @Throws(IOException::class)
    fun readTrailerTag(file: File, raf: RandomAccessFile) {
        try {
            val name = file.name
            val tag = nd.o_2()
            // Fields start as empty strings, -1 and 0, so a partial parse leaves known defaults.
            tag.g = ""
            tag.h = ""
            tag.i = ""
            tag.j = ""
            tag.k = ""
            tag.l = -1
            tag.m = 0
            tag.b = name
            // The tag sits in the last 128 bytes of the file.
            val buffer = ByteBuffer.allocate(128)
            val channel = raf.channel
            // A file shorter than 128 bytes gives a negative position, which FileChannel rejects.
            channel.position(raf.length() - 128L)
            channel.read(buffer)
            (buffer as Buffer).flip()
            tag.h(buffer)
            holder = tag
        } catch (e: ld.l) {
            // no tag of this kind
        }
        try {
            if (holder == null) {
                holder = nd.q_2(raf, file.name)
            }
        } catch (e: ld.l) {
            // no tag of this kind
        }
    }

    @Throws(IOException::class, ld.g_2::class)
    fun readHeaderTag(file: File, size: Int) {
        if (size >= 10) {
            var stream: FileInputStream? = null
            try {
                stream = FileInputStream(file)
                val buffer = ByteBuffer.allocateDirect(size)
                // A positional read does not move the channel, and rewind puts the buffer at its
                // start for parsing.
                stream.channel.read(buffer, 0L)
                (buffer as Buffer).rewind()
                // Try each tag version until one parses.
                try {
                    setParser(nd.G_2(buffer, file.name))
                } catch (e: ld.l) {
                    // not this version
                }
                try {
                    if (handler == null) {
                        setParser(nd.A_2(buffer, file.name))
                    }
                } catch (e: ld.l) {
                    // not this version
                }
                try {
                    if (handler == null) {
                        setParser(nd.u_2(buffer, file.name))
                    }
                } catch (e: ld.l) {
                    // not this version
                }
            } finally {
                // A failure while closing is ignored so it cannot replace the parse result or an
                // earlier exception.
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        // ignore close failure
                    }
                }
            }
        }
    }
}
