/*
 * Gathers static helpers used across the app: focus-direction geometry, scrollbar arithmetic,
 * theme attribute lookups, ASCII case changes, drawable-to-bitmap rendering, a supertype search
 * and a reflection accessibility check for a type checker, and composables for bottom sheets, menu
 * lists, grouped entries and amplitude bars. Of the abstract members, only transformType is called
 * here, by hasNotNullSupertype, which uses a ComposeHelpers instance as its supertype policy. Each
 * composable opens a restart group, builds a mask of changed arguments, skips or emits its nodes,
 * then attaches a restarter holding the same arguments. menuList feeds three row composables,
 * groupSection feeds groupEntryRow, and recorderAmplitudes feeds amplitudeBars.
 */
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
 * Subclasses implement the abstract members. hasNotNullSupertype receives an instance as its
 * supertypesPolicy and compares it with SupertypesPolicies.none by equality, so which instance is
 * passed decides whether supertypes get explored at all.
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

    /**
     * Called once per supertype during hasNotNullSupertype. The returned marker is the value that
     * gets tested for a definitely non-null class type and queued for further search, so it must
     * be a simple type.
     */
    abstract fun transformType(state: TypeCheckerState, type: KotlinTypeMarker): SimpleTypeMarker

    abstract fun updateMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    abstract fun margin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun slideOffset(position: Int): Float

    companion object {

        /**
         * Returns the length of parameterTypes() as is. Nothing is filtered or added, so the count
         * matches whatever that list holds.
         */
        @JvmStatic
        fun Caller.arity(): Int {
            return parameterTypes().size
        }

        /**
         * Prefers a color state list resolved through the context from the attribute's resource
         * reference, so a referenced selector resource is loaded via ContextColors. Only when the
         * attribute is absent, holds no reference or resolves to null does it fall back to the
         * attribute set's own getColorStateList.
         */
        @JvmStatic
        fun getColorStateList(context: Context, attributes: BannerItem, index: Int): ColorStateList? {
            // The wrapped object must be a TypedArray. Any other type makes this cast throw
            // ClassCastException before any lookup happens.
            val typedArray = attributes.wrapped as TypedArray
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                // getResourceId returns the default 0 when the value is not a resource reference,
                // for example an inline color literal, so that case goes straight to the fallback.
                if (resourceId != 0) {
                    val colorStateList = ContextColors.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return attributes.getColorStateList(index)
        }

        /**
         * Uses the same resolution order as the BannerItem overload but reads the TypedArray
         * directly: a context lookup of a referenced resource first, then array.getColorStateList,
         * which can return null when the attribute has no value.
         */
        @JvmStatic
        fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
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

        /**
         * Resolves a drawable attribute the same way. A non-zero resource id goes through
         * DrawableLoader with the context. If that yields null, or the attribute holds no
         * reference, array.getDrawable is the last resort.
         */
        @JvmStatic
        fun getDrawable(context: Context, array: TypedArray, index: Int): Drawable? {
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val drawable = DrawableLoader.getDrawable(context, resourceId)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return array.getDrawable(index)
        }

        /**
         * Thin wrapper over Enum.valueOf. The name must match a constant exactly, including case,
         * or IllegalArgumentException is thrown; for example "RED" finds RED while "red" fails.
         */
        @JvmStatic
        fun <T : Enum<T>> valueOfEnum(enumClass: Class<T>, name: String): T {
            return java.lang.Enum.valueOf(enumClass, name)
        }

        /**
         * Searches the supertypes of type for one that is a non-nullable class type or definitely
         * not null, and answers true as soon as one is found. The state's supertype deque and
         * visited set are shared scratch storage: initialize() prepares them, and clear() is
         * called on both normal exits so the state is empty for the next query.
         */
        @JvmStatic
        fun TypeCheckerState.hasNotNullSupertype(type: SimpleTypeMarker, supertypesPolicy: ComposeHelpers): Boolean {
            val context = typeSystemContext as TypeSystemContext
            // Fast path: the type itself already qualifies, so no search state is touched. The
            // test reads as (class type and not marked nullable) or definitely not null.
            if (context.isClassType(type) && !context.isMarkedNullable(type) || context.isDefinitelyNotNull(type)) {
                return true
            }
            initialize()
            // Both collections are read from the state after initialize(). The !! assertions make
            // a state that lacks them throw NullPointerException here.
            val deque = supertypesDeque as ArrayDeque<SimpleTypeMarker>?
            deque!!
            val visited = supertypesSet!!
            // type is pushed at the head, supertypes are appended at the tail with add, and pop
            // always takes the head, so types are expanded in breadth-first order.
            deque.push(type)
            while (!deque.isEmpty()) {
                // Guards against runaway hierarchies. Once more than 1000 distinct types have been
                // visited, the search stops with an exception that lists all of them.
                if (visited.count > 1000) {
                    throw IllegalStateException(
                        "Too many supertypes for type: " + type + ". Supertypes = " + visited.joinToString()
                    )
                }
                val current = deque.pop()
                // A type already in the set is skipped, so cycles and types reached along several
                // paths are expanded only once.
                if (visited.add(current)) {
                    val none: ComposeHelpers = SupertypesPolicies.none
                    // A nullable type gets the none policy, which the next check turns into null,
                    // so its supertypes are not expanded. A non-nullable type uses the caller's
                    // policy, unless that policy is itself none, in which case nothing is ever
                    // expanded.
                    var policy: ComposeHelpers? = if (context.isMarkedNullable(current)) none else supertypesPolicy
                    if (policy == none) {
                        policy = null
                    }
                    if (policy == null) {
                        continue
                    }
                    for (supertype in context.supertypes(context.typeConstructor(current))) {
                        // Each supertype is mapped through the policy before the test, so the
                        // value checked and queued is the transformed simple type, not the raw
                        // supertype.
                        val next = policy.transformType(this, supertype)
                        if (context.isClassType(next) && !context.isMarkedNullable(next) || context.isDefinitelyNotNull(next)) {
                            // Empties the shared deque and set before the early true return, so a
                            // later search starts clean.
                            clear()
                            return true
                        }
                        deque.add(next)
                    }
                }
            }
            // This point is reached only after every reachable type has been expanded without a
            // match.
            clear()
            return false
        }

        /**
         * Reports false when any reflected JVM member behind this callable exists and has
         * isAccessible off. Members that resolve to null are not counted against it. A mutable
         * property checks its field, getter and setter. A read-only property checks its field and
         * getter. A lone getter or setter checks its property's field and its own method. Any
         * other callable must be a FunctionRef, which checks its method, its caller's member and
         * its default caller's constructor.
         */
        @JvmStatic
        fun Callable.isAccessible(): Boolean {
            // Tested before Property, and the Property cast just below relies on a MutableProperty
            // also being a Property. Reversing the branch order would skip the setter check.
            if (this is MutableProperty) {
                val property = this as Property
                // The safe call turns a missing field into null, and null == false is false, so
                // only an existing, inaccessible field returns false.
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
                // Anything that is not a property, getter, setter or FunctionRef is rejected with
                // an exception rather than reported as accessible.
                if (this !is FunctionRef) {
                    throw UnsupportedOperationException("Unknown callable: " + this + " (" + this.javaClass + ")")
                }
                if (JvmMembers.javaMethod(this)?.isAccessible == false) {
                    return false
                }
                // The caller's member is tested as any AccessibleObject. A member of another type,
                // or a null anywhere in the chain, is skipped.
                val member = CallableImpls.asCallableImpl(this)?.caller()?.member()
                if ((member as? AccessibleObject)?.isAccessible == false) {
                    return false
                }
                // For the default caller, only a Constructor is tested. Any other kind of member
                // there is ignored.
                val defaultMember = CallableImpls.asCallableImpl(this)?.defaultCaller()?.member()
                if ((defaultMember as? Constructor<*>)?.isAccessible == false) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isApplicableAsEndNode(state: TypeCheckerState, type: SimpleTypeMarker, end: TypeConstructorMarker): Boolean {
            val context = state.typeSystemContext as TypeSystemContext
            // Nothing matches any end node. A nullable type never does. A stub type matches when
            // the state allows stub types; otherwise the type constructors are compared.
            if (context.isNothing(type)) {
                return true
            }
            if (context.isMarkedNullable(type)) {
                return false
            }
            if (state.allowStubTypes && context.isStubType(type)) {
                return true
            }
            return context.areEqualTypeConstructors(context.typeConstructor(type), end)
        }

        /**
         * Tells whether destination lies in the given direction from source. direction is one of
         * View.FOCUS_LEFT (17), FOCUS_UP (33), FOCUS_RIGHT (66) or FOCUS_DOWN (130), and any other
         * value throws. A destination that partly overlaps source still counts, as long as it
         * starts beyond source on that axis.
         */
        @JvmStatic
        fun isCandidate(direction: Int, source: Rect, destination: Rect): Boolean {
            when (direction) {
                17 -> {
                    val right = source.right
                    val destinationRight = destination.right
                    // Example for left: source spans x 100..200 and destination spans 0..50. Since
                    // 200 > 50 and 100 > 0, destination is a candidate. A destination at 150..250
                    // fails, because 100 > 150 is false.
                    if ((right > destinationRight || source.left >= destinationRight) && source.left > destination.left) {
                        return true
                    }
                }
                33 -> {
                    val bottom = source.bottom
                    val destinationBottom = destination.bottom
                    // The up case mirrors the left case on the vertical axis. Destination's top
                    // must be above source's top, and source must not lie wholly above
                    // destination's bottom.
                    if ((bottom > destinationBottom || source.top >= destinationBottom) && source.top > destination.top) {
                        return true
                    }
                }
                66 -> {
                    val left = source.left
                    val destinationLeft = destination.left
                    // The right case reverses the comparisons. Source's left must be before
                    // destination's left, or source must end at or before it, and source's right
                    // must be before destination's right.
                    if ((left < destinationLeft || source.right <= destinationLeft) && source.right < destination.right) {
                        return true
                    }
                }
                130 -> {
                    val top = source.top
                    val destinationTop = destination.top
                    // The down case is the right case applied to the vertical axis, using top and
                    // bottom edges.
                    if ((top < destinationTop || source.bottom <= destinationTop) && source.bottom < destination.bottom) {
                        return true
                    }
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            return false
        }

        /**
         * True when the system font scale is at least 1.3: 1.3 and 2.0 return true, while 1.15
         * returns false.
         */
        @JvmStatic
        fun isFontScaleLarge(context: Context): Boolean {
            return context.resources.configuration.fontScale >= 1.3f
        }

        /**
         * Tests only ASCII capitals at index. Accented or other non-ASCII uppercase letters return
         * false, and an index outside text throws StringIndexOutOfBoundsException.
         */
        @JvmStatic
        fun isUpperCaseAt(index: Int, text: String): Boolean {
            val charAt = text[index]
            // '[' is the character right after 'Z', so this range is exactly 'A'..'Z'.
            return 'A' <= charAt && charAt < '['
        }

        /**
         * Gap along the direction of travel between source's leading edge and destination's facing
         * edge, clamped at zero. For left it is source.left − destination.right. For right it is
         * destination.left − source.right. Up and down use top and bottom the same way.
         */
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
            // Example for left: source.left 100 and destination.right 40 give 60. If the
            // rectangles overlap, say with destination.right 130, the difference is −30 and
            // becomes 0.
            return Math.max(0, near - far)
        }

        /**
         * Absolute distance between the rectangles' centers on the axis perpendicular to travel:
         * vertical centers for left and right, horizontal centers for up and down.
         */
        @JvmStatic
        fun minorAxisDistance(direction: Int, source: Rect, destination: Rect): Int {
            when (direction) {
                17, 66 -> {
                    val top = source.top
                    // Integer division rounds the half size down. A source at top 10 with height
                    // 25 has center 22, and a destination at top 40 with height 10 has center 45,
                    // so the result is 23.
                    val center = source.height() / 2 + top
                    val destinationTop = destination.top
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

        /**
         * Never returns normally. Either propagate throws, or the Throwable it returns is thrown
         * here.
         */
        @JvmStatic
        fun sneakyThrow(throwable: Throwable) {
            throw Throwables.propagate(throwable)
        }

        /**
         * Rethrows VirtualMachineError (which includes OutOfMemoryError), ThreadDeath and
         * LinkageError, and returns normally for anything else. A catch block can call it first
         * and then handle ordinary exceptions.
         */
        @JvmStatic
        fun throwIfFatal(throwable: Throwable) {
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

        /**
         * Shows a bottom sheet through BaseSheets.baseBottomSheet. Its content is built by
         * SheetComposables from an action callback, the sheet state, a remembered coroutine scope
         * and onDismiss. bottomSheetState is handed to the base sheet as its content state, and
         * onDismiss is also passed to it directly.
         */
        @JvmStatic
        fun actionSheet(bottomSheetState: MutableState2, onDismiss: () -> Unit, onAction: () -> Unit, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1852839766)
            // Slot for bottomSheetState. When the caller left bits 6 clear, the composer is asked
            // and 4 (changed) or 2 (unchanged) is ORed in. Otherwise the caller's own bits are
            // kept.
            val dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(bottomSheetState)) 4 else 2) or changed
            } else {
                changed
            }
            // the third parameter is always replaced by a remembered callback
            val dirty2 = (if ((changed and 0x30) == 0) dirty or (if (composerImpl.changedInstance(onDismiss)) 32 else 16) else dirty) or 0x180
            val currentAction: () -> Unit
            // Skip test: 146 is 128 + 16 + 2, and the mask also covers bit 1. The first two slots
            // must read unchanged, the third must carry its forced bits and the lowest bit must be
            // clear, with the composer skipping. On that path the restarter gets onAction as
            // passed.
            if ((dirty2 and 0x93) == 146 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                currentAction = onAction
            } else {
                val empty: EmptySlot = ComposerDefaults.empty
                composerImpl.startReplaceGroup(1849434622)
                var remembered = composerImpl.rememberedValue()
                // The callback is created only when the slot holds the empty marker, that is on
                // first composition, and it is reused on every later pass. Nothing here ties it to
                // any argument.
                if (remembered === empty) {
                    remembered = IndexedCallback(19)
                    composerImpl.updateRememberedValue(remembered)
                }
                currentAction = remembered as () -> Unit
                composerImpl.end(false)
                // The sheet state is passed both to the base sheet and into the content lambda, so
                // both work on the same state object.
                val sheetState: ScrollableStateHolder = SheetStates.rememberSheetState(6, 2, composerImpl)
                var rememberedScope = composerImpl.rememberedValue()
                // The coroutine scope is created once from an empty context and kept in the slot
                // table, so later recompositions reuse that scope instead of making new ones.
                if (rememberedScope === empty) {
                    rememberedScope = ArgsBuilder.createCoroutineScope(EmptyCoroutineContext, composerImpl)
                    composerImpl.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                // Change flags are remapped to the callee's parameter positions. Shifting left by
                // 3 moves bottomSheetState's slot (mask 0xe) into the callee's second slot (0x70).
                // Shifting by 6 moves onDismiss's slot (0x70) into the callee's fourth slot
                // (0x1c00). The constant bits cover the remaining arguments.
                BaseSheets.baseBottomSheet(
                    sheetState, bottomSheetState, false, onDismiss,
                    ComposableLambdas.composableLambda(1039840706, SheetComposables(currentAction, sheetState, coroutineScope, onDismiss), composerImpl),
                    composerImpl,
                    ((dirty2 shl 3) and 0x70) or 0x6180 or ((dirty2 shl 6) and 0x1c00), 0
                )
            }
            // When a restart scope is returned, its block is set to rerun this sheet with the same
            // bottomSheetState and onDismiss, the resolved action and the original flags.
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = SheetRestarter(bottomSheetState, onDismiss, currentAction, changed, 2)
            }
        }

        /**
         * Copies the characters of source from startIndex up to but not including endIndex into
         * destination, beginning at destinationOffset. Any index out of range throws
         * IndexOutOfBoundsException. Example: "hello" with 1, 4 and offset 0 writes 'e', 'l', 'l'.
         */
        @JvmStatic
        fun copyChars(source: String, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            (source as java.lang.String).getChars(startIndex, endIndex, destination, destinationOffset)
        }

        /**
         * Draws one animated bar per amplitude. Each value is animated toward its new level. A
         * remembered BarChartDrawer, built from pixel sizes, the animated values, the maximum and
         * the color, is then handed to SharedUi.canvas as the draw callback.
         */
        @JvmStatic
        fun amplitudeBars(modifier: Modifier, amplitudes: List<Float>, maxAmplitude: Float, barColor: Long, composer: Composer, changed: Int) {
            var currentMaxAmplitude = maxAmplitude
            var currentColor = barColor
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1631437902)
            // The slots work as in the other composables. modifier is compared when the caller's
            // bits 6 are clear, and amplitudes is compared by instance when bits 0x30 are clear.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(amplitudes)) 32 else 16)
            }
            // The maxAmplitude slot gets fixed bits (0x180) and is not compared. When the caller
            // leaves barColor's slot clear, the mask becomes dirty or 0x580 instead.
            var dirty2 = dirty or 0x180
            if ((changed and 0xc00) == 0) {
                dirty2 = dirty or 0x580
            }
            // 1170 is 1024 + 128 + 16 + 2, and 0x493 also covers the lowest bit. The body is
            // skipped only when all four slots read unchanged or fixed, the lowest bit is clear
            // and the composer is skipping.
            if ((dirty2 and 0x493) == 1170 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startDefaults()
                val dirty3: Int
                // Defaults are resolved here. The passed maxAmplitude and barColor are kept only
                // when the lowest bit of changed is set and the composer reports the defaults
                // still valid. In every other case barColor becomes the theme's onBackground and
                // maxAmplitude becomes 8000, whatever was passed.
                if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    // Both branches clear barColor's slot (0x1c00) from the mask used below.
                    dirty3 = dirty2 and 0x1c00.inv()
                } else {
                    currentColor = (composerImpl.consume(ColorsLocal.local) as AppColors).onBackground()
                    dirty3 = dirty2 and 0x1c00.inv()
                    currentMaxAmplitude = 8000.0f
                }
                composerImpl.endDefaults()
                // Density is read from the composition, and the three pixel values feed the
                // drawer's change check, so the drawer is rebuilt if they change.
                val density = composerImpl.consume(CompositionLocals.localDensity) as Density
                val barWidth = density.toPx(1.44f)
                val barGap = density.toPx(2.88f)
                val cornerRadius = density.toPx(1f)
                // One tween spec, built with 50 as its first argument, is shared by all bar
                // animations.
                val tween: TweenSpec = AnimationSpecs.tween(50, 0, null, 6)
                composerImpl.startReplaceGroup(-148744592)
                // Each amplitude gets its own float animation, labeled "amplitude_anim_" plus the
                // index that indexOf finds. For equal values indexOf returns the first match, so
                // [3f, 5f, 3f] yields the labels amplitude_anim_0, amplitude_anim_1 and
                // amplitude_anim_0. map returns a new list on every pass.
                val animatedAmplitudes = amplitudes.map { amplitude ->
                    (FloatAnimations.animateFloat(
                        amplitude, tween,
                        StringConcat.prefixed(amplitudes.indexOf(amplitude), "amplitude_anim_"), null, composerImpl, 48, 20
                    ).value as Number).toFloat()
                }
                composerImpl.end(false)
                composerImpl.startReplaceGroup(-1224400529)
                // The drawer is rebuilt when any input differs from the last pass: width, gap, the
                // animated list instance, the max-amplitude slot flag, corner radius or color. It
                // is also built when the slot is still empty.
                val invalid = composerImpl.changedFloat(barWidth) or composerImpl.changedFloat(barGap) or
                    composerImpl.changedInstance(animatedAmplitudes) or ((dirty3 and 0x380) == 256) or
                    composerImpl.changedFloat(cornerRadius) or composerImpl.changedLong(currentColor)
                var drawer = composerImpl.rememberedValue()
                if (invalid || drawer === ComposerDefaults.empty) {
                    val barChartDrawer = BarChartDrawer(barWidth, barGap, animatedAmplitudes, currentMaxAmplitude, cornerRadius, currentColor)
                    composerImpl.updateRememberedValue(barChartDrawer)
                    drawer = barChartDrawer
                }
                val onDraw = drawer as Function1<Any?, Unit>
                composerImpl.end(false)
                // Only modifier's slot (0xe) is forwarded, since modifier is also the canvas's
                // first argument.
                SharedUi.canvas(modifier, onDraw, composerImpl, dirty3 and 0xe)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                // The restarter captures currentMaxAmplitude and currentColor, which are the
                // values after default resolution and not necessarily the ones passed in.
                restartScope.block = SwitchedLambdaDrawer(modifier, amplitudes, currentMaxAmplitude, currentColor, changed)
            }
        }

        /**
         * Lowercases only 'A'..'Z' and copies every other character unchanged. The result has the
         * same length as text and does not depend on the default locale; for example "ÄBc" becomes
         * "Äbc".
         */
        @JvmStatic
        fun toLowerCaseAscii(text: String): String {
            val builder = StringBuilder(text.length)
            val length = text.length
            for (index in 0 until length) {
                var charAt = text[index]
                if ('A' <= charAt && charAt < '[') {
                    charAt = Character.toLowerCase(charAt)
                }
                builder.append(charAt)
            }
            return builder.toString()
        }

        /**
         * Shows a menu bottom sheet whose content, MenuSheetContent, is built from the two action
         * callbacks. The base sheet receives its own remembered state seeded from
         * bottomSheetState's value, rather than bottomSheetState itself.
         */
        @JvmStatic
        fun menuSheet(
            bottomSheetState: MutableState2,
            onPrimaryAction: () -> Unit,
            onSecondaryAction: () -> Unit,
            onDismiss: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(635937917)
            // Four slots, one per argument: 4/2 for bottomSheetState, 32/16 for onPrimaryAction,
            // 256/128 for onSecondaryAction and 2048/1024 for onDismiss. The composer is asked
            // about each one only when the caller left that slot clear.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(bottomSheetState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onPrimaryAction)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onSecondaryAction)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 2048 else 1024)
            }
            // 1170 is 1024 + 128 + 16 + 2. When every argument is unchanged, the lowest bit is
            // clear and the composer is skipping, nothing is emitted.
            if ((dirty and 0x493) == 1170 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val empty: EmptySlot = ComposerDefaults.empty
                val sheetState: ScrollableStateHolder = SheetStates.rememberSheetState(6, 2, composerImpl)
                // The current value must be a SheetContent, or this cast throws
                // ClassCastException.
                val content = bottomSheetState.value as SheetContent
                composerImpl.startReplaceGroup(5004770)
                // contentState is a new mutable state, seeded with the current value, on first
                // composition and whenever that value changes. Between such changes the same state
                // object is reused.
                val contentChanged = composerImpl.changed(content)
                var remembered = composerImpl.rememberedValue()
                if (contentChanged || remembered === empty) {
                    remembered = ArgsBuilder.mutableStateOf(bottomSheetState.value)
                    composerImpl.updateRememberedValue(remembered)
                }
                val contentState = remembered as MutableState2
                composerImpl.end(false)
                // onDismiss is the fourth argument both here and in baseBottomSheet, so its slot
                // (0x1c00) is passed through without shifting.
                BaseSheets.baseBottomSheet(
                    sheetState, contentState, false, onDismiss,
                    ComposableLambdas.composableLambda(-177061143, MenuSheetContent(onPrimaryAction, onSecondaryAction, 5), composerImpl),
                    composerImpl, (dirty and 0x1c00) or 0x6180, 0
                )
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = MenuSheetRestarter(bottomSheetState, onPrimaryAction, onSecondaryAction, onDismiss, changed, 5)
            }
        }

        /**
         * Maps a media item to a SongRecord in the constructor order id, uri, title, artist,
         * secondary artist, artwork. Each metadata field goes through toString(), so every one of
         * these record fields holds a string.
         */
        @JvmStatic
        fun MediaItem.toSongRecord(): SongRecord {
            val id = mediaId
            val metadata = mediaMetadata
            val title = metadata.title.toString()
            // The metadata's albumArtist fills the record's artist position, and the metadata's
            // artist fills the secondaryArtist position.
            val artist = metadata.albumArtist.toString()
            val secondaryArtist = metadata.artist.toString()
            val configuration = localConfiguration
            // A media item with no local configuration, or with no uri in it, yields an empty uri
            // string.
            val uriString = configuration?.uri?.toString() ?: ""
            val artwork = metadata.artworkUri.toString()
            return SongRecord(id, uriString, title, artist, secondaryArtist, artwork)
        }

        /**
         * Lays out items in a column and emits one clickable row per item: badgedMenuItemRow,
         * detailMenuItemRow or menuItemRow, chosen by the item's subtype. Each row's click
         * wrapper, an ItemClickAction over onItemClick and the item, is remembered per row.
         */
        @JvmStatic
        fun menuList(items: List<MenuItem>, onItemClick: (MenuItem) -> Unit, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1808840332)
            // Both arguments are always compared here, whatever the caller's bits say: 4/2 for
            // items and 32/16 for onItemClick.
            val dirty = (if (composerImpl.changedInstance(items)) 4 else 2) or changed or
                (if (composerImpl.changedInstance(onItemClick)) 32 else 16)
            // The body runs unless both arguments read unchanged (18 = 16 + 2), the lowest bit is
            // clear and the composer is skipping.
            if ((dirty and 0x13) != 18 || !composerImpl.isSkipping()) {
                val companion = ModifierCompanion.instance
                val fillWidth = e_2.d(companion, 1.0f)
                val dimensLocal: CompositionLocal = DimensLocal.local
                // The container modifier chains a_2 and d_2 calls over fillWidth, the theme's
                // vertical and horizontal padding values, the surface color and the medium shape.
                // The dimension values are read through DimensLocal at each call.
                val containerModifier = androidx.compose.foundation.a_2.b(
                    d_2.h(
                        d_2.i(fillWidth, 0.0f, (composerImpl.consume(dimensLocal) as Dimens).verticalPadding, 0.0f, 0.0f, 13),
                        (composerImpl.consume(dimensLocal) as Dimens).horizontalPadding, 0.0f, 2
                    ),
                    (composerImpl.consume(ColorsLocal.local) as AppColors).surface(),
                    (composerImpl.consume(ShapesLocal.local) as AppShapes).medium
                )
                val columnPolicy: ColumnPolicy = ColumnFactory.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: CompositionContext = composerImpl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composerImpl, containerModifier)
                val factory: NodeFactory = NodeSetters.factory
                // Node emission runs in a fixed order. A reusable node is opened, created on first
                // insert or reused otherwise, then given its measure policy, composition locals,
                // key hash and modifier. The end(true) after the items closes this node.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, columnPolicy, NodeSetters.setMeasurePolicy)
                ArgsBuilder.set(composerImpl, localMap, NodeSetters.setLocalMap)
                val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                // The key hash is written only on insert or when the stored value differs, so an
                // unchanged node is not updated again.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashes.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, materialized, NodeSetters.setModifier)
                composerImpl.startReplaceGroup(-641428354)
                for (item in items) {
                    var clickChanged = true
                    val empty: EmptySlot = ComposerDefaults.empty
                    // Subtype order decides the row. BadgedMenuItem is tested first, then
                    // DetailMenuItem, and anything else falls through to a plain row.
                    if (item is BadgedMenuItem) {
                        composerImpl.startReplaceGroup(361319739)
                        composerImpl.startReplaceGroup(-1633490746)
                        // clickChanged stays true only when onItemClick's slot reads 32 (changed).
                        // That, or a change in the item itself, forces a new ItemClickAction;
                        // otherwise the remembered one is reused.
                        if ((dirty and 0x70) != 32) {
                            clickChanged = false
                        }
                        val invalid = clickChanged or composerImpl.changed(item)
                        var remembered = composerImpl.rememberedValue()
                        if (invalid || remembered === empty) {
                            remembered = ItemClickAction(onItemClick, item, 19)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composerImpl.end(false)
                        // a_2.e receives the plain companion modifier and the remembered onClick.
                        // The row gets flags 0, so it compares its own arguments.
                        badgedMenuItemRow(androidx.compose.foundation.a_2.e(companion, false, null, onClick, 15), item, composerImpl, 0)
                        composerImpl.end(false)
                        // Each branch closes both of its replace groups before continuing, so
                        // group starts and ends stay balanced.
                        continue
                    }
                    // Same remember pattern as the badged branch, under its own outer group key
                    // and with 20 in place of 19 for ItemClickAction.
                    if (item is DetailMenuItem) {
                        composerImpl.startReplaceGroup(361325981)
                        composerImpl.startReplaceGroup(-1633490746)
                        if ((dirty and 0x70) != 32) {
                            clickChanged = false
                        }
                        val invalid = clickChanged or composerImpl.changed(item)
                        var remembered = composerImpl.rememberedValue()
                        if (invalid || remembered === empty) {
                            remembered = ItemClickAction(onItemClick, item, 20)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composerImpl.end(false)
                        detailMenuItemRow(androidx.compose.foundation.a_2.e(companion, false, null, onClick, 15), item, composerImpl, 0)
                        composerImpl.end(false)
                        continue
                    }
                    composerImpl.startReplaceGroup(361337821)
                    composerImpl.startReplaceGroup(-1633490746)
                    if ((dirty and 0x70) != 32) {
                        clickChanged = false
                    }
                    val invalid = clickChanged or composerImpl.changed(item)
                    var remembered = composerImpl.rememberedValue()
                    if (invalid || remembered === empty) {
                        remembered = ItemClickAction(onItemClick, item, 21)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.end(false)
                    menuItemRow(androidx.compose.foundation.a_2.e(companion, false, null, onClick, 15), item, composerImpl, 0)
                    composerImpl.end(false)
                }
                // Closes the loop's replace group, then the column node opened before the items.
                composerImpl.end(false)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = MenuListRestarter(items, onItemClick, changed, 0)
            }
        }

        /**
         * Plain menu row: a vertically centered row holding the item's label with weight 1,
         * followed by the painter image that also ends every other row here.
         */
        @JvmStatic
        fun menuItemRow(modifier: Modifier, modelUi: MenuItem, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(2053359543)
            // Both arguments are compared on every call, whatever the caller's bits say. 18 means
            // both are unchanged and the lowest bit is clear.
            if ((((if (composerImpl.changed(modifier)) 4 else 2) or changed or (if (composerImpl.changed(modelUi)) 32 else 16)) and 0x13) == 18 &&
                composerImpl.isSkipping()
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                // The node setup matches menuList's column, here with a row policy from
                // Arrangements.start and vertical centering.
                val fillWidth = e_2.d(modifier, 1.0f)
                val vertical: VerticalAlignment = Alignments.centerVertically
                val rowPolicy: MeasurePolicy = LayoutFactory.rowMeasurePolicy(Arrangements.start, vertical, composerImpl, 48)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: CompositionContext = composerImpl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composerImpl, fillWidth)
                val factory: NodeFactory = NodeSetters.factory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, rowPolicy, NodeSetters.setMeasurePolicy)
                ArgsBuilder.set(composerImpl, localMap, NodeSetters.setLocalMap)
                val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashes.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, materialized, NodeSetters.setModifier)
                val companion = ModifierCompanion.instance
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill true makes the label take whatever width remains after the
                // trailing image.
                val element = LayoutWeightElement(1.0f, true)
                val dimensLocal: CompositionLocal = DimensLocal.local
                val textModifier = d_2.h(
                    d_2.i(element, (composerImpl.consume(dimensLocal) as Dimens).horizontalPadding, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, (composerImpl.consume(dimensLocal) as Dimens).horizontalPadding, 1
                )
                val style = (composerImpl.consume(TypographyLocal.local) as AppTypography).bodyMedium
                val labelRes = modelUi.labelRes
                // Label text comes from modelUi.labelRes in bodyMedium style. The remaining
                // options keep the values shown, and the final masks flag them.
                UiResources.text(ResourceText(labelRes), textModifier, 0L, null, 0, false, 0, 0, null, style, arrayOf<Any>(), composerImpl, 0, 0, 1020)
                val arrowModifier = d_2.i(
                    companion, (composerImpl.consume(dimensLocal) as Dimens).iconSpacing, 0.0f,
                    (composerImpl.consume(dimensLocal) as Dimens).horizontalPadding, 0.0f, 10
                )
                // Trailing image. Its modifier is built by d_2.i from iconSpacing and
                // horizontalPadding.
                ImageComposables.image(UiResources.painter(2131231012, 0, composerImpl), arrowModifier, null, null, 0.0f, null, composerImpl, 48, 120)
                composerImpl.end(true)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                // ItemRowRestarter is shared by the three row functions. Its last argument is 18
                // here, 20 for the badged row and 19 for the detail row.
                restartScope.block = ItemRowRestarter(modifier, modelUi, changed, 18)
            }
        }

        /**
         * Badged row: a leading image, the label, a weight-1 spacer, a badge string in labelSmall
         * at half-alpha onBackground, then the shared trailing image.
         */
        @JvmStatic
        fun badgedMenuItemRow(modifier: Modifier, modelUi: BadgedMenuItem, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1915786027)
            if ((((if (composerImpl.changed(modifier)) 4 else 2) or changed or (if (composerImpl.changed(modelUi)) 32 else 16)) and 0x13) == 18 &&
                composerImpl.isSkipping()
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                val fillWidth = e_2.d(modifier, 1.0f)
                val vertical: VerticalAlignment = Alignments.centerVertically
                val rowPolicy: MeasurePolicy = LayoutFactory.rowMeasurePolicy(Arrangements.start, vertical, composerImpl, 48)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: CompositionContext = composerImpl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composerImpl, fillWidth)
                val factory: NodeFactory = NodeSetters.factory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, rowPolicy, NodeSetters.setMeasurePolicy)
                ArgsBuilder.set(composerImpl, localMap, NodeSetters.setLocalMap)
                val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashes.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, materialized, NodeSetters.setModifier)
                val companion = ModifierCompanion.instance
                // The leading image modifier takes horizontalPadding twice, read through
                // Theme.dimens, in two nested d_2 calls.
                val iconModifier = d_2.h(
                    d_2.i(companion, Theme.dimens(composerImpl).horizontalPadding, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, Theme.dimens(composerImpl).horizontalPadding, 1
                )
                ImageComposables.image(UiResources.painter(2131231097, 0, composerImpl), iconModifier, null, null, 0.0f, null, composerImpl, 48, 120)
                val textModifier = d_2.h(
                    d_2.i(companion, Theme.dimens(composerImpl).iconSpacing, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, Theme.dimens(composerImpl).verticalPadding, 1
                )
                val style = Theme.typography(composerImpl).bodyMedium
                val labelRes = modelUi.labelRes
                UiResources.text(ResourceText(labelRes), textModifier, 0L, null, 0, false, 0, 0, null, style, arrayOf<Any>(), composerImpl, 0, 0, 1020)
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // The spacer absorbs all free width. The label keeps its natural size, and the
                // badge and image stay at the row's end.
                Spacers.spacer(composerImpl, LayoutWeightElement(1.0f, true))
                val badgeStyle = Theme.typography(composerImpl).labelSmall
                // The badge text is a fixed string resource, not taken from modelUi, so every
                // badged item shows the same badge.
                UiResources.text(
                    ResourceText(2131952362), null, ColorOps.copyWithAlpha(0.5f, Theme.colors(composerImpl).onBackground()), null, 0, false,
                    0, 0, null, badgeStyle, arrayOf<Any>(), composerImpl, 0, 0, 1018
                )
                val arrowModifier = d_2.i(
                    companion, Theme.dimens(composerImpl).iconSpacing, 0.0f, Theme.dimens(composerImpl).horizontalPadding, 0.0f, 10
                )
                ImageComposables.image(UiResources.painter(2131231012, 0, composerImpl), arrowModifier, null, null, 0.0f, null, composerImpl, 48, 120)
                composerImpl.end(true)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = ItemRowRestarter(modifier, modelUi, changed, 20)
            }
        }

        /**
         * Detail row: a leading image, the label, then modelUi.detail in labelSmall at half-alpha
         * onBackground, then the shared trailing image.
         */
        @JvmStatic
        fun detailMenuItemRow(modifier: Modifier, modelUi: DetailMenuItem, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1975158827)
            if ((((if (composerImpl.changed(modifier)) 4 else 2) or changed or (if (composerImpl.changed(modelUi)) 32 else 16)) and 0x13) == 18 &&
                composerImpl.isSkipping()
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                val fillWidth = e_2.d(modifier, 1.0f)
                val vertical: VerticalAlignment = Alignments.centerVertically
                val rowPolicy: MeasurePolicy = LayoutFactory.rowMeasurePolicy(Arrangements.start, vertical, composerImpl, 48)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: CompositionContext = composerImpl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composerImpl, fillWidth)
                val factory: NodeFactory = NodeSetters.factory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, rowPolicy, NodeSetters.setMeasurePolicy)
                ArgsBuilder.set(composerImpl, localMap, NodeSetters.setLocalMap)
                val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashes.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, materialized, NodeSetters.setModifier)
                val companion = ModifierCompanion.instance
                val iconModifier = d_2.h(
                    d_2.i(companion, Theme.dimens(composerImpl).horizontalPadding, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, Theme.dimens(composerImpl).horizontalPadding, 1
                )
                ImageComposables.image(UiResources.painter(2131231097, 0, composerImpl), iconModifier, null, null, 0.0f, null, composerImpl, 48, 120)
                val textModifier = d_2.h(
                    d_2.h(companion, Theme.dimens(composerImpl).iconSpacing, 0.0f, 2),
                    0.0f, Theme.dimens(composerImpl).verticalPadding, 1
                )
                val style = Theme.typography(composerImpl).bodyMedium
                val labelRes = modelUi.labelRes
                UiResources.text(
                    ResourceText(labelRes), textModifier, 0L, null, 3, false, 1, 0, null, style, arrayOf<Any>(), composerImpl,
                    12779520, 0, 860
                )
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                val element = LayoutWeightElement(1.0f, true)
                val detailStyle = Theme.typography(composerImpl).labelSmall
                val detailColor = ColorOps.copyWithAlpha(0.5f, Theme.colors(composerImpl).onBackground())
                val alignment = TextAlignment(6)
                val formatArgs = arrayOf<Any>()
                // Here the detail text carries the weight instead of the label, so it takes the
                // free width between the label and the image. TextAlignment(6) applies to it.
                UiResources.text(
                    modelUi.detail, element, detailColor, alignment, 0, false, 1, 0, null, detailStyle, formatArgs, composerImpl,
                    12582912, 0, 880
                )
                val arrowModifier = d_2.i(
                    companion, Theme.dimens(composerImpl).iconSpacing, 0.0f, Theme.dimens(composerImpl).horizontalPadding, 0.0f, 10
                )
                ImageComposables.image(UiResources.painter(2131231012, 0, composerImpl), arrowModifier, null, null, 0.0f, null, composerImpl, 48, 120)
                composerImpl.end(true)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = ItemRowRestarter(modifier, modelUi, changed, 19)
            }
        }

        /**
         * Draws a titled card. An outer column has a surfaceVariant background and the large
         * shape. Inside it sit a header row with an image and modelUi.title, and an inner surface
         * column with the entries. Each entry is drawn by groupEntryRow, and every entry after the
         * first is preceded by a thin spacer.
         */
        @JvmStatic
        fun groupSection(modelUi: GroupModel, onItemClicked: (GroupEntry) -> Unit, composer: Composer, changed: Int) {
            // modifier is not a parameter. It is fixed to the companion instance but still goes
            // through the usual first-slot check.
            val modifier: Modifier = ModifierCompanion.instance
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(2084559288)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(modelUi)) 32 else 16)
            }
            // onItemClicked's slot (0x380) is compared by instance only when the caller left it
            // clear.
            val dirty2 = if ((changed and 0x180) == 0) dirty or (if (composerImpl.changedInstance(onItemClicked)) 256 else 128) else dirty
            // 146 = 128 + 16 + 2: modifier, modelUi and onItemClicked are unchanged and the lowest
            // bit is clear.
            if ((dirty2 and 0x93) == 146 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val containerModifier = androidx.compose.foundation.a_2.b(
                    d_2.i(
                        d_2.h(e_2.d(modifier, 1.0f), Theme.dimens(composerImpl).horizontalPadding, 0.0f, 2),
                        0.0f, Theme.dimens(composerImpl).verticalPadding, 0.0f, 0.0f, 13
                    ),
                    Theme.colors(composerImpl).surfaceVariant(),
                    Theme.shapes(composerImpl).large
                )
                val top: VerticalArrangement = Arrangements.top
                val start: HorizontalAlignment = Alignments.start
                val columnPolicy: ColumnPolicy = ColumnFactory.columnMeasurePolicy(top, start, composerImpl, 0)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: CompositionContext = composerImpl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composerImpl, containerModifier)
                val factory: NodeFactory = NodeSetters.factory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy: NodeSetter = NodeSetters.setMeasurePolicy
                ArgsBuilder.set(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap: NodeSetter = NodeSetters.setLocalMap
                ArgsBuilder.set(composerImpl, localMap, setLocalMap)
                val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashes.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier: NodeSetter = NodeSetters.setModifier
                ArgsBuilder.set(composerImpl, materialized, setModifier)
                // header row
                val vertical: VerticalAlignment = Alignments.centerVertically
                val rowPolicy: MeasurePolicy = LayoutFactory.rowMeasurePolicy(Arrangements.start, vertical, composerImpl, 48)
                // The header row repeats the outer column's node steps. Hash and locals are read
                // again at this point, and the factory and setters from above are reused.
                val headerKeyHash = composerImpl.compoundKeyHash.hashCode()
                val headerLocalMap: CompositionContext = composerImpl.currentLocals()
                val headerMaterialized = ModifierMaterializer.materialize(composerImpl, modifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, rowPolicy, setMeasurePolicy)
                ArgsBuilder.set(composerImpl, headerLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != headerKeyHash) {
                    KeyHashes.applyCompositeKeyHash(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, headerMaterialized, setModifier)
                val iconModifier = d_2.h(
                    d_2.i(modifier, Theme.dimens(composerImpl).iconStartPadding, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, Theme.dimens(composerImpl).iconSpacing, 1
                )
                ImageComposables.image(UiResources.painter(2131231132, 0, composerImpl), iconModifier, null, null, 0.0f, null, composerImpl, 48, 120)
                val titleModifier = d_2.h(
                    d_2.i(modifier, Theme.dimens(composerImpl).textStartPadding, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, Theme.dimens(composerImpl).verticalPadding, 1
                )
                val titleStyle = Theme.typography(composerImpl).bodyLarge
                UiResources.text(modelUi.title, titleModifier, 0L, null, 0, false, 0, 0, null, titleStyle, arrayOf<Any>(), composerImpl, 0, 0, 1020)
                // Closes the header row node before the entries column opens, so the two are
                // siblings inside the outer column.
                composerImpl.end(true)
                // entries column
                val listModifier = androidx.compose.foundation.a_2.b(
                    e_2.d(modifier, 1.0f),
                    Theme.colors(composerImpl).surface(),
                    Theme.shapes(composerImpl).large
                )
                val listPolicy: ColumnPolicy = ColumnFactory.columnMeasurePolicy(top, start, composerImpl, 0)
                val listKeyHash = composerImpl.compoundKeyHash.hashCode()
                val listLocalMap: CompositionContext = composerImpl.currentLocals()
                val listMaterialized = ModifierMaterializer.materialize(composerImpl, listModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, listPolicy, setMeasurePolicy)
                ArgsBuilder.set(composerImpl, listLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != listKeyHash) {
                    KeyHashes.applyCompositeKeyHash(listKeyHash, composerImpl, listKeyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, listMaterialized, setModifier)
                composerImpl.startReplaceGroup(965517151)
                // Entries are drawn in list order. Each one is cast to GroupEntry, so an element
                // of another type throws ClassCastException.
                modelUi.entries.forEachIndexed { index, value ->
                    val entry = value as GroupEntry
                    composerImpl.startReplaceGroup(965518733)
                    // a thin divider between entries
                    if (index > 0) {
                        // dividerModifier passes modifier through e_2.f with 0.5f and e_2.d with
                        // 1.0f. It then gets the horizontal and vertical padding values, a
                        // 10%-alpha onBackground color and a rectangle shape.
                        val dividerModifier = e_2.d(e_2.f(modifier, 0.5f), 1.0f)
                        val dimensLocal: CompositionLocal = DimensLocal.local
                        Spacers.spacer(
                            composerImpl,
                            androidx.compose.foundation.a_2.b(
                                d_2.i(
                                    dividerModifier, (composerImpl.consume(dimensLocal) as Dimens).horizontalPadding, 0.0f,
                                    (composerImpl.consume(dimensLocal) as Dimens).verticalPadding, 0.0f, 10
                                ),
                                ColorOps.copyWithAlpha(0.1f, (composerImpl.consume(ColorsLocal.local) as AppColors).onBackground()),
                                RectangleShapes.rectangle
                            )
                        )
                    }
                    // The divider's group is closed before groupEntryRow runs, so the row is not
                    // nested inside it.
                    composerImpl.end(false)
                    // Flags: 6 fills modifier's slot, so groupEntryRow keeps modifier without
                    // comparing it. The entry slot is left zero, so the row compares the entry
                    // itself. onItemClicked's slot (0x380) is copied unchanged, since that
                    // argument sits in the same position in both functions.
                    groupEntryRow(modifier, entry, onItemClicked, composerImpl, (dirty2 and 0x380) or 6)
                }
                // Closes, in order, the entries' replace group, the entries column node and the
                // outer column node.
                composerImpl.end(false)
                composerImpl.end(true)
                composerImpl.end(true)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = GroupSectionRestarter(modelUi, onItemClicked, changed)
            }
        }

        /**
         * One clickable row for an entry: an async image clipped to the small shape, the entry
         * text with weight 1, a fixed half-alpha label and the shared trailing image. The click
         * wrapper is an ItemClickAction over onItemClicked and entry.
         */
        @JvmStatic
        fun groupEntryRow(modifier: Modifier, entry: GroupEntry, onItemClicked: (GroupEntry) -> Unit, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1759325863)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                // When the caller set bit 0x40 in the entry slot, the entry is compared by
                // instance; otherwise it is compared with changed().
                val entryChanged = if ((changed and 0x40) == 0) composerImpl.changed(entry) else composerImpl.changedInstance(entry)
                dirty = dirty or (if (entryChanged) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onItemClicked)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startReplaceGroup(-1633490746)
                // A new ItemClickAction is remembered when the callback slot reads 256, when the
                // entry slot reads 32, or when bit 0x40 is set and the entry instance differs.
                // Example: a callback slot of 128 and an entry slot of 16 keep the old wrapper,
                // while 256 replaces it.
                val callbackChanged = if ((dirty and 0x380) == 256) 1 else 0
                val invalid = (if ((dirty and 0x70) != 32 && ((dirty and 0x40) == 0 || !composerImpl.changedInstance(entry))) 0 else 1) or
                    callbackChanged
                var remembered = composerImpl.rememberedValue()
                val empty: EmptySlot = ComposerDefaults.empty
                if (invalid != 0 || remembered === empty) {
                    remembered = ItemClickAction(onItemClicked, entry, 25)
                    composerImpl.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composerImpl.end(false)
                val clickable = androidx.compose.foundation.a_2.e(modifier, false, null, onClick, 15)
                val vertical: VerticalAlignment = Alignments.centerVertically
                val rowPolicy: MeasurePolicy = LayoutFactory.rowMeasurePolicy(Arrangements.start, vertical, composerImpl, 48)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: CompositionContext = composerImpl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composerImpl, clickable)
                val factory: NodeFactory = NodeSetters.factory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ArgsBuilder.set(composerImpl, rowPolicy, NodeSetters.setMeasurePolicy)
                ArgsBuilder.set(composerImpl, localMap, NodeSetters.setLocalMap)
                val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashes.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ArgsBuilder.set(composerImpl, materialized, NodeSetters.setModifier)
                val companion = ModifierCompanion.instance
                // The image modifier is built around the companion from iconStartPadding,
                // iconSpacing, 20f and a clip to the small shape.
                val imageModifier = Clips.clip(
                    androidx.compose.foundation.layout.a_2.a(
                        e_2.k(
                            d_2.h(
                                d_2.i(companion, Theme.dimens(composerImpl).iconStartPadding, 0.0f, 0.0f, 0.0f, 14),
                                0.0f, Theme.dimens(composerImpl).iconSpacing, 1
                            ), 20f
                        )
                    ),
                    Theme.shapes(composerImpl).small
                )
                val contentScale: ContentScale = ContentScales.standard
                val imageLoader = composerImpl.consume(ImageLoaderLocal.local) as ImageLoader
                val image: SharedUi = entry.image
                val placeholder: Int? = 2131231159
                // ImageCallback(6) is created on first composition and then reused. It is passed
                // to the async image as its state callback.
                composerImpl.startReplaceGroup(1849434622)
                var rememberedCallback = composerImpl.rememberedValue()
                if (rememberedCallback === empty) {
                    rememberedCallback = ImageCallback(6)
                    composerImpl.updateRememberedValue(rememberedCallback)
                }
                val onState = rememberedCallback as Function1<Any?, Unit>
                composerImpl.end(false)
                // The image source is entry.image, with resource 2131231159 as the placeholder and
                // the loader taken from ImageLoaderLocal.
                AsyncImages.asyncImage(imageModifier, contentScale, placeholder, image, imageLoader, onState, composerImpl, 12582960, 24)
                if ((if (1.0f > 0.0) 1 else 0) == 0) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // Weight 1 makes the entry text take the width left after the image, the label and
                // the trailing image.
                val textModifier = d_2.h(
                    d_2.i(LayoutWeightElement(1.0f, true), Theme.dimens(composerImpl).textSpacing, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, Theme.dimens(composerImpl).verticalPadding, 1
                )
                val textStyle = Theme.typography(composerImpl).bodyLarge
                val formatArgs = arrayOf<Any>()
                UiResources.text(entry.text, textModifier, 0L, null, 0, false, 0, 0, null, textStyle, formatArgs, composerImpl, 0, 0, 1020)
                val labelModifier = d_2.h(
                    d_2.i(companion, Theme.dimens(composerImpl).textStartPadding, 0.0f, 0.0f, 0.0f, 14),
                    0.0f, Theme.dimens(composerImpl).verticalPadding, 1
                )
                val labelStyle = Theme.typography(composerImpl).labelSmall
                val labelColor = ColorOps.copyWithAlpha(0.5f, Theme.colors(composerImpl).onBackground())
                // The label is a fixed string resource at half-alpha onBackground, identical for
                // every entry.
                UiResources.text(
                    ResourceText(2131952258), labelModifier, labelColor, null, 0, false, 0, 0, null, labelStyle, arrayOf<Any>(),
                    composerImpl, 0, 0, 1016
                )
                val arrowModifier = d_2.h(
                    d_2.i(companion, 0.0f, 0.0f, Theme.dimens(composerImpl).iconSpacing, 0.0f, 11),
                    0.0f, Theme.dimens(composerImpl).iconSpacing, 1
                )
                ImageComposables.image(UiResources.painter(2131231012, 0, composerImpl), arrowModifier, null, null, 0.0f, null, composerImpl, 48, 120)
                composerImpl.end(true)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                // RowRestarter takes the original flags first and 14 second, followed by the three
                // composable arguments.
                restartScope.block = RowRestarter(changed, 14, modifier, entry, onItemClicked)
            }
        }

        /**
         * Reads state.value as RecorderState and passes its amplitude list to amplitudeBars, so
         * this function reads that state on every run.
         */
        @JvmStatic
        fun recorderAmplitudes(modifier: Modifier, state: MutableState2, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1288905319)
            // Only state is compared here, in the second slot as 32/16. modifier's slot comes from
            // the caller's bits as they are.
            if ((((if (composerImpl.changed(state)) 32 else 16) or changed) and 0x13) == 18 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                // Flags 6 stop amplitudeBars from comparing modifier and leave the lowest bit
                // clear. amplitudeBars therefore always resolves its defaults: the 0.0f and 0L
                // passed here become 8000 and the theme's onBackground.
                amplitudeBars(modifier, (state.value as RecorderState).amplitudes, 0.0f, 0L, composerImpl, 6)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = AmplitudeRestarter(modifier, state, changed, 7)
            }
        }

        /**
         * Decides whether first is a better focus target than second, seen from source in the
         * given direction. first can win only when it lies in source's beam and second does not.
         * first then wins outright if second does not lie wholly past source's leading edge. For
         * left and right, being in the beam is then enough. For up and down, first's major-axis
         * distance must also be smaller than the distance to second's far edge (at least 1).
         */
        @JvmStatic
        fun isBetterBeam(direction: Int, source: Rect, first: Rect, second: Rect): Boolean {
            val firstInBeam = beamsOverlap(direction, source, first)
            // Both checks use beamsOverlap. If second is also in the beam, or first is not, the
            // answer is false and no distances are compared.
            if (!beamsOverlap(direction, source, second) && firstInBeam) {
                when (direction) {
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
                // Only up and down compare distances. For left and right, reaching this point
                // already means first is better.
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
                    // Example for up: source.top 500 and first.bottom 300 give a major distance of
                    // 200. second.top 350 gives 500 − 350 = 150. Since 200 ≥ 150, first is not
                    // better. With second.top 200 the far distance is 300, and first wins.
                    if (distance >= Math.max(1, farEdge - nearEdge)) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        /**
         * Two rectangles share a beam when their extents overlap on the axis perpendicular to
         * travel, and touching edges count. Example for left: source y 100..200 and destination y
         * 200..260 overlap, because 200 ≥ 100 and 200 ≤ 200.
         */
        @JvmStatic
        fun beamsOverlap(direction: Int, source: Rect, destination: Rect): Boolean {
            when (direction) {
                17, 66 -> return destination.bottom >= source.top && destination.top <= source.bottom
                33, 130 -> return destination.right >= source.left && destination.left <= source.right
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        /**
         * Uppercases the first character only when it is 'a'..'z' ('{' follows 'z'). "hello"
         * becomes "Hello", while "élan" and "1st" are returned unchanged, and an empty string is
         * returned at once.
         */
        @JvmStatic
        fun capitalizeAscii(text: String): String {
            var result = text
            if (result.length == 0) {
                return result
            }
            val charAt = result[0]
            if ('a' <= charAt && charAt < '{') {
                val upperCase = Character.toUpperCase(charAt)
                val rest = result.substring(1)
                result = upperCase + rest
            }
            return result
        }

        /**
         * Scrollbar thumb size from the visible children. Without smooth scrolling it is the count
         * of adapter positions from startChild to endChild, inclusive. With smooth scrolling it is
         * the pixel span from startChild's decorated start to endChild's decorated end, capped at
         * the orientation's total space.
         */
        @JvmStatic
        fun computeScrollExtent(
            state: RecyclerState,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            // Any null child, no laid-out children or an empty adapter gives 0. The other two
            // scroll functions use the same guard.
            if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    // Example: positions 3 and 7 give |3 − 7| + 1 = 5. The order of the two
                    // children does not matter.
                    return Math.abs(LayoutManager.position(startChild) - LayoutManager.position(endChild)) + 1
                }
                // Example: a decorated start of −20 and a decorated end of 1100 give 1120, which
                // is cut to 1000 when the total space is 1000.
                val extent = orientation.decoratedEnd(endChild) - orientation.decoratedStart(startChild)
                return Math.min(orientation.totalSpace(), extent)
            }
            return 0
        }

        /**
         * Scrollbar thumb offset. itemsBefore counts the items ahead of the visible range, from
         * the start, or from the end in reverse layout. Without smooth scrolling that count is the
         * result. With smooth scrolling it is scaled by the average visible item size, and the
         * start child's offset past the start padding is added.
         */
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
                val itemsBefore = if (reverseLayout) {
                    // Example: 100 items with visible positions 10..14 give 85 in reverse layout
                    // (100 − 14 − 1), and 10 otherwise.
                    Math.max(0, state.itemCount() - maxPosition - 1)
                } else {
                    Math.max(0, minPosition)
                }
                if (!smoothScrollbarEnabled) {
                    return itemsBefore
                }
                // Example: a 500-pixel span over 5 items averages 100 pixels, so 10 items before
                // give 1000. A startAfterPadding of 0 and a decorated start of −30 add 30, for a
                // result of 1030.
                return Math.round(
                    itemsBefore * (Math.abs(orientation.decoratedEnd(endChild) - orientation.decoratedStart(startChild)).toFloat() /
                        (Math.abs(LayoutManager.position(startChild) - LayoutManager.position(endChild)) + 1)) +
                        (orientation.startAfterPadding() - orientation.decoratedStart(startChild))
                )
            }
            return 0
        }

        /**
         * Scrollbar range. Without smooth scrolling it is the item count. With smooth scrolling it
         * is the average visible item size times the item count, truncated to Int.
         */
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
                // Example: a 500-pixel span over positions 10..14 averages 100 pixels, so 100
                // items give 10000. The division is done in Float, so an average of 33.3 with 10
                // items yields 333.
                return ((orientation.decoratedEnd(endChild) - orientation.decoratedStart(startChild)).toFloat() /
                    (Math.abs(LayoutManager.position(startChild) - LayoutManager.position(endChild)) + 1) * state.itemCount()).toInt()
            }
            return 0
        }

        /**
         * Renders a drawable into a bitmap of the requested config, using ARGB_8888 when config is
         * null or HARDWARE. An existing BitmapDrawable's bitmap is returned as is when its config
         * matches and either inexact sizes are allowed or the size multiplier is exactly 1.0.
         * Otherwise the drawable is drawn into a new bitmap.
         */
        @JvmStatic
        fun toBitmap(drawable: Drawable, config: Bitmap.Config?, size: Size, scale: Scale, allowInexactSize: Boolean): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // HARDWARE is replaced by ARGB_8888 before comparing, the same substitution used
                // when a new bitmap is created below, because a Canvas cannot draw into a hardware
                // bitmap.
                if (bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    // dstSize packs the target size into a Long. The high 32 bits are passed on as
                    // the target width and the low 32 bits as the target height.
                    val packedSize = DecodeUtils.dstSize(bitmap.width, bitmap.height, size, scale, Size.ORIGINAL)
                    if (DecodeUtils.sizeMultiplier(bitmap.width, bitmap.height, (packedSize shr 32).toInt(), (packedSize and 0xffffffffL).toInt(), scale) ==
                        1.0
                    ) {
                        return bitmap
                    }
                }
            }
            // The drawable is mutated first, and the mutated instance is the one that gets sized
            // and drawn.
            val mutated = drawable.mutate()
            // A side with no intrinsic size (0 or less) falls back to 512, so a drawable with
            // neither size renders at 512×512 before scaling.
            var width = DrawableDimensions.width(mutated)
            var height = 512
            if (width <= 0) {
                width = 512
            }
            val intrinsicHeight = DrawableDimensions.height(mutated)
            if (intrinsicHeight > 0) {
                height = intrinsicHeight
            }
            val packedSize = DecodeUtils.dstSize(width, height, size, scale, Size.ORIGINAL)
            val multiplier = DecodeUtils.sizeMultiplier(width, height, (packedSize shr 32).toInt(), (0xffffffffL and packedSize).toInt(), scale)
            // Example: a 24×32 drawable with a multiplier of 2.5 becomes a 60×80 bitmap. Each side
            // is rounded to the nearest integer.
            val bitmapWidth = Rounding.roundToInt(width * multiplier)
            val bitmapHeight = Rounding.roundToInt(multiplier * height)
            val bitmap = Bitmap.createBitmap(
                bitmapWidth, bitmapHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
            )
            // The original bounds are saved and restored after drawing, so the drawable keeps the
            // bounds it had before this call.
            val bounds = mutated.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutated.draw(Canvas(bitmap))
            mutated.setBounds(left, top, right, bottom)
            return bitmap
        }

        /**
         * Builds one member scope for the intersection of types from the scopes kept by
         * ScopeLists.nonEmpty. No scopes give EmptyScopes.instance, and one scope is returned as
         * is. Two or more are chained under message and wrapped in TypeIntersectionScope.
         */
        @JvmStatic
        fun createIntersectionScope(message: String, types: Collection<KotlinType>): MemberScope {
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
            // Only a chained scope, made from two or more parts, is wrapped. The empty and
            // single-scope results are returned unwrapped.
            if (scopes.count <= 1) {
                return scope
            }
            return TypeIntersectionScope(scope)
        }

        /**
         * Direct call to Canvas.drawGlyphs, which the platform provides only from API level 31, so
         * a caller must check the SDK level first. glyphCount glyphs are read from glyphIdOffset,
         * and positions holds an x and a y per glyph starting at positionOffset.
         */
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
            canvas.drawGlyphs(glyphIds, glyphIdOffset, positions, positionOffset, glyphCount, font, paint)
        }

        /**
         * Delegates to Canvas.drawPatch with integer bounds. paint may be null.
         */
        @JvmStatic
        fun drawPatch(canvas: Canvas, patch: NinePatch, rect: Rect, paint: Paint?) {
            canvas.drawPatch(patch, rect, paint)
        }

        /**
         * Same as the Rect overload, but with float bounds.
         */
        @JvmStatic
        fun drawPatch(canvas: Canvas, patch: NinePatch, rect: RectF, paint: Paint?) {
            canvas.drawPatch(patch, rect, paint)
        }
    }
}
