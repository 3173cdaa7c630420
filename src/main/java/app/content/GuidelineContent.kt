/*
 * Composes a card whose children are placed through a constraint scope: a clipped background
 * image, then nine constrained children positioned against one horizontal guideline at half height
 * and two vertical guidelines 15% in from start and end, then an overlay image. Each child gets a
 * constrain block that is cached in the composer and rebuilt only when a reference or guideline
 * anchor it captures changes. Text sizes scale with fontScale, the headline is painted with a
 * gradient brush, and the version line bolds the version. The scope's revision is read before
 * reset and compared at the end to decide whether onLearnMore is handed to sideEffect.
 */
package app.content

import blocks.ConstrainBlock
import app.support2.CommonUtils
import constraint.AnchorPoint
import constraint.ConstraintAnchor
import constraint.ConstraintScope
import constraint.GuidelineId
import density.DensityInfo
import density.TextUnits
import draw.AlphaModifiers
import draw.ClipModifiers
import font.FontWeightValue
import font.TypeFace
import graphics.BrushGradient
import graphics.ColorOps
import graphics.ColorValue
import holder.ReferenceHolder
import app.feature.ProofInfoUi
import input.ContentScales
import json.BiasValue
import json.ConstraintBuilder
import json.ConstraintKeys
import json.JsonArray
import keys.KeyHashes
import label.ResourceText
import label.Texts
import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import layout.Spacers
import node.NodeOps
import app.database.dao.ComposedModifiers
import platform.Locals
import richtext.AnnotatedTexts
import rows.InfoRows
import runtime.Composer
import runtime.ComposerApi
import runtime.ComposerDefaults
import runtime.MutableState
import runtime.MutableState2
import runtime.Updater
import style.BrushForeground
import style.TextAlignment
import app.di7.AnnotatedSpanStyle
import app.di7.AnnotatedText
import app.di7.PaintHolder
import text.ParagraphSpec
import text.StyleRange
import textunits.Units
import theme.Theme
import ui.Alignments
import ui.ModifierCompanion
import widgets.WidgetUtils

/**
 * Composable body held as a function object. scope carries guideline ids, the reference holder and
 * the revision across passes, title supplies the title string, and info supplies the version, OS
 * and build strings.
 */
