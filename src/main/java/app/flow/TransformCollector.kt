/*
 * Acts as a single multi-purpose flow operator: each value passed to emit is cast, filtered or
 * mapped according to caseIndex, which is fixed at construction, and the result, if any, is
 * forwarded to downstream. The cases cover cleaning a music item list, reading single DataStore
 * preference keys with defaults, wrapping token counts, keeping only certain states or types, and
 * mapping the current screen to a title resource. No state is kept between emissions, so the order
 * of calls does not matter. Each branch emits at most once per input, and a value of the wrong
 * type for the selected case makes its cast throw.
 */
package app.flow

import beltara.coroutines.toModelItemWithProof
import app.billing.BillingCatalog
import app.flow.message.StringResource
import app.flow.model.CoverScreen
import app.flow.model.ExploreScreen
import app.flow.model.GenerationScreen
import app.flow.model.MusicLibraryScreen
import app.flow.model.ScreenKind
import app.flow.model.Tracked
import app.flow.model.SettingsScreen
import app.flow.prefs.ArtistDataSource
import app.flow.prefs.ConsentPreferences
import app.flow.prefs.FavoritesDataSource
import app.flow.prefs.HistoryDataSource
import app.flow.prefs.NotificationPreferences
import app.flow.prefs.SessionPreferences
import app.flow.prefs.TokensRepository
import androidx.lifecycle.ViewModel
import app.main.FeatureFlags
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.R
import org.bridera.beltara.database.model.MusicItemDb
import org.bridera.beltara.database.model.MusicItemWithProof
import org.bridera.beltara.models.AppState
import org.bridera.beltara.models.NetworkState
import org.bridera.beltara.models.ServerPrem
import org.bridera.beltara.models.TokensCount
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.billing.PremiumState
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.billing.SubscriptionState

/**
 * Coletor que filtra ou converte cada valor recebido conforme [caseIndex]
 * e repassa o resultado ao [downstream].
 *
 * @property downstream Coletor seguinte que recebe os valores emitidos.
 */
