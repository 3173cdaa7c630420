/*
 * Routes one-argument UI callbacks to view-model actions. Each ActionDispatcher instance holds a
 * receiver and a caseIndex, and invoke casts both the receiver and the argument to the types that
 * case expects before acting. The cases cover explore segment selection, library loading and
 * downloads, context menus, draw callbacks, proof owner name entry, debug toggles, read
 * observation, settings, profile, tutorial options and text-to-sing paging, and any other index
 * records a count on an EventSink. Several cases launch suspend work through CoroutineLauncher,
 * while the profile and recording cases update state with compare-and-set retry loops. caseIndex
 * is fixed at construction, so an instance always runs the same branch.
 */
package explore

import analytics.AnalyticsRepository
import androidx.lifecycle.viewModelScope
import callbacks.KillSwitch
import common.MusicCategory
import common.ResourceTextRepository
import contextmenu2.AnchorOffsetProvider
import contextmenu2.ContextMenuHost
import contextmenu.ContextMenuLaunch
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.launch
import app.debug2.DebugViewModel
import drawing.DrawCallbackHolder
import events.LibraryEvents
import app.flow.MutableStateFlow2
import geometry.LongHolder
import app.emit.ValueHelpers
import app.library.ui.DownloadCompletionTracker
import app.library.ui.LibraryViewModel
import app.library.ui.LoadMusicItemSuspend
import app.content2.ContentRunner
import menu.MenuLocals
import metrics.EventSink
import app.navigation.MusicItemSource
import app.navigation.Navigator
import app.navigation.ProofCreationRoute
import node.NodeLocals
import observer.ConnectionReadyListener
import org.bridera.beltara.models.resources.ResTextName
import app.profile.ItemClickHandler
import profile.ProfileItem
import profile.ProfileState
import app.profile.ProfileUi
import app.profile.ProfileViewModel
import app.profile.UsernameItem
import app.feature.DebouncedSearchLambda
import app.feature.ProofViewModel
import app.recording2.ExpandedState
import app.recording2.RecordCreateViewModel
import recording.ScrollDirection
import app.recording2.TextToSingPages
import settings.SettingsItem
import settings.LangUi
import settings.SettingsViewModel
import tutorial.TutorialData
import tutorial.TutorialScroll
import tutorial.TutorialViewModel
import app.flow.message.TextFactory

