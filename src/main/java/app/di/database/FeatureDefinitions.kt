/*
 * Builds one of four view models for Koin, choosing the branch from an index fixed at
 * construction. Each call first casts its two arguments. In two branches it then reads String
 * parameters from the holder. It then resolves each dependency from the scope in turn and only
 * then calls the constructor, so a failure at any step leaves nothing built. The class holds no
 * state besides the index, so one instance always builds the same view model type, and nothing is
 * cached here. Whether two calls share dependency instances depends only on how the scope defines
 * those types.
 */
package app.di.database

import app.analytics.events.Dispatcher
import app.analytics.events.PlayModeEvents
import app.banner.BannerViewModel
import app.bannerinject.GetBannerInjectData
import app.billing.CanUseTrial
import app.billing.CollectPurchaseSomeProduct
import app.billing2.InAppPurchaseSource
import app.billing2.SubsPurchaseProcessor
import app.billing2.SubsPurchaseVerifier
import app.di5.DispatchersProvider
import app.flow.network.ConfigStore
import app.flow.network.NetworkAvailabilityChecker
import app.flow.network.DeviceRestrictionInteractor
import app.html.GarmeLixInteractor
import app.library.ui.LibraryViewModel
import app.main.AppLinksProvider
import app.main.ArtistRepository
import app.main.AudioPlayerState
import app.main.AudioQualityState
import app.main.BottomSheetActionInteractor
import app.main.ConfigSource
import app.main.ContactsSource
import app.main.Database
import app.main.DownloadCallback
import app.main.ErrorsBottomSheetInteractor
import app.main.ExploreInteractor
import app.main.FavoritesRepository
import app.main.FeatureFlagInteractor
import app.main.LyricsGeneratorStore
import app.main.MusicGenerationInteractor
import app.main.PlaybackListener
import app.main.PremiumInteractor
import app.main.ProfileInteractor
import app.main.RateReviewHandler
import app.main.ResourcesInteractor
import app.main.ScreenStateListener
import app.main.StateHolderContract
import app.main.StylesInteractor
import app.main.ToastInteractor
import app.main.ViewEventSink
import app.main.VoiceMusicGenerationInteractor
import app.music.MusicDetailViewModel
import app.navigation.Navigator
import app.navigation.Navigator2
import app.pelririx.MusicGenerationViewModel
import app.player.PlayerViewModel
import app.pricing.BannerPriceFormatterProvider
import app.state.BannerEventTracker
import app.tutorial.MarkOnboardTutorialAsCompleted
import app.tutorial2.AppStateRepository
import app.tutorial2.TutorialGroupAssigner
import app.usecases.GetCurrentLocaleLanguageTag
import app.usecases.MarkOnboardingAsShown
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * The feature view-model definitions (FeatureDefinitions): KoinModuleLambda cases 8 and 14 (LibraryViewModel 28,
 * MusicDetailViewModel 29, the else branch, BannerViewModel 25) and ModuleLambda case 25
 * (MusicGenerationViewModel 19). Each branch takes a Koin Scope and a ParametersHolder.
 */