class TransformCollector(
    val downstream: FlowCollector<Any?>,
    val caseIndex: Int
) : FlowCollector<Any?> {

    /**
     * The viewModel argument is ignored, and this constructor always selects case 18, the
     * screen-to-title mapping.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(downstream: FlowCollector<Any?>, viewModel: ViewModel) : this(downstream, 18)

    /**
     * Filtering branches just return without emitting, so downstream may see fewer values than
     * were collected but never more.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Only nulls are dropped here; any non-null value passes through unchanged.
                if (value != null) downstream.emit(value)
            }

            // Two filters run in order and keep list order. HIDDEN items are removed first, then
            // items marked DOWNLOAD_TRACKS_SUCCESSFULLY that have neither a local nor a remote
            // URL. For example, take [HIDDEN, DOWNLOAD_TRACKS_SUCCESSFULLY with both URLs null,
            // DOWNLOAD_TRACKS_SUCCESSFULLY with urlRemote set]. Only the third item survives and
            // is mapped. An empty list emits an empty list.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                downstream.emit(
                    (value as List<MusicItemWithProof>)
                        .filter { item -> item.status != MusicItemDb.Status.HIDDEN }
                        .filterNot { item ->
                            item.status == MusicItemDb.Status.DOWNLOAD_TRACKS_SUCCESSFULLY
                                    &&
                                    item.urlLocal == null
                                    &&
                                    item.urlRemote == null
                        }
                        .map {
                            it.toModelItemWithProof()
                        })
            }

            2 -> {
                // No default is applied here, so a missing key emits null rather than being
                // skipped.
                downstream.emit((value as Preferences).get(ArtistDataSource.artistNameKey))
            }

            3 -> {
                downstream.emit((value as Preferences).get(ArtistDataSource.artistIdKey))
            }

            4 -> {
                val prefs = value as Preferences
                // A missing or null flag is emitted as false, so downstream always receives a
                // Boolean.
                downstream.emit((prefs.get(ArtistDataSource.artistEnabledKey) as Boolean?) ?: false)
            }

            5 -> {
                val prefs = value as Preferences
                // A missing count is emitted as 0. Cases 8 to 10 follow the same pattern with
                // other keys.
                val count = prefs.get(FavoritesDataSource.favoritesCountKey) as Int?
                downstream.emit(count ?: 0)
            }

            6 -> {
                val prefs = value as Preferences
                val source = ConsentPreferences.sportsSyncKey
                downstream.emit((prefs.get(source) as Boolean?) ?: false)
            }

            7 -> {
                val prefs = value as Preferences
                val source = ConsentPreferences.analyticsConsentKey
                downstream.emit((prefs.get(source) as Boolean?) ?: false)
            }

            8 -> {
                val prefs = value as Preferences
                val count = prefs.get(SessionPreferences.SESSIONS_COUNT) as Int?
                downstream.emit(count ?: 0)
            }

            9 -> {
                val prefs = value as Preferences
                val count = prefs.get(HistoryDataSource.tracksCountKey) as Int?
                downstream.emit(count ?: 0)
            }

            10 -> {
                val prefs = value as Preferences
                val count = prefs.get(HistoryDataSource.coversCountKey) as Int?
                downstream.emit(count ?: 0)
            }

            11 -> {
                val prefs = value as Preferences
                downstream.emit((prefs.get(NotificationPreferences.notificationPrefKey) as Boolean?) ?: false)
            }

            12 -> {
                val prefs = value as Preferences
                // The stored flag is wrapped in ServerPrem, and an absent key becomes
                // ServerPrem(false).
                downstream.emit(ServerPrem((prefs.get(TokensRepository.premKey) as Boolean?) ?: false))
            }

            13 -> {
                val prefs = value as Preferences
                // Cases 13 to 15 differ only in the key they read. Each wraps the count in
                // TokensCount and uses 0 when the key is absent.
                val count = prefs.get(TokensRepository.tokensInappKey) as Int?
                downstream.emit(TokensCount(count ?: 0))
            }

            14 -> {
                val prefs = value as Preferences
                val count = prefs.get(TokensRepository.tokensBonusKey) as Int?
                downstream.emit(TokensCount(count ?: 0))
            }

            15 -> {
                val prefs = value as Preferences
                val count = prefs.get(TokensRepository.tokensSubsKey) as Int?
                downstream.emit(TokensCount(count ?: 0))
            }

            16 -> {
                // Cases 16, 17 and 23 are type checks that drop every value that is not of the
                // named type, nulls included.
                if (value is FeatureFlags) downstream.emit(value)
            }

            17 -> {
                if (value is ProfileState.Guest) downstream.emit(value)
            }

            18 -> {
                // Título da tela atual na navegação
                when (value as ScreenKind) {
                    // Screens are matched by equality against their singleton INSTANCE values. Any
                    // other ScreenKind falls through to the app name title.
                    GenerationScreen.INSTANCE -> downstream.emit(
                        StringResource(R.string.create_nav_title)
                    )

                    ExploreScreen.INSTANCE -> downstream.emit(
                        StringResource(R.string.explore_nav_title)
                    )

                    CoverScreen.INSTANCE -> downstream.emit(
                        StringResource(R.string.history_cover_nav_title)
                    )

                    MusicLibraryScreen.INSTANCE -> downstream.emit(
                        StringResource(R.string.library_nav_title)
                    )

                    SettingsScreen.INSTANCE -> downstream.emit(
                        StringResource(R.string.settings_nav_title)
                    )

                    else -> downstream.emit(StringResource(R.string.app_name))
                }
            }

            19 -> {
                val purchase = value as PurchaseInfo
                // A purchase is forwarded only when its productId is listed in
                // BillingCatalog.productIds. Case 20 applies the same check.
                if (BillingCatalog.productIds.contains(purchase.productId)) {
                    downstream.emit(value)
                }
            }

            20 -> {
                val purchase = value as PurchaseInfo
                if (BillingCatalog.productIds.contains(purchase.productId)) {
                    downstream.emit(purchase)
                }
            }

            21 -> {
                // Undefined is dropped by equality here, while case 27 drops it with a type check.
                // Every other PremiumState passes.
                if ((value as PremiumState) != PremiumState.Undefined) {
                    downstream.emit(value)
                }
            }

            22 -> {
                // This maps to a Boolean instead of filtering, so every input produces an
                // emission: true only for Premium.
                downstream.emit((value as PremiumState) is PremiumState.Premium)
            }

            23 -> {
                if (value is Tracked) downstream.emit(value)
            }

            24 -> {
                // Cases 24 and 25 are identical and emit only the nowScreen of a Tracked value.
                downstream.emit((value as Tracked).nowScreen)
            }

            25 -> {
                downstream.emit((value as Tracked).nowScreen)
            }

            26 -> {
                // Any state other than AVAILABLE emits false rather than being dropped.
                downstream.emit((value as NetworkState) == NetworkState.AVAILABLE)
            }

            27 -> {
                if ((value as PremiumState) !is PremiumState.Undefined) downstream.emit(value)
            }

            28 -> {
                // Only Subscribed states are forwarded, and the original value is passed on
                // unchanged.
                if ((value as SubscriptionState) is SubscriptionState.Subscribed) {
                    downstream.emit(value)
                }
            }

            else -> {
                // This branch handles every caseIndex outside 0 to 28, negative values included.
                // Only FOREGROUND and BACKGROUND pass, so any other AppState is dropped.
                val state = value as AppState
                if (state == AppState.FOREGROUND || state == AppState.BACKGROUND) {
                    downstream.emit(value)
                }
            }
        }
    }
}
