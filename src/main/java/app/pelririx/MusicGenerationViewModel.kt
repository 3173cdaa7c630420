/*
 * Keeps the music generation screen's input, with one GenerationParams per mode (simple, custom,
 * voice), and turns taps into a generation request. Handlers edit the active mode's state through
 * currentModeStateFlow and then call updateStyleList. That rebuilds the styles menu and picks the
 * hint sheet, which drives generateButtonState and gates onBtnGenerateClicked. Init launches
 * collectors for styles, the interactor's generating flag and other sources, and each mode switch
 * copies the new mode's description and gender into the shared prompt and gender block. A generate
 * tap starts work only when no hint sheet stands, tokens remain and the network is up; otherwise
 * it goes to the premium check or the error sheet.
 */
package app.pelririx

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.PlayModeEvents as EventsTracker
import app.analytics.events.ModeKey
import app.flow.message.ImageComplex
import app.flow.message.TextFactory
import app.main.BottomSheetActionInteractor
import app.main.BottomSheetClosed
import app.main.ErrorsBottomSheetInteractor
import app.main.MusicGenerationInteractor
import app.main.PremiumInteractor
import app.main.LyricsGeneratorStore as RandomInteractor
import app.main.StyleContainer
import app.main.StyleItem
import app.main.StylesInteractor
import app.main.Database as TokensInteractor
import app.main.VoiceMusicGenerationInteractor
import app.navigation.GarmeLixRoute
import app.navigation.Navigator
import app.flow.network.NetworkAvailabilityChecker as NetworkAvailable
import app.player.PlayerViewModel
import app.render.GenerationQuality
import analytics.AmplitudeEvent
import app.analytics.events.PlayModeEvents.Companion.toModeName
import app.main.LyricsGenerationJob
import app.navigation.SourceType
import app.navigation.VoiceCreateRoute
import kotlinx.coroutines.Job
import org.bridera.beltara.models.VocalGender
import org.bridera.beltara.models.audiorecord.RecordId
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.VideoId
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.bridera.beltara.models.ImageSource
import org.bridera.beltara.models.TokensCount
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.bridera.beltara.models.music.MusicGenerationMode
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.styles.StyleId