@Suppress("FunctionName")
class FeatureDefinitions(
    @JvmField val caseIndex: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The argument types must match the branch chosen by caseIndex. On a mismatch the casts throw
     * ClassCastException before anything is built.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // Only 19, 25 and 28 have their own branches; every other index, including ones never
        // meant for this class, builds a MusicDetailViewModel.
        return when (caseIndex) {
            19 -> {
                val scope = p1 as Scope
                // p is never read in this branch; the cast only checks the argument's type.
                val p = p2 as ParametersHolder
                // The twelve dependencies are resolved in the order written. If any of them has no
                // definition in scope, scope.get throws and no MusicGenerationViewModel is built.
                val playerViewModel = scope.get<PlayerViewModel>()
                // This branch resolves Navigator, while the other three branches ask for
                // Navigator2; the two are looked up as separate types.
                val navigator = scope.get<Navigator>()
                val randomInteractor = scope.get<LyricsGeneratorStore>()
                val stylesInteractor = scope.get<StylesInteractor>()
                val musicGenerationInteractor = scope.get<MusicGenerationInteractor>()
                val voiceInteractor = scope.get<VoiceMusicGenerationInteractor>()
                // The constructor takes its arguments by position, so the order at the call below,
                // not the local names, decides which parameter each value fills; tokensInteractor
                // here holds the Database.
                val tokensInteractor = scope.get<Database>()
                val premiumInteractor = scope.get<PremiumInteractor>()
                val bottomSheetActionInteractor = scope.get<BottomSheetActionInteractor>()
                val errorsBottomSheetInteractor = scope.get<ErrorsBottomSheetInteractor>()
                // NetworkAvailabilityChecker, ErrorsBottomSheetInteractor and PremiumInteractor
                // are asked for by other branches too; each call resolves them again from the
                // scope.
                val networkAvailable = scope.get<NetworkAvailabilityChecker>()
                // Events go through PlayModeEvents here, whereas the library and detail branches
                // take Dispatcher.
                val eventsTracker = scope.get<PlayModeEvents>()
                // Twelve values are passed, one for each of the twelve lookups above.
                MusicGenerationViewModel(playerViewModel, navigator, randomInteractor, stylesInteractor, musicGenerationInteractor, voiceInteractor, tokensInteractor, premiumInteractor, bottomSheetActionInteractor, errorsBottomSheetInteractor, networkAvailable, eventsTracker)
            }

            25 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                // Both reads ask for a String, and BannerViewModel takes them as its first two
                // arguments in this order, so callers pass the two values in that order. A missing
                // value throws DefinitionParameterException naming the String type before any
                // dependency is resolved.
                val firstValue = p.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
                // Both reads are the same call with the same type, so only the holder's own state
                // separates the first value from the second. Swapping the two values at the call
                // site swaps the view model's first two arguments without any error.
                val secondValue = p.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
                // The scope lookups run only after both String parameters are found. A missing
                // definition for any of the twenty-three types stops construction at that point.
                val dispatchers = scope.get<DispatchersProvider>()
                // Each lookup gives only a class, with no qualifier, so where a type has several
                // qualified definitions only the unqualified one is used.
                val bannerInteractor = scope.get<GarmeLixInteractor>()
                val rateReviewInteractor = scope.get<RateReviewHandler>()
                val bannerEventsTracker = scope.get<BannerEventTracker>()
                val linkInteractor = scope.get<AppLinksProvider>()
                // gdprInteractor holds a PlaybackListener and requestResultInteractor a
                // ContactsSource; as elsewhere, position at the call decides where each goes.
                val gdprInteractor = scope.get<PlaybackListener>()
                val premiumInteractor = scope.get<PremiumInteractor>()
                val errorsBottomSheetInteractor = scope.get<ErrorsBottomSheetInteractor>()
                val requestResultInteractor = scope.get<ContactsSource>()
                val subscriptionRepository = scope.get<SubsPurchaseVerifier>()
                val buyProduct = scope.get<InAppPurchaseSource>()
                val getProductInfo = scope.get<SubsPurchaseProcessor>()
                val trialChecker = scope.get<CanUseTrial>()
                val purchaseRepository = scope.get<CollectPurchaseSomeProduct>()
                val getBannerInjectData = scope.get<GetBannerInjectData>()
                val markOnboardingAsShown = scope.get<MarkOnboardingAsShown>()
                val networkAvailable = scope.get<NetworkAvailabilityChecker>()
                // getAbTestTutorialVariantRemote, setOnboardTutorialVariant and
                // markOnboardTutorialAsCompleted reach the constructor as arguments twenty to
                // twenty-two.
                val getAbTestTutorialVariantRemote = scope.get<AppStateRepository>()
                val setOnboardTutorialVariant = scope.get<TutorialGroupAssigner>()
                val markOnboardTutorialAsCompleted = scope.get<MarkOnboardTutorialAsCompleted>()
                val getCurrentLocaleLanguageTag = scope.get<GetCurrentLocaleLanguageTag>()
                val navigator = scope.get<Navigator2>()
                val bannerPriceFormatterProvider = scope.get<BannerPriceFormatterProvider>()
                // BannerViewModel receives twenty-five arguments: the two Strings first, then the
                // twenty-three dependencies in the order they were resolved.
                BannerViewModel(firstValue, secondValue, dispatchers, bannerInteractor, rateReviewInteractor, bannerEventsTracker, linkInteractor, gdprInteractor, premiumInteractor, errorsBottomSheetInteractor, requestResultInteractor, subscriptionRepository, buyProduct, getProductInfo, trialChecker, purchaseRepository, getBannerInjectData, markOnboardingAsShown, networkAvailable, getAbTestTutorialVariantRemote, setOnboardTutorialVariant, markOnboardTutorialAsCompleted, getCurrentLocaleLanguageTag, navigator, bannerPriceFormatterProvider)
            }

            28 -> {
                val scope = p1 as Scope
                // As in branch 19, the holder is cast but not read, so any parameters a caller
                // passes are ignored.
                val p = p2 as ParametersHolder
                // As with the other view models, one unresolvable dependency aborts the whole
                // construction.
                val playerViewModel = scope.get<PlayerViewModel>()
                val navigator = scope.get<Navigator2>()
                val dispatcherProvider = scope.get<DispatchersProvider>()
                val mainTabActionInteractor = scope.get<FavoritesRepository>()
                // musicInteractor holds an ArtistRepository, the same type the detail branch
                // resolves.
                val musicInteractor = scope.get<ArtistRepository>()
                val playerInteractor = scope.get<ViewEventSink>()
                val profileInteractor = scope.get<ProfileInteractor>()
                // ResourcesInteractor, ScreenStateListener and Dispatcher are asked for by the
                // detail branch too; each call looks them up again.
                val resourcesInteractor = scope.get<ResourcesInteractor>()
                val featureFlagInteractor = scope.get<FeatureFlagInteractor>()
                val proofInteractor = scope.get<ScreenStateListener>()
                val eventsTracker = scope.get<Dispatcher>()
                // Eleven dependencies are passed in the order they were resolved; no value from
                // the holder reaches this view model.
                LibraryViewModel(playerViewModel, navigator, dispatcherProvider, mainTabActionInteractor, musicInteractor, playerInteractor, profileInteractor, resourcesInteractor, featureFlagInteractor, proofInteractor, eventsTracker)
            }

            else -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                // Three Strings are read in turn as musicId, routeSource and routeScreen, so
                // callers pass them in that order. If any one is missing,
                // DefinitionParameterException is thrown and nothing from scope is resolved.
                val musicId = p.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
                val routeSource = p.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
                // The elvis throws only when getOrNull returns null; any non-null String, whatever
                // its content, is accepted.
                val routeScreen = p.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
                // Sixteen dependencies follow. rateReviewInteractor holds a DownloadCallback and
                // copyText a ConfigStore; the constructor matches them by position.
                val navigator = scope.get<Navigator2>()
                val musicInteractor = scope.get<ArtistRepository>()
                val exploreInteractor = scope.get<ExploreInteractor>()
                val musicSaverInteractor = scope.get<AudioPlayerState>()
                val musicShareInteractor = scope.get<AudioQualityState>()
                val rateReviewInteractor = scope.get<DownloadCallback>()
                val toastInteractor = scope.get<ToastInteractor>()
                val resourcesInteractor = scope.get<ResourcesInteractor>()
                val errorsBottomSheetInteractor = scope.get<ErrorsBottomSheetInteractor>()
                val proofCreationInteractor = scope.get<ScreenStateListener>()
                val profileInteractor = scope.get<ConfigSource>()
                val loginRequestInteractor = scope.get<StateHolderContract>()
                val copyText = scope.get<ConfigStore>()
                val isClipboardOverlayAvailable = scope.get<DeviceRestrictionInteractor>()
                val networkAvailable = scope.get<NetworkAvailabilityChecker>()
                val eventsTracker = scope.get<Dispatcher>()
                // The three Strings lead in the order they were read, followed by the sixteen
                // dependencies, for nineteen arguments in all.
                MusicDetailViewModel(musicId, routeSource, routeScreen, navigator, musicInteractor, exploreInteractor, musicSaverInteractor, musicShareInteractor, rateReviewInteractor, toastInteractor, resourcesInteractor, errorsBottomSheetInteractor, proofCreationInteractor, profileInteractor, loginRequestInteractor, copyText, isClipboardOverlayAvailable, networkAvailable, eventsTracker)
            }
        }
    }
}
