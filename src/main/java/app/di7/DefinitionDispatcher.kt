/*
 * Builds one Koin-managed object per call, choosing which by the index fixed at construction, so a
 * single Function2 class stands in for many definition lambdas. Koin calls invoke with the
 * resolving Scope as the first argument and the ParametersHolder as the second. Most branches pull
 * one collaborator from that scope and wrap it in a delegate or facade. A few build larger objects
 * from several scope lookups. Only index 18 reads the parameters, and index 20 uses neither
 * argument; since invoke reads nothing but dispatchIndex, an instance can be reused across calls.
 */
package app.di7

import app.domain.AuthProvider
import app.billing3.BillingManager
import app.billing3.PurchaseListenerRegistry as BillingPurchaseRegistry
import app.data2.MusicRepositoryImpl
import app.feature.ProofViewModel
import app.flow.network.AppStateProvider
import app.flow.network.DeviceInfoDependencies
import app.flow.network.DeviceInfoProvider
import app.flow.network.FtpConfigDependencies
import app.flow.network.ProfileDependencies
import app.manager.AppStateDelegate
import app.manager.AppStateManager
import app.manager.AudioFocusDelegate
import app.manager.AudioFocusManager
import app.manager.AudioRecordDelegate
import app.manager.AudioRecordManager
import app.manager.BillingClientManager
import app.manager.BillingDelegate
import app.manager.DateDelegate
import app.manager.DateStateSource as DateTracker
import app.images.ImageLoaderProvider as ImageLoader
import app.manager.ImageLoaderFacade
import app.manager.NetworkStateDelegate
import app.manager.NetworkStateManager
import app.manager.PhoneStateFacade
import app.manager.RateUsDelegate
import app.manager.RateUsManager
import app.manager.VideoCreationService as VideoCreator
import app.manager.VideoCreatorDelegate
import app.manager.VoicePlayDelegate
import app.manager.VoicePlayManager
import app.music2.MusicOptionsEditorImpl
import app.music2.MusicOptionsProviderImpl
import app.resources.delegate.DimenResourcesDelegate
import app.resources.delegate.DimenResourcesProvider
import app.resources.delegate.DrawableResourcesDelegate
import app.resources.delegate.DrawableResourcesProvider
import app.resources.delegate.StringResourcesDelegate
import app.resources.delegate.StringResourcesProvider
import app.platform.ScopesProvider
import app.platform.ScopesProvider2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definitions, selected by index (the state savers R8 merged beside them are TextStyleSavers).
class DefinitionDispatcher(val dispatchIndex: Int) :
    Function2<Any, Any, Any> {

    /**
     * The result is typed Any, so the caller must cast it to the type it expects, and nothing here
     * checks that the index matches that type.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        // Each index is a fixed contract with whoever constructs these dispatchers, so renumbering
        // a branch changes what every existing dispatcher with that index produces.
        return when (dispatchIndex) {
            3 -> {
                // The unchecked cast throws ClassCastException when p1 is not a Scope; every
                // branch except 20 repeats it.
                val scope = p1 as Scope
                // Scope.get resolves by the reified type argument and throws when the scope holds
                // no definition for that type, so this branch works only where AppStateManager is
                // defined.
                val securityManager = scope.get<AppStateManager>()
                AppStateDelegate(securityManager)
            }

            4 -> {
                val scope = p1 as Scope
                val phoneStateManager = scope.get<PhoneStateFacade>()
                PhoneStateFacade(phoneStateManager)
            }

            5 -> {
                val scope = p1 as Scope
                val networkStateManager = scope.get<NetworkStateManager>()
                NetworkStateDelegate(networkStateManager)
            }

            6 -> {
                val scope = p1 as Scope
                val billingClientManager = scope.get<BillingClientManager>()
                BillingDelegate(billingClientManager)
            }

            7 -> {
                val scope = p1 as Scope
                val dateTracker = scope.get<DateTracker>()
                DateDelegate(dateTracker)
            }

            8 -> {
                val scope = p1 as Scope
                val imageLoader = scope.get<ImageLoader>()
                ImageLoaderFacade(imageLoader)
            }

            9 -> {
                val scope = p1 as Scope
                val rateUsManager = scope.get<RateUsManager>()
                RateUsDelegate(rateUsManager)
            }

            10 -> {
                val scope = p1 as Scope
                // Same shape as the branches above: one typed lookup, one wrapper built around it,
                // a new wrapper on every call.
                val audioRecordManager = scope.get<AudioRecordManager>()
                AudioRecordDelegate(audioRecordManager)
            }

            11 -> {
                val scope = p1 as Scope
                val audioFocusManager = scope.get<AudioFocusManager>()
                AudioFocusDelegate(audioFocusManager)
            }

            12 -> {
                val scope = p1 as Scope
                val voicePlayManager = scope.get<VoicePlayManager>()
                VoicePlayDelegate(voicePlayManager)
            }

            13 -> {
                val scope = p1 as Scope
                val videoCreator = scope.get<VideoCreator>()
                VideoCreatorDelegate(videoCreator)
            }

            14 -> {
                val scope = p1 as Scope
                val stringRes = scope.get<StringResourcesProvider>()
                StringResourcesDelegate(stringRes)
            }

            15 -> {
                val scope = p1 as Scope
                val dimenRes = scope.get<DimenResourcesProvider>()
                DimenResourcesDelegate(dimenRes)
            }

            16 -> {
                val scope = p1 as Scope
                val drawableRes = scope.get<DrawableResourcesProvider>()
                DrawableResourcesDelegate(drawableRes)
            }

            17 -> {
                val scope = p1 as Scope
                val navigator = scope.get<ScopesProvider>()
                ScopesProvider2(navigator)
            }

            // Koin's ParametersHolder.get hands out positional parameters in call order. The first
            // String passed becomes source and the second musicId. Swapping
            // these two lines swaps them, and passing fewer than two makes the definition
            // fail.
            18 -> {
                val scope = p1 as Scope
                // p2 is cast only in this branch; all other branches ignore it.
                val holder = p2 as ParametersHolder
                // The untyped scope.get() calls let Kotlin infer each type argument from the
                // matching ProofViewModel parameter, so Koin resolves every dependency by that
                // parameter's declared type.
                ProofViewModel(
                    source = holder.get<String>(),
                    musicId = holder.get<String>(),
                    navigator = scope.get(),
                    dispatcherProvider = scope.get(),
                    proofCreationInteractor = scope.get(),
                    musicInteractor = scope.get(),
                    resourcesInteractor = scope.get(),
                    linkInteractor = scope.get(),
                    toastInteractor = scope.get(),
                    errorsBottomSheetInteractor = scope.get(),
                    bannerEventsTrackerInteractor = scope.get(),
                    buyProduct = scope.get(),
                    getProductInfo = scope.get(),
                    networkAvailable = scope.get(),
                    getCurrentLocaleCountryCode = scope.get(),
                    collectPurchaseSomeProduct = scope.get(),
                    eventsTracker = scope.get()
                )
            }

            // Touches neither the scope nor the parameters, so each call reaching this index
            // creates a new, independent registry.
            20 -> BillingPurchaseRegistry()

            21 -> {
                val scope = p1 as Scope
                // androidContext() reads the Android Context given to Koin at startup and fails
                // when none was supplied.
                BillingManager(
                    context = scope.androidContext(),
                    activityProvider = scope.get(),
                    productIdsProvider = scope.get(),
                    billingListener = scope.get(),
                )
            }

            22 -> {
                val scope = p1 as Scope
                // Each untyped lookup resolves by the MusicRepositoryImpl parameter type it feeds,
                // so changing a parameter type silently changes which definition is fetched.
                MusicRepositoryImpl(
                    dispatchersProvider = scope.get(),
                    musicCommonOptionsRepository = scope.get(),
                    musicRepository = scope.get()
                )
            }

            23 -> {
                val scope = p1 as Scope
                // Resolves the same two dependency types as the editor built at index 25, so both
                // objects share whatever the scope provides for them.
                MusicOptionsProviderImpl(
                    dispatchersProvider = scope.get(),
                    musicCommonOptionsRepository = scope.get()
                )
            }

            24 -> {
                val scope = p1 as Scope
                // The single untyped get resolves by the type of AppStateProvider's constructor
                // parameter.
                AppStateProvider(scope.get())
            }

            25 -> {
                val scope = p1 as Scope
                MusicOptionsEditorImpl(
                    dispatchersProvider = scope.get(),
                    musicCommonOptionsRepository = scope.get()
                )
            }

            26 -> {
                val scope = p1 as Scope
                val currentUserProvider = scope.get<AuthProvider>()
                ProfileDependencies(currentUserProvider)
            }

            27 -> {
                val scope = p1 as Scope
                // Each positional get resolves by its own constructor parameter type; if both
                // parameters share a type, both are resolved from the same definition.
                FtpConfigDependencies(scope.get(), scope.get())
            }

            28 -> {
                val scope = p1 as Scope
                DeviceInfoDependencies(scope.get(), scope.get())
            }

            else -> {
                val scope = p1 as Scope
                // Reached for index 29 and for any index no branch above names, such as 19, 2 or
                // 100, so an unexpected index still builds a DeviceInfoProvider instead of
                // throwing.
                DeviceInfoProvider(scope.get(), scope.get())
            }
        }
    }
}
