/*
 * Builds one of thirty repository, holder and delegate objects for Koin, choosing which by an
 * integer fixed when the factory instance is constructed. The class implements Function2<Scope,
 * ParametersHolder, Any>, so an instance can stand where Koin expects a definition lambda. Each
 * call to invoke resolves the chosen object's dependencies from the supplied Scope and constructs
 * a new instance. Control goes from invoke's when on arity to one private create method, which
 * forwards the resolved values to a constructor. The instance holds no state beyond arity, so
 * calls need no particular order.
 */
package app.di4

import beltara.coroutines.MusicItemSource
import app.assets.AssetsLocalDataSource
import app.manager.AudioFocusManager
import app.manager.AudioRecordManager
import app.manager.VoicePlayManager
import app.auth.AuthRepository
import app.data.AppInfoSource
import app.data.BannerRepository
import app.data.FtpConfigRepository
import app.data.JsonMapperHolder
import app.remote.LyricsRemoteSource
import app.data.RateReviewRepository
import app.download.MusicDownloader
import app.files.FilesLocalDataSource
import app.flow.prefs.NotificationSource
import app.flow.prefs.AudioRecordPrefs
import app.flow.prefs.ConsentListener
import app.flow.prefs.CoverPrefsSource
import app.flow.prefs.LocalFeatureFlagPrefsDataSource
import app.flow.prefs.FirstLaunchPrefsDataSource
import app.flow.prefs.GenerationCountersPrefsSource
import app.flow.prefs.PlayerEventSource
import app.flow.prefs.Preferences
import app.flow.prefs.PrefsDataSource
import app.flow.prefs.ProfilePrefs
import app.flow.prefs.PurchaseRepository
import app.flow.prefs.RateUsPrefsSource
import app.flow.prefs.SessionPreferences
import app.flow2.StyleRepository
import app.manager.AppStateDelegate
import app.manager.NetworkStateDelegate
import app.manager.RateUsDelegate
import app.manager.VideoCreatorDelegate
import app.notification.mapping.DatabaseHolder
import app.proof.ProofLocalDataSource
import app.remote.ContentRemoteHolder
import app.remote.MusicRemoteRepository
import app.remote.ProofRemoteRepository
import app.remote.TracksRemoteDataSource
import app.remote.VocalSource
import app.repository.AppInfoRepository
import app.repository.AudioFocusRepository
import app.repository.AudioRecordRepository
import app.repository.DataSourceHolder
import app.repository.DebugPrefsDelegate
import app.repository.EmptyHolder
import app.repository.GenerationCountersRepository
import app.repository.GenerationRepository
import app.repository.GoogleAuthRepository
import app.repository.GarmeLixRepository
import app.repository.MediaFileRepository
import app.repository.MusicFileRepository
import app.repository.MusicRepositoryImpl
import app.repository.NetworkStateRepository
import app.repository.NotificationRepository
import app.repository.PrefsHolder
import app.repository.ProfilePrefsRepository
import app.repository.ProfileRepositoryImpl
import app.repository.ProofRepository
import app.repository.RandomLyricsRepository
import app.repository.SessionPrefsRepository
import app.repository.StartupDependencies
import app.repository.StylesRepository
import app.repository.SyncPlaceholder
import app.repository.TracksRepository
import app.repository.TracksRepository2
import app.repository.TutorialMusicRepository
import app.repository.VoicePlayRepository
import app.repository.VoiceRepositoryImpl
import app.resources.ResourcesLocalDataSource
import app.platform.ScopesProvider2
import app.tutorial.TutorialMusicLocalDataSource
import app.voice.VoiceItemRepository
import googlesignin.GoogleSignInHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds the dependency selected by [arity] from the given [Scope].
 */
public class DefinitionFactory : Function2<Scope, ParametersHolder, Any> {
  /**
   * Picks the branch of invoke. It is a val set once, so a given factory always produces the same
   * type: a factory made with 12 always yields a TracksRepository.
   */
  public val arity: Int

