/*
 * Builds one Koin definition object per index. The index is fixed at construction, so each
 * instance always produces the same kind of object. invoke treats its first argument as the
 * resolving Scope and its second as a ParametersHolder, picks a branch from caseIndex, pulls that
 * branch's collaborators from the scope, then constructs and returns the object. Nothing is cached
 * or shared between calls apart from what the scope itself hands back. Any index outside 0 to 16
 * falls to the else branch.
 */
package app.di.database

import app.data.FtpConfigRepository
import app.download.MusicDownloader
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.flow.prefs.PremiumStateFetcher
import app.flow.prefs.RandomSessionPreferences
import app.media2.JsonHolder
import app.remote.AuthRepositoryImpl
import app.remote.ContentRemoteHolder
import app.remote.CoverRepository
import app.remote.DateRemoteRepository
import app.remote.GenerationRepository
import app.remote.LyricsRemoteSource
import app.remote.MusicRemoteRepository
import app.remote.ProfileRemoteRepository
import app.remote.ProfileRemoteRepository2
import app.remote.ProofRemoteRepository
import app.remote.RemoteConfigManager
import app.remote.SingerRepositoryImpl
import app.remote.TracksRemoteRepository
import app.remote.VocalRepository
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.bridera.beltara.api.downloader.IFileDownloader
import org.bridera.beltara.api.managers.IAuthRemoteManager
import org.bridera.beltara.api.managers.IContentRemoteManager
import org.bridera.beltara.api.managers.ICoverRemoteManager
import org.bridera.beltara.api.managers.IDateRemoteManager
import org.bridera.beltara.api.managers.IFtpConfigRemoteManager
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.managers.IProfileRemoteManager
import org.bridera.beltara.api.managers.IProofRemoteManager
import org.bridera.beltara.api.managers.ISingerRemoteManager
import org.bridera.beltara.api.managers.ITracksRemoteManager
import org.bridera.beltara.api.managers.IVocalRemoteManager
import org.bridera.beltara.api.managers.IWritelyApiRemoteManager

/**
 * The remote definitions (RemoteDefinitions) of the data module, ModuleLambda case 22: each branch takes a Koin
 * Scope and a ParametersHolder and builds one object. The feature view models that R8 merged into the same
 * class are FeatureDefinitions; the library folds merged beside them are MergedLibraryLambdas. The last
 * definition (17) is the else branch, as R8 laid out the merged class.
 */
@Suppress("FunctionName")
class ScopedDefinitionFactory(
    @JvmField val caseIndex: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The return is typed Any? because the function must match the untyped Function2 contract. A
     * wrong argument type throws ClassCastException at the casts before any lookup. A dependency
     * the scope cannot resolve makes scope.get throw, so no object is built.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // Example: caseIndex 9 resolves a cover manager and a profile manager and returns a
        // CoverRepository. A value such as 17, 42 or -1 matches no numbered branch and returns a
        // ProofRemoteRepository.
        return when (caseIndex) {
            0 -> {
                val scope = p1 as Scope
                // p is never read in any branch, but the cast still runs, so a
                // non-ParametersHolder second argument fails here even though it is unused.
                val p = p2 as ParametersHolder
                // Branches 0 and 1 ask for the same DataStore<Preferences> type, so both
                // preference objects receive whatever the scope provides for that type.
                val dataStore = scope.get<DataStore<Preferences>>()

                RandomSessionPreferences(dataStore)
            }

            1 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val dataStore = scope.get<DataStore<Preferences>>()

                PremiumStateFetcher(dataStore)
            }

            2 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                // The downloader is resolved through its interface, so the scope decides which
                // IFileDownloader implementation MusicDownloader gets.
                val iFileDownloader = scope.get<IFileDownloader>()

                MusicDownloader(iFileDownloader)
            }

            3 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                // Only the IWritelyApiRemoteManager is needed; the lyrics source gets no other
                // dependency from the scope.
                val iWritelyApiRemoteManager = scope.get<IWritelyApiRemoteManager>()

                LyricsRemoteSource(iWritelyApiRemoteManager)
            }

            4 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iProfileRemoteManager = scope.get<IProfileRemoteManager>()

                // IProfileRemoteManager is also requested by branches 9 and 11, so three different
                // objects depend on the same interface binding.
                ProfileRemoteRepository(iProfileRemoteManager)
            }

            5 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iVocalRemoteManager = scope.get<IVocalRemoteManager>()

                VocalRepository(iVocalRemoteManager)
            }

            6 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iAuthRemoteManager = scope.get<IAuthRemoteManager>()

                AuthRepositoryImpl(iAuthRemoteManager)
            }

            7 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val dateRemoteManager = scope.get<IDateRemoteManager>()

                DateRemoteRepository(dateRemoteManager)
            }

            8 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                // RemoteConfigManager takes the scope's Json instance directly, unlike branch 13,
                // which takes a JsonHolder.
                val jsonMapper = scope.get<Json>()

                RemoteConfigManager(jsonMapper)
            }

            9 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iCoverRemoteManager = scope.get<ICoverRemoteManager>()
                // Lookups run in order, cover first and then profile. If the cover lookup fails,
                // the profile lookup never happens.
                val iProfileRemoteManager = scope.get<IProfileRemoteManager>()

                CoverRepository(iCoverRemoteManager, iProfileRemoteManager)
            }

            10 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iSingerRemoteManager = scope.get<ISingerRemoteManager>()

                // SingerRepositoryImpl wraps the singer manager alone.
                SingerRepositoryImpl(iSingerRemoteManager)
            }

            11 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iProfileRemoteManager = scope.get<IProfileRemoteManager>()

                // ProfileRemoteRepository2 uses the same manager type as branch 4 but is a
                // separate class, so changing one does not change the other.
                ProfileRemoteRepository2(iProfileRemoteManager)
            }

            12 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iContentRemoteManager = scope.get<IContentRemoteManager>()

                ContentRemoteHolder(iContentRemoteManager)
            }

            13 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iGenerationRemoteManager = scope.get<IGenerationRemoteManager>()
                // GenerationRepository is the only result here that needs a JsonHolder, and it is
                // resolved after the generation manager.
                val jsonHolder = scope.get<JsonHolder>()

                GenerationRepository(iGenerationRemoteManager, jsonHolder)
            }

            14 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                // Branches 14 and 15 both resolve ITracksRemoteManager but build different
                // repository classes around it.
                val iTracksRemoteManager = scope.get<ITracksRemoteManager>()

                TracksRemoteRepository(iTracksRemoteManager)
            }

            15 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iTracksRemoteManager = scope.get<ITracksRemoteManager>()

                MusicRemoteRepository(iTracksRemoteManager)
            }

            16 -> {
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                // The FTP configuration repository depends only on its remote manager interface.
                val iFtpConfigRemoteManager = scope.get<IFtpConfigRemoteManager>()

                FtpConfigRepository(iFtpConfigRemoteManager)
            }

            else -> {
                // This branch also serves every unlisted index, so adding a definition means
                // adding a numbered branch before else. Otherwise the new index quietly yields a
                // ProofRemoteRepository.
                val scope = p1 as Scope
                val p = p2 as ParametersHolder
                val iProofRemoteManager = scope.get<IProofRemoteManager>()

                ProofRemoteRepository(iProofRemoteManager)
            }
        }
    }
}
