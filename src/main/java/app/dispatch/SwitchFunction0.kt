/*
 * Packs many unrelated zero-argument callbacks into one class: the constructor stores a receiver
 * and a branch number, and invoke casts the receiver to the type that branch expects and runs that
 * branch's work. Branches range from plain reads, returning the receiver or a value taken from it,
 * to side effects such as logging analytics, sending a pending intent, starting a refresh task or
 * invalidating a node. One branch decodes a full bitmap with sampling, density scaling and EXIF
 * orientation. A receiver of the wrong type for the chosen kind fails with a ClassCastException at
 * invoke time, not at construction.
 */
package app.dispatch

import actions.DeferredAction
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.AnalyticsTrackerImpl
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.app.Service
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import androidx.work.WorkerParameters
import banners.BannerPage
import banners.BannerPagerViewModel
import banners.PagerUiState
import brush.ShaderBrushState
import channels.ChannelFlows
import channels.EventChannel
import closing.CloseUtils
import com.rajat.pdfviewer.PinchZoomRecyclerView
import common.Conversions
import common.TypeRef
import decode.DecodePaints
import decode.DecodedImage
import decode.ErrorCatchingSource
import decode.ExifStream
import decode.ImageDecoderTask
import decode.OrientationInfo
import descriptors.ContextualDescriptor
import descriptors.OpenKind
import descriptors.TypeDescriptor
import errors.UnmatchedBranchException
import exif.ExifReader
import focus.FocusTarget
import geometry.ContextMenuState
import geometry.PackedOffset
import geometry.PackedSize
import imaging.ImageWrapper
import imaging.OptionLookups
import input.InputConnectionHost
import input.InputMethodHost
import input.InputNode
import io.ByteSources
import io.SourceInputStream
import kit.Support
import kotlin.Pair
import kotlin.Unit
import layers.LayerHandle
import library.LibraryViewModel
import library.RefreshTask
import limits.LimitsViewModel
import maths.Rounding
import motion.AnimatedValue
import motion.MotionSpec
import nodes.NodeUtils
import org.koin.android.scope.a
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.bridera.beltara.models.garmelix.BannerPlacement
import overlays.OverlayAction
import player.PendingUpdate
import player.PlayerPanel
import prefs.PreferenceHolder
import request.DecodeOptions
import request.ImageKeys
import request.SizeKeys
import runtime.DerivedValue
import runtime.MutableValue
import runtime.ValueHolder
import scroll.ScrollNode
import selection.SelectionController
import selection.SelectionDefaults
import serializers.PolymorphicTypeSerializer
import sessions.Session
import sheets.SheetController
import sheets.ToggleController
import sizing.Accuracy
import sizing.TargetSize
import support.ActivityOptionsHelper
import support.OptionKey
import tasks.TaskBuilders
import textlayout.MeasureUtils
import textlayout.TextMeasureState
import unit.DensityProvider
import unit.OffsetSource
import unit.OffsetValue
import unit.SizeValue
import util.SharedUtils
import voice.VoiceUiState
import web.WebBridge

/**
 * Zero-argument callback whose behaviour is selected by [kind]; [receiver] is the object it acts on.
 */