  /**
   * No range check is made here. Any Int is accepted, and every value outside 0 to 28 reaches the
   * else branch of invoke.
   */
  public constructor(arity: Int) {
    this.arity = arity
  }

  /**
   * Kotlin evaluates the scope.get arguments left to right before the create call, so dependencies
   * are resolved in the written order and a missing binding stops the build before any constructor
   * runs. Every value outside 0..28 falls to else, so both 29 and -1 produce a
   * VoicePlayRepository. The declared result is Any, so the concrete type follows only from arity.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): Any = when(arity) {
    // FilesLocalDataSource is also requested by branches 10, 13, 23 and 25, and MusicDownloader by
    // 13, 23 and 25. Whether those branches share one instance depends on how the types are bound
    // in the scope, not on this factory.
    0 -> createMediaFileRepository(scope.get<FilesLocalDataSource>(), scope.get<MusicDownloader>(),
        scope.get<AssetsLocalDataSource>(), scope.get<VideoCreatorDelegate>())
    1 -> createRateReviewRepository(scope.get<RateUsPrefsSource>(), scope.get<app.data.RateReviewRepository>(), scope.get<RateUsDelegate>())
    2 -> createNotificationRepository(scope.get<DatabaseHolder>(), scope.get<NotificationSource>())
    3 -> createAppInfoRepository(scope.get<AppInfoSource>())
    4 -> createRandomLyricsRepository(scope.get<NetworkStateDelegate>(), scope.get<ResourcesLocalDataSource>(),
        scope.get<LyricsRemoteSource>())
    5 -> createSyncPlaceholder(scope.get<PurchaseRepository>())
    6 -> createEmptyHolder(scope.get<ContentRemoteHolder>(), scope.get<PurchaseRepository>())
    // Branches 7 and 24 both request app.data.BannerRepository and app.data.RateReviewRepository.
    // GarmeLixRepository and StartupDependencies therefore receive whatever the scope binds for
    // those two types.
    7 -> createGarmeLixRepository(scope.get<app.data.BannerRepository>(), scope.get<JsonMapperHolder>(), scope.get<app.data.RateReviewRepository>())
    8 -> createStylesRepository(scope.get<StyleRepository>(), scope.get<FirstLaunchPrefsDataSource>())
    9 -> createTutorialMusicRepository(scope.get<TutorialMusicLocalDataSource>())
    10 -> createMusicRepository(scope.get<MusicItemSource>(), scope.get<app.remote.MusicRemoteRepository>(),
        scope.get<app.remote.TracksRemoteDataSource>(), scope.get<FilesLocalDataSource>())
    // Branches 11 and 12 each take only TracksRemoteDataSource yet build different types,
    // TracksRepository2 and TracksRepository. Swapping the two numbers swaps which class a
    // registration gets.
    11 -> createTracksRepository2(scope.get<app.remote.TracksRemoteDataSource>())
    12 -> createTracksRepository(scope.get<app.remote.TracksRemoteDataSource>())
    13 -> createMusicFileRepository(scope.get<app.remote.MusicRemoteRepository>(), scope.get<MusicDownloader>(),
        scope.get<FilesLocalDataSource>(), scope.get<app.flow.prefs.PlayerEventSource>())
    // ScopesProvider2 is requested here and again by branch 24 for StartupDependencies.
    14 -> createNetworkStateRepository(scope.get<AppStateDelegate>(), scope.get<NetworkStateDelegate>(),
        scope.get<ScopesProvider2>())
    // The requested type is the remote app.remote.GenerationRepository. The unqualified
    // GenerationRepository that comes back is the imported app.repository class.
    15 -> createGenerationRepository(scope.get<app.remote.GenerationRepository>())
    16 -> createGenerationCountersRepository(scope.get<GenerationCountersPrefsSource>())
    17 -> createDataSourceHolder(scope.get<LocalFeatureFlagPrefsDataSource>())
    18 -> createPrefsHolder(scope.get<PrefsDataSource>())
    19 -> createGoogleAuthRepository(scope.get<GoogleSignInHelper>(), scope.get<AuthRepository>())
    20 -> createDebugPrefsDelegate(scope.get<Preferences>())
    // ProfileRemoteRepository is named by its full path because it isn't imported. AuthRepository
    // is also requested by branch 19.
    21 -> createProfileRepository(scope.get<app.remote.ProfileRemoteRepository>(), scope.get<ProfilePrefs>(), scope.get<CoverPrefsSource>(),
        scope.get<AuthRepository>())
    22 -> createProfilePrefsRepository(scope.get<ProfilePrefs>())
    // Requests the remote proof source by the app.remote.ProofRepository type. The result is an
    // app.repository.ProofRepository, the imported class of the same simple name.
    23 -> createProofRepository(scope.get<app.remote.ProofRepository>(), scope.get<ProofLocalDataSource>(),
        scope.get<MusicDownloader>(), scope.get<FilesLocalDataSource>())
    24 -> createStartupDependencies(scope.get<ScopesProvider2>(), scope.get<FtpConfigRepository>(),
        scope.get<app.data.BannerRepository>(), scope.get<app.data.RateReviewRepository>())
    25 -> createVoiceRepository(scope.get<VocalSource>(), scope.get<VoiceItemRepository>(),
        scope.get<MusicDownloader>(), scope.get<FilesLocalDataSource>(),
        scope.get<ConsentListener>())
    26 -> createSessionPrefsRepository(scope.get<SessionPreferences>())
    // The repositories take the managers' delegates, which the recording screens cast them to.
    27 -> createAudioRecordRepository(scope.get<app.services.AudioRecordProvider>() as AudioRecordManager, scope.get<AudioRecordPrefs>())
    // As in branch 27 and the else branch, the provider type from app.services is resolved and
    // then cast to the concrete manager class. If the bound object is another implementation,
    // invoke throws ClassCastException instead of returning.
    28 -> createAudioFocusRepository(scope.get<app.services.AudioFocusProvider>() as AudioFocusManager)
    else -> createVoicePlayRepository(scope.get<app.services.VoicePlayProvider>() as app.manager.VoicePlayManager)
  }

  /**
   * Each create method passes its arguments to the constructor unchanged and in the same order. A
   * change to a constructor's parameter list has to be mirrored in its create method, and for a
   * new dependency also in the matching scope.get list in invoke.
   */
  private fun createMediaFileRepository(filesLocalDataSource: FilesLocalDataSource,
      musicDownloader: MusicDownloader, assetsLocalDataSource: AssetsLocalDataSource,
      videoCreatorDelegate: VideoCreatorDelegate): MediaFileRepository =
      MediaFileRepository(filesLocalDataSource, musicDownloader, assetsLocalDataSource,
      videoCreatorDelegate)

