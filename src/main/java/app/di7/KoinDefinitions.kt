@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di7

import android.util.Log
import config.ConfigService20
import config.ConfigService21
import data.CoreData23
import data.SharedData8
import app.di8.ServiceDefinition
import errors.IllegalCategoryException
import extras.ExtraComponent18
import app.factory.FactoryRegistrar
import features.CoreFeature14
import features.CoreFeature19
import features.SharedFeature17
import features.SharedFeature3
import font.FontSlant
import font.FontSynthesisMode
import font.Weight
import geometry.OffsetValue
import graphics.ColorConversions
import graphics.ColorValue
import graphics.TextShadow
import handlers.CoreHandler16
import handlers.CoreHandler17
import interactors.Interactor13
import interactors.Interactor3
import interactors.Interactor5
import interactors.Interactor6
import interactors.Interactor7
import interactors.Interactor9
import intl.LocaleGroup
import intl.TextLocale
import lists.ListModel17
import measure.UnitPacking
import modules.ModuleDeclarations
import screens.Screen14
import screens.Screen15
import screens.Screen16
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import services.*
import app.emit.ValueHelpers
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
import views.ViewComponent10
import views.ViewComponent11
import views.ViewComponent12
import views.ViewComponent4
import views.ViewComponent8
import java.util.Locale
import kotlin.reflect.KClass
import app.di8.DefinitionDispatcher as CoreDispatcher
import app.di4.DefinitionDispatcher as SupportDispatcher

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

/**
 * Dispatches on [index]: Koin module declarations and restore functions of the text style savers.
 */
class KoinDefinitions(val index: Int) : Function1<Any?, Any?> {

