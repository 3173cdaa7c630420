package app.compose.text

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.fonts.Font
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import animation.AnimationSpecs
import animation.FloatAnimations
import animation.TweenSpec
import bottomsheet.BaseSheets
import callables.CallableImpls
import callbacks.IndexedCallback
import calls.Caller
import app.recording.sheet.BarChartDrawer
import chart.SwitchedLambdaDrawer
import checks.Preconditions
import clicks.ItemClickAction
import clipping.Clips
import common.SharedUi
import compat.ContextColors
import app.ui.AsyncImages
import components.ItemRowRestarter
import composables.ComposableLambdas
import app.coroutines.CoroutineScope
import decode.DecodeUtils
import drawables.DrawableDimensions
import errors.Throwables
import graphics.ColorOps
import graphics.RectangleShapes
import grouprestart.GroupSectionRestarter
import groups.GroupEntry
import groups.GroupModel
import hosts.SheetRestarter
import imagecallbacks.ImageCallback
import imageloader.ImageLoader
import imagelocals.ImageLoaderLocal
import images.ImageComposables
import immutable.ImmutableLists
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import keyhash.KeyHashes
import kotlin.coroutines.EmptyCoroutineContext
import layout.Arrangements
import layout.BoxFactory
import layout.ColumnFactory
import layout.ColumnPolicy
import app.di2.LayoutFactory
import layout.MeasurePolicy
import layout.Spacers
import layout.VerticalArrangement
import markers.KotlinTypeMarker
import markers.SimpleTypeMarker
import markers.TypeConstructorMarker
import material.Icons
import app.ui4.ScrollableStateHolder
import material.SheetStates
import app.compose.lambdas.ContentScale
import measure.ContentScales
import measure.LayoutPolicy
import media.ClippingConfigurationBuilder
import media.ClippingProperties
import media.DrmConfiguration
import media.DrmConfigurationBuilder
import media.LiveConfiguration
import media.LiveConfigurationBuilder
import media.MediaItem
import media.MediaMetadata
import media.MediaMetadataBuilder
import media.ProductCheckContinuation
import media.RequestMetadata
import mediautil.Assertions
import menucontent.MenuSheetContent
import menuitems.BadgedMenuItem
import menuitems.DetailMenuItem
import menuitems.MenuItem
import menulist.MenuListRestarter
import menus.MenuSheetRestarter
import modifiers.ModifierMaterializer
import app.layout.NodeFactory
import app.layout.NodeSetter
import node.NodeSetters
import numbers.Rounding
import placeholders.PlaceholderRestarter
import platform.CompositionLocals
import recorder.RecorderState
import recycler.LayoutManager
import recycler.OrientationHelper
import recycler.RecyclerState
import reflection.Callable
import reflection.FunctionRef
import reflection.MutableProperty
import app.reflect.Property
import reflection.PropertyGetter
import reflection.PropertySetter
import resources.UiResources
import rows.RowRestarter
import runtime.ArgsBuilder
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.CompositionContext
import runtime.CompositionLocal
import runtime.DisposableRef
import runtime.EmptySlot
import runtime.MutableState
import runtime.MutableState2
import scopes.ChainedMemberScope
import scopes.EmptyScopes
import scopes.MemberScope
import scopes.TypeIntersectionScope
import scopeutil.ScopeLists
import screens.ScreenRestarter
import sheetmodel.SheetContent
import sheets.AmplitudeRestarter
import app.music.publicity.SheetComposables
import sizing.Scale
import sizing.Size
import songs.SongRecord
import strings.StringConcat
import textalign.TextAlignment
import theme.AppColors
import theme.AppShapes
import theme.AppTypography
import theme.ColorsLocal
import app.uikit.theme.Dimens
import theme.DimensLocal
import theme.ShapesLocal
import theme.Theme
import theme.TypographyLocal
import typecheck.TypeCheckerState
import types.KotlinType
import types.SupertypesPolicies
import typesystem.TypeSystemContext
import typography.TextStyle
import ui.Alignments
import ui.HorizontalAlignment
import ui.Modifier
import ui.ModifierCompanion
import ui.VerticalAlignment
import uitext.ResourceText
import units.Density
import widget.BannerItem