  /**
   * Two classes named RateReviewRepository meet here. The app.data one, which the import makes the
   * unqualified name, is the input. The app.repository one is the result, so both must stay fully
   * qualified.
   */
  private fun createRateReviewRepository(rateUsPrefsSource: RateUsPrefsSource,
      rateReviewRepository: app.data.RateReviewRepository, rateUsDelegate: RateUsDelegate):
      app.repository.RateReviewRepository = app.repository.RateReviewRepository(rateUsPrefsSource,
      rateReviewRepository, rateUsDelegate)

  private fun createNotificationRepository(databaseHolder: DatabaseHolder, alarmSource: NotificationSource): NotificationRepository =
      NotificationRepository(databaseHolder, alarmSource)

  private fun createAppInfoRepository(appInfoSource: AppInfoSource): AppInfoRepository =
      AppInfoRepository(appInfoSource)

  private fun createRandomLyricsRepository(networkStateDelegate: NetworkStateDelegate,
      resourcesLocalDataSource: ResourcesLocalDataSource, lyricsPresetsSource: LyricsRemoteSource):
      RandomLyricsRepository = RandomLyricsRepository(networkStateDelegate,
      resourcesLocalDataSource, lyricsPresetsSource)

  // The dependency is resolved but not passed to the constructor.
  private fun createSyncPlaceholder(purchaseRepository: PurchaseRepository): SyncPlaceholder =
      SyncPlaceholder()