	private fun defineCoreModule(module: Module) {
		val scope = ScopeRegistry.rootScopeQualifier
		val single = Kind.Singleton
		val factory = Kind.Factory
		// The nested modules are built by ModuleDeclarations(8) and by indices 23 and 24 of this
		// same class, and are included ahead of this module's own definitions.
		module.includes(org.koin.dsl.module(false, ModuleDeclarations(8) as Module.() -> Unit))
		module.includes(org.koin.dsl.module(false, KoinDefinitions(23) as Module.() -> Unit))
		module.includes(org.koin.dsl.module(false, KoinDefinitions(24) as Module.() -> Unit))
		// Every definition goes into the root scope with no qualifier, so each class may be bound
		// only once across the included modules.
		module.registerSingle(CoreService25::class, scope, null, CoreDispatcher(25), single)
		module.registerSingle(SupportService28::class, scope, null, SupportDispatcher(28, 0.toByte()), single)
		module.registerSingle(CoreService9::class, scope, null, CoreDispatcher(9), single)
		module.registerSingle(CoreService21::class, scope, null, CoreDispatcher(21), single)
		module.registerSingle(SharedFeature3::class, scope, null, ServiceDefinition(3), single)
		module.registerSingle(SharedService10::class, scope, null, ServiceDefinition(10), single)
		module.registerFactory(SharedService11::class, scope, null, ServiceDefinition(11), factory)
		module.registerFactory(SharedService12::class, scope, null, ServiceDefinition(12), factory)
		module.registerSingle(SharedService13::class, scope, null, ServiceDefinition(13), single)
		module.registerSingle(SharedService14::class, scope, null, ServiceDefinition(14), single)
		module.registerSingle(SharedService6::class, scope, null, ServiceDefinition(6), single)
		module.registerSingle(SharedService15::class, scope, null, ServiceDefinition(15), single)
		module.registerSingle(SharedService16::class, scope, null, ServiceDefinition(16), single)
		module.registerSingle(SharedService18::class, scope, null, ServiceDefinition(18), single)
		module.registerSingle(SharedService19::class, scope, null, ServiceDefinition(19), single)
		module.registerSingle(SharedService20::class, scope, null, ServiceDefinition(20), single)
		module.registerFactory(SupportService24::class, scope, null, SupportDispatcher(24, 0.toByte()), factory)
		module.registerFactory(SupportService25::class, scope, null, SupportDispatcher(25, 0.toByte()), factory)
		module.registerFactory(SupportService26::class, scope, null, SupportDispatcher(26, 0.toByte()), factory)
		module.registerFactory(SupportService27::class, scope, null, SupportDispatcher(27, 0.toByte()), factory)
		module.registerFactory(SupportService29::class, scope, null, SupportDispatcher(29, 0.toByte()), factory)
		module.registerSingle(CoreService0::class, scope, null, CoreDispatcher(0), single)
		module.registerSingle(CoreService1::class, scope, null, CoreDispatcher(1), single)
		module.registerSingle(CoreService2::class, scope, null, CoreDispatcher(2), single)
		module.registerFactory(CoreService3::class, scope, null, CoreDispatcher(3), factory)
		module.registerFactory(CoreService4::class, scope, null, CoreDispatcher(4), factory)
		module.registerFactory(CoreService5::class, scope, null, CoreDispatcher(5), factory)
		module.registerFactory(CoreService6::class, scope, null, CoreDispatcher(6), factory)
		module.registerSingle(CoreService7::class, scope, null, CoreDispatcher(7), single)
		module.registerSingle(CoreService8::class, scope, null, CoreDispatcher(8), single)
		module.registerSingle(CoreService10::class, scope, null, CoreDispatcher(10), single)
		module.registerSingle(CoreService11::class, scope, null, CoreDispatcher(11), single)
		module.registerFactory(CoreService12::class, scope, null, CoreDispatcher(12), factory)
		module.registerFactory(CoreService13::class, scope, null, CoreDispatcher(13), factory)
		module.registerSingle(CoreService15::class, scope, null, CoreDispatcher(15), single)
		module.registerFactory(CoreHandler16::class, scope, null, CoreDispatcher(16), factory)
		module.registerSingle(CoreHandler17::class, scope, null, CoreDispatcher(17), single)
		module.registerSingle(CoreService18::class, scope, null, CoreDispatcher(18), single)
		module.registerFactory(CoreFeature19::class, scope, null, CoreDispatcher(19), factory)
		module.registerSingle(CoreService20::class, scope, null, CoreDispatcher(20), single)
		module.registerSingle(CoreService22::class, scope, null, CoreDispatcher(22), single)
		module.registerSingle(CoreData23::class, scope, null, CoreDispatcher(23), single)
		module.registerSingle(CoreService24::class, scope, null, CoreDispatcher(24), single)
		module.registerSingle(CoreService26::class, scope, null, CoreDispatcher(26), single)
		module.registerSingle(CoreService27::class, scope, null, CoreDispatcher(27), single)
		module.registerSingle(CoreService28::class, scope, null, CoreDispatcher(28), single)
		module.registerSingle(CoreService29::class, scope, null, CoreDispatcher(29), single)
		module.registerSingle(SharedService0::class, scope, null, ServiceDefinition(0), single)
		module.registerSingle(SharedService1::class, scope, null, ServiceDefinition(1), single)
		module.registerSingle(SharedService2::class, scope, null, ServiceDefinition(2), single)
		module.registerSingle(SharedService4::class, scope, null, ServiceDefinition(4), single)
		module.registerSingle(SharedService5::class, scope, null, ServiceDefinition(5), single)
		module.registerSingle(SharedService7::class, scope, null, ServiceDefinition(7), single)
		module.registerSingle(SharedData8::class, scope, null, ServiceDefinition(8), single)
		module.registerFactory(SharedService9::class, scope, null, ServiceDefinition(9), factory)
	}

	/**
	 * Builds the bean definition and registers it through ValueHelpers.registerSingle, so one instance is
	 * shared per Koin container.
	 */
	private fun Module.registerSingle(clazz: KClass<*>, scope: Qualifier, qualifier: Qualifier?, definition: Definition<Any?>, kind: Kind) {
		val key = BeanDefinition(scope, clazz, qualifier, definition, kind, emptyList())
		val factory = ValueHelpers.registerSingle(key, this)
		// Only singletons honour the module's created-at-start flag. registerFactory never
		// prepares eager creation, because a factory builds a new instance on every request.
		if (_createdAtStart) {
			prepareForCreationAtStart(factory)
		}
		KoinDefinition(this, factory)
	}

