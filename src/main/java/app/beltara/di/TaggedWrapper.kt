/*
 * Adapts one object to many callback interfaces. Each constructor stores a single target and
 * usually a kind code, and every method casts target to the type its role needs, so calling a
 * method on an instance built for another role fails with ClassCastException. The roles are:
 * sending reports once settings arrive, backing off a failed token refresh, chaining reCAPTCHA
 * tasks, waiting on a one-shot latch, placing popups, dismissing swiped views and applying window
 * insets. They also include messaging a media browser client, parsing EBML elements into
 * MkvExtractor state and mapping key events to edit commands. For the latch role, register the
 * instance as success, failure and cancel listener before calling awaitLatch.
 */
package app.beltara.di

import accessibility.ViewCommand
import animation.AnimationStates
import animation.DecaySpec
import animation.TargetAnimationSpec
import auth.RecaptchaTokenCall
import authcore.RecaptchaConfigException
import authcore.RecaptchaHandler
import authcore.TokenRefresher
import builder.Builder
import builder.BuilderSpec
import coordinator.CoordinatorParams
import crash.CrashController
import crash.CrashTaskHolder
import errors.TokenRefreshException
import extractor.EncryptionData
import extractor.InputSource
import extractor.UnseekableMap
import functions.Function
import geometry.IntBounds
import geometry.LayoutDirection
import geometry.PackedOffset
import ids.NextIdCallable
import keyinput.KeyEvents
import keyinput.KeyMatcher
import keys.KeyCodes
import app.compose.content.KeyMapping
import media.ColorMapping
import media.ParserException
import mediautil.StateChecks
import mkv.LongList
import mkv.MkvExtractor
import mkv.MkvTrack
import popup.PopupOffsetProvider
import refresh.RefreshCallbackHolder
import scroll.ScrollingScope
import session.SessionBinder
import settings.AppSettings
import snapping.AnimationContinuation
import snapping.SnapAnimations
import snapping.StepCallback
import state.ObjectHolder
import streams.ArrayFunctionHolder
import app.emit.ValueHelpers
import tasks.WorkBlock
import transforms.Transform
import viewcompat.InsetsListener
import viewcompat.WindowInsetsWrapper
import android.app.Notification
import android.media.browse.MediaBrowser
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.Parcel
import android.os.RemoteException
import android.service.media.MediaBrowserService
import android.support.v4.media.session.MediaSessionCompat.Token
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Magnifier
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.WorkDatabase
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class TaggedWrapper : PopupOffsetProvider, Function, InsetsListener, OnFailureListener, Continuation<Any?, Task<*>>, OnSuccessListener<Any?>, OnCanceledListener, ViewCommand, SuccessContinuation<Any?, Void?>, Transform
{
    // Chooses between the variants inside then, onFailure and runSpringAnimation. The value-typed
    // constructors fix it to 15, 11, 24, 23 or 21, while the others take it from the caller.
    val kind: Int
    // The one object every method works on. Each method casts it to its own type, so it must match
    // the role the instance was built for. Besides setDelegate, any caller may reassign it.
    var target: Any? = null

    // Leaves target null until setDelegate or a direct assignment sets it, so any method that
    // casts target fails before then.
    constructor(type: Int, flag: Boolean)
    {
        this.kind = type
    }

    constructor(target: Any?, type: Int)
    {
        this.kind = type
        this.target = target
    }

    // Stores the action as target for the then(task) branch taken when kind is not 14, which hands
    // it to executeTask once the client task succeeds.
    constructor(handler: RecaptchaHandler, action: RecaptchaAction?)
    {
        kind = 15
        target = action
    }

    constructor(workDatabase: WorkDatabase)
    {
        kind = 11
        target = workDatabase
    }

    constructor(block: WorkBlock)
    {
        kind = 24
        target = block
    }

    constructor(notification: Notification)
    {
        kind = 23
        target = notification
    }

    // Kind 21 sends then(appSettings) down the branch that returns a task combining the prepare
    // and send tasks.
    constructor(holder: CrashTaskHolder, name: String?)
    {
        kind = 21
        target = holder
    }

    // Type 19 gets an empty LinkedHashMap and every other type a CountDownLatch with count 1. The
    // first call to onSuccess, onCanceled, or onFailure (unless kind is 13) releases that latch
    // for awaitLatch.
    constructor(type: Int)
    {
        this.kind = type
        this.target = if (type == 19) LinkedHashMap<Any, Any>()
        else CountDownLatch(1)
    }

    // Runs when an app settings task completes, and a null result logs a warning and returns an
    // already finished task. With kind 21 the returned task finishes only when both the prepare
    // task and the send task finish. For other kinds both calls are started, reportsSent is
    // completed and an already finished task is returned without waiting on them.
    override fun then(appSettings: Any?): Task<Void?> = when (kind)
    {
        21 ->
        {
            if ((appSettings as AppSettings?) == null)
            {
                Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
                Tasks.forResult(null)
            }
            else
            {
                // For kind 21 the target must be a CrashTaskHolder; its controller supplies both
                // the report coordinator and the executor the send runs on.
                val controller = (target as CrashTaskHolder).controller
                Tasks.whenAll(
                    CrashController.prepareReports(
                        controller
                    ), controller.reportCoordinator.sendReports(
                        null,
                        controller.backgroundWorker.executor
                    )
                )
            }
        }

        else ->
        {
            if ((appSettings as AppSettings?) == null)
            {
                Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
                Tasks.forResult(null)
            }
            else
            {
                // For every kind other than 21 the target must be an ObjectHolder whose value is a
                // CrashController, or the casts throw.
                val holder = target as ObjectHolder
                CrashController.prepareReports(holder.value as CrashController)
                val controller = holder.value as CrashController
                controller.reportCoordinator.sendReports(null, controller.backgroundWorker.executor)
                // trySetResult completes reportsSent only if it is not yet complete, so a second
                // settings delivery does not throw.
                controller.reportsSent.trySetResult(null)
                Tasks.forResult(null)
            }
        }
    }

    // For kind 13 only TokenRefreshException failures reschedule a refresh, and other exceptions
    // are ignored. Any other kind treats a failure like success and releases the latch, so
    // awaitLatch returns true.
    override fun onFailure(e: Exception)
    {
        when (kind)
        {
            13 ->
            {
                if (e is TokenRefreshException)
                {
                    val logger = TokenRefresher.logger
                    logger.v("Failure to refresh token; scheduling refresh after failure")
                    val c = (target as RefreshCallbackHolder).refresher as TokenRefresher
                    // The backoff doubles from 30 up to 960 seconds and then holds. 30 becomes 60,
                    // 480 becomes 960 and 960 stays 960, while any other value, such as 45,
                    // restarts at 30.
                    when (c.delaySeconds.toInt())
                    {
                        30, 60, 120, 240, 480 -> c.delaySeconds = c.delaySeconds * 2L
                        960                   -> c.delaySeconds = 960L
                        else                  -> c.delaySeconds = 30L
                    }
                    // Example: with delaySeconds 60 and the clock at 1,000,000 ms, the stored next
                    // refresh time is 1,060,000 ms and the runnable is posted 60,000 ms later.
                    // Both use the same delaySeconds, so the logged time and the posted delay
                    // agree.
                    c.nextRefreshTimeMillis = DefaultClock.getInstance().currentTimeMillis() + c.delaySeconds * 1000L
                    logger.v(ValueHelpers.concatLong(c.nextRefreshTimeMillis, "Scheduling refresh for "))
                    c.handler.postDelayed(c.refreshRunnable, c.delaySeconds * 1000L)
                }
            }

            else -> (target as CountDownLatch).countDown()
        }
    }

    // Lets a combiner that expects an array of inputs serve as a one-argument Function; the array
    // it receives always has length 1.
    override fun apply(v: Any?): Any? = (target as ArrayFunctionHolder).combiner.apply(arrayOf<Any?>(v))

    // Returns false and leaves the view alone when the behavior refuses the swipe. Otherwise it
    // slides the view one full width off screen and makes it fully transparent before reporting
    // success.
    override fun canDismiss(child: View): Boolean
    {
        val v = target as SwipeDismissBehavior<*>
        if (v.canSwipeDismissView(child))
        {
            // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = child.layoutDirection == 1
            val direction = v.d
            // The view moves left, by minus its width, when v.d is 0 in a right-to-left layout or
            // v.d is 1 in a left-to-right one; every other combination moves it right. Example: a
            // 300 px view with v.d 1 in a left-to-right layout is offset by -300.
            val swipeDirection = direction == 0 && isRtl || direction == 1 && !isRtl
            child.offsetLeftAndRight(if (swipeDirection) -child.width
            else child.width)
            child.alpha = 0f
            return true
        }
        return false
    }

    // Chains onto a finished task. Kind 14 turns a token task into the token call's request, and
    // other kinds turn a client task into the executed action, mapping config failures to success.
    override fun then(task: Task<Any?>): Task<*> = when (kind)
    {
        14 ->
        {
            val successful = task.isSuccessful
            val appUtils = target as RecaptchaTokenCall
            if (!successful)
            {
                // A failed token task does not fail the chain: it logs the exception and continues
                // with a fixed token string. checkNotNull throws if the failed task carries no
                // exception.
                Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + Preconditions.checkNotNull(task.getException()).message + "\n\n Failing open with a fake token.")

                appUtils.requestCaptchaToken("NO_RECAPTCHA")
            }
            else
            {
                // A successful task must hold a String, or the cast throws.
                val token = task.result as String

                appUtils.requestCaptchaToken(token)
            }
        }

        else ->
        {
            if (task.isSuccessful)
            {
                val tasksClient = task.result as RecaptchaTasksClient
                // Requires target to be a RecaptchaAction, as the handler and action constructor
                // sets. The task returned by executeTask becomes the chain's result.
                tasksClient.executeTask(target as RecaptchaAction)
            }
            else
            {
                val throwable = Preconditions.checkNotNull(task.exception)
                // Config fetch errors become a successful task with an empty-string result, so
                // callers proceed. Every other error fails the returned task with the same
                // exception.
                if (throwable is RecaptchaConfigException)
                {
                    // Level 4 is Log.INFO, so the message is written only when that tag allows
                    // info logging.
                    if (Log.isLoggable("RecaptchaHandler", 4))
                    {
                        Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + throwable.message)
                    }
                    Tasks.forResult("")
                }
                else
                {
                    Tasks.forException<String>(throwable)
                }
            }
        }
    }

    // Reads the current offset from the target lambda on every call, so a changed offset applies
    // at the next placement. Each axis passes the anchor edge plus offset, the popup content
    // length and the available length to a_2.o.
    override fun computeOffset(
        intBounds: IntBounds,
        size: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long
    {
        val offset = ((target as Function0<*>).invoke() as PackedOffset).packedValue

        // The horizontal position goes into the high 32 bits, the vertical one into the low 32 bits.
        val x = android.support.v4.media.session.a_2.o(
            intBounds.left + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (size shr 32).toInt(),
            layoutDirection == LayoutDirection.Ltr
        )
        // Only the horizontal call depends on layout direction; the vertical call always passes
        // true.
        val y = android.support.v4.media.session.a_2.o(
            intBounds.top + (offset and 0xFFFFFFFFL).toInt(),
            (popupContentSize and 0xFFFFFFFFL).toInt(),
            (size and 0xFFFFFFFFL).toInt(),
            true
        )

        // Masking y keeps a negative y from sign-extending into the upper half. For x = 10 and y =
        // -5 the result is 0x0000000AFFFFFFFB; without the mask it would be 0xFFFFFFFFFFFFFFFB and
        // x would be lost.
        return (y.toLong() and 0xFFFFFFFFL) or (x.toLong() shl 32)
    }

    // Kind 6 runs a decay from initialValue with target cast to a DecaySpec. Every other kind
    // animates toward a target value and needs a TargetAnimationSpec. Both start from a new state
    // built with value 0 and the given velocity.
    fun runSpringAnimation(
        animatable: ScrollingScope,
        initialValue: Float,
        velocity: Float,
        springSpec: StepCallback,
        dispatchFrameCallbacks: AnimationContinuation
    ): Any?
    {
        return when (kind)
        {
            6    ->
            {
                SnapAnimations.animateDecay(animatable, initialValue, AnimationStates.createState(0f, velocity, 28), target as DecaySpec, springSpec, dispatchFrameCallbacks)
            }

            else ->
            {
                val state = AnimationStates.createState(0f, velocity, 28)
                val abs = Math.abs(initialValue)
                // The second argument takes the magnitude of initialValue and the sign of
                // velocity. initialValue -30 gives 30 with velocity 5, -30 with velocity -5, and 0
                // with velocity 0, since signum(0) is 0.
                SnapAnimations.animateToTarget(animatable, Math.signum(velocity) * abs, initialValue, state, target as TargetAnimationSpec, springSpec, dispatchFrameCallbacks)
            }
        }
    }

    // Blocks the calling thread for at most 5 seconds and throws InterruptedException if
    // interrupted. It returns true once onSuccess, onCanceled or the latch branch of onFailure has
    // run, and false on timeout. The result therefore does not say which of the three happened.
    @Throws(InterruptedException::class)
    fun awaitLatch(): Boolean
    {
        return (target as CountDownLatch).await(5, TimeUnit.SECONDS)
    }

    // Builds a new Builder from whatever spec target holds, so an instance created without one
    // needs setDelegate first.
    fun createBuilder(): Builder
    {
        return Builder(target as BuilderSpec)
    }

    fun getMagnifierSize(): Long
    {
        val magnifier = target as Magnifier
        return (magnifier.width.toLong() shl 32) or (magnifier.height.toLong() and 0xFFFFFFFFL)
    }

    // When the insets equal those already stored in b.K, it only returns them, so repeated
    // dispatch of the same insets does not trigger a layout pass. On a change it stores the insets
    // and records in b.L whether the top inset is positive. It lets the layout skip drawing only
    // when there is neither a top inset nor a background, then requests layout. The insets are
    // returned unchanged in every case.
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsWrapper
    ): WindowInsetsWrapper
    {
        val hasTopInset: Boolean
        val b = target as CoordinatorLayout
        if (b.K != insets)
        {
            b.K = insets

            hasTopInset = insets.topInset() > 0
            b.L = hasTopInset
            b.setWillNotDraw(!hasTopInset && b.getBackground() == null)

            val impl = insets.impl
            if (!impl.isConsumed())
            {
                val childCount = b.getChildCount()
                for (i in 0 until childCount)
                {
                    val child = b.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as CoordinatorParams).behavior != null && impl.isConsumed())
                    {
                        break
                    }
                }
            }
            b.requestLayout()
        }
        return insets
    }

    // Runs NextIdCallable, built from this wrapper and value, inside one WorkDatabase transaction,
    // so its reads and writes commit or roll back together. The callable's result must be a
    // Number, which is narrowed to Int.
    fun resolveIdInTransaction(value: Int): Int
    {
        val f = NextIdCallable(this, value)
        val result = (target as WorkDatabase).runInTransaction(f)
        return (result as Number).toInt()
    }

    // Sends message code 1 carrying the service name, the token passed to e_2.w with
    // Token.CREATOR, and the root hints. A caller-supplied extraRootHints bundle is changed in
    // place, gaining extra_service_version 2; when it is null a new bundle is used.
    @Throws(RemoteException::class)
    fun sendConnectionInfo(
        token: SessionBinder,
        extraRootHints: Bundle?
    )
    {
        val rootHints = extraRootHints ?: Bundle()
        rootHints.putInt("extra_service_version", 2)
        val data = Bundle()
        data.putString("data_media_item_id", "androidx.media3.session.MediaLibraryService")
        data.putParcelable("data_media_session_token", com.bumptech.glide.e_2.w(token, Token.CREATOR))
        data.putBundle("data_root_hints", rootHints)
        sendMessage(1, data)
    }

    @Throws(RemoteException::class)
    fun sendMessage(
        code: Int,
        data: Bundle?
    )
    {
        // Takes a Message from the platform pool and tags it with the code in what and 2 in arg1.
        // Data is attached only when given, so a null bundle leaves the message data unset.
        // Messenger.send throws RemoteException when the receiving process is gone.
        val msg = Message.obtain()
        msg.what = code
        msg.arg1 = 2
        if (data != null)
        {
            msg.data = data
        }
        (target as Messenger).send(msg)
    }

    // Turns parcels into MediaBrowser items for a pending Result. A List yields a list result and
    // a single Parcel yields one item, while anything else, including null, sends null. Each
    // Parcel is rewound to position 0 because reading starts at the current position. It is
    // recycled afterward, so callers must not reuse it.
    @Suppress("UNCHECKED_CAST")
    fun sendResultItems(result: Any?)
    {
        val b = target as MediaBrowserService.Result<Any?>
        if (result is List<*>)
        {
            val media = ArrayList<MediaBrowser.MediaItem>(result.size)
            // The cast is unchecked, so a non-Parcel element throws ClassCastException only when
            // reached, after earlier parcels have already been recycled.
            for (parcel in result as List<Parcel>)
            {
                parcel.setDataPosition(0)
                media.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel))
                parcel.recycle()
            }
            b.sendResult(media)
        }
        else if (result is Parcel)
        {
            val parcel = result
            parcel.setDataPosition(0)
            val item: MediaBrowser.MediaItem = MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel)
            b.sendResult(item)
            parcel.recycle()
        }
        else
        {
            b.sendResult(null)
        }
    }

    // Handles elements whose content it reads from input. Ids 161 and 163 go through the
    // blockState machine, and id 165 keeps or skips block addition data. Several track fields get
    // fresh byte arrays of contentSize, and any id without a case throws ParserException.
    @Throws(ParserException::class)
    fun parseElement(id: Int, contentSize: Int, input: InputSource)
    {
        val b = target as MkvExtractor
        val tracks = b.tracks

        when (id)
        {
            161, 163 ->
            {
                // Reads the block header (track number, timecode, flags and lacing) and then its samples.
                val scratch = b.scratch
                // blockState 0 means no header has been read, 1 that the track number has been
                // read, and 2 that sizes, time and flags are set. Since the state lives on the
                // extractor, another call for the same block resumes after the last finished step
                // instead of rereading input.
                if (b.blockState == 0)
                {
                    val varintReader = b.varintReader
                    b.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8)
                        .toInt()
                    b.blockTrackNumberLength = varintReader.lastLength
                    // Each new block resets the duration to this fixed constant, so a duration
                    // from an earlier block is not reused; id 155 in setElementValue may replace
                    // it.
                    b.blockDurationUs = -9223372036854775807L
                    b.blockState = 1
                    // Emptying scratch makes the length passed to each later readScratch call
                    // count from the first byte after the track number.
                    scratch.reset(0)
                }

                val track = tracks.get(b.blockTrackNumber) as MkvTrack?

                if (track == null)
                {
                    // Skip blocks of tracks that are not known.
                    input.skipFully(contentSize - b.blockTrackNumberLength)
                    // contentSize minus the track number length is the rest of the block, so the
                    // whole block is consumed. Resetting to 0 lets the next block start at the
                    // track-number step.
                    b.blockState = 0
                    return
                }

                // Throws NullPointerException when a known track has no output.
                track.output!!

                if (b.blockState == 1)
                {
                    b.readScratch(input, 3)
                    // Bits 1 and 2 of the flags byte give the lacing mode. For a flags byte 0x86,
                    // masking with 0x06 gives 0x06, which shifted right once is 3.
                    val lacing = (scratch.data[2].toInt() and 0x06) shr 1

                    if (lacing == 0)
                    {
                        b.blockSampleCount = 1

                        // The sizes array is reused across blocks and replaced only when too
                        // small, growing to the larger of double its length and the need. It may
                        // be longer than blockSampleCount, so only the first blockSampleCount
                        // entries are valid.
                        var sizes = b.blockSampleSizes
                        if (sizes == null)
                        {
                            sizes = IntArray(1)
                        }
                        else if (sizes.size < 1)
                        {
                            sizes = IntArray(Math.max(sizes.size * 2, 1))
                        }
                        b.blockSampleSizes = sizes

                        // The single sample fills the rest of the block after the track number and
                        // the 3 header bytes, so contentSize 1000 with a 1-byte track number gives
                        // 996.
                        sizes[0] = contentSize - b.blockTrackNumberLength - 3
                    }
                    else
                    {
                        b.readScratch(input, 4)

                        // The fourth header byte holds the sample count minus one and is read
                        // unsigned, so 0xFF means 256 samples.
                        val sampleCount = (scratch.data[3].toInt() and 0xFF) + 1
                        b.blockSampleCount = sampleCount

                        var sizes = b.blockSampleSizes
                        if (sizes == null)
                        {
                            sizes = IntArray(sampleCount)
                        }
                        else if (sizes.size < sampleCount)
                        {
                            sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                        }
                        b.blockSampleSizes = sizes

                        if (lacing == 2)
                        {
                            // All samples get the same size. With contentSize 1000, a 1-byte track
                            // number and 3 samples, (1000 - 1 - 4) / 3 gives 331, and integer
                            // division drops the remainder.
                            val blockSize = (contentSize - b.blockTrackNumberLength - 4) / b.blockSampleCount
                            Arrays.fill(sizes, 0, b.blockSampleCount, blockSize)
                        }
                        else if (lacing == 1)
                        {
                            var totalSamplesSize = 0
                            // headerStartPosition counts header bytes consumed so far, starting
                            // after the 4 fixed bytes; it is later subtracted to find the last
                            // sample's size.
                            var headerStartPosition = 4
                            for (sampleIndex in 0 until b.blockSampleCount - 1)
                            {
                                b.blockSampleSizes[sampleIndex] = 0
                                // Size bytes are added one by one until a byte below 0xFF ends the
                                // run, so bytes 0xFF, 0x10 give 255 + 16 = 271.
                                while (true)
                                {
                                    b.readScratch(input, ++headerStartPosition)
                                    val size = scratch.data[headerStartPosition - 1].toInt() and 0xFF
                                    b.blockSampleSizes[sampleIndex] += size
                                    if (size != 0xFF)
                                    {
                                        break
                                    }
                                }
                                totalSamplesSize += b.blockSampleSizes[sampleIndex]
                            }

                            // The last sample has no stored size and takes what remains. With
                            // contentSize 1000, a 1-byte track number, 6 header bytes and earlier
                            // sizes totalling 500, it gets 1000 - 1 - 6 - 500 = 493.
                            b.blockSampleSizes[b.blockSampleCount - 1] = contentSize - b.blockTrackNumberLength - headerStartPosition - totalSamplesSize
                        }
                        else
                        {
                            if (lacing != 3)
                            {
                                // Lacing is always in the range 0--3.
                                throw ParserException.malformed(null, "Unexpected lacing value: $lacing")
                            }

                            var totalSamplesSize = 0
                            var headerStartPosition = 4
                            for (sampleIndex in 0 until b.blockSampleCount - 1)
                            {
                                b.blockSampleSizes[sampleIndex] = 0
                                var headerEndPosition = headerStartPosition + 1
                                b.readScratch(input, headerEndPosition)
                                // A zero first byte has no set bit to mark the number's length.
                                if (scratch.data[headerStartPosition].toInt() == 0)
                                {
                                    throw ParserException.malformed(null, "No valid varint length mask found")
                                }
                                var encodedNumber: Long

                                // The position of the first set bit, counted from the top, gives
                                // the number of extra bytes, so a first byte 0x40 has its bit at
                                // position 1 and the number takes 2 bytes.
                                var encodedNumberBitPosition = 0
                                while (true)
                                {
                                    if (encodedNumberBitPosition >= 8)
                                    {
                                        encodedNumber = 0L
                                        headerStartPosition = headerEndPosition
                                        break
                                    }

                                    // Infix shl binds more loosely than minus, so this is 1 shl (7
                                    // - encodedNumberBitPosition): 0x80 at position 0 and 0x40 at
                                    // position 1. Likewise the next test reads as (byte and
                                    // lengthMask) == 0.
                                    val lengthMask = 1 shl 7 - encodedNumberBitPosition

                                    if (scratch.data[headerStartPosition].toInt() and lengthMask == 0)
                                    {
                                        encodedNumberBitPosition++
                                        continue
                                    }

                                    val encodedNumberByteCount = headerEndPosition + encodedNumberBitPosition

                                    b.readScratch(input, encodedNumberByteCount)

                                    // The length bit is cleared and any further bytes are appended
                                    // big-endian, so 0x40 0x10 becomes 0x0010, which is 16.
                                    encodedNumber = (scratch.data[headerStartPosition].toInt() and 0xFF and lengthMask.inv()).toLong()

                                    while (headerEndPosition < encodedNumberByteCount)
                                    {
                                        encodedNumber = encodedNumber shl 8
                                        encodedNumber = encodedNumber or (scratch.data[headerEndPosition].toLong() and 0xFF)
                                        headerEndPosition++
                                    }

                                    // Sizes after the first one are stored as signed differences.
                                    if (sampleIndex > 0)
                                    {
                                        // The bias is 2^(7n+6) - 1 for a number with n extra
                                        // bytes, centring the unsigned value on zero. A one-byte
                                        // 0x81 decodes to 1, and subtracting 63 gives -62; with a
                                        // previous size of 300, the size below becomes 238.
                                        encodedNumber -= (1L shl encodedNumberBitPosition * 7 + 6) - 1L
                                    }
                                    headerStartPosition = encodedNumberByteCount
                                    break
                                }

                                // The check runs after the bias, so a negative difference passes,
                                // but one that does not fit an Int throws instead of being
                                // truncated.
                                if (encodedNumber < Int.MIN_VALUE || encodedNumber > Int.MAX_VALUE)
                                {
                                    throw ParserException.malformed(null, "EBML lacing sample size out of range.")
                                }
                                val size = encodedNumber.toInt()

                                b.blockSampleSizes[sampleIndex] = if (sampleIndex == 0) size
                                else size + b.blockSampleSizes[sampleIndex - 1]
                                totalSamplesSize += b.blockSampleSizes[sampleIndex]
                            }
                            // As with lacing 1, the last size is whatever is left after the header
                            // bytes and the earlier sizes.
                            b.blockSampleSizes[b.blockSampleCount - 1] = contentSize - b.blockTrackNumberLength - headerStartPosition - totalSamplesSize
                        }
                    }

                    // The high byte is sign-extended by toInt(), so the two timecode bytes form a
                    // signed 16-bit value; 0xFF 0xFE gives -2, timing the block just before its
                    // cluster time.
                    val svc = (scratch.data[0].toInt() shl 8) or (scratch.data[1].toInt() and 0xFF)

                    // Block time adds the scaled relative timecode to clusterTimecodeUs as set at
                    // that moment, so a cluster's timecode value must arrive before its blocks.
                    b.blockTimeUs = b.clusterTimecodeUs + b.scaleTimecodeToUs(svc.toLong())

                    // Precedence makes the test (byte and 0x80) == 0x80. Flags become 1 for any
                    // track of type 2, or for id 163 when the high flag bit is set; otherwise they
                    // are 0.
                    b.blockFlags = if (track.type == 2 || id == 163 && scratch.data[2].toInt() and 0x80 == 0x80)
                    {
                        1
                    }
                    else
                    {
                        0
                    }

                    b.blockState = 2
                    b.blockSampleIndex = 0
                }

                // For id 163 each sample is written and committed at once, each later sample
                // offset by defaultSampleDurationNs / 1000. With 20,000,000 ns, sample 2 is
                // stamped blockTimeUs + 40,000. State then returns to 0 for the next block.
                if (id == 163)
                {
                    while (b.blockSampleIndex < b.blockSampleCount)
                    {
                        val sampleSize = b.writeSampleData(input, track, b.blockSampleSizes[b.blockSampleIndex], false)
                        b.commitSample(track, b.blockTimeUs + b.blockSampleIndex * track.defaultSampleDurationNs / 1000, b.blockFlags, sampleSize, 0)
                        b.blockSampleIndex++
                    }
                    b.blockState = 0
                }
                else
                {
                    // For id 161 samples are written but not committed, and the returned sizes
                    // replace the parsed ones. blockState stays 2, which the id 165 case requires
                    // before it keeps addition data.
                    while (b.blockSampleIndex < b.blockSampleCount)
                    {
                        b.blockSampleSizes[b.blockSampleIndex] = b.writeSampleData(input, track, b.blockSampleSizes[b.blockSampleIndex], true)
                        b.blockSampleIndex++
                    }
                }
            }

            165 ->
            {
                // Addition data is handled only while a block's header is complete, that is, while
                // blockState is 2.
                if (b.blockState != 2)
                {
                    return
                }
                val track = tracks.get(b.blockTrackNumber) as MkvTrack?
                if (b.blockAdditionalId == 4 && "V_VP9" == track!!.codecId)
                {
                    val adBlock = b.blockAdditionalData
                    // reset(contentSize) sizes the buffer for exactly this element's bytes before
                    // they are read into its array.
                    adBlock.reset(contentSize)
                    input.readFully(adBlock.data, 0, contentSize, false)
                }
                else
                {
                    input.skipFully(contentSize)
                }
            }

            30322 ->
            {
                b.assertInTrackEntry(id)
                // A new array of exactly contentSize replaces any earlier value, so a repeated
                // element keeps only its last content.
                val projectionData = ByteArray(contentSize)
                b.currentTrack.projectionData = projectionData
                input.readFully(projectionData, 0, contentSize, false)
            }

            25506 ->
            {
                b.assertInTrackEntry(id)
                val codecPrivate = ByteArray(contentSize)
                b.currentTrack.codecPrivate = codecPrivate
                input.readFully(codecPrivate, 0, contentSize, false)
            }

            21419 ->
            {
                // The seek id is right-aligned in a 4 byte buffer and read as an unsigned int.
                val seekBytes = b.seekEntryIdBytes
                // Zeroing first clears bytes left over from an earlier, longer id, so a 2-byte id
                // 0x53 0xAB reads as 0x000053AB.
                Arrays.fill(seekBytes.data, 0.toByte())
                input.readFully(seekBytes.data, 4 - contentSize, contentSize, false)
                seekBytes.setPosition(0)
                b.seekEntryId = seekBytes.readUnsignedInt()
                    .toInt()
            }

            18402 ->
            {
                val keyId = ByteArray(contentSize)
                input.readFully(keyId, 0, contentSize, false)
                b.assertInTrackEntry(id)
                // Each key id element replaces the track's crypto data with a new EncryptionData
                // holding this key id.
                b.currentTrack.cryptoData = EncryptionData(1, keyId, 0, 0)
            }

            16981 ->
            {
                b.assertInTrackEntry(id)
                val strippedBytes = ByteArray(contentSize)
                b.currentTrack.sampleStrippedBytes = strippedBytes
                input.readFully(strippedBytes, 0, contentSize, false)
            }

            16877 ->
            {
                b.assertInTrackEntry(id)
                val track = b.currentTrack
                val blockAddIdType = track.blockAddIdType
                // Extra data is kept only for the 'dvvC' and 'dvcC' block addition types.
                if (blockAddIdType != 1685485123 && blockAddIdType != 1685480259)
                {
                    // Skipping consumes the content so parsing continues at the next element.
                    input.skipFully(contentSize)
                    return
                }
                val extraData = ByteArray(contentSize)
                track.blockAddIdExtraData = extraData
                input.readFully(extraData, 0, contentSize, false)
            }

            else ->
            {
                // Any id without a case here is treated as malformed input rather than skipped.
                throw ParserException.malformed(null, "Unexpected id: $id")
            }
        }
    }

    fun setDelegate(b: BuilderSpec)
    {
        this.target = b
    }

    // Runs when a master element opens and first requires the extractor's output to be set. It
    // then resets per-element state, or creates objects that later setElementValue and
    // parseElement calls fill. Ids without a case are accepted with no effect.
    @Throws(ParserException::class)
    fun startMasterElement(contentPosition: Long, id: Int, contentSize: Long)
    {
        val b = this.target as MkvExtractor
        StateChecks.checkStateNotNull(b.output)

        when (id)
        {
            160 ->
            {
                // These fields start cleared for each group so values do not carry over from the
                // previous one; id 251 sets hasReferenceBlock and id 30114 sets discardPaddingNs.
                b.hasReferenceBlock = false
                b.discardPaddingNs = 0L
            }

            174 ->
            {
                // A new track entry starts with these defaults.
                val track = MkvTrack()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0f
                track.projectionPosePitch = 0f
                track.projectionPoseRoll = 0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.flagDefault = true
                track.language = "eng"
                // currentTrack receives every assertInTrackEntry-guarded value until the next
                // track entry replaces it.
                b.currentTrack = track
            }

            187 ->
            {
                // Clearing this lets id 241 record the first cluster position of this cue point;
                // later positions in the same point are ignored.
                b.seenCueClusterPosition = false
            }

            19899 ->
            {
                // -1 marks both seek fields as unset until ids 21419 and 21420 fill them.
                b.seekEntryId = -1
                b.seekEntryPosition = -1L
            }

            20533 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.hasContentEncryption = true
            }

            21968 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.hasColorInfo = true
            }

            408125543 ->
            {
                val segmentContentPosition = b.segmentContentPosition
                // The first segment fixes the content position. A segment seen again at the same
                // position is allowed; at a different position it throws.
                if (segmentContentPosition != -1L && segmentContentPosition != contentPosition)
                {
                    throw ParserException.malformed(null, "Multiple Segment elements not supported")
                }
                b.segmentContentPosition = contentPosition
                b.segmentContentSize = contentSize
            }

            475249515 ->
            {
                // New lists drop cue data from any earlier cues element; ids 179 and 241 append to
                // them.
                b.cueTimesUs = LongList(1, 0.toByte())
                b.cueClusterPositions = LongList(1, 0.toByte())
            }

            524531317 ->
            {
                // The seek map is published at most once. When seeking for cues is enabled and the
                // cues position is known, it sets seekForCues and returns without publishing,
                // leaving sentSeekMap false. Otherwise it publishes an unseekable map with the
                // current duration.
                if (!b.sentSeekMap)
                {
                    if (b.seekForCuesEnabled && b.cuesContentPosition != -1L)
                    {
                        b.seekForCues = true
                        return
                    }
                    b.output.publishSeekMap(UnseekableMap(b.durationUs))
                    b.sentSeekMap = true
                }
            }
        }
    }

    // Stores integer element values in the extractor or its current track. Track and cue ids check
    // the parse context first through assertInTrackEntry or assertInCues. Version and encoding ids
    // throw ParserException for any value other than the accepted ones, and ids without a case are
    // ignored.
    @Throws(ParserException::class)
    fun setElementValue(id: Int, value: Long)
    {
        val b = this.target as MkvExtractor

        when (id)
        {
            20529 ->
            {
                if (value != 0L)
                {
                    throw ParserException.malformed(null, "ContentEncodingOrder " + value + " not supported")
                }
            }

            20530 ->
            {
                if (value != 1L)
                {
                    throw ParserException.malformed(null, "ContentEncodingScope " + value + " not supported")
                }
            }

            131 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.type = value.toInt()
            }

            136 ->
            {
                b.assertInTrackEntry(id)
                // Only exactly 1 counts as true; 0 or any other value gives false.
                b.currentTrack.flagDefault = value == 1L
            }

            155 ->
            {
                b.blockDurationUs = b.scaleTimecodeToUs(value)
            }

            159 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.channelCount = value.toInt()
            }

            176 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.width = value.toInt()
            }

            179 ->
            {
                b.assertInCues(id)
                b.cueTimesUs.add(b.scaleTimecodeToUs(value))
            }

            186 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.height = value.toInt()
            }

            215 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.number = value.toInt()
            }

            231 ->
            {
                // parseElement adds block timecodes to this value, so it must be set before the
                // cluster's blocks are parsed.
                b.clusterTimecodeUs = b.scaleTimecodeToUs(value)
            }

            238 ->
            {
                b.blockAdditionalId = value.toInt()
            }

            241 ->
            {
                // Only the first cluster position of a cue point is kept.
                if (!b.seenCueClusterPosition)
                {
                    b.assertInCues(id)
                    b.cueClusterPositions.add(value)
                    b.seenCueClusterPosition = true
                }
            }

            251 ->
            {
                b.hasReferenceBlock = true
            }

            16871 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.blockAddIdType = value.toInt()
            }

            16980 ->
            {
                if (value != 3L)
                {
                    throw ParserException.malformed(null, "ContentCompAlgo " + value + " not supported")
                }
            }

            17029 ->
            {
                // Versions 1 and 2 are accepted, and 0 or 3 throws.
                if (value < 1L || value > 2L)
                {
                    throw ParserException.malformed(null, "DocTypeReadVersion " + value + " not supported")
                }
            }

            17143 ->
            {
                if (value != 1L)
                {
                    throw ParserException.malformed(null, "EBMLReadVersion " + value + " not supported")
                }
            }

            18401 ->
            {
                if (value != 5L)
                {
                    throw ParserException.malformed(null, "ContentEncAlgo " + value + " not supported")
                }
            }

            18408 ->
            {
                if (value != 1L)
                {
                    throw ParserException.malformed(null, "AESSettingsCipherMode " + value + " not supported")
                }
            }

            21420 ->
            {
                // Seek positions are relative to the segment, so the segment content start is
                // added: 200 in a segment starting at 1000 gives 1200.
                b.seekEntryPosition = value + b.segmentContentPosition
            }

            21432 ->
            {
                val mode = value.toInt()
                b.assertInTrackEntry(id)
                // Only 0, 1, 3 and 15 are mapped, to 0, 2, 1 and 3. Other values leave stereoMode
                // unchanged, which is -1 from the track defaults.
                when (mode)
                {
                    0    -> b.currentTrack.stereoMode = 0
                    1    -> b.currentTrack.stereoMode = 2
                    3    -> b.currentTrack.stereoMode = 1
                    15   -> b.currentTrack.stereoMode = 3
                    else ->
                    {
                    }
                }
            }

            21680 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.displayWidth = value.toInt()
            }

            21682 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.displayUnit = value.toInt()
            }

            21690 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.displayHeight = value.toInt()
            }

            21930 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.flagForced = value == 1L
            }

            21938 ->
            {
                b.assertInTrackEntry(id)
                val track = b.currentTrack
                track.hasColorInfo = true
                // A bits-per-channel value alone is enough to mark the track as having colour
                // info.
                track.bitsPerChannel = value.toInt()
            }

            21998 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.maxBlockAdditionId = value.toInt()
            }

            22186 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.codecDelayNs = value
            }

            22203 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.seekPreRollNs = value
            }

            25188 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.audioBitDepth = value.toInt()
            }

            30114 ->
            {
                b.discardPaddingNs = value
            }

            30321 ->
            {
                b.assertInTrackEntry(id)
                // Values 0 to 3 are copied unchanged. Others leave projectionType as it was, -1 by
                // default.
                when (value.toInt())
                {
                    0    -> b.currentTrack.projectionType = 0
                    1    -> b.currentTrack.projectionType = 1
                    2    -> b.currentTrack.projectionType = 2
                    3    -> b.currentTrack.projectionType = 3
                    else ->
                    {
                    }
                }
            }

            2352003 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.defaultSampleDurationNs = value.toInt()
            }

            2807729 ->
            {
                b.timecodeScale = value
            }

            21945 ->
            {
                b.assertInTrackEntry(id)
                // 1 and 2 swap to 2 and 1; other values leave colorRange unchanged.
                when (value.toInt())
                {
                    1    -> b.currentTrack.colorRange = 2
                    2    -> b.currentTrack.colorRange = 1
                    else ->
                    {
                    }
                }
            }

            21946 ->
            {
                b.assertInTrackEntry(id)
                // A -1 from the mapping means no match and keeps the previous value. Unlike id
                // 21947, this id does not set hasColorInfo.
                val colorTransfer = ColorMapping.toColorTransfer(value.toInt())
                if (colorTransfer != -1)
                {
                    b.currentTrack.colorTransfer = colorTransfer
                }
            }

            21947 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.hasColorInfo = true
                val colorSpace = ColorMapping.toColorSpace(value.toInt())
                if (colorSpace != -1)
                {
                    b.currentTrack.colorSpace = colorSpace
                }
            }

            21948 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.maxContentLuminance = value.toInt()
            }

            21949 ->
            {
                b.assertInTrackEntry(id)
                b.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    // Cancellation releases the latch just as success and non-token failures do.
    override fun onCanceled()
    {
        (target as CountDownLatch).countDown()
    }

    // Counts the latch down. With a count of 1, the first callback releases awaitLatch and later
    // ones have no effect.
    override fun onSuccess(result: Any?)
    {
        (target as CountDownLatch).countDown()
    }

    // Resolves a key event to an edit command in two passes. First come the word, paragraph and
    // line shortcuts, chosen by modifiers in the order Ctrl+Shift, Ctrl, Shift, Alt. Only if that
    // gives nothing are the common bindings used, and null is returned when neither pass matches.
    fun mapKeyEvent(keyEvent: KeyEvent): KeyMapping?
    {
        var mapping: KeyMapping? = null
        // Ctrl+Shift is tested before Ctrl alone, so Ctrl+Shift+Left yields SELECT_LEFT_WORD
        // rather than LEFT_WORD.
        val shortcut: KeyMapping? = if (keyEvent.isShiftPressed && keyEvent.isCtrlPressed)
        {
            val key = com.bumptech.glide.c_2.c(keyEvent.keyCode)
            when
            {
                KeyMatcher.matches(key, KeyCodes.leftKey) -> KeyMapping.SELECT_LEFT_WORD
                KeyMatcher.matches(key, KeyCodes.rightKey) -> KeyMapping.SELECT_RIGHT_WORD
                KeyMatcher.matches(key, KeyCodes.upKey) -> KeyMapping.SELECT_PREV_PARAGRAPH
                KeyMatcher.matches(key, KeyCodes.downKey) -> KeyMapping.SELECT_NEXT_PARAGRAPH
                else                    -> null
            }
        }
        else if (keyEvent.isCtrlPressed)
        {
            val key = com.bumptech.glide.c_2.c(keyEvent.keyCode)
            when
            {
                KeyMatcher.matches(key, KeyCodes.leftKey) -> KeyMapping.LEFT_WORD
                KeyMatcher.matches(key, KeyCodes.rightKey) -> KeyMapping.RIGHT_WORD
                KeyMatcher.matches(key, KeyCodes.upKey) -> KeyMapping.PREV_PARAGRAPH
                KeyMatcher.matches(key, KeyCodes.downKey) -> KeyMapping.NEXT_PARAGRAPH
                KeyMatcher.matches(key, KeyCodes.deletePrevCharKey) -> KeyMapping.DELETE_PREV_CHAR
                KeyMatcher.matches(key, KeyCodes.deleteKey) -> KeyMapping.DELETE_NEXT_WORD
                KeyMatcher.matches(key, KeyCodes.backspaceKey) -> KeyMapping.DELETE_PREV_WORD
                KeyMatcher.matches(key, KeyCodes.deselectKey) -> KeyMapping.DESELECT
                else                    -> null
            }
        }
        else if (keyEvent.isShiftPressed)
        {
            val key = com.bumptech.glide.c_2.c(keyEvent.keyCode)
            when
            {
                KeyMatcher.matches(key, KeyCodes.lineStartKey) -> KeyMapping.SELECT_LINE_START
                KeyMatcher.matches(key, KeyCodes.lineEndKey) -> KeyMapping.SELECT_LINE_END
                else                    -> null
            }
        }
        else if (keyEvent.isAltPressed)
        {
            val key = com.bumptech.glide.c_2.c(keyEvent.keyCode)
            when
            {
                KeyMatcher.matches(key, KeyCodes.backspaceKey) -> KeyMapping.DELETE_FROM_LINE_START
                KeyMatcher.matches(key, KeyCodes.deleteKey) -> KeyMapping.DELETE_TO_LINE_END
                else                    -> null
            }
        }
        else
        {
            null
        }

        // Without a platform shortcut, fall back to the common key bindings.
        if (shortcut == null)
        {
            // With Ctrl and Shift both held, only the undo key maps here, giving REDO.
            if (keyEvent.isCtrlPressed && keyEvent.isShiftPressed)
            {
                if (KeyMatcher.matches(com.bumptech.glide.c_2.c(keyEvent.keyCode), KeyCodes.undoKey))
                {
                    mapping = KeyMapping.REDO
                }
            }
            else if (keyEvent.isCtrlPressed)
            {
                // This branch reads the key through KeyEvents.keyOf instead of converting keyCode
                // as the other branches do.
                val key = KeyEvents.keyOf(keyEvent)
                mapping = when
                {
                    KeyMatcher.matches(key, KeyCodes.copyKey) || KeyMatcher.matches(key, KeyCodes.insertKey) -> KeyMapping.COPY
                    KeyMatcher.matches(key, KeyCodes.pasteKey) -> KeyMapping.PASTE
                    KeyMatcher.matches(key, KeyCodes.cutKey) -> KeyMapping.CUT
                    KeyMatcher.matches(key, KeyCodes.selectAllKey) -> KeyMapping.SELECT_ALL
                    KeyMatcher.matches(key, KeyCodes.redoKey) -> KeyMapping.REDO
                    KeyMatcher.matches(key, KeyCodes.undoKey) -> KeyMapping.UNDO
                    else                    -> null
                }
            }
            else if (!keyEvent.isCtrlPressed)
            {
                // Execution reaches here without Ctrl, including Alt held with no Alt match.
                // Alt+Left falls to the plain table and gives LEFT_CHAR, while Shift+Alt+Left
                // gives SELECT_LEFT_CHAR.
                if (keyEvent.isShiftPressed)
                {
                    val key = com.bumptech.glide.c_2.c(keyEvent.keyCode)
                    mapping = when
                    {
                        KeyMatcher.matches(key, KeyCodes.leftKey) -> KeyMapping.SELECT_LEFT_CHAR
                        KeyMatcher.matches(key, KeyCodes.rightKey) -> KeyMapping.SELECT_RIGHT_CHAR
                        KeyMatcher.matches(key, KeyCodes.upKey) -> KeyMapping.SELECT_UP
                        KeyMatcher.matches(key, KeyCodes.downKey) -> KeyMapping.SELECT_DOWN
                        KeyMatcher.matches(key, KeyCodes.pageUpKey) -> KeyMapping.SELECT_PAGE_UP
                        KeyMatcher.matches(key, KeyCodes.pageDownKey) -> KeyMapping.SELECT_PAGE_DOWN
                        KeyMatcher.matches(key, KeyCodes.lineStartKey) -> KeyMapping.SELECT_LINE_START
                        KeyMatcher.matches(key, KeyCodes.lineEndKey) -> KeyMapping.SELECT_LINE_END
                        // Shift+Insert pastes, while Ctrl+Insert copies in the branch above.
                        KeyMatcher.matches(key, KeyCodes.insertKey) -> KeyMapping.PASTE
                        else                    -> null
                    }
                }
                else
                {
                    val key = com.bumptech.glide.c_2.c(keyEvent.keyCode)
                    mapping = when
                    {
                        KeyMatcher.matches(key, KeyCodes.leftKey) -> KeyMapping.LEFT_CHAR
                        KeyMatcher.matches(key, KeyCodes.rightKey) -> KeyMapping.RIGHT_CHAR
                        KeyMatcher.matches(key, KeyCodes.upKey) -> KeyMapping.UP
                        KeyMatcher.matches(key, KeyCodes.downKey) -> KeyMapping.DOWN
                        KeyMatcher.matches(key, KeyCodes.centerKey) -> KeyMapping.CENTER
                        KeyMatcher.matches(key, KeyCodes.pageUpKey) -> KeyMapping.PAGE_UP
                        KeyMatcher.matches(key, KeyCodes.pageDownKey) -> KeyMapping.PAGE_DOWN
                        KeyMatcher.matches(key, KeyCodes.lineStartKey) -> KeyMapping.LINE_START
                        KeyMatcher.matches(key, KeyCodes.lineEndKey) -> KeyMapping.LINE_END
                        KeyMatcher.matches(key, KeyCodes.newLineKey) || KeyMatcher.matches(key, KeyCodes.altNewLineKey) -> KeyMapping.NEW_LINE
                        KeyMatcher.matches(key, KeyCodes.backspaceKey) -> KeyMapping.DELETE_PREV_CHAR
                        KeyMatcher.matches(key, KeyCodes.deleteKey) -> KeyMapping.DELETE_NEXT_CHAR
                        KeyMatcher.matches(key, KeyCodes.pasteActionKey) -> KeyMapping.PASTE
                        KeyMatcher.matches(key, KeyCodes.cutActionKey) -> KeyMapping.CUT
                        KeyMatcher.matches(key, KeyCodes.copyActionKey) -> KeyMapping.COPY
                        KeyMatcher.matches(key, KeyCodes.tabKey) -> KeyMapping.TAB
                        else                    -> null
                    }
                }
            }
            return mapping
        }
        return shortcut
    }
}