/**
 * Subclasses supply the edge, offset and swipe geometry. An instance also serves as the supertype
 * policy in hasNotNullSupertype, where transformType maps each supertype before it is tested.
 */
abstract class ComposeHelpers {

    abstract fun primaryOffset(): Int

    abstract fun secondaryOffset(): Int

    abstract fun minimumPosition(): Int

    abstract fun maximumPosition(): Int

    abstract fun viewEdge(view: View): Int

    abstract fun parentEdge(parent: CoordinatorLayout): Int

    abstract fun edgeDirection(): Int

    abstract fun isFlingSignificant(velocity: Float): Boolean

    abstract fun isNearInnerEdge(view: View): Boolean

    abstract fun isSwipeSignificant(dx: Float, dy: Float): Boolean

    abstract fun shouldHide(view: View, velocity: Float): Boolean

    abstract fun transformType(state: TypeCheckerState, type: KotlinTypeMarker): SimpleTypeMarker

    abstract fun updateMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    abstract fun margin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun slideOffset(position: Int): Float

    companion object {

        @JvmStatic
        fun Caller.arity(): Int {
            // Counts the declared parameter types.
            return parameterTypes().size
        }

        @JvmStatic
        fun getColorStateList(context: Context, attributes: BannerItem, index: Int): ColorStateList? {
            // A non-zero resource id is resolved through ContextColors first. If there is no id,
            // or that lookup yields null, TypedArray's own value is used.
            val typedArray = attributes.wrapped as TypedArray
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val colorStateList = ContextColors.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return attributes.getColorStateList(index)
        }

        @JvmStatic
        fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
            // Resource id 0 means the attribute holds an inline value, so only the fallback can
            // read it.
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val colorStateList = ContextColors.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return array.getColorStateList(index)
        }

        @JvmStatic
        fun getDrawable(context: Context, array: TypedArray, index: Int): Drawable? {
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    // If DrawableLoader returns null for the resource, the TypedArray's own
                    // drawable is used.
                    val drawable = DrawableLoader.getDrawable(context, resourceId)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return array.getDrawable(index)
        }

        @JvmStatic
        fun <T : Enum<T>> valueOfEnum(enumClass: Class<T>, name: String): T {
            // Throws IllegalArgumentException when no constant has exactly this name. Matching is
            // case-sensitive.
            return java.lang.Enum.valueOf(enumClass, name)
        }

        @JvmStatic
        fun TypeCheckerState.hasNotNullSupertype(type: SimpleTypeMarker, supertypesPolicy: ComposeHelpers): Boolean {
            val context = typeSystemContext as TypeSystemContext
            if (context.isClassType(type) && !context.isMarkedNullable(type) || context.isDefinitelyNotNull(type)) {
                return true
            }
            // initialize() must run before supertypesDeque and supertypesSet are read. Both are
            // asserted non-null right after it.
            initialize()
            val deque = supertypesDeque as ArrayDeque<SimpleTypeMarker>?
            deque!!
            val visited = supertypesSet!!
            deque.push(type)
            while (!deque.isEmpty()) {
                // Once more than 1000 distinct types have been visited, the search throws instead
                // of looping. The message lists every type visited so far.
                if (visited.count > 1000) {
                    throw IllegalStateException(
                        "Too many supertypes for type: " + type + ". Supertypes = " + visited.joinToString()
                    )
                }
                val current = deque.pop()
                // add() returns false for a type already seen, so each supertype is expanded at
                // most once even when hierarchies share ancestors.
                if (visited.add(current)) {
                    val none: ComposeHelpers = SupertypesPolicies.none
                    var policy: ComposeHelpers? = if (context.isMarkedNullable(current)) none else supertypesPolicy
                    // SupertypesPolicies.none is folded into null, so both a nullable current type
                    // and a caller passing none stop expansion at this node.
                    if (policy == none) {
                        policy = null
                    }
                    if (policy == null) {
                        continue
                    }
                    for (supertype in context.supertypes(context.typeConstructor(current))) {
                        val next = policy.transformType(this, supertype)
                        if (context.isClassType(next) && !context.isMarkedNullable(next) || context.isDefinitelyNotNull(next)) {
                            // clear() resets the shared deque and set before either return, so the
                            // next query on this state starts empty.
                            clear()
                            return true
                        }
                        deque.add(next)
                    }
                }
            }
            clear()
            return false
        }

