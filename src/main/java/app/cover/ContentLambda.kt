/*
 * Picks one of several Compose UI bodies by the integer `kind`, runs it against the composer
 * passed as `p2`, and uses the two captured values `first` and `second` as its inputs. Kinds 0 and
 * the fallback branch draw a full-width primary button. Kind 1 fills a remembered context menu
 * builder, kind 2 lays out a sheet screen, kind 3 shows an icon, texts and a button, and kind 5
 * shows a bordered card for a swipe action. Kind 4 is the only branch that returns a value: it
 * builds an animated offset that follows a target and returns a Modifier. The remembered values in
 * each branch are read and written in a fixed order, because composer slots are matched by
 * position between recompositions.
 */
package app.cover

import animation.Animatable
import borders.BorderStrokes
import buttons.Buttons
import callbacks.ImageStateCallback
import components.Components
import composable.ComposableLambdas
import contextmenu.ContextMenuBuilder
import contextmenu.ContextMenuColors
import decoration.BorderModifiers
import draw.Alphas
import draw.Clips
import errors.Branches
import font.FontWeight
import function.Lambda3
import geometry.Offset
import graphics.Color
import app.ui.AsyncImages
import imaging.ImageLocals
import keys.KeyHashes
import layout.Arrangements
import layout.Boxes
import layout.Columns
import layout.RowContent
import layout.WindowPadding
import loader.ImageLoader
import material.Surfaces
import materialize.ModifierMaterializer
import app.layout.ComposeNodes
import offset.OffsetAnimations
import offset.OffsetFollowJob
import picture.Images
import readers.ValueLambda
import runtime.ComposeOps
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerValues
import runtime.ObservedState
import runtime.SnapshotState
import runtime.State
import scale.ContentScales
import sheet.SheetState
import app.flow.message.StringResource
import style.TextAlign
import swipe.PrimaryAction
import swipe.SecondaryAction
import swipe.SwipeAction
import text.TextStyle
import theme.ColorLocals
import app.uikit.theme.Colors
import app.uikit.theme.Dimens
import theme.DimensLocals
import theme.ShapeLocals
import app.uikit.theme.Shapes
import theme.ThemeValues
import app.uikit.theme.Typography
import theme.TypographyLocals
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import units.UnitValues
import actions.Action

/**
 * Lambda body that the compiler generated; [kind] selects the body.
 */