// Shared bound function reference; caseIndex selects which target method is invoked.
@Suppress("UNCHECKED_CAST")
class ActionDispatcher : kotlin.jvm.internal.o_2, Function1<Any?, Any?> {
    /**
     * Every branch casts p1 and this.receiver to the types its case needs, so pairing a caseIndex
     * with the wrong receiver or argument type throws ClassCastException before any state changes.
     * The result is always Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                // Writes the visible segment first and then the category derived from it, so
                // observers of categoryState see a category matching the new segment.
                p1 as ExploreSegment; with(this.receiver as ExploreViewModel) {
            this@with.segmentState.set(null, VisibleSegment(p1))
            // The when has no else branch, so adding an ExploreSegment value requires a matching
            // MusicCategory branch here. For example, NEW maps to MusicCategory.NEW.
            val category =
                when (p1) {
                    ExploreSegment.POPULAR -> MusicCategory.POPULAR
                    ExploreSegment.NEW -> MusicCategory.NEW
                }
            categoryState.set(null, category)
        }
            }

            1 -> {
                // Passes the item id string into LoadMusicItemContinuation and launches it on
                // viewModelScope. The loading itself happens in that continuation, not here.
                p1 as String; with(this.receiver as ExploreViewModel) {
            CoroutineLauncher.launch(
                viewModelScope,
                null,
                LoadMusicItemContinuation(this@with, p1, null),
                3
            )
        }
            }

            2 -> {
                // Same launch pattern as case 1, but the coroutine body is OpenRequestedItem for
                // the given id.
                p1 as String; with(this.receiver as ExploreViewModel) {
            CoroutineLauncher.launch(
                viewModelScope,
                null,
                OpenRequestedItem(this@with, p1, null),
                3
            )
        }
            }

            3 -> {
                // Library counterpart of case 1: the id goes to LoadMusicItemSuspend, which is
                // launched on the LibraryViewModel's viewModelScope.
                p1 as String; with(this.receiver as LibraryViewModel) {
            CoroutineLauncher.launch(
                viewModelScope,
                null,
                LoadMusicItemSuspend(this@with, p1, null),
                3
            )
        }
            }

            4 -> {
                p1 as String; with(this.receiver as LibraryViewModel) {
            (this@with.analytics as AnalyticsRepository).tracker.track(LibraryEvents.DOWNLOAD)
            CoroutineLauncher.launch(
                viewModelScope,
                null,
                DownloadCompletionTracker(this@with, p1, null),
                3
            )
        }
            }

            5 -> {
                // p1 arrives wrapped in a LongHolder, matching the single-argument constructor's
                // tryShowContextMenu signature, which takes a long.
                val offset: Long = (p1 as LongHolder).value; with(this.receiver as ContextMenuHost) {
            // If no ContentRunner is provided through MenuLocals for this node, the lookup yields
            // null and no menu is shown.
            val preHook = NodeLocals.currentValueOf(this@with, MenuLocals.localContentRunner) as ContentRunner?
            preHook?.let { preHook ->
                val boundsProvider =
                    AnchorOffsetProvider(this@with, offset)
                // The menu is launched on the host's own coroutineScope() rather than a view-model
                // scope, with bounds taken from the anchor offset.
                CoroutineLauncher.launch(
                    this@with.coroutineScope(),
                    null,
                    ContextMenuLaunch(this@with, preHook, boundsProvider, null),
                    3
                )
            }
        }
            }

            6 -> {
                p1 as Function1<Any, Any>; with(this.receiver as DrawCallbackHolder) {
            // The callback is appended as given. No check for an existing entry is made here, so
            // adding the same function twice stores it twice if callbacks allows duplicates.
            this@with.callbacks.add(p1)
        }
            }

            7 -> {
                // The throwable's contents are not inspected; any load error closes the certificate
                // and offers it again from the error sheet.
                p1 as Throwable; with(this.receiver as ProofViewModel) {
            // The Throwable is only cast, never read. A new coroutine on viewModelScope builds a
            // DebouncedSearchLambda from the view model and invokes it.
            viewModelScope.launch { DebouncedSearchLambda(this@with)() }
        }
            }

            8 -> {
                val s = p1 as String;
                with(this.receiver as ProofViewModel) {
                    // Stores the text unchanged with no blank check, unlike case 9, which shows a
                    // toast for blank input.
                    this@with.ownerNameState.value = s
                }
            }

            9 -> {
                val rawText = p1 as String; with(this.receiver as ProofViewModel) {
            // The text is stored before validation, so a blank entry is still kept in ownerNameState.
            this@with.ownerNameState.value = rawText
            // Whitespace-only input counts as empty. For example, "  " trims to "" of length 0, so
            // the toast is shown, while " a" trims to "a" and passes.
            if (rawText.trim().length < 1) {
                showToast(ResTextName.TOAST_ENTER_AT_LEAST_1_CHARACTER)
            }
        }
            }

            // Cases 10 to 14 forward the Boolean unchanged to one DebugViewModel update method
            // each.
            10 -> (this.receiver as DebugViewModel).onBillingInitWaitingUpdate(p1 as Boolean)

            11 -> (this.receiver as DebugViewModel).onPermanentSubscriptionUpdate(p1 as Boolean)

            12 -> (this.receiver as DebugViewModel).onAnalyticsFullCohortUpdate(p1 as Boolean)

            13 -> (this.receiver as DebugViewModel).onMockDataModeUpdate(p1 as Boolean)

            14 -> (this.receiver as DebugViewModel).onUseShortApiTokenExpirationUpdate(p1 as Boolean)

            15 -> {
                val block = p1 as Function0<Unit>; with(this.receiver as ConnectionReadyListener) {
            // The flag starts as 0 and is handed to KillSwitch together with the block. It is
            // checked only after observeReads returns.
            val flag = kotlin.jvm.internal.F_2(0)
            val component = KillSwitch(flag, block, 6)
            // Runs the block under read observation, with onChanged as the change callback and the
            // KillSwitch as the extra component.
            this@with.observer.observeReads(block, this@with.onChanged, component)
            // If the flag reports true once observation finishes, the listener is invalidated.
            // Otherwise nothing further happens.
            if (flag.a) {
                this@with.invalidate()
            }
        }
            }

            // Cases 16 and 17 forward the clicked settings item or language entry directly to
            // SettingsViewModel.
            16 -> (this.receiver as SettingsViewModel).onItemClicked(p1 as SettingsItem)

            17 -> (this.receiver as SettingsViewModel).onLangClicked(p1 as LangUi)

            18 -> {
                p1 as ProfileItem; with(this.receiver as ProfileViewModel) {
            // Unlike the other handlers, ItemClickHandler takes the clicked item before the view
            // model. Its work runs on viewModelScope.
            CoroutineLauncher.launch(
                viewModelScope,
                null,
                ItemClickHandler(p1, this@with, null),
                3
            )
        }
            }

            19 -> {
                val requestId = p1 as String; with(this.receiver as ProfileViewModel) {
            val navigator = this@with.navigator as Navigator
            val route = ProofCreationRoute
            // Opens proof creation tagged as launched from the profile, carrying the request id.
            // mapOf keeps these two entries in the given order.
            val pairs = arrayOf<Pair<String, Any>>(
                Pair("SOURCE_LAUNCH", MusicItemSource.PROFILE),
                Pair("MUSIC_REQUEST_ID", requestId)
            )
            val map = mapOf(*pairs)
            navigator.navigate(route, map)
        }
            }

            20 -> {
                val fromUser = p1 as Boolean;
                with(this.receiver as ProfileViewModel) {
                    val currentData = this@with.usernameState.value as ProfileUi
                    // Remembers the current username as pending before the list and state are
                    // rewritten.
                    this@with.pendingUsername = currentData.username
                    // Retry loop: each pass rereads items and rebuilds the list from the fresh
                    // value, so a concurrent writer's change is not overwritten. Only UsernameItem
                    // entries change, taking their value from usernameState.
                    while (true) {
                        val oldItems = this.items.value
                        val newItems = (oldItems as List<ProfileItem>).map { item ->
                            if (item is UsernameItem) {
                                item.copy(value = (this@with.usernameState.value as ProfileUi).username)
                            } else {
                                item
                            }
                        }
                        if (this@with.items.compareAndSet(oldItems, newItems)) {
                            break
                        }
                    }
                    // Second retry loop: copies profileState with canChangeUsername set to
                    // fromUser. return@with leaves the whole case once compareAndSet succeeds.
                    while (true) {
                        val state = this.profileState.value
                        if (this@with.profileState.compareAndSet(
                                state, (state as ProfileState).copy(
                                    canChangeUsername = fromUser
                                )
                            )
                        ) {
                            return@with
                        }
                    }
                }
            }

            21 -> {
                p1 as String; with(this.receiver as ProfileViewModel) {
            // Cases 21 and 22 both pass the text straight to onUsernameChanged.
            this@with.onUsernameChanged(p1)
        }
            }

            22 -> {
                p1 as String; with(this.receiver as ProfileViewModel) {
            this@with.onUsernameChanged(p1)
        }
            }

            23 -> {
                val index = (p1 as Number).toInt();
                with(this.receiver as TutorialViewModel) {
                    val value = (this@with.tutorialState.flow as MutableStateFlow2).value as TutorialData

                    // getOrNull makes an out-of-range or negative index a no-op. For example, with
                    // three options, index 5 changes nothing, while index 1 marks option 1
                    // selected and options 0 and 2 unselected.
                    value.firstOptions.getOrNull(index)?.let { selected ->
                        val mapIndexed = value.firstOptions.mapIndexed { i, option ->
                            option.copyWithSelected(i == index)
                        }
                        this@with.mutableTutorialState.set(
                            null,
                            value.copy(
                                firstOptions = mapIndexed,
                                firstSelected = selected
                            )
                        )
                        // After the state write, a scroll event is posted so the tutorial scrolls
                        // to the selected option's position.
                        this@with.scrollEvents.set(null, TutorialScroll(this@with.scrollState, selected.position))
                    }
                }
            }

            24 -> {
                val index = (p1 as Number).toInt()
                with(this.receiver as TutorialViewModel) {
                    val value = (this.tutorialState.flow as MutableStateFlow2).value as TutorialData
                    // Same selection logic as case 23, applied to secondOptions and
                    // secondSelected.
                    value.secondOptions.getOrNull(index)?.let { selected ->
                        val mapIndexed = value.secondOptions.mapIndexed { i, option ->
                            option.copyWithSelected(i == index)
                        }
                        this.mutableTutorialState.set(
                            null,
                            value.copy(
                                secondOptions = mapIndexed,
                                secondSelected = selected
                            )
                        )
                        this.scrollEvents.set(null, TutorialScroll(this.scrollState, selected.position))
                    }
                }
            }

            25 -> {
                val index = (p1 as Number).toInt()
                with(this.receiver as TutorialViewModel) {
                    val value = (this.tutorialState.flow as MutableStateFlow2).value as TutorialData
                    // Same selection logic as case 23, applied to thirdOptions and thirdSelected.
                    value.thirdOptions.getOrNull(index)?.let { selected ->
                        val mapIndexed = value.thirdOptions.mapIndexed { i, option ->
                            option.copyWithSelected(i == index)
                        }
                        this.mutableTutorialState.set(
                            null,
                            value.copy(
                                thirdOptions = mapIndexed,
                                thirdSelected = selected
                            )
                        )
                        this.scrollEvents.set(null, TutorialScroll(this.scrollState, selected.position))
                    }
                }
            }

            26 -> {
                val direction = p1 as ScrollDirection
                with(this.receiver as RecordCreateViewModel) {
                    when (direction) {
                        ScrollDirection.PREVIOUS -> {
                            val current = this.pagesState.value as TextToSingPages
                            val newPage = current.currentPage - 1;
                            // Clamps at the first page. For example, currentPage 0 gives -1, which
                            // becomes 0, so PREVIOUS on the first page still rewrites state and
                            // the counter.
                            val pageInt = if (newPage < 0) 0 else newPage
                            // retry until the compare-and-set succeeds
                            while (true) {
                                val state = this.pagesState.value
                                if (this.pagesState.compareAndSet(
                                        state,
                                        current.copy(currentPage = pageInt)
                                    )
                                ) break
                            }
                            val expanded = this.blockState.value as ExpandedState
                            // The counter shown is one-based: page index 2 of 5 pages formats the
                            // template with arguments 3 and 5.
                            val currentCountString =
                                ValueHelpers.formatArgs(
                                    arrayOf(
                                        pageInt + 1,
                                        current.pages().size
                                    ),
                                    2,
                                    (this.textProvider as ResourceTextRepository).getText(ResTextName.TEXT_TO_SING_SWITCHER_COUNT),
                                    "format(...)"
                                )
                            // Once the block state holds the new counter text and page index,
                            // return@with ends the case.
                            while (true) {
                                val state = this.blockState.value
                                if (this.blockState.compareAndSet(
                                        state,
                                        expanded.copy(
                                            value = TextFactory.plain(currentCountString),
                                            currentPageIndex = pageInt
                                        )
                                    )
                                ) return@with
                            }
                        }

                        ScrollDirection.NEXT -> {
                            val current = this.pagesState.value as TextToSingPages
                            val upperPageIndex: Int = current.currentPage + 1;
                            val lastPage = current.pages().size - 1;
                            // Clamps at the last page. For example, with 4 pages and currentPage
                            // 3, the upper index 4 exceeds lastPage 3, so the page stays 3.
                            val newPageIndex =
                                if (upperPageIndex > lastPage) lastPage else upperPageIndex
                            while (true) {
                                val page = this.pagesState.value
                                if (this.pagesState.compareAndSet(
                                        page,
                                        current.copy(currentPage = newPageIndex)
                                    )
                                ) break
                            }
                            val expanded = this.blockState.value as ExpandedState
                            // Same one-based counter as the PREVIOUS branch, built from
                            // newPageIndex.
                            val countString = ValueHelpers.formatArgs(
                                arrayOf(
                                    newPageIndex + 1,
                                    current.pages().size
                                ),
                                2,
                                (this.textProvider as ResourceTextRepository).getText(ResTextName.TEXT_TO_SING_SWITCHER_COUNT),
                                "format(...)"
                            )
                            while (true) {
                                val state = this.blockState.value
                                if (this.blockState.compareAndSet(
                                        state,
                                        expanded.copy(
                                            value = TextFactory.plain(countString),
                                            currentPageIndex = newPageIndex
                                        )
                                    )
                                ) return@with
                            }
                        }
                    }
                }
            }

            27 -> {
                val page = (p1 as Number).toInt();
                with(this.receiver as RecordCreateViewModel) {
                    // Nothing is written when the requested page is already current. Otherwise the
                    // given page is stored as is, without the clamping the scroll cases apply.
                    if ((this@with.pagesState.value as TextToSingPages).currentPage != page) {
                        val current = this.pagesState.value as TextToSingPages
                        while (true) {
                            val state = this.pagesState.value
                            if (this.pagesState.compareAndSet(
                                    state,
                                    current.copy(currentPage = page)
                                )
                            ) break
                        }
                        val expanded = this.blockState.value as ExpandedState
                        // The counter shows page + 1 against the total. For example, page 0 of 3
                        // shows arguments 1 and 3.
                        val countString = ValueHelpers.formatArgs(
                            arrayOf(
                                page + 1,
                                current.pages().size
                            ),
                            2,
                            (this.textProvider as ResourceTextRepository).getText(ResTextName.TEXT_TO_SING_SWITCHER_COUNT),
                            "format(...)"
                        )
                        while (true) {
                            val oldState = this.blockState.value
                            if (this.blockState.compareAndSet(
                                    oldState,
                                    expanded.copy(
                                        value = TextFactory.plain(countString),
                                        currentPageIndex = page
                                    )
                                )
                            ) break
                        }
                    }
                }
            }

            else -> {
                // Reached for any caseIndex outside 0 to 27, including negative values. The number
                // is widened to Long, so an Int or Double argument is accepted.
                val count = (p1 as Number).toLong()
                val sink = this.receiver as EventSink
                // The sink is locked for the record call, so threads that synchronize on the same
                // sink cannot record at the same time.
                synchronized(sink) {
                    sink.record(count, "events")
                }
            }
        }
        return Unit
    }

    /**
     * Chosen once by a constructor and never changed, so one instance always dispatches to the
     * same branch.
     */
    val caseIndex: Int

    /**
     * Builds a one-argument reference to ContextMenuHost.tryShowContextMenu bound to owner. It
     * always selects case 5 with flags 0.
     */
    constructor(owner: Any?) : super(
        1,
        0,
        ContextMenuHost::class.java,
        owner,
        "tryShowContextMenu",
        "tryShowContextMenu-k-4lQ0M(J)V"
    ) {
        this.caseIndex = 5
    }

    /**
     * General form: note that super takes flags second and receiver fourth, so the arguments are
     * reordered when passed on. The caller must supply a caseIndex whose branch matches the
     * receiver's type.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, caseIndex: Int) : super(
        arity,
        flags,
        owner,
        receiver,
        name,
        signature
    ) {
        this.caseIndex = caseIndex
    }
}
