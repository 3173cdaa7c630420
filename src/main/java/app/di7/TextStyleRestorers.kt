/*
 * Turns saved lists and scalars back into text-style values. invoke switches on index, casts its
 * one argument to the shape the matching save produced, and rebuilds the value, often by calling
 * further restore functions held in Savers and StyleSavers for nested parts. In most list cases an
 * element equal to false or null stands for an absent nested part and becomes null. Several cases
 * then force a part non-null with !!, so a missing required part fails with NullPointerException.
 * Element positions are fixed per case, so a list of the wrong length or order fails with an index
 * or cast exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di7

import android.util.Log
import errors.IllegalCategoryException
import font.FontSlant
import font.FontSynthesisMode
import font.Weight
import geometry.OffsetValue
import graphics.ColorConversions
import graphics.ColorValue
import graphics.TextShadow
import intl.LocaleGroup
import intl.TextLocale
import measure.UnitPacking
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import startup.InitResponse
import style.Decoration
import style.Direction
import style.GeometricTransform
import style.HyphenationMode
import style.Indent
import style.LineAlignment
import style.LineBreakMode
import style.LineHeightConfig
import style.LineMode
import style.LineTrim
import style.Shift
import style.TextAlignment
import style.TextMotionValue
import unit.TextSize
import unit.TextSizeType
import util.ListUtils
import java.util.Locale

/**
 * The restore functions of the text style savers (0 to 21), two Compose semantics setters (26, 28; the last
 * one the else branch, as R8 laid out the merged class) and an InitResponse predicate (27) that R8 merged
 * into KoinDefinitions. Nothing in the program calls them.
 */
class TextStyleRestorers(val index: Int) : Function1<Any?, Any?> {

