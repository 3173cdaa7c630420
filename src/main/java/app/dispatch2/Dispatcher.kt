/*
 * Routes calls from many callback interfaces through one class: each constructor stores a payload
 * and an integer kind, and every override casts the payload, and usually its argument, to the type
 * that branch expects. Kinds sharing a method are split by when branches, and each else branch
 * takes every kind not listed, so a payload of the wrong type fails with a ClassCastException only
 * when the call arrives. The secondary constructors keep one argument as payload and fix a kind
 * that selects a branch of invoke. The database branches of e commit only when their body finishes
 * without throwing.
 */
package app.dispatch2

import D3.n_2
import J2.Z_2
import J2.x0_2
import M2.E_2
import Q2.N_2
import Q2.i0_2
import R2.D_2
import T3.H_2
import T3.S_2
import T3.b1_2
import T3.d1_2
import T3.e0_2
import T3.e1_2
import T3.g1_2
import T3.n0_2
import T3.n1_2
import T3.v1_2
import T3.w1_2
import T3.y0_2
import V3.B_2
import V3.I_2
import V3.b0_2
import V3.d0_2
import V3.g0_2
import android.media.MediaCodecInfo
import android.os.Looper
import android.util.Log
import android.view.Surface
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.Q_2
import export.ExportCallback
import j3.F_2
import java.io.IOException
import java.util.Objects
import java.util.concurrent.CountDownLatch
import logging.AppLogger
import status.ExportCompleted
import u7.K_2
import u7.O_2

/**
 * Shared implementation of several callback interfaces; [kind] selects the action
 * that runs and [payload] holds the value it works on.
 */
