package runtime.dispatch

import android.content.Context
import android.os.Process
import android.os.RemoteException
import android.os.StrictMode
import app.backhandling.BackCallbackDispatcher
import app.backhandling.BackHandlingActivity
import app.callbacks.ListenerCallback
import app.common.KeyValueWriter
import app.common.ValueSanitizer
import app.compat.SessionImplCompat
import app.components.ConfigList
import app.components.ProviderHolder
import app.crash.ConnectionReadyListener
import app.crash.StringSink
import app.errors.Failures
import app.executors.ResultHolder
import app.executors.ThreadPolicyHolder
import app.futures.Composer
import app.listeners.Listener
import app.mediacommon.Logger
import app.mediacommon.StateObserver
import app.metadata.MetadataStore
import app.providers.ContainerConfig
import app.selects.SelectClause
import app.selects.SelectInstance
import app.serial.Lock
import app.session.LegacySession
import app.session.PlayerListener
import app.session.SessionImpl
import app.session.SessionPlayer
import app.session.SessionTask
import app.session.SessionTaskHandler
import app.tasks.IndexedTask
import app.workers.WorkerSet
import com.appsflyer.internal.AFj1uSDK
import com.appsflyer.internal.AFj1vSDK
import com.appsflyer.internal.AFj1zSDK
import com.qonversion.android.sdk.internal.AdvertisingProvider
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Library runnables that R8 merged into DispatchRunnable (split from it; 0 and 14 stay there): runs one of
 * several small tasks on [target] and [argument], chosen by [type]. No program file builds these kinds.
 */
class MergedLibraryRunnables(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val type: Int) : Runnable {
    /**
     * The casts must match the type code: a mismatch throws ClassCastException. Any code outside 1
     * to 19 (14 aside), including negatives, falls to the lock-releasing branch.
     */
    override fun run() {
        when (type) {
            1 -> (target as SelectInstance<*>).trySelect(argument as SelectClause, Unit)
            2 -> {
                val holder = target as ProviderHolder
                val config = argument as ContainerConfig
                // A second provide throws here, before the handler or delegate is touched.
                if (holder.delegate !== ProviderHolder.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and cleared, and the delegate is set, under the holder's
                // lock. The callback then runs outside the lock.
                val handler = synchronized(holder) {
                    val current = holder.handler
                    holder.handler = null
                    holder.delegate = config
                    current
                }
                handler.onAvailable(config)
            }
            3 -> {
                val list = target as ConfigList
                val config = argument as ContainerConfig
                synchronized(list) {
                    // Until values exists, configs queue unresolved in pending. After that, each
                    // config's resolved value is appended directly.
                    if (list.values == null) {
                        list.pending.add(config)
                    } else {
                        list.values.add(config.get())
                    }
                }
            }
            4 -> {
                val state = (target as StateObserver).currentState()
                (argument as Listener).onStateChanged(state)
            }
            5 -> {
                val holder = target as ThreadPolicyHolder
                // The priority and policy are set on the current thread and stay in effect after
                // the argument finishes.
                Process.setThreadPriority(holder.priority)
                val policy = holder.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (argument as Runnable).run()
            }
            6 -> {
                val task = target as Runnable
                val result = (argument as Composer).future as ResultHolder
                // Any Exception completes the result as failed. Errors propagate and leave the
                // result incomplete.
                try {
                    task.run()
                    result.complete(null)
                } catch (e: Exception) {
                    result.fail(e)
                }
            }
            7 -> (target as StringSink).put(argument as String, false)
            8 -> (target as ConnectionReadyListener).onCallback(argument as ListenerCallback)
            9 -> {
                val listener = target as ConnectionReadyListener
                val value = argument as String
                val store = listener.controller.metadata
                // The value is sanitized with a limit of 1024 before comparison, so inputs that
                // sanitize equal count as unchanged.
                val sanitized = ValueSanitizer.sanitize(1024, value)
                @Suppress("UNCHECKED_CAST")
                val reference = store.valueRef as AtomicMarkableReference<String?>
                // The compare and set share the reference's lock. An unchanged value returns
                // without scheduling a write, and true marks the reference as changed.
                synchronized(reference) {
                    val current = reference.reference
                    if (sanitized == current) {
                        return
                    }
                    reference.set(sanitized, true)
                }
                (store.worker as WorkerSet).storage.submit(IndexedTask(store, 5))
            }
            10 -> {
                val task = target as SessionTask
                // Cancelled tasks are dropped without reaching the handler.
                if (!task.cancelled) {
                    (argument as SessionTaskHandler).handle(task)
                }
            }
            11 -> {
                val session = target as SessionImpl
                val legacy = session.legacy
                val player = argument as SessionPlayer
                // The player and its listener are attached before the legacy callback is notified.
                session.player = player
                val listener = PlayerListener(session, player)
                player.addListener(listener)
                session.playerListener = listener
                // A RemoteException is only logged, so setup still activates the session.
                try {
                    legacy.callbacks.onPlayerChanged(0, player)
                } catch (e: RemoteException) {
                    Logger.warn("MediaSessionImpl", "Exception in using media1 API", e)
                }
                val compat = legacy.compat
                (compat.impl as SessionImplCompat).session.setActive(true)
                val iterator = (compat.listeners as ArrayList<*>).iterator()
                if (iterator.hasNext()) {
                    throw Failures.fromIterator(iterator)
                }
                session.info = player.createInfo()
                session.applyState(player.currentState())
            }
            12 -> {
                val legacy = target as LegacySession
                val snapshot = (argument as SessionPlayer).toPlaybackSnapshot()
                legacy.compat.update(snapshot)
            }
            13 -> {
                val store = target as MetadataStore
                (store.writer as KeyValueWriter).write(store.key as String, argument as List<*>)
            }
            15 -> AFj1uSDK.a(target as AFj1uSDK, argument as Context)
            16 -> AFj1vSDK.a(target as AFj1vSDK, argument as Context)
            17 -> AFj1zSDK.a(target as AFj1zSDK, argument as Context)
            18 -> AdvertisingProvider.a(target as Context, argument as AdvertisingProvider.Callback)
            19 -> (target as BackHandlingActivity).addObserverForBackInvoker(argument as BackCallbackDispatcher)
            else -> {
                val command = target as Runnable
                val lock = argument as Lock
                // The lock is released even when the command throws.
                try {
                    command.run()
                } finally {
                    lock.release()
                }
            }
        }
    }
}
