/*
 * Shows an image source inside composition. asyncImage resolves defaulted parameters and runs the
 * options lambda, then calls asyncImageDispatch. asyncImageDispatch draws a ResourceImage straight
 * from its resource and hands every other source to asyncImagePainter, which builds an image
 * request, remembers an AsyncPainter and draws it. Each function packs per-parameter change state
 * into an int: slot i takes bits 3i+1 to 3i+3, where bit 3i+1 means unchanged and bit 3i+2 means
 * changed. Slots 3 and 4 carry no parameter. When every slot reads unchanged and the composer is
 * skipping, the body is skipped; otherwise it runs, and a restart block with the original
 * arguments is registered.
 */
package app.ui

import android.content.Context
import android.os.Trace
import androidx.compose.ui.platform.LocalContext
import app.defaults.SelectorLambda
import app.imagecompose.AsyncPainter
import app.imagecompose.EqualityLocals
import app.imagecompose.ModelEqualityDelegate
import app.imagecompose.PainterInput
import app.imagecompose.PreviewHandler
import app.imagecompose.PreviewLocals
import app.imageloading.Extras
import app.imageloading.ExtrasBuilder
import app.imageloading.ImageLoaderClient
import app.imagesize.RequestValidation
import app.imageui.ImageComposables
import app.layout.ScaleMode
import app.layout.ScaleModes
import app.media.ImageSource
import app.models.EmptyImage
import app.models.ImageOptions
import app.models.ImageOptionsBuilder
import app.flow.message.ImageTransition
import app.models.RemoteImage
import app.models.ResourceImage
import app.models.UrlImage
import app.modifier.Modifier2
import app.motion.PainterTransform
import app.painting.ImagePainter
import app.platform.InspectionLocals
import app.flow.message.ImageRequestBuilder
import app.request.RequestKeys
import app.request.TransitionKeys
import app.resources.ResourcePainters
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.CoroutineScopeHolder
import app.runtime.EmptySlot
import app.runtime.RuntimeHelpers
import app.transition.CrossfadeFactory
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Composables that show an [ImageSource]: resource images are drawn directly, all others
 * are loaded through the image loader.
 */
abstract class AsyncImages {

