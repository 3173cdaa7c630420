package app.beltara.di

import android.app.Application
import app.database.SuggestionsDatabaseCallback
import app.player.PlayerViewModel
import androidx.room.Room
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import db.migrations.DatabaseMigration
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.bridera.beltara.api.di.provideAuthRemoteManager
import org.bridera.beltara.api.di.provideCoverRemoteManager
import org.bridera.beltara.api.di.provideDateApi
import org.bridera.beltara.api.di.provideDateRemoteManager
import org.bridera.beltara.api.di.provideDeviceUuidStorage
import org.bridera.beltara.api.di.provideFirebaseTokenProvider
import org.bridera.beltara.api.di.provideGenerationRemoteManager
import org.bridera.beltara.api.di.provideInterceptorProvider
import org.bridera.beltara.api.di.provideJson
import org.bridera.beltara.api.di.provideProofApi
import org.bridera.beltara.api.di.provideProofRemoteManager
import org.bridera.beltara.api.di.provideSingerRemoteManager
import org.bridera.beltara.api.di.provideTokenUpdateController
import org.bridera.beltara.api.di.provideTracksRemoteManager
import org.bridera.beltara.api.di.provideVocalRemoteManager
import org.bridera.beltara.database.AppDatabase
import app.main.ExploreInteractor
import app.main.FeatureFlagInteractor
import app.main.ViewEventSink
import runtime.ChangeFlags
import runtime.Composer
import screens.ScreenContent
import app.navigation.Navigator
import explore.ExploreViewModel
import explore.ExploreViewModel2
import explore.HomeViewModel

/**
 * Bundles several two-argument lambdas; [kind] selects the body.
 */
class DefinitionDispatcher : Function2<Any?, Any?, Any?> {
    val kind: Int

    // The argument is ignored: this constructor always selects case 1.
    constructor(kind: Int) {
        this.kind = 1
    }

    /**
     * marker is never read. It only gives this constructor a signature distinct from the one
     * above, so any kind can be stored.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    /**
     * Any kind without its own case, including 29 and above or a negative value, falls through to
     * provideJson.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // Only second is used here.
        0 -> (second as LazyValue).compute()
        1 -> {
            ScreenContent.render(first as Composer, ChangeFlags.update(1))
            Unit
        }
        // second is ignored, and first must already be a Boolean.
        2 -> first as Boolean
        // Cases 3 and 4 are identical. plus replaces any element in first that has the same key as
        // second.
        3 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
        4 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
        5 -> {
            val scope = first as Scope
            val application: Application = scope.androidApplication()
            val builder = Room.databaseBuilder(application, AppDatabase::class.java, "BeltaRaDatabase")
            val callback = SuggestionsDatabaseCallback()
            // The callback is registered on the builder, so it has to be added before build().
            builder.addCallback(callback)
            // There is one migration per version step, from 1→2 up to 10→11. A new schema version
            // needs another step appended so the chain stays unbroken.
            builder.addMigrations(
                DatabaseMigration(1, 2, 1),
                DatabaseMigration(2, 3, 2),
                DatabaseMigration(3, 4, 3),
                DatabaseMigration(4, 5, 4),
                DatabaseMigration(5, 6, 5),
                DatabaseMigration(6, 7, 6),
                DatabaseMigration(7, 8, 7),
                DatabaseMigration(8, 9, 8),
                DatabaseMigration(9, 10, 9),
                DatabaseMigration(10, 11, 0)
            )
            builder.build() as AppDatabase
        }
        // Cases 6–10 each resolve AppDatabase from the scope rather than building their own
        // database.
        6 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).getMusicItemDao()
        7 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).getStyleDao()
        8 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).getProofItemDao()
        9 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).getVoiceItemDao()
        10 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).getSingerItemDao()
        11 -> {
            val scope = first as Scope
            HomeViewModel(
                scope.get<ExploreInteractor>(ExploreInteractor::class, null, null),
                scope.get<ViewEventSink>(ViewEventSink::class, null, null),
                scope.get<FeatureFlagInteractor>(FeatureFlagInteractor::class, null, null)
            )
        }
        12 -> {
            val scope = first as Scope
            ExploreViewModel2(
                scope.get<ExploreInteractor>(ExploreInteractor::class, null, null),
                scope.get<ViewEventSink>(ViewEventSink::class, null, null),
                scope.get<FeatureFlagInteractor>(FeatureFlagInteractor::class, null, null)
            )
        }
        13 -> {
            val scope = first as Scope
            // Needs HomeViewModel and ExploreViewModel2 to be resolvable in the same scope (cases
            // 11 and 12). Koin's get throws if either has no definition.
            ExploreViewModel(
                scope.get<PlayerViewModel>(PlayerViewModel::class, null, null),
                scope.get<HomeViewModel>(HomeViewModel::class, null, null),
                scope.get<ExploreViewModel2>(ExploreViewModel2::class, null, null),
                scope.get<Navigator>(Navigator::class, null, null),
                scope.get<ExploreInteractor>(ExploreInteractor::class, null, null),
                scope.get<ViewEventSink>(ViewEventSink::class, null, null),
                scope.get<FeatureFlagInteractor>(FeatureFlagInteractor::class, null, null)
            )
        }
        // Compares with equals, so null against null gives true.
        14 -> first == second
        // Cases 15–28 and the default pass both arguments straight to the provider functions.
        15 -> provideVocalRemoteManager(first as Scope, second as ParametersHolder)
        16 -> provideCoverRemoteManager(first as Scope, second as ParametersHolder)
        17 -> provideSingerRemoteManager(first as Scope, second as ParametersHolder)
        18 -> provideDeviceUuidStorage(first as Scope, second as ParametersHolder)
        19 -> provideInterceptorProvider(first as Scope, second as ParametersHolder)
        20 -> provideFirebaseTokenProvider(first as Scope, second as ParametersHolder)
        21 -> provideTokenUpdateController(first as Scope, second as ParametersHolder)
        22 -> provideAuthRemoteManager(first as Scope, second as ParametersHolder)
        23 -> provideDateRemoteManager(first as Scope, second as ParametersHolder)
        24 -> provideProofRemoteManager(first as Scope, second as ParametersHolder)
        25 -> provideDateApi(first as Scope, second as ParametersHolder)
        26 -> provideGenerationRemoteManager(first as Scope, second as ParametersHolder)
        27 -> provideTracksRemoteManager(first as Scope, second as ParametersHolder)
        28 -> provideProofApi(first as Scope, second as ParametersHolder)
        else -> provideJson(first as Scope, second as ParametersHolder)
    }
}