class MusicGenerationViewModel(
    internal val playerViewModel: PlayerViewModel,
    internal val navigator: Navigator,
    internal val randomInteractor: RandomInteractor,
    internal val stylesInteractor: StylesInteractor,
    internal val musicGenerationInteractor: MusicGenerationInteractor,
    internal val voiceInteractor: VoiceMusicGenerationInteractor,
    internal val tokensInteractor: TokensInteractor,
    internal val premiumInteractor: PremiumInteractor,
    internal val bottomSheetActionInteractor: BottomSheetActionInteractor,
    internal val errorsBottomSheetInteractor: ErrorsBottomSheetInteractor,
    internal val networkAvailable: NetworkAvailable,
    internal val eventsTracker: EventsTracker
) : ViewModel() {

    /**
     * Holds the observer launched by the last generation start; null until the first one.
     */
    internal var sessionScope: Job? = null

    /**
     * Each mode keeps its own inputs, so switching modes does not lose what was typed;
     * stateForMode picks among these three.
     */
    internal val simpleState = MutableStateFlow(GenerationParams())
    internal val customState = MutableStateFlow(GenerationParams())
    internal val voiceState = MutableStateFlow(GenerationParams())

    /**
     * Starts in SIMPLE; the init collector also runs for this first value, since a StateFlow hands
     * its current value to each new collector.
     */
    internal val modeState = MutableStateFlow(MusicGenerationMode.SIMPLE)
    val modeFlow = modeState.asStateFlow()

    /**
     * Mirrors musicGenerationInteractor.isGenerating through an init collector; true turns the
     * button to Loading.
     */
    internal val isGenerating = MutableStateFlow(false)
    val isGeneratingFlow = isGenerating.asStateFlow()

    // The instrumental toggle, apart from isGenerating (the interactor's generating state, collected in init).
    internal val instrumentalState = MutableStateFlow(false)
    val isInstrumental = instrumentalState.asStateFlow()

    internal val inputTextState = MutableStateFlow("")
    val inputTextFlow = inputTextState.asStateFlow()
    /**
     * Set to the lyrics text by onLyricsUpdated, not to the description.
     */
    internal val descriptionState = MutableStateFlow("")
    val descriptionFlow = descriptionState.asStateFlow()

    /**
     * Latest styles and default id from stylesInteractor; empty with StyleId.none() until the
     * first emission.
     */
    internal val stylesState = MutableStateFlow(StyleContainer(emptyList(), StyleId.none()))
    //styles menu
    internal val selectedStyleState = MutableStateFlow<StyleItem?>(null)
    internal val stylesUiState = MutableStateFlow(StylesUi(emptyList(), null))
    val stylesUiFlow = stylesUiState.asStateFlow()

    /**
     * Mirrors the active mode's description; onInputChanged and each mode switch rewrite it.
     */
    internal val promptState = MutableStateFlow("")
    val promptFlow = promptState.asStateFlow()

    /**
     * An empty voice list makes updateStyleList show MandatoryFieldEmpty in VOICE mode.
     */
    internal val voicesState = MutableStateFlow(VoiceBlockStateUi(voices = emptyList()))
    val voicesFlow = voicesState.asStateFlow()

    internal val vocalGenderState = MutableStateFlow(VocalGenderBlockStateUi())
    val vocalGenderFlow = vocalGenderState.asStateFlow()

    //Processing
    internal val processingState = MutableStateFlow(GenerationQuality.DEFAULT)
    /**
     * RANDOM_PROCESSING or IMPROVE_PROCESSING puts up RandomProcessing; onLyricsUpdated moves
     * between DEFAULT and IMPROVE otherwise.
     */
    val processingFlow = processingState.asStateFlow()

    //Events
    internal val eventChannel = MutableSharedFlow<Any>()
    /**
     * No replay: an event emitted while nothing collects is not kept for later collectors.
     */
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * Starts at zero; zero or less sends a generate tap to checkPremiumAndNavigate instead of
     * generation.
     */
    var tokensCount: TokensCount = TokensCount(0)
    /**
     * Current hint sheet; updateStyleList is its only writer in this class, and NoBottomSheet is
     * the one value that lets generation start.
     */
    val bottomSheetState = MutableStateFlow<BottomSheetContent>(NoBottomSheet)
    val bottomSheetFlow = bottomSheetState.asStateFlow()

    // The screen's views of the states above: the active mode's title, and the generate button
    // (waiting while a request is sent, held with the hint's text while a hint stands).
    val trackName = combine(modeState, simpleState, customState, voiceState) { mode, simple, custom, voice ->
        when (mode) {
            MusicGenerationMode.SIMPLE -> simple
            MusicGenerationMode.CUSTOM -> custom
            MusicGenerationMode.VOICE -> voice
        }.name
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")
    /**
     * Loading takes priority over a hint: a running request with EmptyDesc standing still shows
     * Loading, not Blocked.
     */
    val generateButtonState = combine(isGenerating, bottomSheetState) { generating, sheet ->
        val hint = sheet.toastText
        if (generating) GenerateButtonState.Loading
        else if (hint != null) GenerateButtonState.Blocked(hint)
        else GenerateButtonState.Enabled
    }.stateIn(viewModelScope, SharingStarted.Eagerly, GenerateButtonState.Enabled)
    /**
     * Emitted on taps of the main content; with no replay, a tap arriving while nothing collects
     * is lost.
     */
    val clearFocusEvents = MutableSharedFlow<Unit>()

    /**
     * Each collector runs in its own coroutine, so one endless collect does not hold up the
     * others; all stop when viewModelScope is cleared.
     */
    init {
        viewModelScope.launch {
            stylesInteractor.styles.collect {
                stylesState.value = it
                updateStyleList()
            }
        }
        viewModelScope.launch {
            collectSelectedVoice()
        }
        viewModelScope.launch {
            collectTokens()
        }
        viewModelScope.launch {
            // Runs for the initial SIMPLE value too, so the prompt and gender block start from the
            // simple state.
            modeState.collect {
                promptState.value = currentInputState().description
                vocalGenderState.update { s -> s.copy(selected = currentInputState().vocalGender) }
                // Rerun on each switch because the hint sheet depends on the new mode's
                // description, lyrics and voices.
                updateStyleList()
            }
        }
        viewModelScope.launch {
            loadSuggestions()
        }
        viewModelScope.launch {
            musicGenerationInteractor.isGenerating.collect { isGenerating.value = it }
        }
    }

    // ---------- Helpers ----------
    internal fun updateStyleList() {
        // Besides the menu, this picks the hint sheet, so an input change that skips it leaves the
        // generate button out of sync.
        val models = stylesState.value
        val selectedStyle = selectedStyleState.value
        val styles = models.styles
        // Drops a selection whose id is gone from the new list, so a style removed by a refresh
        // stays highlighted nowhere.
        if (styles.firstOrNull { selectedStyle?.id == it.id } == null) {
            selectedStyleState.value = null
        }
        // If defaultStyleId matches nothing, the selection stays null and a generate tap sends
        // StyleId.none().
        if (selectedStyleState.value == null) {
            selectedStyleState.value = styles.firstOrNull { it.id == models.defaultStyleId }
        }
        val stylesList = styles.map {
            StyleUi(
                id = it.id.value,
                image = ImageComplex(ImageSource.Remote(it.previewUrlLocal.value)),
                text = TextFactory.fromString(it.title),
                selected = it.id == selectedStyleState.value?.id
            )
        }
        // Becomes -1 when no style is selected, since indexOfFirst finds no match.
        val scrollIdx = styles.indexOfFirst { it.id == selectedStyleState.value?.id }
        stylesUiState.value = StylesUi(
            styles = stylesList,
            scrollPosition = scrollIdx
        )


        //processing
        val processingValue = processingState.value
        val modeValue = modeFlow.value

        // The order sets priority: a running random or improve request beats every other hint, and
        // VOICE checks lyrics and voices instead of the description. For example, VOICE with
        // lyrics but an empty voice list gives MandatoryFieldEmpty.
        val bottomSheetContent = if (processingValue == GenerationQuality.RANDOM_PROCESSING ||
            processingValue == GenerationQuality.IMPROVE_PROCESSING) {
            RandomProcessing()
        } else if (modeValue != MusicGenerationMode.VOICE && currentInputState().description.isBlank()) {
            EmptyDesc()
        } else if (modeValue == MusicGenerationMode.VOICE && (currentInputState().lyrics.isBlank() || voicesState.value.voices.isEmpty())) {
            MandatoryFieldEmpty()
        } else NoBottomSheet
        bottomSheetState.value = bottomSheetContent
    }

    /**
     * Returns a snapshot of the active mode's params; later updates do not show up in the returned
     * value.
     */
    fun currentInputState(): GenerationParams = when (modeFlow.value) {
        MusicGenerationMode.SIMPLE -> simpleState
        MusicGenerationMode.CUSTOM -> customState
        MusicGenerationMode.VOICE -> voiceState
    }.value

    /**
     * Returns the flow itself so callers can change it with update.
     */
    internal fun stateForMode(mode: MusicGenerationMode): MutableStateFlow<GenerationParams> =
        when (mode) {
            MusicGenerationMode.SIMPLE -> simpleState
            MusicGenerationMode.CUSTOM -> customState
            MusicGenerationMode.VOICE -> voiceState
        }

    internal fun currentModeStateFlow(): MutableStateFlow<GenerationParams> =
        stateForMode(modeState.value)

    /**
     * Without premium, navigates to GarmeLixRoute with the LIMITS placement's event name; with
     * premium, only closes the bottom sheet.
     */
    fun checkPremiumAndNavigate() {
        if (!premiumInteractor.checkPremium()) {
            val args = mapOf(
                "SN_EVENT_NAME" to BannerPlacement.LIMITS.snEventName
            )
            navigator.navigate(GarmeLixRoute.instance, args)
        } else {
            bottomSheetActionInteractor.state.value = BottomSheetClosed
        }
    }

    fun onInputChanged(value: String) {
        // Whitespace-only input becomes empty, so "  " counts as EMPTY and keeps EmptyDesc up.
        val safeText = value.ifBlank { "" }
        currentModeStateFlow().update { it.copy(description = safeText) }
        promptState.value = safeText

        val inputState =  currentInputState()
        if (safeText.isEmpty()) {
            setInputFillType(MusicItem.InputFillType.EMPTY)
        } else if (inputState.descriptionInputFillType != MusicItem.InputFillType.CUSTOM) {
            setInputFillType(MusicItem.InputFillType.CUSTOM)
            eventsTracker.trackInputUsed(mapToEventMode(modeFlow.value))
        }
        // The hint sheet depends on the description, so a typed description lifts EmptyDesc.
        updateStyleList()
    }

    fun setInputFillType(type: MusicItem.InputFillType) {
        currentModeStateFlow().update {
            it.copy(descriptionInputFillType = type)
        }
    }

    /**
     * Maps the screen's mode to the analytics key used in every tracked event here.
     */
    internal fun mapToEventMode(mode: MusicGenerationMode) = when (mode) {
        MusicGenerationMode.SIMPLE -> ModeKey.SIMPLE
        MusicGenerationMode.CUSTOM -> ModeKey.CUSTOM
        MusicGenerationMode.VOICE -> ModeKey.VOICE
    }


    fun onBackClicked() {
        navigator.openHome()
    }

    fun onBlockTrackDescRandomClicked() {
        eventsTracker.tracker.track(AmplitudeEvent(mapToEventMode(modeState.value).toModeName(), 28))
        setInputFillType(MusicItem.InputFillType.RANDOM)
        // The fill type is already RANDOM when the launched prompt update runs.
        viewModelScope.launch { updatePromptFromRandomLyric() }
    }

    /**
     * Builds the parameters from the active mode's state, tracks the tap, then starts generation
     * only if no hint sheet stands, tokens remain and the network is up.
     */
    fun onBtnGenerateClicked() {
        val inputState = currentInputState()
        val mode = modeState.value
        // This local may be forced to false below for VOICE mode, while instrumentalState keeps the
        // instrumental toggle's value.
        var instrumental = instrumentalState.value
        // SIMPLE sends an empty name and an EMPTY lyrics fill type, whatever its state holds.
        val trackName = if (mode != MusicGenerationMode.SIMPLE) inputState.name else ""
        // VOICE keeps lyrics whatever the instrumental flag says; other modes drop them when
        // instrumental.
        val lyrics = if (mode == MusicGenerationMode.VOICE || !instrumental) inputState.lyrics else ""
        val lyricsFillType = if (mode != MusicGenerationMode.SIMPLE) inputState.lyricsInputFillType else MusicItem.InputFillType.EMPTY
        val styleId = selectedStyleState.value?.id ?: StyleId.none()
        // VOICE takes the id of voiceInteractor's selected voice; other modes send
        // RecordId.Undefined.
        val voiceId = if (mode == MusicGenerationMode.VOICE) voiceInteractor.selectedVoiceBriefFlow.value.id else RecordId.Undefined
        if (mode == MusicGenerationMode.VOICE) {
            instrumental = false
        }
        // Instrumental requests send UNSELECTED; for example, CUSTOM with the toggle on and FEMALE
        // chosen sends UNSELECTED and empty lyrics.
        val gender = if (instrumental) VocalGender.UNSELECTED else inputState.vocalGender.toVocalGender()
        // Singer and video ids are always Undefined here.
        val parameters = GenerationParameters(mode, instrumental, MusicName(trackName), MusicLyrics(lyrics), MusicDesc(inputState.description), styleId, voiceId, RecordId.Undefined, VideoId.Undefined, lyricsFillType, inputState.descriptionInputFillType, gender)
        // A hint sheet (blank description, missing voice fields, lyrics being written) marks the
        // tap not active; only the absence of one lets the generation start.
        val active = bottomSheetFlow.value == NoBottomSheet
        // VOICE reports no gender name; other modes report the gender block's selection as text.
        val genderName = if (mode == MusicGenerationMode.VOICE) null else when (vocalGenderState.value.selected) {
            ModelSelection.UNSELECTED -> "empty"
            ModelSelection.MALE -> "male"
            ModelSelection.FEMALE -> "female"
        }
        // Reports the toggle, not the value passed to generation.
        eventsTracker.tracker.track(AmplitudeEvent(if (active) "active" else "not_active", parameters.styleId.value, mapToEventMode(mode).toModeName(), if (instrumentalState.value) "instrumental_on" else "instrumental_off", genderName))
        if (!active) return
        // Checked after tracking, so taps without tokens are still reported as active.
        if (tokensCount.value <= 0) {
            checkPremiumAndNavigate()
            return
        }
        // When offline, generation is deferred to the error sheet and the gender reset below is
        // skipped.
        if (!networkAvailable.isNetworkAvailable()) {
            viewModelScope.launch { awaitErrorsReady() }
            return
        }
        // Cancelling first keeps a single generation events observer alive.
        sessionScope?.cancel()
        sessionScope = viewModelScope.launch { observeGenerationEvents() }
        val itemMode = when (parameters.generationMode) {
            MusicGenerationMode.SIMPLE -> MusicItem.GenerationMode.SIMPLE
            MusicGenerationMode.CUSTOM -> MusicItem.GenerationMode.CUSTOM
            MusicGenerationMode.VOICE -> MusicItem.GenerationMode.VOICE
        }
        // The id wrappers are unwrapped to their raw values for the interactor.
        musicGenerationInteractor.startGeneration(parameters.name, parameters.lyrics, parameters.desc, parameters.styleId, parameters.vocalId.value, parameters.singerId.value, parameters.videoId.value, itemMode, parameters.isInstrumental, parameters.lyricsInputFillType, parameters.descInputFillType, parameters.vocalGender)
        // The gender reset comes after startGeneration, so the chosen gender is already in the
        // parameters; both the input state and the UI block are cleared.
        currentModeStateFlow().update { it.copy(vocalGender = ModelSelection.UNSELECTED) }
        vocalGenderState.update { it.copy(selected = ModelSelection.UNSELECTED) }
    }

    fun onBlockVoicesClicked() {
        // Opens voice creation with VOICE as the launch source.
        navigator.navigate(VoiceCreateRoute.instance, mapOf("SOURCE_LAUNCH" to SourceType.VOICE))
    }

    fun onBlockLyricRandomClicked() {
        val mode = modeState.value
        eventsTracker.tracker.track(AmplitudeEvent(mapToEventMode(mode).toModeName(), 29))
        // The lyrics are captured at tap time; edits made while the job runs do not change its
        // prompt.
        val lyricsPrompt = currentInputState().lyrics
        val runningJob = randomInteractor.generationJob
        // A tap while a lyrics job is active is ignored, not restarted, so only one job runs per
        // store at a time; it runs in the store's own scope, not the view model's.
        if (runningJob == null || !runningJob.isActive) {
            // Reached only when the job is null or finished, so this cancel never stops a running
            // job.
            randomInteractor.generationJob?.cancel()
            randomInteractor.generationJob = randomInteractor.scopeProvider.scope().launch { LyricsGenerationJob(randomInteractor, lyricsPrompt, mode).run(this) }
        }
    }

    fun onGenerationModeSelected(mode: MusicGenerationMode) {
        eventsTracker.tracker.track(AmplitudeEvent(mapToEventMode(mode).toModeName(), 22))
        // The init collector reacts to this write and refreshes the prompt, the gender block and
        // the hint sheet.
        modeState.value = mode
    }

    fun onInstrumentalCheckedChange(checked: Boolean) {
        // Only stored; the next generate tap reads it, and the hint sheet is not recomputed.
        instrumentalState.value = checked
    }

    fun onNameUpdated(name: String) {
        // Does not call updateStyleList, since the name has no effect on the hint sheet.
        currentModeStateFlow().update { it.copy(name = name) }
    }

    fun onBlockDescValueChanged(value: String) = onInputChanged(value)

    fun onLyricsUpdated(lyrics: String) {
        // Lyrics are capped at 2500 characters, as the generated ones are.
        val text = lyrics.take(2500)
        // For example, 3000 pasted characters keep the first 2500 and are marked CUSTOM; clearing
        // the field marks EMPTY.
        currentModeStateFlow().update {
            it.copy(lyrics = text, lyricsInputFillType = if (text.isEmpty()) MusicItem.InputFillType.EMPTY else MusicItem.InputFillType.CUSTOM)
        }
        descriptionState.value = text
        // IMPROVE when there are lyrics to improve, DEFAULT otherwise; a running request keeps its state.
        processingState.update {
            if (it == GenerationQuality.RANDOM_PROCESSING || it == GenerationQuality.IMPROVE_PROCESSING) it
            else if (text.isEmpty()) GenerationQuality.DEFAULT else GenerationQuality.IMPROVE
        }
        updateStyleList()
    }

    fun onItemStyleClicked(id: String) {
        // An unknown id clears the selection, and updateStyleList then falls back to the default
        // style.
        selectedStyleState.value = stylesState.value.styles.firstOrNull { it.id.value == id }
        updateStyleList()
    }

    fun onMainContentClicked() {
        // Launched because emit suspends while the collectors handle the event.
        viewModelScope.launch { clearFocusEvents.emit(Unit) }
    }

    fun onVocalGenderSelected(selection: ModelSelection) {
        // Writes both the mode's state and the block; a mode switch rebuilds the block from the
        // state, so both must agree.
        currentModeStateFlow().update { it.copy(vocalGender = selection) }
        vocalGenderState.update { it.copy(selected = selection) }
    }
}
