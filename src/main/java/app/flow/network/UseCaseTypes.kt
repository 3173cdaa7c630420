package app.flow.network

// The types under which the use-case holders of this package are handed to the layers above.
interface AppStateUseCase
interface AppStateInteractor
interface ContextInteractor
interface NetworkStateInteractor
interface ProfileInteractor
/** Whether the clipboard overlay may show on this device (DeviceRestrictionDependencies; its body is RestrictedBrandCheck). */
interface DeviceRestrictionInteractor {
    suspend operator fun invoke(): Boolean
}
interface FirstLaunchInteractor
interface DeviceInfoInteractor
interface DeviceInfoSource
/** Requests the audio focus for a recording (AudioFocusDependencies; its body is AudioFocusRequestFlow). */
interface AudioFocusInteractor {
    suspend fun requestAudioFocus(): org.bridera.beltara.models.voice.RequestAudioFocusResult
}
interface PremiumInteractor

// The two holders app/media4/MediaComponentFactory builds from the dispatchers and the first-launch marker
// (NetworkCache) or the audio-focus repository (NetworkLogger), as the Koin table registers them.
interface NetworkCache
interface NetworkLogger