class ContentLambda(
  @JvmField val first: Any?,
  @JvmField val second: Any?,
  @JvmField val kind: Int,
) : Lambda3 {

  /**
   * Takes its arguments in swapped order and fixes `kind` to 4, so objects built this way only run
   * the offset-following body: `second` produces the target offset and `first` turns an offset
   * reader into a Modifier.
   */
  constructor(second: Function0<*>, first: Function1<*, *>) : this(first, second, 4)

  /**
   * `p1` is never read. `p2` must be a Composer that can be cast to ComposerImpl, and in kinds 1,
   * 2, 3 and 5 `p3` is the changed-flags Number. The result is Unit in every branch except kind 4,
   * which returns a Modifier.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    return when (kind) {
      // Has no skip check, so the button is emitted on every invocation. `first` must be an
      // ActionItem whose label becomes the button text, and `second` is the click handler.
      0 -> {
        val composer = p2 as Composer
        val modifier = androidx.compose.foundation.layout.e_2.d(EmptyModifier.instance, 1.0f)
        val dimensLocal = DimensLocals.localDimens
        // The full-width modifier is wrapped twice: first with the consumed Dimens screenPadding,
        // then with a fixed 134f. These are the only layout values that differ from the fallback
        // branch, which uses bottomSpacing instead.
        Buttons.primaryButton(
          androidx.compose.foundation.layout.d_2.i(
            androidx.compose.foundation.layout.d_2.h(
              modifier,
              ((composer as ComposerImpl).consume(dimensLocal) as Dimens).screenPadding, 0.0f, 2
            ), 0.0f, 0.0f, 0.0f, 134f, 7
          ), false, null,
          (first as ActionItem).label(), null, 0L, 0.0f, null, false, null, second as Function0<*>, composer, 0, 0, 1014
        )
        Unit
      }

      1 -> {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Example: changed = 16 gives 16 and 0x11 = 16, so `notSkippable` is false; changed = 17
        // gives 17 and 0x11 = 17, so `notSkippable` is true. `forceFlag` is bit 0 of the same
        // value.
        val notSkippable = (changed and 0x11) != 16
        val forceFlag = changed and 1
        val composerImpl = composer as ComposerImpl
        // When shouldExecute returns false, the whole group is skipped and the previously emitted
        // menu stays in place.
        if (composerImpl.shouldExecute(forceFlag, notSkippable)) {
          // The builder is created only while the slot is empty, so one ContextMenuBuilder
          // instance is kept across recompositions of this group.
          var builderValue = composerImpl.rememberedValue()
          if (builderValue === ComposerValues.empty) {
            builderValue = ContextMenuBuilder()
            composerImpl.updateRememberedValue(builderValue)
          }
          val builder = builderValue as ContextMenuBuilder
          // The builder is remembered, so without this clear, running `first` again would add its
          // entries on top of the ones from the previous pass.
          builder.items.clear()
          @Suppress("UNCHECKED_CAST")
          (first as Function1<ContextMenuBuilder, *>).invoke(builder)
          // `second` must be ContextMenuColors; Content draws whatever items `first` just added.
          builder.Content(second as ContextMenuColors, composerImpl, 0)
        } else {
          composerImpl.skipToGroupEnd()
        }
        Unit
      }

      2 -> {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // The body is skipped only when both the masked flags equal 16 and the composer reports
        // that it is skipping; otherwise everything below is emitted again.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping()) {
          (composer as ComposerImpl).skipToGroupEnd()
        } else {
          // `first` must be an ObservedState holding a SheetState. Its content is read once here,
          // and the same snapshot supplies the image, title, subtitle and enabled flag below.
          val content = ((first as ObservedState).getValue() as SheetState).content
          val modifierCompanion = EmptyModifier.instance
          val boxPolicy = Boxes.measurePolicy(Alignments.topStart, false)
          val composerImpl = composer as ComposerImpl
          // The key hash and local map are captured before the node starts, so they describe this
          // call site rather than the node's children.
          val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
          val boxLocalMap = composerImpl.currentLocalMap()
          val boxModifier = ModifierMaterializer.materialize(composer, modifierCompanion)
          val factory = ComposeNodes.factory
          // Starts a layout node, creating it when the composer is inserting and reusing the
          // existing one otherwise. The four set calls then store the policy, locals, key hash and
          // modifier on it. The node is closed by the second end(true) at the bottom of this
          // branch.
          composerImpl.startReusableNode()
          if (composerImpl.inserting) {
            composerImpl.createNode(factory)
          } else {
            composerImpl.useNode()
          }
          val setMeasurePolicy = ComposeNodes.setMeasurePolicy
          ComposeOps.set(composer, boxPolicy, setMeasurePolicy)
          val setLocalMap = ComposeNodes.setLocalMap
          ComposeOps.set(composer, boxLocalMap, setLocalMap)
          val setKeyHash = ComposeNodes.setKeyHash
          // The key hash is written only on insert, or when the value remembered in this slot
          // differs, which avoids redundant writes on recomposition.
          if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
            KeyHashes.update(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
          }
          val setModifier = ComposeNodes.setModifier
          ComposeOps.set(composer, boxModifier, setModifier)

          // Column inside the box, centred horizontally
          val centerHorizontally = Alignments.centerHorizontally
          // A column node is nested inside the box with top arrangement and horizontal centring.
          // It uses the same factory and setter references as the box, and it is closed by the
          // first end(true).
          val columnPolicy = Columns.measurePolicy(Arrangements.top, centerHorizontally, composer, 48)
          val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
          val columnLocalMap = composerImpl.currentLocalMap()
          val columnModifier = ModifierMaterializer.materialize(composer, modifierCompanion)
          composerImpl.startReusableNode()
          if (composerImpl.inserting) {
            composerImpl.createNode(factory)
          } else {
            composerImpl.useNode()
          }
          ComposeOps.set(composer, columnPolicy, setMeasurePolicy)
          ComposeOps.set(composer, columnLocalMap, setLocalMap)
          if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            KeyHashes.update(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
          }
          ComposeOps.set(composer, columnModifier, setModifier)

          val imagePadded = androidx.compose.foundation.layout.d_2.h(
            modifierCompanion, ThemeValues.dimens(composer).contentPadding, 0.0f, 2
          )
          // The same 36f value sets the top spacing above the image and above the heading text.
          val topSpacing = 36f
          // The image modifier starts from the contentPadding-wrapped modifier, adds a 36f top
          // spacing and an 86f value, and is then clipped to the theme's image shape.
          val imageModifier = Clips.clip(
            androidx.compose.foundation.layout.a_2.a(
              androidx.compose.foundation.layout.e_2.k(
                androidx.compose.foundation.layout.d_2.i(imagePadded, 0.0f, topSpacing, 0.0f, 0.0f, 13), 86f
              )
            ), ThemeValues.shapes(composer).image
          )
          val contentScale = ContentScales.defaultScale
          val imageModel = content.image
          val imageLoader = composerImpl.consume(ImageLocals.localImageLoader) as ImageLoader
          val placeholder: Int? = 2131231158
          // The state callback is created once with argument 2 and then reused. No key is
          // compared, so it is never replaced while this slot lives. end(false) closes this group
          // before the image is emitted.
          composerImpl.startReplaceGroup(1849434622)
          var callbackValue = composerImpl.rememberedValue()
          val empty = ComposerValues.empty
          if (callbackValue === empty) {
            callbackValue = ImageStateCallback(2)
            composerImpl.updateRememberedValue(callbackValue)
          }
          val onState = callbackValue as Function1<*, *>
          composerImpl.end(false)
          // The image model comes from the sheet content, and the loader comes from the
          // composition local that was consumed just above.
          AsyncImages.asyncImage(imageModifier, contentScale, placeholder, imageModel, imageLoader, onState, composer, 12582960, 24)

          val titleModifier = androidx.compose.foundation.layout.d_2.i(
            modifierCompanion, 0.0f, ThemeValues.dimens(composer).titleSpacing, 0.0f, 0.0f, 13
          )
          val titleStyle = ThemeValues.typography(composer).title
          Components.text(
            content.title, titleModifier, 0L, TextAlign(3), 0, false, 0, 0, null, titleStyle, arrayOf<Any>(),
            composer, 0, 0, 1012
          )

          // The subtitle is full width, spaced from the title by textSpacing, wrapped with
          // sidePadding, and drawn at 0.7 alpha.
          val subtitleModifier = Alphas.alpha(
            androidx.compose.foundation.layout.d_2.h(
              androidx.compose.foundation.layout.d_2.i(
                androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f),
                0.0f, ThemeValues.dimens(composer).textSpacing, 0.0f, 0.0f, 13
              ), ThemeValues.dimens(composer).sidePadding, 0.0f, 2
            ), 0.7f
          )
          val subtitleStyle = ThemeValues.typography(composer).subtitle
          Components.text(
            content.subtitle, subtitleModifier, 0L, TextAlign(3), 0, false, 1, 0, null, subtitleStyle, arrayOf<Any>(),
            composer, 12582912, 0, 884
          )

          val headingModifier = androidx.compose.foundation.layout.d_2.h(
            androidx.compose.foundation.layout.d_2.i(modifierCompanion, 0.0f, topSpacing, 0.0f, 0.0f, 13),
            ThemeValues.dimens(composer).contentPadding, 0.0f, 2
          )
          val headingStyle = ThemeValues.typography(composer).title
          Components.text(
            StringResource(2131951833), headingModifier, 0L, TextAlign(3), 0, false, 0, 0, null, headingStyle,
            arrayOf<Any>(), composer, 0, 0, 1012
          )

          // The status line picks one of two string resources depending on `content.enabled`;
          // everything else about it stays the same.
          val statusText = if (content.enabled) 2131951831 else 2131951830
          val statusModifier = androidx.compose.foundation.layout.d_2.h(
            androidx.compose.foundation.layout.d_2.i(modifierCompanion, 0.0f, 12f, 0.0f, 0.0f, 13),
            ThemeValues.dimens(composer).contentPadding, 0.0f, 2
          )
          val statusStyle = ThemeValues.typography(composer).body
          Components.text(
            StringResource(statusText), statusModifier, 0L, TextAlign(3), 0, false, 0, 0, null, statusStyle,
            arrayOf<Any>(), composer, 0, 0, 1012
          )

          // The button is full width and gets the fixed values 50f and 70f around it.
          val buttonModifier = androidx.compose.foundation.layout.d_2.i(
            androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f), 0.0f, 50f, 0.0f, 70f, 5
          )
          val buttonLabel = StringResource(2131951832)
          composerImpl.startReplaceGroup(5004770)
          val onClick = second as Function0<*>
          // The click wrapper is rebuilt when the composer reports that `second` changed, or when
          // the slot is empty. Otherwise the earlier CallbackLambda wrapping the previous handler
          // is reused.
          val clickChanged = composerImpl.changed(onClick)
          var clickValue = composerImpl.rememberedValue()
          if (clickChanged || clickValue === empty) {
            clickValue = CallbackLambda(10, onClick)
            composerImpl.updateRememberedValue(clickValue)
          }
          val onButtonClick = clickValue as Function0<*>
          composerImpl.end(false)
          Buttons.primaryButton(
            buttonModifier, false, null, buttonLabel, null, 0L, 0.0f, null, false, null, onButtonClick,
            composer, 6, 0, 1014
          )
          // These two ends close the nodes in reverse order of their start: first the column, then
          // the box. Removing either one would leave a node open.
          composerImpl.end(true)
          composerImpl.end(true)
        }
        Unit
      }

      // `first` must be a StringResource, used as the message text, and `second` is the button's
      // click handler.
      3 -> {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping()) {
          (composer as ComposerImpl).skipToGroupEnd()
        } else {
          val modifierCompanion = EmptyModifier.instance
          val iconModifier = androidx.compose.foundation.layout.d_2.i(modifierCompanion, 0.0f, 32f, 0.0f, 12f, 5)
          Images.image(Components.painter(2131231119, 0, composer), iconModifier, null, null, 0.0f, null, composer, 432, 120)
          val dimensLocal = DimensLocals.localDimens
          val composerImpl = composer as ComposerImpl
          val titleModifier = androidx.compose.foundation.layout.d_2.i(
            modifierCompanion, 0.0f, 0.0f, 0.0f,
            (composerImpl.consume(dimensLocal) as Dimens).sectionSpacing, 7
          )
          val typographyLocal = TypographyLocals.localTypography
          val titleBase = (composerImpl.consume(typographyLocal) as Typography).title
          val titleLineHeight = UnitValues.sp(17)
          // Copies the theme title style, passing 17sp as the line height and sp(0) in the other
          // unit slot. The last argument, 16646015, selects which copied fields are taken from the
          // arguments.
          val titleStyle = TextStyle.copy(
            titleBase, 0L, 0L, null, null, null, UnitValues.sp(0), null, 0, titleLineHeight, null, null, 16646015
          )
          Components.text(
            StringResource(2131951678), titleModifier, 0L, TextAlign(3), 0, false, 0, 0, null, titleStyle,
            arrayOf<Any>(), composer, 0, 0, 1012
          )
          val messageModifier = androidx.compose.foundation.layout.d_2.i(
            modifierCompanion, 0.0f, (composerImpl.consume(dimensLocal) as Dimens).sectionSpacing, 0.0f,
            0.0f, 13
          )
          // The message style starts from the display style and is copied with FontWeight(300) and
          // a 24sp line height.
          val displayBase = (composerImpl.consume(typographyLocal) as Typography).display
          val weight = FontWeight(300)
          val messageLineHeight = UnitValues.sp(24)
          val messageStyle = TextStyle.copy(
            displayBase, 0L, 0L, weight, null, null, UnitValues.sp(0), null, 0, messageLineHeight, null, null, 16646011
          )
          Components.text(
            first as StringResource, messageModifier, 0L, TextAlign(3), 0, false, 0, 0, null, messageStyle,
            arrayOf<Any>(), composer, 0, 0, 1012
          )
          // The button is full width, is given the theme sidePadding in its modifier, and passes
          // the theme buttonHeight as a size argument.
          Buttons.primaryButton(
            androidx.compose.foundation.layout.d_2.h(
              androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f), 0.0f,
              (composerImpl.consume(dimensLocal) as Dimens).sidePadding, 1
            ), false, null, StringResource(2131951752), null, 0L,
            (composerImpl.consume(dimensLocal) as Dimens).buttonHeight, null, false, null, second as Function0<*>,
            composer, 0, 0, 950
          )
        }
        Unit
      }

      // Unlike the other kinds, this branch never skips, because its caller needs the Modifier it
      // returns. All remembers share one replace group.
      4 -> {
        val composer = p2 as Composer
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(759876635)
        var targetValue = composerImpl.rememberedValue()
        val empty = ComposerValues.empty
        if (targetValue === empty) {
          // The derived state is built from `second` only while the slot is empty. If a different
          // `second` is passed later, it does not replace the existing state.
          targetValue = ComposeOps.derivedState(second as Function0<*>)
          composerImpl.updateRememberedValue(targetValue)
        }
        val targetState = targetValue as State
        var animatableValue = composerImpl.rememberedValue()
        if (animatableValue === empty) {
          // The Animatable starts at the target's current offset and uses the shared converter and
          // threshold. It is created once, so later target values reach it only through the follow
          // job.
          val initialPacked = (targetState.getValue() as Offset).packed
          val initialOffset = Offset(initialPacked)
          val converter = OffsetAnimations.converter
          val thresholdPacked = OffsetAnimations.threshold
          val thresholdOffset = Offset(thresholdPacked)
          animatableValue = Animatable(initialOffset, converter, thresholdOffset, 8)
          composerImpl.updateRememberedValue(animatableValue)
        }
        val animatable = animatableValue as Animatable
        val effectKey = Unit
        // The follow job is rebuilt only when the Animatable instance changes. The effect key is
        // the constant Unit.
        val animatableChanged = composerImpl.changedInstance(animatable)
        var effectValue = composerImpl.rememberedValue()
        if (animatableChanged || effectValue === empty) {
          effectValue = OffsetFollowJob(targetState, animatable, null)
          composerImpl.updateRememberedValue(effectValue)
        }
        ComposeOps.launchedEffect(composerImpl, effectKey, effectValue as Function2<*, *, *>)
        val animationState = animatable.state
        // The reader is recreated when the animation state object changes, so `first` receives a
        // reader bound to the current state.
        val stateChanged = composerImpl.changed(animationState)
        var readerValue = composerImpl.rememberedValue()
        if (stateChanged || readerValue === empty) {
          readerValue = ValueLambda(animationState, 21)
          composerImpl.updateRememberedValue(readerValue)
        }
        val valueReader = readerValue as Function0<*>
        @Suppress("UNCHECKED_CAST")
        val result = (first as Function1<Function0<*>, *>).invoke(valueReader) as Modifier
        composerImpl.end(false)
        result
      }

      5 -> {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping()) {
          (composer as ComposerImpl).skipToGroupEnd()
        } else {
          val action = first as SwipeAction
          val borderColor: Long
          // A PrimaryAction gets the accent colour and SecondaryAction.instance gets the warning
          // colour. Any other SwipeAction throws the exception built by Branches.unexpected before
          // anything is drawn. Each colour lookup runs inside its own replace group with a
          // distinct key.
          if (action is PrimaryAction) {
            val actionComposer = composer as ComposerImpl
            actionComposer.startReplaceGroup(-2085863915)
            borderColor = (actionComposer.consume(ColorLocals.localColors) as Colors).accent()
            actionComposer.end(false)
          } else {
            if (action != SecondaryAction.instance) {
              throw Branches.unexpected(-2085866554, composer as ComposerImpl, false)
            }
            val actionComposer = composer as ComposerImpl
            actionComposer.startReplaceGroup(-2085861449)
            borderColor = (actionComposer.consume(ColorLocals.localColors) as Colors).warning()
            actionComposer.end(false)
          }
          // The card modifier applies window padding, then screenPadding, then full width.
          val padded = WindowPadding.apply(EmptyModifier.instance)
          val dimensLocal = DimensLocals.localDimens
          val composerImpl = composer as ComposerImpl
          val cardModifier = androidx.compose.foundation.layout.e_2.d(
            androidx.compose.foundation.layout.d_2.h(
              padded, (composerImpl.consume(dimensLocal) as Dimens).screenPadding, 0.0f, 2
            ), 1.0f
          )
          val colorsLocal = ColorLocals.localColors
          val surfaceColor = (composerImpl.consume(colorsLocal) as Colors).surface()
          val shapesLocal = ShapeLocals.localShapes
          // The background is painted with the theme surface colour in the card shape, and the
          // border is drawn on top of that in the same shape.
          val backgroundModifier = androidx.compose.foundation.a_2.b(
            cardModifier, surfaceColor, (composerImpl.consume(shapesLocal) as Shapes).card
          )
          // The stroke is 0.5f wide in the colour chosen above. Its width and brush are passed
          // separately to the border modifier.
          val stroke = BorderStrokes.borderStroke(0.5f, borderColor)
          val cardShape = (composerImpl.consume(shapesLocal) as Shapes).card
          val strokeBrush = stroke.brush
          // The Surface receives the bordered modifier wrapped with `second` as its click handler.
          // Its content colour is derived from the current background colour state. Its row
          // content is a remembered composable keyed by a constant, which renders the same action.
          Surfaces.surface(
            androidx.compose.foundation.a_2.e(
              BorderModifiers.border(backgroundModifier, stroke.width, strokeBrush, cardShape), false, null,
              second as Function0<*>, 15
            ), (composerImpl.consume(shapesLocal) as Shapes).card,
            Surfaces.contentColorFor(
              (((composerImpl.consume(colorsLocal) as Colors).backgroundState as SnapshotState).getValue() as Color).value,
              composer
            ), null,
            ComposableLambdas.remember(-2135945021, RowContent(action, 8), composer), composer, 196608
          )
        }
        Unit
      }

      else -> {
        // This branch handles every kind not listed above, not only the value 6. `first` must be
        // an Action, and bottomSpacing from the theme replaces kind 0's fixed 134f.
        val composer = p2 as Composer
        val modifier = androidx.compose.foundation.layout.e_2.d(EmptyModifier.instance, 1.0f)
        val dimensLocal = DimensLocals.localDimens
        val composerImpl = composer as ComposerImpl
        Buttons.primaryButton(
          androidx.compose.foundation.layout.d_2.i(
            androidx.compose.foundation.layout.d_2.h(
              modifier, (composerImpl.consume(dimensLocal) as Dimens).screenPadding, 0.0f, 2
            ), 0.0f, 0.0f, 0.0f, (composerImpl.consume(dimensLocal) as Dimens).bottomSpacing, 7
          ), false, null,
          (first as Action).label(), null, 0L, 0.0f, null, false, null, second as Function0<*>, composer, 0, 0,
          1014
        )
        Unit
      }
    }
  }
}
