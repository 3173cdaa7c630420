/*
 * Routes calls from many listener and callback interfaces to one untyped `delegate` object. Each
 * method casts `delegate` to the one type it needs, so only the methods that match the object
 * chosen at construction (or assigned later) can run, and the others fail on the cast. The
 * constructors choose that object: one given directly, a package fragment source, a `FlingPhysics`
 * built from the platform scroll friction and a density, or a counter or load-state flow picked by
 * a kind code. The fling methods all derive their results from the same `FlingPhysics.flingInfo`
 * or `splineDeceleration` values, and `takeInputStream` clears the field after handing it out.
 */
package app.billing3

import analytics.AnalyticsEventListener
import android.os.Bundle
import android.view.View
import android.view.autofill.AutofillManager
import channel.ChannelCore
import channel.TransportListener
import collect.FixedList
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.N_2
import com.google.common.util.concurrent.P_2
import decay.DecaySpec
import emoji.EmojiSupport
import encoders.JsonEncoderConfig
import encoders.JsonEncoderContext
import encoding.Base64Encoding
import events.EventEmitter
import fling.FlingPhysics
import fling.FlingSpline
import fling.FrictionDefaults
import fling.SplineConstants
import fontstate.EmojiInitCallback
import fontstate.FixedBooleanState
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import loadstate.InitialState
import loadstate.LoadState
import loadstate.PendingState
import loadstate.StepState
import loadstate.TerminalState
import media.MediaEntry
import messaging.AnalyticsEventsSource
import messaging.Logging
import metadata.RequestMetadata
import reflect.descriptors.ClassModel
import reflect.descriptors.PackageFragmentSource
import reflect.deserialization.ClassDataLookup
import reflect.deserialization.SerializedClassData
import reflect.fragments.DeserializedFragment
import reflect.java.JavaClassModel
import reflect.javapackage.JavaPackageFragment
import reflect.lazy.JavaFragmentProvider
import reflect.lookup.LookupOrigin
import reflect.name.ClassId
import reflect.providers.PackageFragmentProviders
import reflect.resolve.JavaClassResolver
import reflect.storage.StorageLock
import runtime.CompositionHandle
import runtime.ReadableState
import runtime.States
import stream.ClientStream
import subscriptions.EventSubscriber
import text.SplitIterator
import text.TextSplitter
import tracing.TaskTrace
import unit.ScreenDensity

/**
 * Adapter whose behaviour depends on the object held in [delegate].
 */
