/*
 * Bundles many no-argument callbacks into one class: caseId picks the body, and target is the
 * single captured value it casts and works on. Cases range from UI node invalidation and
 * overscroll setup to Koin parameter building, image cache configuration, startup work, class-path
 * scanning and frame-clock resumption. DelegatingLayoutNode uses case 1, and case 20 hands
 * serializer work to BuilderAction case 21. Each case expects a specific target type, and a
 * mismatch throws ClassCastException.
 */
package app.beltara.di

import android.app.ActivityManager
import android.content.Context
import android.os.BaseBundle
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import archive.ArchiveOpener
import async.AwaiterImpl
import async.Launcher
import bounds.BoundsNode
import builders.DescriptorBuilders
import clock.TimeChangeReceiver
import compat.ContextHelper
import coordinates.BoundsCalculator
import descriptors.DescriptorImpl
import descriptors.DescriptorKind
import descriptors.ElementDescriptor
import drawing.DrawNode
import event.BannerScreenArgs
import fetch.HttpFetcherFactory
import geometry.Bounds
import geometry.BoundsSupport
import imagecache.MemoryCacheBuilder
import imageloader.LoaderSettings
import indicator.IndicatorState
import items.ListItem
import java.io.File
import java.net.URI
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Collections
import java.util.UUID
import kotlin.collections.CollectionsKt
import kotlin.jvm.functions.Function0
import kotlin.text.StringsKt
import lifecycle.HostObserver
import lifecycle.LifecycleHost
import loading.LoaderHolder
import logging.AppLog
import memory.CacheStore
import modifier.ModifierNode
import navigation.BackStackEntry
import network.CallFactoryProvider
import node.NodeUtils
import okhttp3.Call
import org.koin.core.parameter.parametersOf
import org.bridera.beltara.models.DateState
import pathutil.PathConversions
import repository.RefreshRepository
import repository.RefreshTask
import repository.SyncRepository
import repository.SyncTask
import repository.WarmupTask
import resources.ClasspathFileSystem
import runtime.Recomposer
import runtime.RecomposerState
import runtime.ValueReader
import app.dispatch.Orientation
import scroll.ScrollableNode
import serialization.DescriptorSupport
import serialization.ObjectSerializer
import source.StoredValue
import startup.AppStarter
import state.ValueState
import support.AxisValue
import support.PredicateLambda
import support.ValueCalculator
import text.TextState
import toggle.ToggleNode
import tracking.TrackedNode

/**
 * Bundles several no-argument lambdas; [caseId] selects the body and [target] is its captured value.
 */
class TaskInvoker(val target: Any?, val caseId: Int) : Function0<Any?> {