  // The dependencies are resolved but not passed to the constructor.
  private fun createEmptyHolder(contentRemoteHolder: ContentRemoteHolder, purchaseRepository: PurchaseRepository):
      EmptyHolder = EmptyHolder()

  /**
   * The three inputs are forwarded as given, in the order invoke resolved them in branch 7.
   */
  private fun createGarmeLixRepository(bannerRepository: app.data.BannerRepository, jsonMapperHolder: JsonMapperHolder,
      rateReviewRepository: app.data.RateReviewRepository): GarmeLixRepository =
      GarmeLixRepository(bannerRepository, jsonMapperHolder, rateReviewRepository)

  private fun createStylesRepository(styleRepository: StyleRepository, firstLaunchPrefsDataSource:
      FirstLaunchPrefsDataSource): StylesRepository = StylesRepository(styleRepository,
      firstLaunchPrefsDataSource)

  private fun createTutorialMusicRepository(tutorialMusicLocalDataSource: TutorialMusicLocalDataSource):
      TutorialMusicRepository = TutorialMusicRepository(tutorialMusicLocalDataSource)

  private fun createMusicRepository(musicItemSource: MusicItemSource, musicRemoteRepository: MusicRemoteRepository,
      tracksRemoteDataSource: TracksRemoteDataSource, filesLocalDataSource: FilesLocalDataSource):
      MusicRepositoryImpl = MusicRepositoryImpl(musicItemSource, musicRemoteRepository,
      tracksRemoteDataSource, filesLocalDataSource)

  private fun createTracksRepository2(tracksRemoteDataSource: TracksRemoteDataSource): TracksRepository2 =
      TracksRepository2(tracksRemoteDataSource)

  private fun createTracksRepository(tracksRemoteDataSource: TracksRemoteDataSource): TracksRepository =
      TracksRepository(tracksRemoteDataSource)

  /**
   * The PlayerEventSource from branch 13 arrives as musicPrefsSource. It is passed as
   * MusicFileRepository's fourth argument.
   */
  private fun createMusicFileRepository(musicRemoteRepository: MusicRemoteRepository, musicDownloader: MusicDownloader,
      filesLocalDataSource: FilesLocalDataSource, musicPrefsSource: PlayerEventSource):
      MusicFileRepository = MusicFileRepository(musicRemoteRepository, musicDownloader,
      filesLocalDataSource, musicPrefsSource)

  private fun createNetworkStateRepository(appStateDelegate: AppStateDelegate, networkStateDelegate: NetworkStateDelegate,
      scopesProvider: ScopesProvider2): NetworkStateRepository = NetworkStateRepository(appStateDelegate,
      networkStateDelegate, scopesProvider)

  /**
   * Wraps the remote GenerationRepository in the repository-layer class of the same simple name.
   * Only the parameter's fully qualified type keeps the two apart.
   */
  private fun createGenerationRepository(generationRemote: app.remote.GenerationRepository): GenerationRepository =
      GenerationRepository(generationRemote)

  private fun createGenerationCountersRepository(generationCountersPrefsSource: GenerationCountersPrefsSource):
      GenerationCountersRepository = GenerationCountersRepository(generationCountersPrefsSource)

  private fun createDataSourceHolder(dataSourcePrefs: LocalFeatureFlagPrefsDataSource): DataSourceHolder =
      DataSourceHolder(dataSourcePrefs)