    companion object {

        /**
         * Applies [options] to a new options builder and shows [image]. Bits of [defaults]
         * mark the parameters that take their default value.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun asyncImage(
            modifier: Modifier2,
            contentScale: ScaleMode?,
            placeholderResId: Int?,
            image: ImageSource,
            imageLoader: ImageLoaderClient?,
            options: ((ImageOptionsBuilder) -> Unit)?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            // The cast throws ClassCastException for any composer that is not a ComposerImpl.
            val impl = composer as ComposerImpl
            // The group opened here is closed by endRestartGroup on both the skip path and the run
            // path, so no early return may sit between them.
            impl.startRestartGroup(1751148329)
            // Slot 0 (mask 6) holds the modifier's state. If the caller left it empty, the
            // composer is asked and 4 or 2 is added; for example, changed = 0 with an equal
            // modifier gives dirty = 2.
            var dirty = if ((changed and 6) == 0) {
                (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            // Bits of defaults line up with slot indices: bit 1 is contentScale, bit 2 the
            // placeholder, bit 6 the loader and bit 7 the options.
            val scaleDefault = defaults and 2
            var scale = contentScale
            if (scaleDefault != 0) {
                // A defaulted parameter gets both bits of its slot (0x30 for slot 1), so its
                // unchanged bit is set and it never forces the body to run on its own.
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or if (impl.changed(contentScale)) 32 else 16
            }
            val placeholderDefault = defaults and 4
            var placeholder = placeholderResId
            if (placeholderDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or if (impl.changed(placeholderResId)) 256 else 128
            }
            // 0x6c00 fills slots 3 and 4 in the same way, as they have no parameter.
            var flags = dirty or 0x6c00
            if ((0x30000 and changed) == 0) {
                flags = flags or if (impl.changed(image)) 131072 else 65536
            }
            val loaderDefault = defaults and 0x40
            var loader = imageLoader
            if (loaderDefault != 0) {
                flags = flags or 0x180000
            } else if ((0x180000 and changed) == 0) {
                // Loader and options are compared by identity through changedInstance, so a new
                // instance counts as changed even when it is equal.
                flags = flags or if (impl.changedInstance(imageLoader)) 1048576 else 524288
            }
            val optionsDefault = defaults and 0x80
            var configure = options
            if (optionsDefault != 0) {
                flags = flags or 0xc00000
            } else if ((0xc00000 and changed) == 0) {
                flags = flags or if (impl.changedInstance(options)) 8388608 else 4194304
            }
            // The mask 0x492493 keeps bit 0 and the unchanged bit of all eight slots. The body is
            // skipped only when the result is 0x492492 and the composer is skipping. A changed
            // image sets 131072 instead of 65536, which leaves bit 16 clear, so the body runs.
            if ((0x492493 and flags) == 4793490 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                scale = if (scaleDefault != 0) ScaleModes.DEFAULT else scale
                // A defaulted loader is passed on as null; otherwise the caller's loader is used.
                var usedLoader: ImageLoaderClient? = null
                if (placeholderDefault != 0) {
                    placeholder = null
                }
                if (loaderDefault == 0) {
                    usedLoader = loader
                }
                if (optionsDefault != 0) {
                    // The default options lambda is kept as a remembered value. The first
                    // composition creates SelectorLambda(3); later compositions read back the same
                    // instance, which also goes into the restart block.
                    impl.startReplaceGroup(1849434622)
                    var remembered = impl.rememberedValue()
                    if (remembered === EmptySlot.VALUE) {
                        remembered = SelectorLambda(3)
                        impl.updateRememberedValue(remembered)
                    }
                    configure = remembered as (ImageOptionsBuilder) -> Unit
                    impl.end(false)
                }
                val builder = ImageOptionsBuilder()
                // The !! throws if options is null while bit 7 of defaults is clear. Only the
                // transition that the lambda sets on the builder reaches ImageOptions.
                configure!!.invoke(builder)
                // The 0x3ffffe mask clears bit 0 and keeps slots 0 to 6 but drops slot 7. That
                // slot held the state of the options lambda, not of the ImageOptions built here.
                asyncImageDispatch(
                    modifier,
                    scale,
                    placeholder,
                    image,
                    usedLoader,
                    ImageOptions(builder.transition),
                    impl,
                    flags and 0x3ffffe,
                )
                loader = usedLoader
            }
            // endRestartGroup may return null. When it returns a scope, its block gets the
            // resolved scale, placeholder, loader and configure, plus the caller's original
            // changed and defaults.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.block = AsyncImageRestart(modifier, scale, placeholder, image, loader, configure, changed, defaults)
            }
        }

        /**
         * Loads [image] through [imageLoader] and draws the resulting painter; the
         * placeholder resource also serves as error and fallback image.
         */
        @JvmStatic
        fun asyncImagePainter(
            modifier: Modifier2,
            contentScale: ScaleMode?,
            placeholderResId: Int?,
            image: ImageSource,
            imageLoader: ImageLoaderClient?,
            options: ImageOptions,
            composer: Composer,
            changed: Int,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(920759230)
            var dirty = if ((changed and 6) == 0) {
                (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (impl.changed(contentScale)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (impl.changed(placeholderResId)) 256 else 128
            }
            var errorPainter: ImagePainter? = null
            // Slots 3 and 4 have no parameter here, so the composer is asked about a constant null
            // for each.
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (impl.changedInstance(null)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (impl.changed(null)) 16384 else 8192
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if (impl.changed(image)) 131072 else 65536
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or if (impl.changedInstance(imageLoader)) 1048576 else 524288
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or if (impl.changedInstance(options)) 8388608 else 4194304
            }
            if ((0x492493 and dirty) == 4793490 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                // The request data depends on the source type: the URL path of a RemoteImage's
                // source, the url of a UrlImage, the resource id of a ResourceImage, or null for
                // an EmptyImage. Any other ImageSource subtype throws
                // NoWhenBranchMatchedException.
                val path: Any? = when (image) {
                    is RemoteImage -> image.source.getUrlPath()
                    is UrlImage -> image.url()
                    is ResourceImage -> image.resId
                    is EmptyImage -> null
                    else -> throw NoWhenBranchMatchedException()
                }
                // The request builder takes the Android Context read from LocalContext in the
                // current composition.
                val requestBuilder = ImageRequestBuilder(impl.consume(LocalContext) as Context)
                requestBuilder.data = path
                val transition = options.transition
                // A null transition leaves the extras untouched. CROSSFADE is the only value
                // handled; any other value throws.
                if (transition != null) {
                    when (transition) {
                        ImageTransition.CROSSFADE -> {
                            val requestKey = RequestKeys.key
                            val transitionKey = TransitionKeys.transitionFactory
                            // The crossfade factory is built with 200 and stored under
                            // TransitionKeys.transitionFactory in the request extras.
                            val factory = CrossfadeFactory(200)
                            val current = requestBuilder.extras
                            val extras: ExtrasBuilder
                            // If the extras are already an ExtrasBuilder, they are used as is. If
                            // they are an Extras, they are copied into a new builder that replaces
                            // them on the request, so the put below reaches the built request. Any
                            // other type raises AssertionError.
                            if (current is ExtrasBuilder) {
                                extras = current
                            } else {
                                if (current !is Extras) {
                                    throw AssertionError()
                                }
                                extras = ExtrasBuilder(current)
                                requestBuilder.extras = extras
                            }
                            extras.map.put(TransitionKeys.transitionFactory, factory)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                val imageRequest = requestBuilder.build()
                // The !! throws when no loader was given, and that includes the null that
                // asyncImage passes on for a defaulted loader.
                val loader = imageLoader!!
                impl.startReplaceGroup(86423749)
                // The placeholder painter is created only for a non-null resource id, inside its
                // own replace group with a fixed key.
                var placeholder: ImagePainter? = if (placeholderResId == null) {
                    null
                } else {
                    // The expression dirty shr 6 and 0xe moves the placeholder's slot 2 state into
                    // slot 0 for painterResource. For example, a changed placeholder sets bit 8
                    // (256), which becomes 4.
                    ResourcePainters.painterResource(placeholderResId, dirty shr 6 and 0xe, impl)
                }
                impl.end(false)
                if (placeholder == null) {
                    placeholder = null
                }
                impl.startReplaceGroup(86426565)
                // The error painter comes from the same resource id, so the placeholder and error
                // painters are either both null or both present.
                if (placeholderResId != null) {
                    errorPainter = ResourcePainters.painterResource(placeholderResId, dirty shr 6 and 0xe, impl)
                }
                impl.end(false)
                if (errorPainter == null) {
                    errorPainter = null
                }
                val equality = impl.consume(EqualityLocals.modelEquality) as ModelEqualityDelegate
                val sizeFlag = RequestValidation.sizeFlag
                // With no painters the default transform is used. Otherwise the error painter also
                // fills the fallback position of PainterTransform.
                val transform = if (placeholder == null && errorPainter == null && errorPainter == null) {
                    AsyncPainter.DEFAULT_TRANSFORM
                } else {
                    PainterTransform(placeholder, errorPainter, errorPainter, 2)
                }
                impl.startReplaceGroup(-1242991349)
                // The trace section covers painter setup and is ended in finally, so an exception
                // from validation or setup still closes it.
                Trace.beginSection("rememberAsyncImagePainter")
                val painter: AsyncPainter = try {
                    impl.startReplaceGroup(1319639034)
                    impl.startReplaceGroup(-72498261)
                    impl.end(false)
                    impl.end(false)
                    RequestValidation.validate(imageRequest)
                    val input = PainterInput(loader, imageRequest, equality)
                    // The painter is created only when its slot is empty and read back afterwards.
                    // The assignments below update it on every composition.
                    var rememberedPainter = impl.rememberedValue()
                    val empty = EmptySlot.VALUE
                    if (rememberedPainter === empty) {
                        rememberedPainter = AsyncPainter(input)
                        impl.updateRememberedValue(rememberedPainter)
                    }
                    val remembered = rememberedPainter as AsyncPainter
                    var rememberedScope = impl.rememberedValue()
                    if (rememberedScope === empty) {
                        // The coroutine scope is created once from the composition, kept in a
                        // CoroutineScopeHolder and handed to the painter on each pass.
                        val coroutineScope = RuntimeHelpers.createCompositionCoroutineScope(EmptyCoroutineContext, impl)
                        rememberedScope = CoroutineScopeHolder(coroutineScope)
                        impl.updateRememberedValue(rememberedScope)
                    }
                    remembered.scope = (rememberedScope as CoroutineScopeHolder).coroutineScope
                    remembered.transform = transform
                    remembered.contentScale = contentScale
                    remembered.filterQuality = 1
                    val previewHandler: PreviewHandler?
                    if (impl.consume(InspectionLocals.inspectionMode) as Boolean) {
                        impl.startReplaceGroup(-1358303232)
                        previewHandler = impl.consume(PreviewLocals.previewHandler()) as PreviewHandler?
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-1358245727)
                        impl.end(false)
                        previewHandler = null
                    }
                    remembered.previewHandler = previewHandler
                    // A changed input restarts the request of a remembered painter.
                    if (remembered.input != input) {
                        remembered.input = input
                        if (remembered.isRemembered) {
                            remembered.restart()
                        }
                        // An equal input skips this block, leaving the painter's input and flow
                        // untouched.
                        remembered.inputFlow.updateState(null, input)
                    }
                    impl.end(false)
                    remembered
                } finally {
                    Trace.endSection()
                }
                // shl 6 moves each slot up two places and shl 9 moves it up three. The modifier's
                // slot 0 state goes to slot 2 via 0x380, contentScale's slot 1 state goes to slot
                // 4 via 0xe000, and slot 4 goes to slot 6 via 0x380000. The 0x30 term marks slot 1
                // with both bits.
                val shifted = dirty shl 6
                ImageComposables.image(
                    painter,
                    modifier,
                    null,
                    contentScale,
                    0.0F,
                    null,
                    impl,
                    ((dirty shl 9) and 0xe000) or ((shifted and 0x380) or 0x30) or (shifted and 0x380000),
                    40,
                )
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The trailing argument here is 1, where asyncImageDispatch passes 0.
                scope.block = AsyncImageContentRestart(modifier, contentScale, placeholderResId, image, imageLoader, options, changed, 1)
            }
        }

        /** Draws resource images directly and loads every other image source. */
        @JvmStatic
        fun asyncImageDispatch(
            modifier: Modifier2,
            contentScale: ScaleMode?,
            placeholderResId: Int?,
            image: ImageSource,
            imageLoader: ImageLoaderClient?,
            options: ImageOptions,
            composer: Composer,
            changed: Int,
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1060363968)
            var dirty = if ((changed and 6) == 0) {
                (if (impl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (impl.changed(contentScale)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (impl.changed(placeholderResId)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (impl.changedInstance(null)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (impl.changed(null)) 16384 else 8192
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if (impl.changed(image)) 131072 else 65536
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or if (impl.changedInstance(imageLoader)) 1048576 else 524288
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or if (impl.changedInstance(options)) 8388608 else 4194304
            }
            if ((0x492493 and dirty) == 4793490 && impl.skipping) {
                impl.skipToGroupEnd()
            } else if (image is ResourceImage) {
                impl.startReplaceGroup(-181112539)
                ImageComposables.image(
                    ResourcePainters.painterResource(image.resId, 0, impl),
                    modifier,
                    null,
                    null,
                    0.0F,
                    null,
                    impl,
                    ((dirty shl 6) and 0x380) or 0x30,
                    120,
                )
                impl.end(false)
            } else {
                impl.startReplaceGroup(-180945139)
                // The 0x1fffffe mask passes all eight slot states and clears bit 0. Each branch
                // sits in its own replace group with a distinct key.
                asyncImagePainter(
                    modifier,
                    contentScale,
                    placeholderResId,
                    image,
                    imageLoader,
                    options,
                    impl,
                    dirty and 0x1fffffe,
                )
                impl.end(false)
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.block = AsyncImageContentRestart(modifier, contentScale, placeholderResId, image, imageLoader, options, changed, 0)
            }
        }
    }
}