	/**
	 * A mismatched argument type fails with ClassCastException.
	 */
	override fun invoke(uriProviderDefinition: Any?): Any {
		// Each branch returns its own value. Any index other than 0 to 21, 26 and 27 falls to the
		// semantics-flag branch at the end.
		when (index) {
			0 -> {
				// Case 0: the list holds four saved span styles in order. Each position goes
				// through the span style restore, or gives null when it holds false or null.
				val uri = uriProviderDefinition as List<*>
				val component1 = uri[0]
				// The restore function is fetched once and reused for all four positions.
				val restore = Savers.spanStyleSaver.restore as (Any) -> Any?
				val newProvider = if (component1 == false || component1 == null) null else restore(component1) as TextSpanStyle?
				val component2 = uri[1]
				val newProvider3 = if (component2 == false || component2 == null) null else restore(component2) as TextSpanStyle?
				val component3 = uri[2]
				val newProvider5 = if (component3 == false || component3 == null) null else restore(component3) as TextSpanStyle?
				val component4 = uri[3]
				val newProvider7 = if (component4 == false || component4 == null) null else restore(component4) as TextSpanStyle?
				return LinkStyles(newProvider, newProvider3, newProvider5, newProvider7)
			}
			1 -> {
				val component2 = uriProviderDefinition as List<*>
				// Element 1 holds the saved annotation ranges and element 0 the text. For example,
				// ["Hi", false] gives AnnotatedText(null, "Hi").
				val isEmpty = component2[1]
				val eventsList = if (isEmpty == false || isEmpty == null) {
					null
				}	else	{
					(Savers.annotationRangesSaver.restore as (Any) -> Any?)(isEmpty) as List<*>?
				}
				val event_string = component2[0] as String
				return AnnotatedText(eventsList, event_string)
			}
			2 -> {
				// Case 2: a saved decoration is its bare Int, wrapped back.
				val uri = uriProviderDefinition as Int
				return Decoration(uri)
			}
			3 -> {
				val component2 = uriProviderDefinition as List<*>
				// Case 3: Number.toFloat accepts any boxed number, not only Float. For example,
				// [2, 0.5] gives GeometricTransform(2.0f, 0.5f).
				val safeQualifier_2 = (component2[0] as Number).toFloat()
				val uri_string = (component2[1] as Number).toFloat()
				return GeometricTransform(safeQualifier_2, uri_string)
			}
			4 -> {
				val component1 = uriProviderDefinition as List<*>
				val restore = Savers.textSizeSaver.restore
				val fragment_string = component1[0]
				// Only null counts as absent here; a false element is handed to the size restore
				// itself. Both sizes are required, and only the unwrapped value of each TextSize
				// is passed on.
				val newProvider = (if (fragment_string != null) restore.invoke(fragment_string) as TextSize? else null)!!
				val uri = component1[1]
				val newProvider2 = (if (uri != null) restore.invoke(uri) as TextSize? else null)!!
				return Indent(newProvider.value, newProvider2.value)
			}
			5 -> {
				val uri = uriProviderDefinition as Int
				return Weight(uri)
			}
			6 -> {
				val uri = uriProviderDefinition as Float
				return Shift(uri)
			}
			7 -> {
				val component2 = uriProviderDefinition as List<*>
				val quickFilter = component2[0] as Int
				val value = component2[1] as Int
				// Case 7: both elements must be boxed Ints. They are packed into one value by
				// ListUtils.packInts before wrapping.
				val reason = ListUtils.packInts(quickFilter, value)
				return SelectionRange(reason)
			}
			8 -> {
				val component1 = uriProviderDefinition as List<*>
				val component2 = component1[0]
				val color: ColorValue?
				if (component2 == null) {
					color = null
				}	else	{
					if (component2 == false)	{
						color = ColorValue(ColorValue.UNSPECIFIED)
					}	else	{
						color = ColorValue(ColorConversions.fromArgb(component2 as Int))
					}
				}
				val checkedColor = color!!
				val component3 = component1[1]
				// The offset is required as well; its restore is skipped only when the element is
				// null.
				val offset = (if (component3 != null) Savers.offsetSaver.restore.invoke(component3) as OffsetValue? else null)!!
				val font_float = component1[2] as Float
				// Element 2 must be a boxed Float. The constructor takes it first, then the
				// unwrapped colour and offset values.
				return TextShadow(font_float, checkedColor.value, offset.value)
			}
			9 -> {
				// Case 9: false marks an unspecified size. Otherwise the list's Float and unit
				// type are packed together by UnitPacking.packFloatBits.
				if (uriProviderDefinition == false) {
					return TextSize(TextSize.UNSPECIFIED)
				}	else	{
					val component1 = uriProviderDefinition as List<*>
					val leading = component1[0] as Float
					val letter = component1[1] as TextSizeType
					return TextSize(UnitPacking.packFloatBits(leading, letter.value))
				}
			}
			10 -> {
				val component2 = uriProviderDefinition as List<*>
				val format = component2[0] as String
				val component22 = component2[1]
				val styles = if (component22 == false || component22 == null) {
					null
				}	else	{
					(Savers.linkStylesSaver.restore as (Any) -> Any?)(component22) as LinkStyles?
				}
				// Case 10: the link is rebuilt from its URL string, its optional styles and a
				// fixed third argument of 0.
				return UrlLink(format, styles, 0)
			}
			11 -> {
				if (uriProviderDefinition == false) {
					// Both coordinates NaN
					return OffsetValue(9205357640488583168L)
				}	else	{
					val component1 = uriProviderDefinition as List<*>
					val leading = component1[0] as Float
					val letter = component1[1] as Float
					// Case 11: the first float's raw bits go to the high 32 bits and the second's
					// to the low 32. The mask stops sign extension of a negative bit pattern from
					// overwriting the high half. For example, (1f, 2f) gives 0x3F80000040000000.
					val default = (leading.toRawBits().toLong()
							shl 32) or (letter.toRawBits().toLong() and 4294967295L)
					return OffsetValue(default)
				}
			}
			12 -> {
				val component1 = uriProviderDefinition as List<*>
				// Case 12: every element must restore to a locale, because a false or null entry
				// reaches !! and throws. So a group never holds null entries, and an empty list
				// gives an empty group.
				val locales = ArrayList<TextLocale>(component1.size)
				val size = component1.size
				for (i in 0 until size) {
					val item = component1[i]
					val locale = if (item == false || item == null) {
						null
					}	else	{
						(Savers.localeSaver.restore as (Any) -> Any?)(item) as TextLocale?
					}
					locales.add(locale!!)
				}
				return LocaleGroup(locales)
			}
			13 -> {
				val event_string = uriProviderDefinition as List<*>
				// Case 13 mirrors case 12 for annotation ranges and returns the plain ArrayList.
				val ranges = ArrayList<AnnotationRange>(event_string.size)
				val size = event_string.size
				for (i in 0 until size) {
					val item = event_string[i]
					val range = if (item == false || item == null) {
						null
					}	else	{
						(Savers.annotationRangeSaver.restore as (Any) -> Any?)(item) as AnnotationRange?
					}
					ranges.add(range!!)
				}
				return ranges
			}
			14 -> {
				val uri_string = uriProviderDefinition as String
				val description = Locale.forLanguageTag(uri_string)
				// Locale.forLanguageTag does not throw on a malformed tag; it yields a locale
				// whose tag is "und". That locale is logged here but still wrapped and returned.
				if (description.toLanguageTag() == "und") {
					Log.e(
						"Locale",
						"The language tag $uri_string is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
					)
				}
				return TextLocale(description)
			}
			15 -> {
				val component1 = uriProviderDefinition as List<*>
				val alignment = component1[0] as LineAlignment
				val trim = component1[1] as LineTrim
				// Element 2 is cast only as a type check; its value is not passed on.
				component1[2] as LineMode
				// The constructor takes the trim value before the alignment, the reverse of their
				// order in the list.
				return LineHeightConfig(trim.value, alignment.value)
			}
			16 -> {
				val component1 = uriProviderDefinition as List<*>
				val mode = component1[0] as SeekJob
				val sources = component1[2] as Int
				val schemes = component1[3] as Int
				val error = component1[4] as String
				val uri = component1[1]
				// Case 16: element 0's ordinal chooses how element 1 is restored. Ordinals 0 to 5
				// each use their own saver and require a non-null result, 6 reads element 1 as a
				// tag string, and any other ordinal throws IllegalCategoryException. Elements 2, 3
				// and 4 are the two Ints and the String passed in every case.
				val safeQualifier = when (mode.ordinal) {
					0 -> AnnotationRange(sources, schemes, (if (uri == false || uri == null) null else (Savers.paragraphStyleSaver.restore as (Any) -> Any?)(uri) as TextParagraphStyle?)!!, error)
					1 -> AnnotationRange(sources, schemes, (if (uri == false || uri == null) null else (Savers.spanStyleSaver.restore as (Any) -> Any?)(uri) as TextSpanStyle?)!!, error)
					2 -> AnnotationRange(sources, schemes, (if (uri == false || uri == null) null else (Savers.ttsAnnotationSaver.restore as (Any) -> Any?)(uri) as TtsAnnotation?)!!, error)
					3 -> AnnotationRange(sources, schemes, (if (uri == false || uri == null) null else (Savers.urlMarkerSaver.restore as (Any) -> Any?)(uri) as UrlMarker?)!!, error)
					4 -> AnnotationRange(sources, schemes, (if (uri == false || uri == null) null else (Savers.urlLinkSaver.restore as (Any) -> Any?)(uri) as UrlLink?)!!, error)
					5 -> AnnotationRange(sources, schemes, (if (uri == false || uri == null) null else (Savers.clickableLinkSaver.restore as (Any) -> Any?)(uri) as ClickableLink?)!!, error)
					// Ordinal 6 casts element 1 straight to String, so false or null there fails
					// the cast rather than being treated as absent.
					6 -> AnnotationRange(sources, schemes, TextTag.from(component1[1] as String), error)
					else -> throw IllegalCategoryException(0)
				}
				return safeQualifier
			}
			17 -> {
				val uri_string = uriProviderDefinition as String
				// Cases 17 and 18 each wrap the saved String unchanged.
				return TtsAnnotation(uri_string)
			}
			18 -> {
				val uri_string = uriProviderDefinition as String
				return UrlMarker(uri_string)
			}
			19 -> {
				val component2 = uriProviderDefinition as List<*>
				// Case 19 reads the same two elements as case 10 but builds a clickable link with
				// no third argument.
				val trustServerAddress = component2[0] as String
				val deviceName = component2[1]
				val styles = if (deviceName == false || deviceName == null) {
					null
				}	else	{
					(Savers.linkStylesSaver.restore as (Any) -> Any?)(deviceName) as LinkStyles?
				}
				return ClickableLink(trustServerAddress, styles)
			}
			20 -> {
				val component8 = uriProviderDefinition as List<*>
				// Case 20 reads nine elements. Alignment, direction, text size, hyphenation and
				// line break are required; indent, platform style, line height and motion may be
				// false or null and stay null.
				val speedBump = component8[0] as TextAlignment
				val gesturePassword = component8[1] as Direction
				val sizeValue = component8[2]
				// As in case 4, only null counts as missing; false goes into the size restore.
				val textSize = (if (sizeValue != null) Savers.textSizeSaver.restore.invoke(sizeValue) as TextSize? else null)!!
				val intCrop = component8[3]
				val indent = if (intCrop == false || intCrop == null) {
					null
				}	else	{
					(Savers.indentSaver.restore as (Any) -> Any?)(intCrop) as Indent?
				}
				val decryptedPassword = component8[4]
				val platformStyle = if (decryptedPassword == false || decryptedPassword == null) {
					null
				}	else	{
					(StyleSavers.platformStyleSaver.restore as (Any) -> Any?)(decryptedPassword) as PlatformStyle?
				}
				val mActionInterceptOperation = component8[5]
				val lineHeight = if (mActionInterceptOperation == false || mActionInterceptOperation == null) {
					null
				}	else	{
					(Savers.lineHeightSaver.restore as (Any) -> Any?)(mActionInterceptOperation) as LineHeightConfig?
				}
				val hyphenationValue = component8[6]
				val hyphenation = (if (hyphenationValue == false || hyphenationValue == null) {
					null
				}	else	{
					(StyleSavers.hyphenationSaver.restore as (Any) -> Any?)(hyphenationValue) as HyphenationMode?
				})!!
				val cachedPassword = component8[7] as LineBreakMode
				val randomStringLength = component8[8]
				val motion = if (randomStringLength == false || randomStringLength == null) {
					null
				}	else	{
					(StyleSavers.textMotionSaver.restore as (Any) -> Any?)(randomStringLength) as TextMotionValue?
				}
				// Required parts are passed as their unwrapped value, optional parts as the
				// restored object or null.
				return TextParagraphStyle(speedBump.value, gesturePassword.value, textSize.value, indent, platformStyle, lineHeight, hyphenation.value, cachedPassword.value, motion)
			}
			21 -> {
				val component14 = uriProviderDefinition as List<*>
				val colorValue = component14[0]
				// Case 21 reads fourteen elements. Colour and background follow case 8's
				// null/false/Int rule and must not be null. Font size and letter spacing share one
				// size restore and must not be null. The remaining parts may be absent.
				val color = (if (colorValue != null) {
					if (colorValue == false) ColorValue(ColorValue.UNSPECIFIED) else ColorValue(ColorConversions.fromArgb(colorValue as Int))
				}	else	{
					null
				})!!
				val sizeRestore = Savers.textSizeSaver.restore
				val fontSizeValue = component14[1]
				val fontSize = (if (fontSizeValue != null) sizeRestore.invoke(fontSizeValue) as TextSize? else null)!!
				val weightValue = component14[2]
				val weight = if (weightValue == false || weightValue == null) {
					null
				}	else	{
					(Savers.weightSaver.restore as (Any) -> Any?)(weightValue) as Weight?
				}
				// Slant and synthesis are cast as nullable, so null passes through while false
				// fails the cast.
				val slant = component14[3] as FontSlant?
				val synthesis = component14[4] as FontSynthesisMode?
				// Element 5 is not restored; null is passed in its place
				val featureSettings = component14[6] as String?
				val spacingValue = component14[7]
				val letterSpacing = (if (spacingValue != null) sizeRestore.invoke(spacingValue) as TextSize? else null)!!
				val shiftValue = component14[8]
				val shift = if (shiftValue == false || shiftValue == null) {
					null
				}	else	{
					(Savers.shiftSaver.restore as (Any) -> Any?)(shiftValue) as Shift?
				}
				val transformValue = component14[9]
				val transform = if (transformValue == false || transformValue == null) {
					null
				}	else	{
					(Savers.geometricTransformSaver.restore as (Any) -> Any?)(transformValue) as GeometricTransform?
				}
				val localesValue = component14[10]
				val locales = if (localesValue == false || localesValue == null) {
					null
				}	else	{
					(Savers.localeGroupSaver.restore as (Any) -> Any?)(localesValue) as LocaleGroup?
				}
				val backgroundValue = component14[11]
				val background = (if (backgroundValue != null) {
					if (backgroundValue == false) ColorValue(ColorValue.UNSPECIFIED) else ColorValue(ColorConversions.fromArgb(backgroundValue as Int))
				}	else	{
					null
				})!!
				val decorationValue = component14[12]
				val decoration = if (decorationValue == false || decorationValue == null) {
					null
				}	else	{
					(Savers.decorationSaver.restore as (Any) -> Any?)(decorationValue) as Decoration?
				}
				val shadowValue = component14[13]
				val shadow = if (shadowValue == false || shadowValue == null) {
					null
				}	else	{
					(Savers.shadowSaver.restore as (Any) -> Any?)(shadowValue) as TextShadow?
				}
				// Colour, font size, letter spacing and background go in as unwrapped values, the
				// other parts as objects or null. The last argument is a fixed Int.
				return TextSpanStyle(
					color.value,
					fontSize.value,
					weight,
					slant,
					synthesis,
					null,
					featureSettings,
					letterSpacing.value,
					shift,
					transform,
					locales,
					background.value,
					decoration,
					shadow,
					49184
				)
			}
			26 -> {
				// Case 26 sets an Int semantics value of 0 on the receiver.
				SemanticsSetters.setIntValue(uriProviderDefinition as SemanticsReceiver, 0)
				return Unit
			}
			27 -> {
				// Case 27 only checks that the argument is an InitResponse; any such value gives
				// true.
				val uri = uriProviderDefinition as InitResponse
				return true
			}
			else -> {
				// Every other index, 22 to 25 included, sets the flag key to true on the receiver
				// and returns Unit.
				val component1 = uriProviderDefinition as SemanticsReceiver
				val builder = SemanticsKeys.flagKey
				builder.setValue(component1, true)
				return Unit
			}
		}
	}
}