class Dispatcher(@JvmField val payload: Any?, @JvmField val kind: Int) :
    M2.f_2<Any?>, I6.b_2<Any?>, i0_2, M2.o_2<Any?>, Continuation<Any?, Any?>, e0_2, d1_2<Any?, y0_2>, b1_2, V3.s {

    /**
     * Keeps only holder as payload; source is dropped, and kind 27 selects the invoke branch that
     * reads holder.
     */
    constructor(holder: K7.w_2?, source: b0_2?) : this(holder, 27)

    /**
     * Keeps only counters; kind 16 makes invoke add their g and e into the stats object it
     * receives.
     */
    constructor(eventTime: S2.a_2?, counters: R2.f_2?) : this(counters, 16)

    /**
     * Keeps only loadData; the event time, load event, error and canceled flag are dropped, and
     * kind 17 makes invoke copy loadData.a into the stats object.
     */
    constructor(eventTime: S2.a_2?, loadEvent: b3.s?, loadData: b3.x_2?, error: IOException?, canceled: Boolean) :
        this(loadData, 17)

    constructor(eventTime: S2.a_2?, value: Any?, timeMs: Long) : this(value, 18)

    /**
     * A null size goes through x0_2.a first, and a non-null one is passed on unchanged;
     * requireNonNull throws NullPointerException when target.f is null, before anything is
     * forwarded.
     */
    override fun a(size: x0_2?) {
        val target = (payload as N_2).b
        Objects.requireNonNull(target.f)
        val resolved = if (size == null) x0_2.a(size) else size
        target.e.a(resolved)
    }

    override fun accept(o: Any?) {
        when (kind) {
            1 -> {
                val sample = o as G3.a_2
                val output = payload as G3.h_2
                val group = G3.g_2(sample.b, i7.e_2.D(sample.a, sample.c))
                output.c.add(group)
                val threshold = output.j
                // Every group is added to output.c, but it reaches output.a only when output.j
                // equals -9223372036854775807 or sample.b is at or past it; with j = 500, a sample
                // with b = 400 is only stored, while b = 600 is stored and passed on.
                if (threshold == -9223372036854775807L || sample.b >= threshold) {
                    output.a(group)
                }
            }
            2 -> {
                val sample = o as G3.a_2
                (payload as K_2).a(sample)
            }
            // Kind 23 hands the stored Surface to the argument; every kind other than 1, 2 and 23
            // treats payload as g0_2.
            23 -> (o as n1_2).s(payload as Surface)
            else -> (payload as g0_2).a(o as I_2)
        }
    }

    /**
     * Ignores controller and forwards player to the payload's accept.
     */
    override fun b(player: n1_2?, controller: n0_2?) {
        @Suppress("UNCHECKED_CAST")
        (payload as M2.f_2<Any?>).accept(player)
    }

    /**
     * Returns one of only two ranks, so all codecs supporting the mode tie at 0;
     * getCapabilitiesForType throws IllegalArgumentException when the codec does not handle the
     * MIME type held in payload.
     */
    override fun c(info: MediaCodecInfo): Int {
        val encoderCache = B_2.a
        // Mode 1 is variable bitrate; codecs supporting it rank first.
        if (info.getCapabilitiesForType(payload as String).encoderCapabilities.isBitrateModeSupported(1)) {
            return 0
        }
        return Int.MAX_VALUE
    }

    /**
     * Kind 0 takes the array from n_2.I; any other kind reads s8.f_2.b through an unchecked cast
     * to Array<F_2>.
     */
    fun d(timeUs: Long, buffer: M2.v_2) {
        when (kind) {
            0 -> j3.b_2.d(timeUs, buffer, (payload as n_2).I)
            else -> j3.b_2.d(timeUs, buffer, (payload as s8.f_2).b as Array<F_2>)
        }
    }

    override fun e(): Any? {
        val captured = payload
        return when (kind) {
            // Kind 3 reads every row of log_event_dropped and hands each one to the F6.b_2 handler
            // built over the store, the counts map and metrics, whose fields are reset first.
            3 -> {
                val store = captured as H6.j_2
                val droppedDefault = C6.b_2.e
                val metrics = C6.a_2(0, false)
                metrics.b = null
                metrics.c = ArrayList()
                metrics.d = null
                metrics.e = ""
                val counts = HashMap<Any?, Any?>()
                val database = store.a()
                database.beginTransaction()
                // setTransactionSuccessful is reached only after m returns and the cast succeeds,
                // so endTransaction in finally rolls back if either throws.
                val result = try {
                    val loaded = H6.j_2.m(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        F6.b_2(store, counts, metrics, 2)
                    ) as C6.b_2
                    database.setTransactionSuccessful()
                    loaded
                } finally {
                    database.endTransaction()
                }
                result
            }
            4 -> {
                val store = captured as H6.j_2
                // With store.b.f() = 1,000,000 and store.d.d = 600,000, cutoff is 400,000, and
                // only rows whose timestamp_ms is below 400,000 are counted and deleted.
                val cutoff = store.b.f() - store.d.d
                val database = store.a()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    // Counts per transport are reported through store.i with MESSAGE_TOO_OLD
                    // before the delete that uses the same filter and arguments inside the same
                    // transaction; the cursor is closed even if reporting throws.
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.i(count, C6.d_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The number of deleted rows becomes the result of e.
                    val removed = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    removed
                } finally {
                    database.endTransaction()
                }
                deleted
            }
            // Clearing log_event_dropped and stamping last_metrics_upload_ms with store.b.f()
            // share one transaction, so both changes commit or neither does.
            5 -> {
                val store = (captured as G6.l).i as H6.j_2
                val database = store.a()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.f())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                // Every remaining kind passes each z6.i_2 returned by store.f to initializer.c.a
                // with 1 and false, then returns null.
                val initializer = captured as G6.o_2
                @Suppress("UNCHECKED_CAST")
                for (context in (initializer.b as H6.j_2).f(B0.d_2(13)) as Iterable<z6.i_2>) {
                    initializer.c.a(context, 1, false)
                }
                null
            }
        }
    }

    override fun g(controller: S_2) {
        val captured = payload
        when (kind) {
            21 -> {
                // Kind 21 applies the update only when the controller is connected, controller.j
                // is empty, the update's c is later than the current c and g1_2.a accepts the
                // pair; otherwise the state stays as it was.
                if (controller.isConnected() && controller.j.isEmpty()) {
                    val current = controller.n.c
                    val currentTime = current.c
                    val update = captured as v1_2
                    if (currentTime < update.c && g1_2.a(update, current)) {
                        controller.n = controller.n.j(update)
                    }
                }
            }
            else -> {
                if (controller.isConnected()) {
                    val previousCommands = controller.t
                    val apiLevel = E_2.a
                    val commands = captured as Z_2
                    // Equal commands change nothing; otherwise the intersection from S_2.X is
                    // recomputed, and only a changed intersection rebuilds the layout and posts
                    // event 13.
                    if (!Objects.equals(previousCommands, commands)) {
                        controller.t = commands
                        val previousIntersected = controller.u
                        val intersected = S_2.X(controller.s_2, commands)
                        controller.u = intersected
                        val unchanged = intersected.equals(previousIntersected)
                        val layoutChanged: Boolean
                        if (!unchanged) {
                            val previousLayout = controller.q
                            val layout = S_2.g1(controller.p, controller.o, controller.r, controller.u)
                            controller.q = layout
                            layoutChanged = !layout.equals(previousLayout)
                            val event = H_2(controller, 12)
                            controller.h.f(13, event)
                        } else {
                            layoutChanged = false
                        }
                        // owner.d.s() runs only when the rebuilt layout differs, after M2.s.f
                        // checks that the current thread's looper is owner.e.looper.
                        if (layoutChanged) {
                            val owner = controller.a
                            M2.s.f(Looper.myLooper() == owner.e.looper)
                            val listener = owner.d
                            listener.s()
                        }
                    }
                }
            }
        }
    }

    /**
     * When session.h() is false, the player and controller go to the payload's b and then e1_2.u1
     * gets sequence with a new w1_2(0); either way the result is Q_2.b.
     */
    override fun i(session: y0_2, controller: n0_2?, sequence: Int): Any? {
        val done = Q_2.b
        if (!session.h()) {
            val player = session.t
            (payload as b1_2).b(player, controller)
            e1_2.u1(controller, sequence, w1_2(0))
        }
        return Q_2.b
    }

    override fun invoke(o: Any?) {
        when (kind) {
            // Kinds 10 to 12 hand the payload, or for kind 11 its a.k0, to the matching method of
            // the argument.
            10 -> (o as J2.b0_2).I(payload as L2.c_2)
            11 -> (o as J2.b0_2).o((payload as D_2).a.k0)
            12 -> (o as J2.b0_2).y(payload as J2.Q_2)
            // Kind 16 adds counters.g to stats.x and counters.e to stats.y; with x = 3, y = 10, g
            // = 2 and e = 5 the result is x = 5 and y = 15.
            16 -> {
                val stats = o as S2.j_2
                val previous = stats.x
                val counters = payload as R2.f_2
                stats.x = previous + counters.g
                stats.y += counters.e
            }
            17 -> {
                val stats = o as S2.j_2
                stats.v = (payload as b3.x_2).a
            }
            18 -> o as S2.b_2
            27 -> {
                o as ExportCallback
                val composition = (payload as K7.w_2).a as V3.l
                val firstItem = ((composition.a as O_2).get(0) as V3.w_2).a.get(0) as V3.v_2
            }
            else -> {
                // Any kind not listed above logs the callback's output path and passes an
                // ExportCompleted for that path to callback.results.L.
                val callback = o as ExportCallback
                val transformer = payload as d0_2
                val composition = transformer.r
                val exportResult = transformer.o.a()
                val logger = AppLogger.tree
                val outputPath = callback.outputPath
                logger.log("Transformer onCompleted. Output file: " + outputPath)
                val completed = ExportCompleted(outputPath)
                callback.results.L(completed)
            }
        }
    }

    /**
     * Any kind other than 13 and 14 ignores the task and returns the Task produced by the
     * payload's call.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            13 -> {
                val enqueued: Boolean
                // The result is read only on success, since reading it from a failed task throws;
                // the value is true whenever enqueuing succeeded, even if the report file could
                // not be deleted.
                if (task.isSuccessful) {
                    val result = task.result as R7.b_2
                    val logger = O7.d_2.a
                    logger.c("Crashlytics report successfully enqueued to DataTransport: " + result.b)
                    val reportFile = result.c
                    if (reportFile.delete()) {
                        logger.c("Deleted report file: " + reportFile.path)
                    } else {
                        logger.g("Crashlytics could not delete report file: " + reportFile.path, null)
                    }
                    enqueued = true
                } else {
                    Log.w(
                        "FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                        task.exception
                    )
                    enqueued = false
                }
                enqueued
            }
            // Kind 14 ignores the task and lowers the latch count by one, so a thread waiting on
            // the latch resumes once the count reaches zero.
            14 -> {
                (payload as CountDownLatch).countDown()
                null
            }
            else -> (payload as R7.k).call() as Task<*>
        }
    }
}