	/**
	 * Registers through FactoryRegistrar, so each resolution calls the definition again and yields
	 * a new instance.
	 */
	private fun Module.registerFactory(clazz: KClass<*>, scope: Qualifier, qualifier: Qualifier?, definition: Definition<Any?>, kind: Kind) {
		val key = BeanDefinition(scope, clazz, qualifier, definition, kind, emptyList())
		val factory = FactoryRegistrar.register(key, this)
		KoinDefinition(this, factory)
	}

	/**
	 * Indices 0 to 21 rebuild a text style value from its saved form. Index 22, 23, 24, 25 and the
	 * else branch expect a Koin Module and return Unit. A mismatched argument type fails with
	 * ClassCastException before anything is built or registered.
	 */
	override fun invoke(uriProviderDefinition: Any?): Any {
		when (index) {
			0 -> {
				val uri = uriProviderDefinition as List<*>
				val component1 = uri[0]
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
				val isEmpty = component2[1]
				val eventsList = if (isEmpty == false || isEmpty == null) {
					null
				}	else	{
					(Savers.annotationRangesSaver.restore as (Any) -> Any?)(isEmpty) as List<*>?
				}
				// Element 0, the text, is required and must be a String. Element 1, the ranges, is
				// optional and restores to null when false or null.
				val event_string = component2[0] as String
				return AnnotatedText(eventsList, event_string)
			}
			2 -> {
				val uri = uriProviderDefinition as Int
				return Decoration(uri)
			}
			3 -> {
				val component2 = uriProviderDefinition as List<*>
				// Casting through Number accepts any boxed numeric type, such as Int or Double,
				// before narrowing to Float.
				val safeQualifier_2 = (component2[0] as Number).toFloat()
				val uri_string = (component2[1] as Number).toFloat()
				return GeometricTransform(safeQualifier_2, uri_string)
			}
			4 -> {
				val component1 = uriProviderDefinition as List<*>
				val restore = Savers.textSizeSaver.restore
				val fragment_string = component1[0]
				// Both indent sizes are required. A null element, or a restore that returns null,
				// throws NullPointerException at the !!.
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
				// Both elements must be Int. Their packed result, not the two Ints, is what
				// SelectionRange stores.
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
					// Colours are saved three ways. An Int is an ARGB value converted with
					// fromArgb, false means the unspecified colour, and null is rejected by the !!
					// below.
					if (component2 == false)	{
						color = ColorValue(ColorValue.UNSPECIFIED)
					}	else	{
						color = ColorValue(ColorConversions.fromArgb(component2 as Int))
					}
				}
				val checkedColor = color!!
				val component3 = component1[1]
				val offset = (if (component3 != null) Savers.offsetSaver.restore.invoke(component3) as OffsetValue? else null)!!
				val font_float = component1[2] as Float
				return TextShadow(font_float, checkedColor.value, offset.value)
			}
			9 -> {
				if (uriProviderDefinition == false) {
					// false stands for the unspecified size, so no list is read in that case.
					return TextSize(TextSize.UNSPECIFIED)
				}	else	{
					val component1 = uriProviderDefinition as List<*>
					val leading = component1[0] as Float
					val letter = component1[1] as TextSizeType
					// The float and the type's value are combined into the single packed value
					// TextSize holds. Element 1 must already be a TextSizeType instance, not its
					// raw value.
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
				// Only the URL and optional styles come from saved data; the third argument is
				// always 0.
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
					// Packs both floats into one Long: the raw bits of element 0 fill the high 32
					// bits and the raw bits of element 1 fill the low 32. The mask keeps a
					// negative second value from sign-extending over the high half. For example,
					// 1f (0x3F800000) and 2f (0x40000000) give 0x3F80000040000000.
					val default = (leading.toRawBits().toLong()
							shl 32) or (letter.toRawBits().toLong() and 4294967295L)
					return OffsetValue(default)
				}
			}
			12 -> {
				val component1 = uriProviderDefinition as List<*>
				// Presized to the saved list's length, since every entry adds exactly one element.
				val locales = ArrayList<TextLocale>(component1.size)
				val size = component1.size
				for (i in 0 until size) {
					val item = component1[i]
					val locale = if (item == false || item == null) {
						null
					}	else	{
						(Savers.localeSaver.restore as (Any) -> Any?)(item) as TextLocale?
					}
					// A false or null entry makes this throw NullPointerException, so a restored
					// LocaleGroup never holds an absent locale. An empty list gives an empty
					// group.
					locales.add(locale!!)
				}
				return LocaleGroup(locales)
			}
			13 -> {
				val event_string = uriProviderDefinition as List<*>
				val ranges = ArrayList<AnnotationRange>(event_string.size)
				val size = event_string.size
				for (i in 0 until size) {
					val item = event_string[i]
					val range = if (item == false || item == null) {
						null
					}	else	{
						(Savers.annotationRangeSaver.restore as (Any) -> Any?)(item) as AnnotationRange?
					}
					// As with locales, any absent range aborts the whole restore. The result is a
					// plain ArrayList in the saved order.
					ranges.add(range!!)
				}
				return ranges
			}
			14 -> {
				val uri_string = uriProviderDefinition as String
				val description = Locale.forLanguageTag(uri_string)
				// Locale.forLanguageTag does not throw on a malformed tag; it yields the
				// undetermined locale "und". Here that case is only logged, and a TextLocale
				// wrapping "und" is still returned.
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
				component1[2] as LineMode
				return LineHeightConfig(trim.value, alignment.value)
			}
			16 -> {
				val component1 = uriProviderDefinition as List<*>
				val mode = component1[0] as SeekJob
				val sources = component1[2] as Int
				val schemes = component1[3] as Int
				val error = component1[4] as String
				val uri = component1[1]
				// The ordinal of element 0 decides how element 1 is read, so reordering the
				// SeekJob constants changes which saver decodes stored data. Ordinal 6 reads
				// element 1 as a raw String. For ordinals 0 to 5, a null or false element 1 fails
				// at the !!. Any other ordinal throws IllegalCategoryException.
				val safeQualifier = when (mode.ordinal) {
					0 -> AnnotationRange(sources, schemes, (if (uri == false || uri == null) null else (Savers.paragraphStyleSaver.restore as (Any) -> Any?)(uri) as TextParagraphStyle?)!!, error)
					1 -> AnnotationRange(sources, schemes, (if (uri == false || uri == null) null else (Savers.spanStyleSaver.restore as (Any) -> Any?)(uri) as TextSpanStyle?)!!, error)
					2 -> AnnotationRange(sources, schemes, (if (uri == false || uri == null) null else (Savers.ttsAnnotationSaver.restore as (Any) -> Any?)(uri) as TtsAnnotation?)!!, error)
					3 -> AnnotationRange(sources, schemes, (if (uri == false || uri == null) null else (Savers.urlMarkerSaver.restore as (Any) -> Any?)(uri) as UrlMarker?)!!, error)
					4 -> AnnotationRange(sources, schemes, (if (uri == false || uri == null) null else (Savers.urlLinkSaver.restore as (Any) -> Any?)(uri) as UrlLink?)!!, error)
					5 -> AnnotationRange(sources, schemes, (if (uri == false || uri == null) null else (Savers.clickableLinkSaver.restore as (Any) -> Any?)(uri) as ClickableLink?)!!, error)
					6 -> AnnotationRange(sources, schemes, TextTag.from(component1[1] as String), error)
					else -> throw IllegalCategoryException(0)
				}
				return safeQualifier
			}
			17 -> {
				val uri_string = uriProviderDefinition as String
				return TtsAnnotation(uri_string)
			}
			18 -> {
				val uri_string = uriProviderDefinition as String
				return UrlMarker(uri_string)
			}
			19 -> {
				val component2 = uriProviderDefinition as List<*>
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
				val speedBump = component8[0] as TextAlignment
				val gesturePassword = component8[1] as Direction
				val sizeValue = component8[2]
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
				// Unlike the other optional paragraph fields, hyphenation is required, and a false
				// or null entry throws at the !!.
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
				// Wrapped values are unwrapped to their raw .value here. The optional indent,
				// platform style, line height and motion are passed as objects and may be null.
				return TextParagraphStyle(speedBump.value, gesturePassword.value, textSize.value, indent, platformStyle, lineHeight, hyphenation.value, cachedPassword.value, motion)
			}
			21 -> {
				val component14 = uriProviderDefinition as List<*>
				val colorValue = component14[0]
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
				// Slant and synthesis are cast as nullable, so a null entry is accepted. A value
				// of the wrong type still throws.
				val slant = component14[3] as FontSlant?
				val synthesis = component14[4] as FontSynthesisMode?
				// Element 5 is not restored; null is passed in its place
				val featureSettings = component14[6] as String?
				val spacingValue = component14[7]
				// Font size and letter spacing share the same TextSize restore and are both
				// required; null throws.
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
				// The background follows the same three-way encoding as the text colour: null is
				// rejected, while false gives the unspecified colour.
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
			22 -> {
				// defineCoreModule returns Unit, so this branch returns Unit like the other module
				// branches.
				return defineCoreModule(uriProviderDefinition as Module)
			}
			23 -> {
				val definitionsModule = uriProviderDefinition as Module
				val scope = ScopeRegistry.rootScopeQualifier
				val factory = Kind.Factory
				definitionsModule.registerFactory(Screen14::class, scope, null, FactoryDefinitions(14), factory)
				definitionsModule.registerFactory(Screen15::class, scope, null, FactoryDefinitions(15), factory)
				definitionsModule.registerFactory(Screen16::class, scope, null, FactoryDefinitions(16), factory)
				definitionsModule.registerFactory(ListModel17::class, scope, null, FactoryDefinitions(17), factory)
				definitionsModule.registerFactory(Interactor3::class, scope, null, FactoryDefinitions(3), factory)
				definitionsModule.registerFactory(Interactor5::class, scope, null, FactoryDefinitions(5), factory)
				definitionsModule.registerFactory(Interactor6::class, scope, null, FactoryDefinitions(6), factory)
				definitionsModule.registerFactory(Interactor7::class, scope, null, FactoryDefinitions(7), factory)
				definitionsModule.registerFactory(ViewComponent8::class, scope, null, FactoryDefinitions(8), factory)
				definitionsModule.registerFactory(Interactor9::class, scope, null, FactoryDefinitions(9), factory)
				definitionsModule.registerFactory(ViewComponent10::class, scope, null, FactoryDefinitions(10), factory)
				definitionsModule.registerFactory(ViewComponent11::class, scope, null, FactoryDefinitions(11), factory)
				definitionsModule.registerFactory(ViewComponent12::class, scope, null, FactoryDefinitions(12), factory)
				definitionsModule.registerFactory(Interactor13::class, scope, null, FactoryDefinitions(13), factory)
				definitionsModule.registerFactory(ViewComponent4::class, scope, null, FactoryDefinitions(4), factory)
				// This nested module is included between the factory registrations of this same
				// module.
				definitionsModule.includes(org.koin.dsl.module(false, ModuleDeclarations(9) as Module.() -> Unit))
				definitionsModule.registerFactory(CoreFeature14::class, scope, null, CoreDispatcher(14), factory)
				return Unit
			}
			24 -> {
				val definitionsModule = uriProviderDefinition as Module
				definitionsModule.registerFactory(SharedFeature17::class, ScopeRegistry.rootScopeQualifier, null, ServiceDefinition(17), Kind.Factory)
				return Unit
			}
			25 -> {
				val definitionsModule = uriProviderDefinition as Module
				definitionsModule.registerFactory(ExtraComponent18::class, ScopeRegistry.rootScopeQualifier, null, FactoryDefinitions(18), Kind.Factory)
				return Unit
			}
			26 -> {
				// Sets the receiver's int semantics value to 0 and returns Unit.
				SemanticsSetters.setIntValue(uriProviderDefinition as SemanticsReceiver, 0)
				return Unit
			}
			27 -> {
				val uri = uriProviderDefinition as InitResponse
				// Always returns true. The cast only checks that the argument is an InitResponse.
				return true
			}
			28 -> {
				val component1 = uriProviderDefinition as SemanticsReceiver
				val builder = SemanticsKeys.flagKey
				// Marks the receiver with flagKey set to true.
				builder.setValue(component1, true)
				return Unit
			}
			else -> {
				val definitionsModule = uriProviderDefinition as Module
				val scope = ScopeRegistry.rootScopeQualifier
				val single = Kind.Singleton
				definitionsModule.registerSingle(ConfigService20::class, scope, null, FactoryDefinitions(20), single)
				definitionsModule.registerSingle(ConfigService21::class, scope, null, FactoryDefinitions(21), single)
				return Unit
			}
		}
	}
}