  private fun createPrefsHolder(prefsDataSource: PrefsDataSource): PrefsHolder = PrefsHolder(prefsDataSource)

  private fun createGoogleAuthRepository(googleSignInHelper: GoogleSignInHelper, authRepository: AuthRepository):
      GoogleAuthRepository = GoogleAuthRepository(googleSignInHelper, authRepository)

  private fun createDebugPrefsDelegate(preferences: Preferences): DebugPrefsDelegate = DebugPrefsDelegate(preferences)

  /**
   * The remote profile repository arrives under the name saveListener and is passed first, ahead
   * of the two prefs sources and AuthRepository.
   */
  private fun createProfileRepository(saveListener: app.remote.ProfileRemoteRepository, profilePrefs: ProfilePrefs,
      coverPrefsSource: CoverPrefsSource, authRepository: AuthRepository): ProfileRepositoryImpl =
      ProfileRepositoryImpl(saveListener, profilePrefs, coverPrefsSource, authRepository)

  private fun createProfilePrefsRepository(profilePrefs: ProfilePrefs): ProfilePrefsRepository =
      ProfilePrefsRepository(profilePrefs)

  /**
   * The cast to ProofRemoteRepository happens here rather than in invoke. It throws
   * ClassCastException when the object bound as app.remote.ProofRepository is of another class,
   * after all four dependencies have already been resolved.
   */
  private fun createProofRepository(proofRemote: app.remote.ProofRepository, proofLocalDataSource:
      ProofLocalDataSource, musicDownloader: MusicDownloader, filesLocalDataSource:
      FilesLocalDataSource): ProofRepository = ProofRepository(proofRemote as ProofRemoteRepository, proofLocalDataSource,
      musicDownloader, filesLocalDataSource)

  /**
   * StartupDependencies receives the four values in the order branch 24 resolved them: scopes
   * provider, FTP config, banner source and rate-review source.
   */
  private fun createStartupDependencies(scopesProvider: ScopesProvider2, ftpConfigRepository: FtpConfigRepository,
      bannerRepository: app.data.BannerRepository, rateReviewRepository:
      app.data.RateReviewRepository): StartupDependencies =
      StartupDependencies(scopesProvider, ftpConfigRepository, bannerRepository, rateReviewRepository)

  /**
   * Five dependencies go to VoiceRepositoryImpl in order. ConsentListener is requested by no other
   * branch.
   */
  private fun createVoiceRepository(vocalSource: VocalSource, voiceItemRepository: VoiceItemRepository,
      musicDownloader: MusicDownloader, filesLocalDataSource: FilesLocalDataSource,
      consentListener: ConsentListener): VoiceRepositoryImpl = VoiceRepositoryImpl(vocalSource,
      voiceItemRepository, musicDownloader, filesLocalDataSource, consentListener)

  private fun createSessionPrefsRepository(sessionPrefsSource: SessionPreferences): SessionPrefsRepository =
      SessionPrefsRepository(sessionPrefsSource)

  /**
   * Receives the AudioRecordManager already cast in branch 27, together with AudioRecordPrefs.
   */
  private fun createAudioRecordRepository(audioRecordManager: AudioRecordManager, audioRecordPrefs: AudioRecordPrefs):
      AudioRecordRepository = AudioRecordRepository(audioRecordManager, audioRecordPrefs)

  /**
   * Takes the concrete AudioFocusManager, not the provider interface. Without the cast in branch
   * 28, that call would not compile.
   */
  private fun createAudioFocusRepository(audioFocusManager: AudioFocusManager): AudioFocusRepository =
      AudioFocusRepository(audioFocusManager)

  /**
   * Reached from the else branch, so it builds the VoicePlayRepository for every arity outside
   * 0..28, again from a provider cast to VoicePlayManager.
   */
  private fun createVoicePlayRepository(voicePlayManager: VoicePlayManager): VoicePlayRepository =
      VoicePlayRepository(voicePlayManager)
}