        @JvmStatic
        fun Callable.isAccessible(): Boolean {
            // MutableProperty is tested before Property, so the setter is checked too. A member
            // without a Java field or method counts as accessible. Only an explicit isAccessible
            // == false returns false.
            if (this is MutableProperty) {
                val property = this as Property
                if (JvmMembers.javaField(property)?.isAccessible == false) {
                    return false
                }
                if (JvmMembers.javaMethod(property.getter())?.isAccessible == false) {
                    return false
                }
                val mutableProperty = this as MutableProperty
                if (JvmMembers.javaMethod(mutableProperty.setter())?.isAccessible == false) {
                    return false
                }
            } else if (this is Property) {
                if (JvmMembers.javaField(this)?.isAccessible == false) {
                    return false
                }
                if (JvmMembers.javaMethod(this.getter())?.isAccessible == false) {
                    return false
                }
            } else if (this is PropertyGetter) {
                if (JvmMembers.javaField(this.property())?.isAccessible == false) {
                    return false
                }
                if (JvmMembers.javaMethod(this as FunctionRef)?.isAccessible == false) {
                    return false
                }
            } else if (this is PropertySetter) {
                if (JvmMembers.javaField(this.property())?.isAccessible == false) {
                    return false
                }
                if (JvmMembers.javaMethod(this as FunctionRef)?.isAccessible == false) {
                    return false
                }
            } else {
                // Callables of any other kind throw UnsupportedOperationException instead of being
                // reported as accessible.
                if (this !is FunctionRef) {
                    throw UnsupportedOperationException("Unknown callable: " + this + " (" + this.javaClass + ")")
                }
                if (JvmMembers.javaMethod(this)?.isAccessible == false) {
                    return false
                }
                val member = CallableImpls.asCallableImpl(this)?.caller()?.member()
                if ((member as? AccessibleObject)?.isAccessible == false) {
                    return false
                }
                val defaultMember = CallableImpls.asCallableImpl(this)?.defaultCaller()?.member()
                // The default caller's member counts only when it is a Constructor.
                if ((defaultMember as? Constructor<*>)?.isAccessible == false) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isApplicableAsEndNode(state: TypeCheckerState, type: SimpleTypeMarker, end: TypeConstructorMarker): Boolean {
            val context = state.typeSystemContext as TypeSystemContext
            // Nothing matches any end node. A nullable type never does. Otherwise only the type
            // constructors are compared.
            if (context.isNothing(type)) {
                return true
            }
            if (context.isMarkedNullable(type)) {
                return false
            }
            if (state.allowStubTypes) {
                context.isStubType(type)
            }
            return context.areEqualTypeConstructors(context.typeConstructor(type), end)
        }

        @JvmStatic
        fun isCandidate(direction: Int, source: Rect, destination: Rect): Boolean {
            // 17, 33, 66 and 130 are View.FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT and FOCUS_DOWN. Any
            // other value throws IllegalArgumentException.
            when (direction) {
                17 -> {
                    val right = source.right
                    val destinationRight = destination.right
                    // For FOCUS_LEFT the destination must start strictly left of source, and
                    // source must not stay wholly inside the destination's right edge. Source left
                    // = 50 and right = 150 with destination left = 0 and right = 100 qualifies.
                    if ((right > destinationRight || source.left >= destinationRight) && source.left > destination.left) {
                        return true
                    }
                }
                33 -> {
                    val bottom = source.bottom
                    val destinationBottom = destination.bottom
                    if ((bottom > destinationBottom || source.top >= destinationBottom) && source.top > destination.top) {
                        return true
                    }
                }
                66 -> {
                    val left = source.left
                    val destinationLeft = destination.left
                    if ((left < destinationLeft || source.right <= destinationLeft) && source.right < destination.right) {
                        return true
                    }
                }
                130 -> {
                    val top = source.top
                    val destinationTop = destination.top
                    if ((top < destinationTop || source.bottom <= destinationTop) && source.bottom < destination.bottom) {
                        return true
                    }
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            return false
        }

        @JvmStatic
        fun isFontScaleLarge(context: Context): Boolean {
            // A font scale of 1.3 or more counts as large. 1.3 itself qualifies.
            return context.resources.configuration.fontScale >= 1.3f
        }

        @JvmStatic
        fun isUpperCaseAt(index: Int, text: String): Boolean {
            val charAt = text[index]
            // '[' follows 'Z', so only ASCII A-Z count. An index outside the string throws
            // StringIndexOutOfBoundsException.
            return 'A' <= charAt && charAt < '['
        }

        @JvmStatic
        fun majorAxisDistance(direction: Int, source: Rect, destination: Rect): Int {
            val near: Int
            val far: Int
            when (direction) {
                17 -> {
                    near = source.left
                    far = destination.right
                }
                33 -> {
                    near = source.top
                    far = destination.bottom
                }
                66 -> {
                    near = destination.left
                    far = source.right
                }
                130 -> {
                    near = destination.top
                    far = source.bottom
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // Gap along the direction of travel, clamped at 0. For FOCUS_LEFT with source.left =
            // 100 and destination.right = 60 it is 40. An overlapping destination with right = 120
            // gives 0.
            return Math.max(0, near - far)
        }

        @JvmStatic
        fun minorAxisDistance(direction: Int, source: Rect, destination: Rect): Int {
            when (direction) {
                17, 66 -> {
                    val top = source.top
                    val center = source.height() / 2 + top
                    val destinationTop = destination.top
                    // Centers use integer halves, so a height of 5 contributes 2. Source top 0 and
                    // height 10 (center 5) against destination top 20 and height 10 (center 25)
                    // gives 20.
                    return Math.abs(center - (destination.height() / 2 + destinationTop))
                }
                33, 130 -> {
                    val left = source.left
                    val center = source.width() / 2 + left
                    val destinationLeft = destination.left
                    return Math.abs(center - (destination.width() / 2 + destinationLeft))
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun sneakyThrow(throwable: Throwable) {
            // The throw expression means this never returns normally.
            throw Throwables.propagate(throwable)
        }

        @JvmStatic
        fun throwIfFatal(throwable: Throwable) {
            // Only VirtualMachineError, ThreadDeath and LinkageError are rethrown. Every other
            // throwable returns silently so the caller can handle it.
            if (throwable is VirtualMachineError) {
                throw throwable
            }
            if (throwable is ThreadDeath) {
                throw throwable
            }
            if (throwable is LinkageError) {
                throw throwable
            }
        }

        @JvmStatic
        fun copyChars(source: String, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            (source as java.lang.String).getChars(startIndex, endIndex, destination, destinationOffset)
        }

        @JvmStatic
        fun toLowerCaseAscii(text: String): String {
            val builder = StringBuilder(text.length)
            val length = text.length
            for (index in 0 until length) {
                var charAt = text[index]
                // Only ASCII A-Z are lowered, so the result does not depend on locale and keeps
                // the input length. "ÄBC" becomes "Äbc".
                if ('A' <= charAt && charAt < '[') {
                    charAt = Character.toLowerCase(charAt)
                }
                builder.append(charAt)
            }
            return builder.toString()
        }

        @JvmStatic
        fun isBetterBeam(direction: Int, source: Rect, first: Rect, second: Rect): Boolean {
            // First wins when it lies in source's beam and second does not, unless second sits
            // entirely beyond source in the given direction. In that case the major-axis distances
            // decide.
            val firstInBeam = beamsOverlap(direction, source, first)
            if (!beamsOverlap(direction, source, second) && firstInBeam) {
                when (direction) {
                    // The check is whether second fails to lie wholly past source's leading edge.
                    // For FOCUS_LEFT, source.left = 100 and second.right = 120 makes first better
                    // immediately.
                    17 -> if (source.left < second.right) {
                        return true
                    }
                    33 -> if (source.top < second.bottom) {
                        return true
                    }
                    66 -> if (source.right > second.left) {
                        return true
                    }
                    130 -> if (source.bottom > second.top) {
                        return true
                    }
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                // Only the vertical directions reach the distance comparison. For FOCUS_LEFT and
                // FOCUS_RIGHT, first is preferred once the checks above pass.
                if (direction != 17 && direction != 66) {
                    val distance = majorAxisDistance(direction, source, first)
                    val farEdge: Int
                    val nearEdge: Int
                    when (direction) {
                        17 -> {
                            farEdge = source.left
                            nearEdge = second.left
                        }
                        33 -> {
                            farEdge = source.top
                            nearEdge = second.top
                        }
                        66 -> {
                            farEdge = second.right
                            nearEdge = source.right
                        }
                        130 -> {
                            farEdge = second.bottom
                            nearEdge = source.bottom
                        }
                        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    }
                    // farEdge - nearEdge is source's distance to the far edge of second, floored
                    // at 1. For FOCUS_UP with source.top = 200 and second.top = 50 that is 150, so
                    // first wins only if its major-axis distance is below 150.
                    if (distance >= Math.max(1, farEdge - nearEdge)) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun beamsOverlap(direction: Int, source: Rect, destination: Rect): Boolean {
            when (direction) {
                // Edges are inclusive: a destination whose bottom equals source's top still counts
                // as overlapping.
                17, 66 -> return destination.bottom >= source.top && destination.top <= source.bottom
                33, 130 -> return destination.right >= source.left && destination.left <= source.right
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun capitalizeAscii(text: String): String {
            var result = text
            // An empty string is returned as is, before text[0] is read.
            if (result.length == 0) {
                return result
            }
            val charAt = result[0]
            // '{' follows 'z', so only an ASCII first letter is capitalised. "hello" becomes
            // "Hello", and "élan" is returned unchanged.
            if ('a' <= charAt && charAt < '{') {
                val upperCase = Character.toUpperCase(charAt)
                val rest = result.substring(1)
                result = upperCase + rest
            }
            return result
        }

        @JvmStatic
        fun computeScrollExtent(
            state: RecyclerState,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            // An empty layout or adapter, or either child null, makes extent, offset and range all
            // 0.
            if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    // Without smooth scrolling the extent is the count of visible items,
                    // inclusive. Positions 3 and 7 give 5.
                    return Math.abs(LayoutManager.position(startChild) - LayoutManager.position(endChild)) + 1
                }
                val extent = orientation.decoratedEnd(endChild) - orientation.decoratedStart(startChild)
                // With smooth scrolling the extent is the pixel span from the start child's
                // decorated start to the end child's decorated end, capped at the available space.
                return Math.min(orientation.totalSpace(), extent)
            }
            return 0
        }

        @JvmStatic
        fun computeScrollOffset(
            state: RecyclerState,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: LayoutManager,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean
        ): Int {
            if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
                val minPosition = Math.min(LayoutManager.position(startChild), LayoutManager.position(endChild))
                val maxPosition = Math.max(LayoutManager.position(startChild), LayoutManager.position(endChild))
                // In reverse layout, the items before the view are counted from the end of the
                // adapter. With 100 items and a max visible position of 14, 85 items lie before
                // it.
                val itemsBefore = if (reverseLayout) {
                    Math.max(0, state.itemCount() - maxPosition - 1)
                } else {
                    Math.max(0, minPosition)
                }
                if (!smoothScrollbarEnabled) {
                    return itemsBefore
                }
                // Average pixels per visible item times the items before, plus how far the start
                // child has scrolled past the padding. With 5 items spanning 500 px, 10 items
                // before, and a start child at -30 with 0 padding, the offset is 10 * 100 + 30 =
                // 1030.
                return Math.round(
                    itemsBefore * (Math.abs(orientation.decoratedEnd(endChild) - orientation.decoratedStart(startChild)).toFloat() /
                        (Math.abs(LayoutManager.position(startChild) - LayoutManager.position(endChild)) + 1)) +
                        (orientation.startAfterPadding() - orientation.decoratedStart(startChild))
                )
            }
            return 0
        }

        @JvmStatic
        fun computeScrollRange(
            state: RecyclerState,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    return state.itemCount()
                }
                // Estimated total length is the average visible item size times itemCount. 5 items
                // spanning 500 px with 100 items gives 10000. The float result is truncated.
                return ((orientation.decoratedEnd(endChild) - orientation.decoratedStart(startChild)).toFloat() /
                    (Math.abs(LayoutManager.position(startChild) - LayoutManager.position(endChild)) + 1) * state.itemCount()).toInt()
            }
            return 0
        }

        @JvmStatic
        fun toBitmap(drawable: Drawable, config: Bitmap.Config?, size: Size, scale: Scale, allowInexactSize: Boolean): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // A null or HARDWARE config is treated as ARGB_8888, because a software Canvas
                // cannot draw into a hardware bitmap. The drawable's own bitmap is returned only
                // when its config already matches.
                if (bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val packedSize = DecodeUtils.dstSize(bitmap.width, bitmap.height, size, scale, Size.ORIGINAL)
                    // dstSize packs width into the high 32 bits and height into the low 32. A
                    // multiplier of exactly 1.0 means the bitmap already has the requested size.
                    if (DecodeUtils.sizeMultiplier(bitmap.width, bitmap.height, (packedSize shr 32).toInt(), (packedSize and 0xffffffffL).toInt(), scale) ==
                        1.0
                    ) {
                        return bitmap
                    }
                }
            }
            val mutated = drawable.mutate()
            var width = DrawableDimensions.width(mutated)
            var height = 512
            // Drawables without an intrinsic size (zero or negative) are rendered at 512 px on
            // that axis.
            if (width <= 0) {
                width = 512
            }
            val intrinsicHeight = DrawableDimensions.height(mutated)
            if (intrinsicHeight > 0) {
                height = intrinsicHeight
            }
            val packedSize = DecodeUtils.dstSize(width, height, size, scale, Size.ORIGINAL)
            val multiplier = DecodeUtils.sizeMultiplier(width, height, (packedSize shr 32).toInt(), (0xffffffffL and packedSize).toInt(), scale)
            // Both axes are scaled by the same multiplier. A 100 x 50 drawable with multiplier 2.0
            // becomes a 200 x 100 bitmap.
            val bitmapWidth = Rounding.roundToInt(width * multiplier)
            val bitmapHeight = Rounding.roundToInt(multiplier * height)
            val bitmap = Bitmap.createBitmap(
                bitmapWidth, bitmapHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
            )
            val bounds = mutated.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            // Bounds are set to the bitmap size only for the draw and restored afterwards, so the
            // caller's drawable keeps its layout.
            mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutated.draw(Canvas(bitmap))
            mutated.setBounds(left, top, right, bottom)
            return bitmap
        }

        @JvmStatic
        fun createIntersectionScope(message: String, types: Collection<KotlinType>): MemberScope {
            // Zero scopes give the empty scope and one gives that scope unwrapped. Only two or
            // more are chained and wrapped in TypeIntersectionScope.
            val scopes = ScopeLists.nonEmpty(types.map { it.memberScope() })
            val count = scopes.count
            val scope: MemberScope = if (count != 0) {
                if (count != 1) {
                    ChainedMemberScope(message, (scopes as Collection<MemberScope>).toTypedArray())
                } else {
                    scopes[0] as MemberScope
                }
            } else {
                EmptyScopes.instance
            }
            if (scopes.count <= 1) {
                return scope
            }
            return TypeIntersectionScope(scope)
        }

        @JvmStatic
        fun drawGlyphs(
            canvas: Canvas,
            glyphIds: IntArray,
            glyphIdOffset: Int,
            positions: FloatArray,
            positionOffset: Int,
            glyphCount: Int,
            font: Font,
            paint: Paint
        ) {
            // Canvas.drawGlyphs exists only on API 31 and later, so callers must reach this only
            // there.
            canvas.drawGlyphs(glyphIds, glyphIdOffset, positions, positionOffset, glyphCount, font, paint)
        }

        @JvmStatic
        fun drawPatch(canvas: Canvas, patch: NinePatch, rect: Rect, paint: Paint?) {
            canvas.drawPatch(patch, rect, paint)
        }

        @JvmStatic
        fun drawPatch(canvas: Canvas, patch: NinePatch, rect: RectF, paint: Paint?) {
            canvas.drawPatch(patch, rect, paint)
        }
    }
}