    /**
     * Any caseId not listed, such as 29 or a negative value, falls through to the lifecycle
     * observer branch at the end.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            (target as ActionHolder).action?.invoke()
            // Reports the action as handled even when action is null and nothing ran.
            true
        }
        1 -> {
            val local = OverscrollLocals.localConfig
            val node = target as DelegatingLayoutNode
            val config = NodeUtils.currentValueOf(node, local) as OverscrollConfig?
            node.lastSnapshot = config
            // A null config leaves secondaryInfo null, so DelegatingLayoutNode then adds no effect
            // node while active.
            var effect: OverscrollEffect? = null
            if (config != null) {
                effect = OverscrollEffect(config.context, config.density, config.color)
            }
            node.secondaryInfo = effect
            Unit
        }
        2 -> (target as ScrollableNode).orientation
        3 -> ((target as ValueState<*>).value as Number).toFloat()
        4 -> {
            val args = target as BannerScreenArgs
            // The event name and banner URL are passed in this order as injection parameters for
            // the banner screen.
            parametersOf(args.banner.snEventName, args.banner.bannerUrl)
        }
        5 -> {
            val bundle: BaseBundle? = (target as BackStackEntry).arguments()
            // A missing argument bundle or a missing key yields a single null parameter rather
            // than an error.
            parametersOf(bundle?.getString("SN_EVENT_NAME"))
        }
        6 -> kotlin.collections.C_2.c(target as Pair<*, *>)
        7 -> {
            val builder = MemoryCacheBuilder(4, false)
            val context = (target as LoaderSettings).context as Context
            // Default cache share is 0.2, and 0.15 on low-RAM devices. Any failure, including a
            // null manager hitting the !! check, keeps 0.2.
            var percent = 0.2
            try {
                val manager = ContextHelper.getSystemService(context, ActivityManager::class.java)
                if (manager!!.isLowRamDevice) {
                    percent = 0.15
                }
            } catch (e: Exception) {
            }
            builder.maxSizePercent(percent, context)
            builder.build()
        }
        8 -> {
            val node = target as ToggleNode
            // Reports the inverted value through the callback and leaves node.value for the owner
            // to change.
            node.onValueChange.invoke(!node.value)
            Unit
        }
        // A new random identifier is generated on each call, so repeated calls give different
        // strings.
        9 -> UUID.randomUUID().toString()
        10 -> (target as StoredValue).read()
        11 -> AxisValue(target as Orientation, 0.0f)
        12 -> (target as ValueCalculator).compute()
        13 -> {
            val starter = target as AppStarter
            val syncRepository = starter.syncRepository as SyncRepository
            val scopeProvider = syncRepository.scopeProvider
            // The sync and warmup tasks both run on scopes from the sync repository's provider,
            // and the refresh task on its own repository's scope. All three are launched without
            // waiting.
            Launcher.launch(scopeProvider.scope(), null, SyncTask(syncRepository, null), 3)
            Launcher.launch(scopeProvider.scope(), null, WarmupTask(syncRepository, null), 3)
            val refreshRepository = starter.refreshRepository as RefreshRepository
            Launcher.launch(refreshRepository.scopeProvider.scope(), null, RefreshTask(refreshRepository, null), 3)
            Unit
        }
        // Reads the key of the first element only, so an empty list throws
        // IndexOutOfBoundsException.
        14 -> ((target as ArrayList<*>)[0] as ListItem).key()
        15 -> {
            val dateState = (target as TimeChangeReceiver).dateState
            // The date, time and zone are captured separately at the moment the broadcast is
            // handled and pushed as a new available date.
            val date = DateState.AvailableDate(LocalDate.now(), LocalTime.now(), ZoneId.systemDefault())
            dateState.update(null, date)
            AppLog.Default.debug("Time changed")
            Unit
        }
        16 -> {
            val node: ModifierNode = target as BoundsNode
            // A detached node has no coordinates, so it reports Bounds.Zero instead of measuring.
            if (node.isAttached) {
                BoundsCalculator.boundsOf(node)
            } else {
                BoundsSupport.prepare()
                Bounds.Zero
            }
        }
        17 -> (target as LoaderHolder).loader.memoryCache.value as CacheStore
        18 -> {
            val descriptor = target as DescriptorImpl
            DescriptorSupport.combine(descriptor, descriptor.typeParameters)
        }
        19 -> {
            // The call factory is created when this case runs and then wrapped by the fetcher
            // factory.
            val factory = (target as CallFactoryProvider).invoke() as Call.Factory
            HttpFetcherFactory(factory)
        }
        20 -> {
            val kind = DescriptorKind.SINGLE_INSTANCE
            val elements = arrayOf<ElementDescriptor>()
            val serializer = target as ObjectSerializer
            // Builds a single-instance descriptor named kotlin.Unit with no elements, and passes
            // the serializer to BuilderAction with selector 21.
            DescriptorBuilders.build("kotlin.Unit", kind, elements, BuilderAction(serializer, 21))
        }
        21 -> {
            val node = target as TrackedNode
            // Pending is cleared before placement, measure and draw are invalidated, so the next
            // pass does not see the old value. The call returns true.
            node.pending = null
            NodeUtils.invalidatePlacement(node)
            NodeUtils.invalidateMeasure(node)
            NodeUtils.invalidateDraw(node)
            true
        }
        22 -> SavedStateHandleSupport.c(target as ViewModelStoreOwner)
        // Returns half of the metric's current value, read at call time.
        23 -> (target as IndicatorState).metric.current() * 0.5f
        24 -> {
            NodeUtils.invalidateDraw(target as DrawNode)
            Unit
        }
        25 -> (target as TextState).layout
        26 -> {
            val resourceFileSystem = target as ClasspathFileSystem
            val classLoader = resourceFileSystem.classLoader
            // Resources named by the empty string are the class path roots. Only those with the
            // file protocol become file system and path pairs, and others are dropped.
            val roots = Collections.list(classLoader.getResources(""))
            val fileSystem = resourceFileSystem.fileSystem
            // Plain directories on the class path
            val list = ArrayList<Any?>()
            for (url in roots) {
                val pair = if (url.protocol != "file") {
                    null
                } else {
                    Pair(fileSystem, PathConversions.fromFile(File(url.toURI())))
                }
                if (pair != null) {
                    list.add(pair)
                }
            }
            // Jar files, found through their manifests
            val manifests = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
            val list1 = ArrayList<Any?>()
            for (url in manifests) {
                val location = url.toString()
                // Only locations passing the jar:file: check get a separator index; the rest get
                // -1 and are skipped.
                val index = if (kotlin.text.x_2.m(location, "jar:file:", false)) StringsKt.E(6, location, "!") else -1
                val pair = if (index != -1) {
                    // Dropping the leading jar: keeps the file URI up to the separator. For
                    // example, jar:file:/a/b.jar!/META-INF/MANIFEST.MF gives file:/a/b.jar.
                    val uri = URI.create(location.substring(4, index))
                    val archive = ArchiveOpener.open(PathConversions.fromFile(File(uri)), fileSystem, PredicateLambda(29))
                    // Each archive is paired with the ROOT path of ClasspathFileSystem.
                    Pair(archive, ClasspathFileSystem.ROOT)
                } else {
                    null
                }
                if (pair != null) {
                    list1.add(pair)
                }
            }
            // The result combines the directory pairs and the archive pairs, in that order.
            CollectionsKt.a0(list, list1)
        }
        27 -> (target as ValueReader).read()
        28 -> {
            val recomposer = target as Recomposer
            // The awaiter is taken and the state checked under stateLock, so shutdown cannot slip
            // in between the two steps.
            val awaiter = synchronized(recomposer.stateLock) {
                val next = recomposer.nextAwaiter()
                // For states at or below ShuttingDown, it throws with the recomposer's close cause
                // instead of resuming.
                if ((recomposer.state.value as RecomposerState) <= RecomposerState.ShuttingDown) {
                    throw com.bumptech.glide.f_2.e(
                        "Recomposer shutdown; frame clock awaiter will never resume",
                        recomposer.closeCause
                    )
                }
                next
            }
            // Resuming happens after the lock is released, so the awaiter's continuation does not
            // run while stateLock is held. A null awaiter means there is nothing to resume.
            if (awaiter != null) {
                (awaiter as AwaiterImpl).resumeWith(Result.success(Unit))
            }
            Unit
        }
        else -> {
            val host = target as LifecycleHost
            // Registers a new HostObserver on the host's own lifecycle each time this branch runs.
            host.lifecycle.addObserver(HostObserver(host))
            Unit
        }
    }
}
