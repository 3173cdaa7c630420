/*
 * Builds dependency-injection definitions from one integer selector: each instance stores a kind,
 * and invoke(scope, parameters) switches on it to return one object. Kind 5 builds the Room
 * database with its callback and migration chain. Kinds 6 to 10 resolve that database from the
 * scope and return one DAO each. The other kinds pass both arguments to a provide function. The
 * database and DAO cases read only the first argument, while the provide cases cast both arguments
 * to non-null types, so a null there throws.
 */
package app.beltara.di

import android.app.Application
import app.database.SuggestionsDatabaseCallback
import androidx.room.Room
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

/**
 * The definitions of the database module (ModuleLambda case 8: AppDatabase 5, its DAOs 6-10) and the provide*
 * functions of ApiModuleKt (15-28 and the default). The explore view models and the library lambdas that R8
 * merged into the same class are ExploreDefinitions and MergedLibraryLambdas.
 */
class DefinitionDispatcher : Function2<Any?, Any?, Any?> {
    /**
     * Selector fixed at construction; invoke reads it on every call and never changes it.
     */
    val kind: Int

    /** marker is never read; the signature is the merged class's kind-storing constructor. */
    constructor(kind: Int, marker: Byte) {
        // Only the kind is kept; the second constructor argument has no effect on behaviour.
        this.kind = kind
    }

    /**
     * The first argument must be a Koin Scope in every branch. Kinds 15 to 28 also cast the second
     * argument to ParametersHolder.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        5 -> {
            val scope = first as Scope
            val application: Application = scope.androidApplication()
            // The database file name is fixed, so every build in the same application opens the
            // same on-disk database.
            val builder = Room.databaseBuilder(application, AppDatabase::class.java, "BeltaRaDatabase")
            val callback = SuggestionsDatabaseCallback()
            // The callback is attached before build so that Room can run it on the database
            // lifecycle events it handles.
            builder.addCallback(callback)
            // The chain steps one version at a time from 1 up to 11 with no gaps, so a stored
            // database at any version from 1 to 10 has a path forward. Room refuses to open a
            // database whose version has no migration path unless destructive fallback is enabled.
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
            // Each call to this branch creates a new builder and a new database object. Sharing
            // one database depends on how the definition is registered.
            builder.build() as AppDatabase
        }
        // The DAO cases do not build a database. Each resolves AppDatabase from the scope, so an
        // AppDatabase definition must be registered for them to succeed.
        6 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).getMusicItemDao()
        7 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).getStyleDao()
        8 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).getProofItemDao()
        9 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).getVoiceItemDao()
        10 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).getSingerItemDao()
        // Both arguments are handed on unchanged, so the provide function can resolve its own
        // dependencies and read call-time parameters.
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
        // Kinds not matched above go to the else branch and produce the Json provider, including 0
        // to 4 and 11 to 14.
        28 -> provideProofApi(first as Scope, second as ParametersHolder)
        else -> provideJson(first as Scope, second as ParametersHolder)
    }
}