class GuidelineContent(
  val expanded: MutableState2,
  val scope: ConstraintScope,
  val onLearnMore: () -> Unit,
  val labelFont: TypeFace,
  val fontScale: Float,
  val headlineFont: TypeFace,
  val info: ProofInfoUi,
  val title: MutableState2,
  val titleFont: TypeFace
) : (ComposerApi, Int) -> Unit {
  /**
   * When the low two bits of changed equal 2 and the composer is skipping, the whole group is
   * skipped, so no state write, scope reset or cache update happens on that pass.
   */
  override fun invoke(composer: ComposerApi, changed: Int) {
    if ((changed and 3) == 2 && (composer as Composer).isSkipping()) {
      (composer as Composer).skipToGroupEnd()
    } else {
      // Unit is written into expanded on every pass that is not skipped, before the scope is
      // reset.
      expanded.setValue(Unit)
      // Read before reset so that the comparison at the end of the body sees any revision change
      // made during this pass.
      val startRevision = scope.revision
      scope.reset()
      val composerImpl = composer as Composer
      // This replace group is closed by the end(false) after the overlay image, so every group and
      // node opened in between must be balanced inside it.
      composerImpl.startReplaceGroup(-1749527633)
      val modifier = ModifierCompanion.INSTANCE
      val fill = androidx.compose.foundation.layout.e_2.c
      val background = ClipModifiers.clip(fill, Theme.shapes(composerImpl).medium)
      val crop = ContentScales.CROP
      WidgetUtils.image(CommonUtils.painter(2131230884, 0, composerImpl), background, null, crop, 0.0f, null, composerImpl, 24624, 104)
      // The holder is created on the first pass and stored in scope, so later passes reuse it. The
      // references below are created again from its owner on every pass.
      var holder = scope.holder
      if (holder == null) {
        holder = ReferenceHolder(scope)
        scope.holder = holder
      }
      val refScope = holder.owner as ConstraintScope
      // These are nine references, one for each constrained child emitted below.
      val iconRef = refScope.createRef()
      val introRef = refScope.createRef()
      val labelRef = refScope.createRef()
      val headlineRef = refScope.createRef()
      val versionRef = refScope.createRef()
      val titleRef = refScope.createRef()
      val dividerRef = refScope.createRef()
      val detailsRef = refScope.createRef()
      val footerRef = refScope.createRef()

      // Horizontal guideline at half the height
      val horizontalId = scope.nextId++
      val horizontalGuidelineId = GuidelineId(horizontalId)
      // The id comes from scope.nextId, which the post-increment then advances. The same id keys
      // the element and the anchor, so the three guidelines in one pass get distinct ids.
      val horizontalElement = scope.elementFor(horizontalGuidelineId)
      horizontalElement.setType("hGuideline")
      horizontalElement.put("percent", BiasValue(0.5f))
      // The horizontal guideline mixes 8 and each vertical one mixes 3, each followed by the hash
      // of its percent. Both the kind and the fraction of every guideline therefore reach the
      // scope.
      scope.mix(8)
      scope.mix(0.5f.hashCode())
      val centerLine = ConstraintAnchor(horizontalId, 0, horizontalGuidelineId)

      // Vertical guideline 15% from the start
      val startId = scope.nextId++
      val startGuidelineId = GuidelineId(startId)
      // A vertical guideline stores percent as a two-item array, the side followed by the
      // fraction. The horizontal one stores only the bare fraction.
      val startPercent: ConstraintBuilder = JsonArray(CharArray(0))
      startPercent.add(ConstraintKeys.of("start"))
      startPercent.add(BiasValue(0.15f))
      val startElement = scope.elementFor(startGuidelineId)
      startElement.setType("vGuideline")
      startElement.put("percent", startPercent)
      scope.mix(3)
      scope.mix(0.15f.hashCode())
      val startLine = AnchorPoint(startId, 0, startGuidelineId)

      // Vertical guideline 15% from the end
      val endId = scope.nextId++
      val endGuidelineId = GuidelineId(endId)
      // This has the same shape as the start guideline but uses the side "end", so the two lines
      // mirror each other 15% in from each edge.
      val endPercent: ConstraintBuilder = JsonArray(CharArray(0))
      endPercent.add(ConstraintKeys.of("end"))
      endPercent.add(BiasValue(0.15f))
      val endElement = scope.elementFor(endGuidelineId)
      endElement.setType("vGuideline")
      endElement.put("percent", endPercent)
      scope.mix(3)
      scope.mix(0.15f.hashCode())
      val endLine = AnchorPoint(endId, 0, endGuidelineId)

      // Cache pattern used for every block: a new block is built and stored only when a captured
      // key reports a change or the slot still holds EMPTY. Otherwise the remembered block is
      // reused, so constrainAs receives the same instance on every pass.
      composerImpl.startReplaceGroup(5004770)
      val labelChanged = composerImpl.changed(labelRef)
      var introBlock = composerImpl.rememberedValue()
      // EMPTY marks a slot that has never been written. Each cache check below compares against it
      // by identity.
      val empty = ComposerDefaults.EMPTY
      if (labelChanged || introBlock === empty) {
        introBlock = ConstrainBlock(labelRef, 1)
        composerImpl.updateRememberedValue(introBlock)
      }
      composerImpl.end(false)
      // The intro text's block captures labelRef rather than introRef, so it is rebuilt when
      // labelRef changes.
      val introModifier = ConstraintScope.constrainAs(modifier, introRef, introBlock as (Any?) -> Unit)
      val headingStyle = Theme.typography(composerImpl).heading
      CommonUtils.text(ResourceText(2131951647), introModifier, Theme.colors(composerImpl).primaryText(), null, 0, false, 0, 0, null, headingStyle, arrayOf<Any>(), composerImpl,
        0, 0, 1016)

      composerImpl.startReplaceGroup(5004770)
      val introChanged = composerImpl.changed(introRef)
      var iconBlock = composerImpl.rememberedValue()
      if (introChanged || iconBlock === empty) {
        iconBlock = ConstrainBlock(introRef, 2)
        composerImpl.updateRememberedValue(iconBlock)
      }
      composerImpl.end(false)
      // The icon's block captures introRef with mode 2, and its cache check looks only at
      // introRef.
      val iconModifier = ConstraintScope.constrainAs(modifier, iconRef, iconBlock as (Any?) -> Unit)
      WidgetUtils.image(CommonUtils.painter(2131231116, 0, composerImpl), iconModifier, null, null, 0.0f, null, composerImpl, 48, 120)

      composerImpl.startReplaceGroup(5004770)
      val headlineRefChanged = composerImpl.changed(headlineRef)
      var labelBlock = composerImpl.rememberedValue()
      if (headlineRefChanged || labelBlock === empty) {
        labelBlock = ConstrainBlock(headlineRef, 3)
        composerImpl.updateRememberedValue(labelBlock)
      }
      composerImpl.end(false)
      val labelModifier = ConstraintScope.constrainAs(modifier, labelRef, labelBlock as (Any?) -> Unit)
      // The string is uppercased before it is wrapped, so the label always shows in upper case
      // regardless of the source text.
      val labelText = WidgetUtils.string(composerImpl, 2131952273).uppercase()
      val labelPlain = Texts.of(labelText)
      val baseStyle = PaintHolder(0L, 0L, null, null, 0L, 0, 0L, 16777215)
      val labelSize = Units.sp(12)
      val labelSpacing = Units.pack(1.28f, 4294967296L)
      CommonUtils.text(labelPlain, labelModifier, 0L, null, 0, false, 0, 0, null,
        PaintHolder.copy(baseStyle, Theme.colors(composerImpl).accent(), labelSize, null, null, labelFont, labelSpacing, null, 0, 0L, null, null, 16777052),
        arrayOf<Any>(), composerImpl, 0, 0, 1020)

      // Gradient headline, sized by the current density
      val densityLocal = Locals.DENSITY
      // Density is consumed three times, once each for the gradient width, the gradient height and
      // the radius.
      val gradientWidth = (composerImpl.consume(densityLocal) as DensityInfo).toPx(200f)
      val density = composerImpl.consume(densityLocal) as DensityInfo
      val lineHeightUnit = 36f
      val gradientHeight = density.toPx(lineHeightUnit)
      composerImpl.startReplaceGroup(-1746271574)
      // The headline block captures both vertical guideline anchors and titleRef, so a change in
      // any one of the three rebuilds it.
      val headlineChanged = composerImpl.changed(startLine) or composerImpl.changed(endLine) or composerImpl.changed(titleRef)
      var headlineBlock = composerImpl.rememberedValue()
      if (headlineChanged || headlineBlock === empty) {
        headlineBlock = BetweenGuidelinesBlock(startLine, endLine, titleRef, 1)
        composerImpl.updateRememberedValue(headlineBlock)
      }
      composerImpl.end(false)
      val headlineModifier = androidx.compose.foundation.layout.d_2.h(ConstraintScope.constrainAs(modifier, headlineRef, headlineBlock as (Any?) -> Unit), 45f, 0.0f, 2)
      val headlineText = ResourceText(2131952268)
      val gradientColors = listOf(
        ColorValue(ColorOps.color(4289284334L)),
        ColorValue(ColorOps.color(4282157823L)),
        ColorValue(ColorOps.color(4279862739L))
      )
      // Width and height packed into one offset value
      val center = (gradientWidth.toRawBits().toLong() shl 32) or (gradientHeight.toRawBits().toLong() and 0xffffffffL)
      // For the brush, the radius converts 350 through the same density.
      val radius = (composerImpl.consume(densityLocal) as DensityInfo).toPx(350f)
      // center holds the width in its upper 32 bits and the height in its lower 32. With a width
      // of 400f and a height of 72f, the high half is the raw bits of 400f and the low half is
      // those of 72f. The 0xffffffff mask stops a sign-extended height from overwriting the width
      // bits.
      val gradient = BrushGradient(gradientColors, center, radius)
      // The font size scales with fontScale while the line height stays at 36. At fontScale 1.5
      // the size becomes 54 inside 36-unit lines.
      val headlineSize = Units.pack(lineHeightUnit * fontScale, 4294967296L)
      val headlineLineHeight = Units.pack(36.0f, 4294967296L)
      val unspecifiedSpacing = TextUnits.UNSPECIFIED
      val unspecifiedBackground = ColorValue.UNSPECIFIED
      // The gradient brush, not a solid color, paints the headline glyphs.
      val foreground = BrushForeground(gradient, Float.NaN)
      val headlineSpan = AnnotatedSpanStyle(foreground, headlineSize, null, null, null, headlineFont, null, unspecifiedSpacing, null, null, null, unspecifiedBackground, null, null, null)
      val headlineParagraph = ParagraphSpec(Int.MIN_VALUE, Int.MIN_VALUE, headlineLineHeight, null, null, null, 0, Int.MIN_VALUE, null)
      val headlineStyle = PaintHolder(headlineSpan, headlineParagraph, null)
      CommonUtils.text(headlineText, headlineModifier, 0L, TextAlignment(3), 0, false, 0, 0, null, headlineStyle, arrayOf<Any>(), composerImpl, 0, 0, 1012)

      composerImpl.startReplaceGroup(5004770)
      val headlineRefChangedAgain = composerImpl.changed(headlineRef)
      var versionBlock = composerImpl.rememberedValue()
      if (headlineRefChangedAgain || versionBlock === empty) {
        // The version block captures headlineRef, the same key as the label block, so both are
        // rebuilt together when headlineRef changes.
        versionBlock = ConstrainBlock(headlineRef, 4)
        composerImpl.updateRememberedValue(versionBlock)
      }
      composerImpl.end(false)
      val versionModifier = ConstraintScope.constrainAs(modifier, versionRef, versionBlock as (Any?) -> Unit)
      val versionColor = Theme.colors(composerImpl).secondaryText()
      // Body typography is copied with size 7sp and medium weight. The theme's secondary text
      // color is passed separately.
      val versionStyle = PaintHolder.copy(Theme.typography(composerImpl).body, 0L, Units.sp(7), FontWeightValue.MEDIUM, null, null, 0L, null, 0, 0L, null, null, 16777209)
      val versionArgs = arrayOfNulls<Any>(1)
      // The formatted line and its span list are built inside their own replace group, which is
      // closed before the annotated text is emitted.
      composerImpl.startReplaceGroup(1472941263)
      val appVersion = info.appVersion
      versionArgs[0] = appVersion
      val versionLine = WidgetUtils.formatString(2131952266, versionArgs, composerImpl)
      // Bold the version inside the formatted line
      val highlightStart = versionLine.indexOf(appVersion)
      val boldSpan = AnnotatedSpanStyle(0L, 0L, FontWeightValue.BOLD, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531)
      // Example: if appVersion "1.4" begins at index 8 of versionLine, the bold range covers
      // indices 8 until 11.
      val highlightEnd = appVersion.length + highlightStart
      val spans = listOf(StyleRange(boldSpan, highlightStart, highlightEnd))
      val annotated = AnnotatedText(versionLine, spans, 0)
      composerImpl.end(false)
      AnnotatedTexts.annotatedText(annotated, versionModifier, versionColor, TextAlignment(3), 0, false, 0, 0, versionStyle, null, composerImpl, 0, 1520)

      composerImpl.startReplaceGroup(5004770)
      val centerChanged = composerImpl.changed(centerLine)
      var titleBlock = composerImpl.rememberedValue()
      if (centerChanged || titleBlock === empty) {
        // The title block depends only on the horizontal center anchor, so it is rebuilt only when
        // that anchor changes.
        titleBlock = BelowGuidelineBlock(centerLine, 0)
        composerImpl.updateRememberedValue(titleBlock)
      }
      composerImpl.end(false)
      val titleModifier = androidx.compose.foundation.layout.d_2.h(ConstraintScope.constrainAs(modifier, titleRef, titleBlock as (Any?) -> Unit), Theme.dimensions(composerImpl).horizontal, 0.0f,
        2)
      // title must hold a String. A null or any other value throws at the cast.
      val titleText = Texts.of(title.getValue() as String)
      // The base size is 22, scaled by fontScale, giving 33 at fontScale 1.5.
      val titleSize = Units.pack(22 * fontScale, 4294967296L)
      val titleColor = Theme.colors(composerImpl).secondaryText()
      CommonUtils.text(titleText, titleModifier, 0L, null, 0, false, 0, 0, null, PaintHolder(titleColor, titleSize, null, titleFont, 0L, 0, 0L, 16777180),
        arrayOf<Any>(), composerImpl, 0, 0, 1020)

      composerImpl.startReplaceGroup(-1746271574)
      val dividerChanged = composerImpl.changed(startLine) or composerImpl.changed(endLine) or composerImpl.changed(titleRef)
      var dividerBlock = composerImpl.rememberedValue()
      if (dividerChanged || dividerBlock === empty) {
        // The divider block uses the same keys as the headline block but mode 2, so both are
        // rebuilt under the same conditions.
        dividerBlock = BetweenGuidelinesBlock(startLine, endLine, titleRef, 2)
        composerImpl.updateRememberedValue(dividerBlock)
      }
      composerImpl.end(false)
      val dividerPadded = androidx.compose.foundation.layout.d_2.i(ConstraintScope.constrainAs(modifier, dividerRef, dividerBlock as (Any?) -> Unit), 0.0f, 8f, 0.0f, 0.0f, 13)
      val hairline = 1f
      val dividerModifier = androidx.compose.foundation.layout.e_2.f(dividerPadded, hairline)
      // Reads the theme divider color through MutableState and applies alpha 0.1 to it. The casts
      // throw if dividerColor is not a MutableState holding a ColorValue.
      val dividerColor = ColorValue.withAlpha(0.1f, ((Theme.colors(composerImpl).dividerColor as MutableState).getValue() as ColorValue).value)
      val rectangle = ColorOps.RECTANGLE
      Spacers.spacer(composerImpl, androidx.compose.foundation.a_2.b(dividerModifier, dividerColor, rectangle))

      composerImpl.startReplaceGroup(5004770)
      val dividerRefChanged = composerImpl.changed(dividerRef)
      var detailsBlock = composerImpl.rememberedValue()
      if (dividerRefChanged || detailsBlock === empty) {
        // The details column is keyed only on dividerRef.
        detailsBlock = ConstrainBlock(dividerRef, 5)
        composerImpl.updateRememberedValue(detailsBlock)
      }
      composerImpl.end(false)
      // The whole details column, including all four rows, is drawn at 70% opacity.
      val detailsModifier = AlphaModifiers.alpha(ConstraintScope.constrainAs(modifier, detailsRef, detailsBlock as (Any?) -> Unit), 0.7f)
      val centerHorizontally = Alignments.CENTER_HORIZONTALLY
      val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, centerHorizontally, composerImpl, 48)
      val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
      val columnLocals = composerImpl.currentLocalMap()
      val columnModifier = ComposedModifiers.materialize(composerImpl, detailsModifier)
      val nodeFactory = NodeOps.CONSTRUCTOR
      // Node sequence: start a reusable node, create it when inserting or reuse the existing one,
      // then set the measure policy, locals, key hash and modifier before emitting children.
      // end(true) closes the node after the children.
      composerImpl.startReusableNode()
      if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
      } else {
        composerImpl.useNode()
      }
      val setMeasurePolicy = NodeOps.SET_MEASURE_POLICY
      Updater.set(composerImpl, columnPolicy, setMeasurePolicy)
      val setLocalMap = NodeOps.SET_LOCAL_MAP
      Updater.set(composerImpl, columnLocals, setLocalMap)
      val setKeyHash = NodeOps.SET_KEY_HASH
      // The key hash is applied only when inserting or when the remembered value differs from
      // columnKeyHash.
      if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
        KeyHashes.apply(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
      }
      val setModifier = NodeOps.SET_MODIFIER
      Updater.set(composerImpl, columnModifier, setModifier)
      val rowStyle = PaintHolder.copy(Theme.typography(composerImpl).body, 0L, Units.sp(7), null, null, null, 0L, null, 0, 0L, null, null, 16777213)
      // The four rows share rowStyle. The first row's value is the literal "Android", and the
      // others come from info, with appVersion reused from the version line.
      InfoRows.row(2131952270, "Android", rowStyle, composerImpl, 48)
      InfoRows.row(2131952271, info.osVersion, rowStyle, composerImpl, 0)
      InfoRows.row(2131952272, appVersion, rowStyle, composerImpl, 0)
      InfoRows.row(2131952269, info.buildInfo, rowStyle, composerImpl, 0)
      composerImpl.end(true)

      composerImpl.startReplaceGroup(-1746271574)
      // The footer block captures detailsRef rather than titleRef, so it is rebuilt when the
      // details column's reference changes.
      val footerChanged = composerImpl.changed(startLine) or composerImpl.changed(endLine) or composerImpl.changed(detailsRef)
      var footerBlock = composerImpl.rememberedValue()
      if (footerChanged || footerBlock === empty) {
        footerBlock = BetweenGuidelinesBlock(startLine, endLine, detailsRef, 0)
        composerImpl.updateRememberedValue(footerBlock)
      }
      composerImpl.end(false)
      val footerModifier = androidx.compose.foundation.layout.e_2.r(ConstraintScope.constrainAs(modifier, footerRef, footerBlock as (Any?) -> Unit), 3)
      val centerVertically = Alignments.CENTER_VERTICALLY
      val rowPolicy = RowPolicies.rowPolicy(Arrangements.START, centerVertically, composerImpl, 48)
      val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
      val rowLocals = composerImpl.currentLocalMap()
      val rowModifier = ComposedModifiers.materialize(composerImpl, footerModifier)
      // Follows the same node sequence as the column, reusing nodeFactory and the setter constants
      // fetched there.
      composerImpl.startReusableNode()
      if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
      } else {
        composerImpl.useNode()
      }
      Updater.set(composerImpl, rowPolicy, setMeasurePolicy)
      Updater.set(composerImpl, rowLocals, setLocalMap)
      if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
        KeyHashes.apply(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
      }
      Updater.set(composerImpl, rowModifier, setModifier)
      // Inside the row the image, the bar spacer and the footer text are emitted in that order.
      WidgetUtils.image(CommonUtils.painter(2131231117, 0, composerImpl), null, null, null, 0.0f, null, composerImpl, 48, 124)
      Spacers.spacer(composerImpl,
        androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.e_2.f(androidx.compose.foundation.layout.e_2.o(modifier,
          hairline), 52f), Theme.colors(composerImpl).muted(), rectangle), Theme.dimensions(composerImpl).small, 0.0f, 0.0f, 0.0f, 14))
      val footerTextModifier = androidx.compose.foundation.layout.d_2.i(modifier, Theme.dimensions(composerImpl).small, 0.0f, 0.0f, 0.0f, 14)
      val footerColor = Theme.colors(composerImpl).muted()
      val footerStyle = PaintHolder.copy(Theme.typography(composerImpl).body, 0L, Units.sp(6), null, null, null, 0L, null, 0, 0L, null, null, 16777213)
      CommonUtils.text(ResourceText(2131952267), footerTextModifier, footerColor, null, 0, false, 0, 0, null, footerStyle, arrayOf<Any>(), composerImpl, 0, 0, 1016)
      // Closes the footer row node.
      composerImpl.end(true)

      val overlay = ClipModifiers.clip(fill, Theme.shapes(composerImpl).medium)
      // The overlay uses the same clip shape and crop as the background and is emitted after all
      // the constrained content.
      WidgetUtils.image(CommonUtils.painter(2131231334, 0, composerImpl), overlay, null, crop, 0.0f, null, composerImpl, 24624, 104)
      composerImpl.end(false)
      // Constraints changed during this pass: run the callback after composition
      if (scope.revision != startRevision) {
        // A skipped pass never reaches this check, so onLearnMore is scheduled only on passes that
        // ran the body.
        Updater.sideEffect(onLearnMore, composerImpl)
      }
    }
  }
}