open class DelegatingAdapter : BillingClientStateListener, JavaClassResolver, ClassDataLookup, TransportListener,
	StorageLock, EventSubscriber, AnalyticsEventListener, DecaySpec {

	/**
	 * Nothing checks this value's type when it is set, so a mismatch only shows up when a method
	 * casts it.
	 */
	@JvmField
	var delegate: Any? = null

	constructor()

	constructor(delegate: Any?) {
		this.delegate = delegate
	}

	constructor(packageFragmentProvider: PackageFragmentSource) {
		delegate = packageFragmentProvider
	}

	constructor(density: ScreenDensity?) {
		delegate = FlingPhysics(FrictionDefaults.platformScrollFriction, density)
	}

	/**
	 * Kind 12 gives an `AtomicInteger` at 0, kind 13 gives a state flow starting at
	 * `InitialState`, and any other value gives an `AtomicLong` at 0.
	 */
	constructor(kind: Int) {
		delegate = when (kind) {
			12 -> AtomicInteger(0)
			13 -> MutableStateFlow<LoadState>(InitialState)
			else -> AtomicLong()
		}
	}

	companion object {

		/**
		 * Scans the entries in order and stops at the first one with no `localConfiguration`,
		 * returning `P_2` with an `UnsupportedOperationException`. Only when every entry has one,
		 * or the list is empty, is the whole list passed to `N_2.b`. Each element must be a
		 * `MediaEntry` or the cast fails.
		 */
		@JvmStatic
		fun immediateItemsFuture(items: FixedList<*>): ListenableFuture<*> {
			val iterator = items.listIterator(0)
			while (iterator.hasNext()) {
				if ((iterator.next() as MediaEntry).localConfiguration == null) {
					val e = UnsupportedOperationException()
					return P_2(e)
				}
			}
			return N_2.b(items)
		}
	}

	/**
	 * The emitter is wrapped in a new adapter so that `onMessageTriggered` on that adapter
	 * forwards events to it. The registration handle is stored on the source so the listener can
	 * be found later.
	 */
	override fun subscribe(emitter: EventEmitter?) {
		Logging.debug("Subscribing to analytics events.")
		val source = delegate as AnalyticsEventsSource
		val connector = source.connector
		val listener = DelegatingAdapter()
		listener.delegate = emitter
		source.listenerHandle = connector.registerListener("fiam", listener)
	}

	/**
	 * Fragments are searched in the order the providers return them, non-deserialized fragments
	 * are skipped and the first non-null class data wins. The result is null when no fragment has
	 * the class.
	 */
	override fun findClassData(classId: ClassId): SerializedClassData? {
		val packageFqName = classId.packageFqName()
		for (fragment in PackageFragmentProviders.packageFragments(delegate as PackageFragmentSource, packageFqName)) {
			if (fragment is DeserializedFragment) {
				val classData = fragment.classDataLookup.findClassData(classId)
				if (classData != null) {
					return classData
				}
			}
		}
		return null
	}

	fun notifyComposition() {
		(delegate as CompositionHandle).notifyChanged()
	}

	/**
	 * If an `IOException` is thrown partway through, the text written before the failure is still
	 * returned. The context is closed before the underlying writer is flushed.
	 */
	fun encode(value: Any?): String {
		val writer = StringWriter()
		try {
			val config = delegate as JsonEncoderConfig
			val context = JsonEncoderContext(
				writer,
				config.objectEncoders,
				config.valueEncoders,
				config.fallbackEncoder,
				config.ignoreNullValues
			)
			context.add(value)
			context.close()
			context.jsonWriter.flush()
		} catch (e: IOException) {
			// the output written so far is returned
		}
		return writer.toString()
	}

	fun currentState(): LoadState {
		return (delegate as MutableStateFlow<*>).value as LoadState
	}

	/**
	 * A load state of 1 gives a fixed true state. Otherwise a false state is returned, and the
	 * callback, which holds that state and this adapter, is left to update it.
	 */
	fun emojiLoadState(): ReadableState {
		val emojiSupport = EmojiSupport.get()
		// already loaded
		if (emojiSupport.loadState() == 1) {
			return FixedBooleanState(true)
		}
		val state = States.mutableState(false)
		emojiSupport.registerInitCallback(EmojiInitCallback(state, this))
		return state
	}

	fun splitIterator(splitter: TextSplitter?, sequence: CharSequence?): Iterator<*> {
		return SplitIterator(this, splitter, sequence)
	}

	/**
	 * Hands over the stream and clears the field, so a second call returns null.
	 */
	fun takeInputStream(): InputStream? {
		val stream = delegate as InputStream?
		delegate = null
		return stream
	}

	fun notifyVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
		(delegate as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
	}

	override fun absVelocityThreshold(): Float {
		return 0.0f
	}

	/**
	 * Nanoseconds become whole milliseconds by integer division, so 1,500,000 ns counts as 1 ms.
	 * With a 200 ms duration and 50 ms played, the spline is read at 0.25. The distance per
	 * millisecond is then scaled by 1000 to give units per second.
	 */
	override fun velocityFromNanos(initialVelocity: Float, playTimeNanos: Long): Float {
		val playTimeMillis = playTimeNanos / 1000000L
		val flingInfo = (delegate as FlingPhysics).flingInfo(initialVelocity)
		val duration = flingInfo.duration
		val flingResult = FlingSpline.flingPosition(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f)
		return Math.signum(flingInfo.initialVelocity) * flingResult.velocityCoefficient * flingInfo.distance / duration * 1000.0f
	}

	override fun lock() {
		(delegate as ReentrantLock).lock()
	}

	/**
	 * Reads the spline at the same time fraction as `velocityFromNanos`, and a zero duration reads
	 * its end point. The signed distance covered so far is added to `initialValue`.
	 */
	override fun valueFromNanos(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
		val playTimeMillis = playTimeNanos / 1000000L
		val flingInfo = (delegate as FlingPhysics).flingInfo(initialVelocity)
		val duration = flingInfo.duration
		val time = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
		return Math.signum(flingInfo.initialVelocity) * flingInfo.distance * FlingSpline.flingPosition(time).distanceCoefficient + initialValue
	}

	/**
	 * Nested classes are resolved by first resolving the outer class recursively and then looking
	 * in its inner-class scope. Top-level classes are looked up in the first Java package fragment
	 * of the parent package. The result is null when any step finds nothing.
	 */
	fun resolveClass(javaClass: JavaClassModel): ClassModel? {
		val fqName = javaClass.fqName()
		val outerClass = javaClass.outerClass()
		if (outerClass != null) {
			val outerDescriptor = resolveClass(outerClass)
			val innerClassesScope = outerDescriptor?.innerClassesScope()
			val classifier = innerClassesScope?.findClassifier(javaClass.name(), LookupOrigin.FROM_JAVA_LOADER)
			if (classifier is ClassModel) {
				return classifier
			}
		} else {
			val parentFqName = fqName.parent()
			val fragment = (delegate as JavaFragmentProvider).fragmentsFor(parentFqName).firstOrNull() as JavaPackageFragment?
			if (fragment != null) {
				val packageScope = fragment.context.packageScope
				return packageScope.findClassifierByJavaClass(javaClass.name(), javaClass)
			}
		}
		return null
	}

	fun transportInUse(inUse: Boolean) {
		val channel = delegate as ChannelCore
		channel.inUseTracker.updateInUse(channel.delayedTransport, inUse)
	}

	override fun onBillingServiceDisconnected() {
		(delegate as BillingManager).onBillingServiceDisconnected()
	}

	/**
	 * Setup listeners are notified on both paths. On success, a coroutine then queries product
	 * details and starts the manager. On failure, the error is reported with the response code.
	 */
	override fun onBillingSetupFinished(billingResult: BillingResult) {
		billingResult.toString()
		val manager = delegate as BillingManager
		val isOk = BillingManager.isResultOk(billingResult)
		val registry = manager.listenerRegistry
		if (isOk) {
			registry.notifySetupFinished()
			manager.scope.launch(block = QueryAllPurchasesContinuation(manager))
			return
		}
		registry.notifySetupFinished()
		manager.reportError("onBillingSetupFinished Billing unavailable: " + billingResult.responseCode)
	}

	fun updateState(newState: LoadState) {
		// The loop retries when another thread changes the value between the read and
		// `compareAndSet`. For example, with a current `StepState` at level 2, a new level 2 state
		// keeps the current one, while a level 3 state replaces it.
		do {
			@Suppress("UNCHECKED_CAST")
			val stateFlow = delegate as MutableStateFlow<LoadState>
			val current = stateFlow.value
			// A step state only gives way to a higher level, a terminal state never does.
			val next = when (current) {
				is PendingState, InitialState -> newState
				is StepState -> if (newState.level <= current.level) current else newState
				is TerminalState -> current
			}
		} while (!stateFlow.compareAndSet(current, next))
	}

	/**
	 * The exponential gives milliseconds, which are truncated to a whole number before being
	 * multiplied by 1,000,000 to give nanoseconds.
	 */
	override fun durationNanos(initialVelocity: Float): Long {
		return (Math.exp((delegate as FlingPhysics).splineDeceleration(initialVelocity) / (SplineConstants.decelerationRate - 1.0)) * 1000.0).toLong() * 1000000L
	}

	/**
	 * Forms the path from "/" and the method's full name. A payload switches the stream to GET and
	 * is Base64-encoded into the query string. The trace is closed on both success and failure,
	 * and a failure while closing is attached to the original error as suppressed.
	 */
	fun writeHeaders(headers: RequestMetadata?, payload: ByteArray?) {
		TaskTrace.start()
		try {
			var path = "/" + ((delegate as ClientStream).method.fullMethodName as String)
			if (payload != null) {
				(delegate as ClientStream).useGet = true
				path = path + "?" + Base64Encoding.DEFAULT.encode(payload)
			}
			// `streamReady` runs while holding the stream state's lock.
			synchronized((delegate as ClientStream).state.lock) {
				(delegate as ClientStream).state.streamReady(headers, path)
			}
		} catch (e: Throwable) {
			try {
				TaskTrace.NOOP.close()
			} catch (closeError: Throwable) {
				e.addSuppressed(closeError)
			}
			throw e
		}
		TaskTrace.NOOP.close()
	}

	/**
	 * Only id 2 is forwarded, and `extras` must then be non-null or the `!!` throws.
	 */
	override fun onMessageTriggered(id: Int, extras: Bundle?) {
		if (id == 2) {
			val events = extras!!.getString("events")
			(delegate as EventEmitter).onNext(events)
		}
	}

	/**
	 * The distance is exp(rate / (rate - 1) × spline deceleration) × friction × physical
	 * coefficient, signed by the velocity's direction and added to the start value.
	 */
	override fun targetValue(initialValue: Float, initialVelocity: Float): Float {
		val flingPhysics = delegate as FlingPhysics
		val splineDeceleration = flingPhysics.splineDeceleration(initialVelocity)
		val decelerationRate = SplineConstants.decelerationRate
		val coefficient = (flingPhysics.friction * flingPhysics.physicalCoefficient).toDouble()
		val distance = (Math.exp(decelerationRate / (decelerationRate - 1.0) * splineDeceleration) * coefficient).toFloat()
		return Math.signum(initialVelocity) * distance + initialValue
	}

	override fun unlock() {
		(delegate as ReentrantLock).unlock()
	}
}