class SwitchFunction0(receiver: Any?, kind: Int) : Function0<Any?> {
    /**
     * Chooses the branch in invoke: values 0 to 28 each have their own branch, and any other value
     * takes the last branch, which casts receiver to WorkerParameters.
     */
    @JvmField val kind: Int
    /**
     * Untyped, so its runtime type must match what the branch for kind casts it to.
     */
    @JvmField val receiver: Any?
    init {
        this.kind = kind
        this.receiver = receiver
    }
    /**
     * Side-effect branches return Unit, branches 3 and 5 return the receiver itself, branch 28 can
     * return null, and the others return a computed value.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (receiver as DensityProvider).convert(125)
        1 -> ChannelFlows.wrap((receiver as EventChannel).events()) as WrappedFlow
        2 -> {
            // Reads the page at currentIndex: onboarding placements do nothing, the voice
            // placement switches the voice overlay to SHOW, and any other placement is opened
            // through openBanner.
            val viewModel = receiver as BannerPagerViewModel
            val uiState = viewModel.pagerState.value as PagerUiState
            val placement: BannerPlacement = (uiState.pages[uiState.currentIndex] as BannerPage).content.placement
            if (placement != BannerPlacement.ONBOARDING_BANNER) {
                // The list has one element, so this is an equality test against VOICE.
                if (listOf(BannerPlacement.VOICE).contains(placement)) {
                    val voiceFlow = viewModel.voiceState
                    // When voiceState is null, the voice case does nothing.
                    if (voiceFlow != null) {
                        // Retry until the state is swapped without a concurrent change.
                        while (true) {
                            val current = voiceFlow.value
                            // The copy is always built from the value that compareAndSet compares
                            // against, so a SHOW written here never overwrites a newer state.
                            if (voiceFlow.compareAndSet(current, VoiceUiState.copyWith(current as VoiceUiState, OverlayAction.SHOW))) {
                                break
                            }
                        }
                    }
                } else {
                    viewModel.openBanner(placement)
                }
            }
            Unit
        }
        3 -> receiver as ContextMenuState
        4 -> (receiver as SelectionController).current()
        5 -> receiver as LayerHandle
        6 -> {
            val state = receiver as TextMeasureState
            val density = state.density
            val fontResolver = state.fontResolver
            val measured = MeasureUtils.measure(state.style, density, fontResolver)
            // The text is measured with the state's own density and font resolver, and only the
            // measured result is wrapped.
            SizeValue(measured)
        }
        7 -> {
            val offset = (receiver as OffsetSource).current()
            OffsetValue(offset)
        }
        8 -> {
            // Reads the bounds first, then decodes with sampling, scaling and EXIF orientation applied.
            val options = BitmapFactory.Options()
            val task = receiver as ImageDecoderTask
            val source = task.imageSource.openSource()
            // After each pass over the stream (bounds, EXIF, full decode) safeSource.exception is
            // checked and rethrown if set.
            val safeSource = ErrorCatchingSource(source)
            val bufferedSource = ByteSources.buffer(safeSource)
            // With inJustDecodeBounds set, BitmapFactory fills outWidth, outHeight, outMimeType
            // and outConfig without allocating pixels.
            options.inJustDecodeBounds = true
            // The bounds pass reads through a peek() view and the EXIF pass through another one;
            // only the final decode reads bufferedSource directly.
            val boundsSource = bufferedSource.peek()
            BitmapFactory.decodeStream(SourceInputStream(boundsSource, 1), null, options)
            val boundsException = safeSource.exception
            if (boundsException != null) {
                throw boundsException
            }
            options.inJustDecodeBounds = false
            val paint: Paint = DecodePaints.paint
            val outMimeType = options.outMimeType
            // Policy kind 0 reads EXIF only for JPEG, WebP, HEIC and HEIF, so a null mime type
            // skips it; any other kind always reads it.
            val readExif: Int = when (task.orientationPolicy.kind) {
                0 -> if (outMimeType != null && (outMimeType == "image/jpeg"
                            || outMimeType == "image/webp" || outMimeType == "image/heic"
                            || outMimeType == "image/heif")) 1 else 0
                else -> 1
            }
            val orientation: OrientationInfo
            if (readExif != 0) {
                val verbose = ExifReader.verbose
                val exifSource = bufferedSource.peek()
                val exifInput = SourceInputStream(exifSource, 1)
                val exifStream = ExifStream(exifInput)
                val exifReader = ExifReader(exifStream)
                val exifOrientation = exifReader.readOrientation()
                // EXIF orientations 2, 4, 5 and 7 are the mirrored ones; 3 and 4 map to 180
                // degrees, 5 and 8 to 270, 6 and 7 to 90, anything else to 0. For example,
                // orientation 7 gives flipped true and 90 degrees.
                val flippedByExif = exifOrientation == 2 || exifOrientation == 7 || exifOrientation == 4 || exifOrientation == 5
                val degrees = when (exifReader.readOrientation()) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                orientation = OrientationInfo(flippedByExif, degrees)
            } else {
                orientation = OrientationInfo.NONE
            }
            val exifException = safeSource.exception
            if (exifException != null) {
                throw exifException
            }
            options.inMutable = false
            val colorSpaceKey: OptionKey = ImageKeys.colorSpace
            val decodeOptions: DecodeOptions = task.options
            // The color space is applied only when the option is set; otherwise
            // inPreferredColorSpace keeps BitmapFactory's default.
            if (OptionLookups.extra(decodeOptions, colorSpaceKey) as ColorSpace? != null) {
                options.inPreferredColorSpace = OptionLookups.extra(decodeOptions, colorSpaceKey) as ColorSpace?
            }
            options.inPremultiplied = OptionLookups.extra(decodeOptions, ImageKeys.premultiplied) as Boolean
            var config = OptionLookups.extra(decodeOptions, ImageKeys.bitmapConfig) as Bitmap.Config?
            val rotation = orientation.rotationDegrees
            val flipped = orientation.isFlipped
            // When a flip or rotation will be applied later, a null or HARDWARE config becomes
            // ARGB_8888, because the decoded bitmap is then drawn onto a Canvas.
            if ((flipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // RGB_565 replaces the config only when allowRgb565 is set, the config is ARGB_8888
            // and the source is JPEG.
            if (OptionLookups.extra(decodeOptions, ImageKeys.allowRgb565) as Boolean && config == Bitmap.Config.ARGB_8888
                && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            val outConfig = options.outConfig
            val halfFloatConfig = Bitmap.Config.RGBA_F16
            // A source whose own config is RGBA_F16 keeps it unless HARDWARE was requested;
            // otherwise the config computed above is used.
            options.inPreferredConfig = if (outConfig == halfFloatConfig && config != Bitmap.Config.HARDWARE) halfFloatConfig
                else config
            var outWidth = options.outWidth
            // Non-positive dimensions (for example -1 when the bounds could not be read) skip
            // sizing: sample size 1 and no density scaling.
            if (outWidth > 0 && options.outHeight > 0) {
                val outHeight = options.outHeight
                // Afterwards srcWidth and outWidth hold the width and height as they will be after
                // rotation; at 90 or 270 degrees the raw values swap. For example, raw 4000x3000
                // at 90 degrees gives srcWidth 3000 and outWidth 4000.
                val srcWidth: Int
                if (rotation != 90 && rotation != 270) {
                    srcWidth = outWidth
                } else {
                    srcWidth = outHeight
                }
                if (rotation != 90 && rotation != 270) {
                    outWidth = outHeight
                }
                val maxSize = OptionLookups.extra(decodeOptions, SizeKeys.maxSize) as TargetSize?
                val size = decodeOptions.size
                val scale = decodeOptions.scale
                // Packed as width in the high 32 bits and height in the low 32 bits.
                val dstSize = SharedUtils.computeDstSize(srcWidth, outWidth, size, scale, maxSize)
                val dstWidth = (dstSize shr 32).toInt()
                val dstHeight = (dstSize and 0xffffffffL).toInt()
                // Each factor is the largest power of two not above the integer ratio of source to
                // destination: 3000/700 = 4 gives 4, and 3000/1000 = 3 gives 2. A ratio of 0, when
                // upscaling, gives 0, which is raised to 1 below.
                val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                val heightSample = Integer.highestOneBit(outWidth / dstHeight)
                val ordinal = scale.ordinal
                var sampleSize: Int
                // Ordinal 0 takes the smaller factor, so neither sampled side drops below its
                // destination, and ordinal 1 takes the larger; any other ordinal throws. The scale
                // factor below uses the opposite choice.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw UnmatchedBranchException(0)
                    }
                    sampleSize = Math.max(widthSample, heightSample)
                } else {
                    sampleSize = Math.min(widthSample, heightSample)
                }
                if (sampleSize < 1) {
                    sampleSize = 1
                }
                options.inSampleSize = sampleSize
                val sample = sampleSize.toDouble()
                // Each scale maps the sampled side to its destination: 3000 wide sampled by 4 is
                // 750, and a dstWidth of 700 gives 700/750, about 0.933.
                val widthScale = dstWidth / (srcWidth / sample)
                val heightScale = dstHeight / (outWidth / sample)
                val scaleOrdinal = scale.ordinal
                var scaleFactor: Double
                if (scaleOrdinal != 0) {
                    if (scaleOrdinal != 1) {
                        throw UnmatchedBranchException(0)
                    }
                    scaleFactor = Math.min(widthScale, heightScale)
                } else {
                    scaleFactor = Math.max(widthScale, heightScale)
                }
                val inexact = Accuracy.INEXACT
                // With INEXACT precision the image is never enlarged past its sampled size, so a
                // factor above 1 is capped at 1.
                if (decodeOptions.precision == inexact && scaleFactor > 1.0) {
                    scaleFactor = 1.0
                }
                val unscaled: Boolean
                if (scaleFactor == 1.0) {
                    unscaled = true
                } else {
                    unscaled = false
                }
                // inScaled is true only when a factor other than exactly 1 remains.
                options.inScaled = !unscaled
                if (!unscaled) {
                    if (scaleFactor > 1.0) {
                        // BitmapFactory resizes by inTargetDensity/inDensity, so using values near
                        // Int.MAX_VALUE gives that ratio fine precision; for example, 0.933 sets
                        // inTargetDensity to about 0.933 times Int.MAX_VALUE.
                        options.inDensity = Rounding.roundToInt(Int.MAX_VALUE / scaleFactor)
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = Rounding.roundToInt(Int.MAX_VALUE * scaleFactor)
                    }
                }
            } else {
                options.inSampleSize = 1
                options.inScaled = false
            }
            // If decoding throws, bufferedSource is passed to CloseUtils.closeFinally with the
            // error and the error is rethrown; on success the source is closed right after.
            var bitmap: Bitmap? = try {
                BitmapFactory.decodeStream(SourceInputStream(bufferedSource, 1), null, options)
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    CloseUtils.closeFinally(bufferedSource, e)
                }
            }
            bufferedSource.close()
            val decodeException = safeSource.exception
            if (decodeException != null) {
                throw decodeException
            }
            // A null bitmap with no recorded source exception means the bytes could not be
            // decoded, and this is reported as IllegalStateException.
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            val context: Context = decodeOptions.context
            bitmap.density = context.resources.displayMetrics.densityDpi
            if (flipped || rotation > 0) {
                // The bitmap is mirrored first and then rotated, both about its centre. For a
                // 400x300 bitmap turned 90 degrees about (200,150), the mapped bounds have left 50
                // and top -50, so the matrix is translated by (-50, 50) to bring it back to the
                // origin.
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                if (flipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotation > 0) {
                    matrix.postRotate(rotation.toFloat(), centerX, centerY)
                }
                val bitmapWidth = bitmap.width.toFloat()
                val bitmapHeight = bitmap.height.toFloat()
                val bounds = RectF(0.0f, 0.0f, bitmapWidth, bitmapHeight)
                matrix.mapRect(bounds)
                val left = bounds.left
                if (left != 0.0f || bounds.top != 0.0f) {
                    matrix.postTranslate(-left, -bounds.top)
                }
                val transformed: Bitmap
                // At 90 or 270 degrees the target swaps width and height; a null source config
                // falls back to ARGB_8888.
                if (rotation != 90 && rotation != 270) {
                    val width = bitmap.width
                    val height = bitmap.height
                    val bitmapConfig = bitmap.config
                    transformed = Bitmap.createBitmap(width, height,
                        bitmapConfig ?: Bitmap.Config.ARGB_8888)
                } else {
                    val height = bitmap.height
                    val width = bitmap.width
                    val bitmapConfig = bitmap.config
                    transformed = Bitmap.createBitmap(height, width,
                        bitmapConfig ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(transformed).drawBitmap(bitmap, matrix, DecodePaints.paint)
                // The decoded bitmap is recycled once drawn, so only the transformed copy is kept.
                bitmap.recycle()
                bitmap = transformed
            }
            val resources: Resources = context.resources
            val image: ImageWrapper = Conversions.toImage(BitmapDrawable(resources, bitmap))
            // Sampled is true when the decode either downsampled or density-scaled the image.
            val sampled = options.inSampleSize > 1 || options.inScaled
            DecodedImage(image, sampled)
        }
        9 -> {
            // Logs BANNER_EVENT with the LIMITS placement's event name under SN_EVENT_NAME; the
            // tracker must be an AnalyticsTrackerImpl for the cast to succeed.
            val snEventName = BannerPlacement.LIMITS.snEventName
            val params = mapOf(Pair("SN_EVENT_NAME", snEventName))
            val tracker: AnalyticsTracker = (receiver as LimitsViewModel).analytics
            val event = AnalyticsEvent.BANNER_EVENT
            (tracker as AnalyticsTrackerImpl).logEvent(event, params)
            Unit
        }
        10 -> (receiver as FocusTarget).resolve()
        11 -> {
            (receiver as Session).close()
            Unit
        }
        12 -> {
            // Only PendingIntent.CanceledException is caught on either path, and the branch
            // returns Unit whether the send succeeded or not.
            val actionIntent = (receiver as RemoteAction).actionIntent
            // ActivityOptions are passed only on API 34 and above; a canceled intent is logged on
            // every API level.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    actionIntent.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification",
                        "error sending pendingIntent: " + actionIntent + " error: " + e)
                }
            } else {
                try {
                    actionIntent.send()
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification",
                        "error sending pendingIntent: " + actionIntent + " error: " + e)
                }
            }
            Unit
        }
        13 -> {
            val kind = OpenKind.INSTANCE
            val typeParameters = arrayOf<TypeDescriptor>()
            val serializer = receiver as PolymorphicTypeSerializer
            // The descriptor is named kotlinx.serialization.Polymorphic, has OpenKind and no type
            // parameters, and is then made contextual on the serializer's base type.
            val descriptor = Support.buildDescriptor("kotlinx.serialization.Polymorphic", kind, typeParameters, SwitchFunction1(serializer, 6))
            val baseType: TypeRef = serializer.baseType
            ContextualDescriptor(descriptor, baseType)
        }
        14 -> {
            (receiver as DeferredAction).invoke()
            Unit
        }
        15 -> (receiver as PreferenceHolder).current
        16 -> {
            NodeUtils.invalidateNode(receiver as InputNode)
            Unit
        }
        17 -> {
            val systemService = ((receiver as InputMethodHost).view as View).context.getSystemService("input_method")
            systemService as InputMethodManager
        }
        18 -> {
            val view = (receiver as InputConnectionHost).view
            // The connection is created with fullEditor set to false on the host's view.
            BaseInputConnection(view, false)
        }
        19 -> {
            // Clears the pending request and then invalidates semantics, layer and draw; the
            // branch always returns true.
            val node = receiver as ScrollNode
            node.pendingRequest = null
            NodeUtils.invalidateSemantics(node)
            NodeUtils.invalidateLayer(node)
            NodeUtils.invalidateDraw(node)
            true
        }
        20 -> {
            val zoomFlag = PinchZoomRecyclerView.v1
            (receiver as PinchZoomRecyclerView).getZoomScale()
        }
        21 -> {
            // Returns a new PackedOffset holding the same packed value as the animated value's
            // current offset.
            val offset = ((receiver as AnimatedValue).value as PackedOffset).packedValue
            PackedOffset(offset)
        }
        22 -> {
            val motionSpec: MotionSpec = SelectionDefaults.motionSpec
            // Returns a new PackedOffset holding the same packed value as the derived value's
            // current offset.
            val offset = ((receiver as DerivedValue).value as PackedOffset).packedValue
            PackedOffset(offset)
        }
        23 -> {
            // Replays the panel's stored pending update, passing all twelve of its fields in
            // order; when none is stored, nothing happens.
            val panel = (receiver as WebBridge).player as PlayerPanel
            val pending: PendingUpdate? = panel.pendingUpdate
            if (pending != null) {
                panel.update(pending.first, pending.second, pending.third, pending.fourth, pending.fifth, pending.sixth,
                    pending.seventh, pending.eighth, pending.ninth, pending.tenth, pending.eleventh, pending.twelfth)
            }
            Unit
        }
        24 -> {
            val viewModel = receiver as LibraryViewModel
            // Starts a RefreshTask on the view model's viewModelScope.
            TaskBuilders.launch(viewModel.viewModelScope, null, RefreshTask(viewModel, null), 3)
            Unit
        }
        25 -> {
            (receiver as SheetController).onDismiss.invoke()
            Unit
        }
        26 -> {
            val controller = receiver as ToggleController
            // onClick runs only while busy is false and only when onClick is set.
            if (!((controller.busy as MutableValue).value as Boolean)) {
                val onClick = controller.onClick
                onClick?.invoke()
            }
            Unit
        }
        27 -> (receiver as Service).a()
        28 -> {
            // Returns null when the size is unspecified or empty; otherwise the brush creates a
            // shader for that packed size.
            var shader: Shader? = null
            val state = receiver as ShaderBrushState
            // 9205357640488583168L is the packed value of an unspecified size.
            if (((state.size as MutableValue).value as PackedSize).packedValue != 9205357640488583168L) {
                val sizeHolder: ValueHolder = state.size
                if (!PackedSize.isEmpty(((sizeHolder as MutableValue).value as PackedSize).packedValue)) {
                    val size = ((sizeHolder as MutableValue).value as PackedSize).packedValue
                    shader = state.brush.createShader(size)
                }
            }
            shader
        }
        else -> KoinWorkerFactory.a(receiver as WorkerParameters)
    }
}
