/*
 * Runs one of many unrelated jobs, chosen by kind, against a single target object. Each branch
 * casts target to the type that branch expects, so the constructor must pair each kind with a
 * matching target or run throws ClassCastException. Kinds 0 to 27 have their own branches, and any
 * other value falls to the search-field branch. Some branches keep a loop going, as the
 * fling-scroller branch does by reposting this same instance each animation frame.
 */
package app.ui2;

import sync.ItemSyncAction;

import app.review.InAppLayout;
import app.review.SheetState;

import support.BannerItem;
import support.ClientRegistry;

import viewcompat.AnalyticsOwner;
import viewcompat.SideEffectContinuation;
import viewcompat.ViewUtils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Messenger;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import tasks.ExecutableTask;

import recycler.AnimationBatch;
import recycler.FadeOutListener;
import recycler.PendingItem;
import recycler.PendingChange;
import recycler.PendingMove;
import recycler.ItemAnimatorImpl;
import recycler.ToggleAnimator;

import window.AnimationEndListener;
import window.PanelHolder;
import window.WindowCallbackWrapper;
import window.PopupHolder;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import control.MusicController;

import rpc.ActionOptions;
import rpc.ConnectivityState;
import rpc.ErrorToken;
import rpc.AppStateRepository;
import rpc.PlacementScope;

import transport.ConnectionTask;
import transport.ScopeHolder;
import transport.StepWrapper;
import transport.CallbackWrap;
import transport.ScreenActionContinuation;
import transport.RetryTask;
import transport.MusicRepositoryItemFilesContinuation;
import transport.ResolveRecommendationContinuation;
import transport.StateWrapper;
import transport.ServiceRef;
import transport.RetryController;
import transport.ShutdownTask;
import transport.SubchannelEntry;
import transport.CompositionScope;
import transport.DelayedTask;
import transport.PremiumStateContinuation2;
import transport.Composer;
import transport.VoiceRecordStrategy;

import inapp.DragTouchListener;
import inapp.InAppLogger;
import inapp.InAppManager;
import inapp.OverlayAnimator;
import inapp.WindowConfig;
import inapp.DismissTouchListener;

import display.InAppHost;
import display.InAppPresenter;

import layouts.PersistentLayout;

import listeners.LayoutListener;

import util.Positions;

import drag.DragHelper;

import scroll.FlingScroller;
import scroll.ScrollAnimator;

import refs.HolderRef;

import http2.Http2Connection;
import http2.Http2Logger;

import buffers.BufferSink;
import buffers.BufferSource;

import widget.TrackView;

import menu.MenuBuilder;

public final class TaskDispatcher implements Runnable {
    /**
     * Branch selector for run, fixed at construction; toString delegates to the target only when
     * it is 3.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match what that branch casts to.
     */
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * For kind 3 this reports the wrapped Runnable's text; every other kind uses Object's default
     * string.
     */
    public final String toString() {
        switch (this.kind) {
            case 3:
                return ((Runnable) this.target).toString();
            default:
                return super.toString();
        }
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                SheetState sheetState = (SheetState) this.target;
                // Clears the posted flag first so the sheet state can post this task again. If the
                // drag helper is still settling, settleTo is called again with the same target
                // state; otherwise, when field L equals 2, that state is passed to C.
                sheetState.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetState.behavior;
                DragHelper dragHelper = bottomSheetBehavior.M;
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (bottomSheetBehavior.L == 2) {
                        bottomSheetBehavior.C(sheetState.targetState);
                        return;
                    }
                    return;
                }
                sheetState.settleTo(sheetState.targetState);
                return;
            case 1:
                ClientRegistry clientRegistry = (ClientRegistry) this.target;
                // Drops the client keyed by its messenger's binder from the owner's clients
                // collection.
                clientRegistry.owner.clients.remove(((Messenger) clientRegistry.record.messenger).getBinder());
                return;
            case 2:
                FlingScroller flingScroller = (FlingScroller) this.target;
                // Runs once per animation frame while animating is set; each pass that keeps going
                // reposts this instance, and clearing animating ends the loop.
                if (flingScroller.animating) {
                    boolean needsReset = flingScroller.needsReset;
                    ScrollAnimator scrollAnimator = flingScroller.scroller;
                    if (needsReset) {
                        // A pending reset restarts the animator clock at the current time;
                        // stopTime -1 means no stop has been recorded yet.
                        flingScroller.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollAnimator.startTime = currentAnimationTimeMillis;
                        scrollAnimator.stopTime = -1;
                        scrollAnimator.lastDeltaTime = currentAnimationTimeMillis;
                        scrollAnimator.stopValue = 0.5f;
                    }
                    // Keeps scrolling while no stop is recorded, or until rampDownDuration
                    // milliseconds have passed since stopTime, and only while shouldAnimate
                    // agrees.
                    if ((scrollAnimator.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollAnimator.stopTime + ((long) scrollAnimator.rampDownDuration)) && flingScroller.shouldAnimate()) {
                        if (flingScroller.needsCancel) {
                            flingScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Sends a synthetic ACTION_CANCEL (action 3) at 0,0 so the target view
                            // abandons its current touch gesture; the event is recycled after use.
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            View view = flingScroller.target;
                            view.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // lastDeltaTime is set by the reset above; a zero value means the animator
                        // was never started, which is reported as an error.
                        if (scrollAnimator.lastDeltaTime != 0) {
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float value = scrollAnimator.valueAt(currentAnimationTimeMillis2);
                            long elapsed = currentAnimationTimeMillis2 - scrollAnimator.lastDeltaTime;
                            scrollAnimator.lastDeltaTime = currentAnimationTimeMillis2;
                            // eased scroll step: elapsed time scaled by 4v - 4v^2 and the velocity
                            flingScroller.listView.scrollListBy((int) (elapsed * (value * 4.0f + -4.0f * value * value) * scrollAnimator.targetVelocity));
                            WeakHashMap weakHashMap = ViewUtils.animatorMap;
                            // Reposts this same dispatcher for the next frame, continuing the
                            // loop.
                            flingScroller.target.postOnAnimation(this);
                            return;
                        }
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    // Past the ramp-down window, or refused by shouldAnimate: stops without
                    // reposting.
                    flingScroller.animating = false;
                    return;
                }
                return;
            // Plain pass-through to a wrapped Runnable.
            case 3:
                ((Runnable) this.target).run();
                return;
            case 4:
                ((ExecutableTask) this.target).execute();
                return;
            case 5:
                ToggleAnimator toggleAnimator = (ToggleAnimator) this.target;
                // State 1 cancels the running animator before reversing, and state 2 reverses
                // directly; any other state leaves the animator untouched.
                int state = toggleAnimator.animationState;
                ValueAnimator valueAnimator = toggleAnimator.showHideAnimator;
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                // Sets state 3 and animates from the current value down to 0 over 500 ms. For
                // example, a value of 0.7 animates from 0.7 to 0.0, so a half-finished show
                // reverses from where it stands instead of jumping.
                toggleAnimator.animationState = 3;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                valueAnimator.setFloatValues(floatValue, 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 6:
                RecyclerView recyclerView = (RecyclerView) this.target;
                // Starts the item animator's pending removals, moves, changes and additions in
                // stages set by delays. Nothing starts when all four lists are empty or no
                // animator is set.
                ItemAnimatorImpl itemAnimatorImpl = (ItemAnimatorImpl) recyclerView.j0;
                if (itemAnimatorImpl != null) {
                    ArrayList arrayList = itemAnimatorImpl.pendingRemovals;
                    boolean isEmpty = arrayList.isEmpty();
                    ArrayList arrayList2 = itemAnimatorImpl.pendingMoves;
                    boolean isEmpty2 = arrayList2.isEmpty();
                    ArrayList arrayList3 = itemAnimatorImpl.pendingChanges;
                    boolean isEmpty3 = arrayList3.isEmpty();
                    ArrayList arrayList4 = itemAnimatorImpl.pendingAdditions;
                    boolean isEmpty4 = arrayList4.isEmpty();
                    if (!isEmpty || !isEmpty2 || !isEmpty4 || !isEmpty3) {
                        // Removals start at once: each view fades to alpha 0 over removeDuration
                        // and is tracked in removeAnimations until its fade listener runs.
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            PendingItem pendingItem = (PendingItem) it.next();
                            View view2 = pendingItem.itemView;
                            ViewPropertyAnimator animate = view2.animate();
                            itemAnimatorImpl.removeAnimations.add(pendingItem);
                            animate.setDuration(itemAnimatorImpl.removeDuration).alpha(0.0f).setListener(new FadeOutListener(itemAnimatorImpl, pendingItem, animate, view2)).start();
                        }
                        arrayList.clear();
                        // moves and changes wait for the removals to finish
                        if (!isEmpty2) {
                            // Pending moves are copied into a batch, registered in movesList and
                            // cleared from pending, so the next pass starts empty; the batch is
                            // posted on the first item's view.
                            ArrayList arrayList5 = new ArrayList();
                            arrayList5.addAll(arrayList2);
                            itemAnimatorImpl.movesList.add(arrayList5);
                            arrayList2.clear();
                            AnimationBatch animationBatch = new AnimationBatch(itemAnimatorImpl, arrayList5, 0);
                            if (!isEmpty) {
                                View view3 = ((PendingMove) arrayList5.get(0)).holder.itemView;
                                WeakHashMap weakHashMap2 = ViewUtils.animatorMap;
                                view3.postOnAnimationDelayed(animationBatch, itemAnimatorImpl.removeDuration);
                            } else {
                                animationBatch.run();
                            }
                        }
                        if (!isEmpty3) {
                            ArrayList arrayList6 = new ArrayList();
                            arrayList6.addAll(arrayList3);
                            // Same staging as moves, with batch kind 1 and changesList.
                            itemAnimatorImpl.changesList.add(arrayList6);
                            arrayList3.clear();
                            AnimationBatch animationBatch2 = new AnimationBatch(itemAnimatorImpl, arrayList6, 1);
                            if (!isEmpty) {
                                View view4 = ((PendingChange) arrayList6.get(0)).holder.itemView;
                                WeakHashMap weakHashMap3 = ViewUtils.animatorMap;
                                view4.postOnAnimationDelayed(animationBatch2, itemAnimatorImpl.removeDuration);
                            } else {
                                animationBatch2.run();
                            }
                        }
                        // additions wait for the removals plus the longer of moves and changes
                        if (!isEmpty4) {
                            ArrayList arrayList7 = new ArrayList();
                            arrayList7.addAll(arrayList4);
                            itemAnimatorImpl.additionsList.add(arrayList7);
                            arrayList4.clear();
                            AnimationBatch animationBatch3 = new AnimationBatch(itemAnimatorImpl, arrayList7, 2);
                            // Additions start at once only when no removals, moves or changes were
                            // pending.
                            if (!isEmpty || !isEmpty2 || !isEmpty3) {
                                // Example: removeDuration 120, moveDuration 250 and changeDuration
                                // 200 delay additions by 120 + 250 = 370 ms; with no removals
                                // pending the delay is 250.
                                long removeDelay = isEmpty ? 0L : itemAnimatorImpl.removeDuration;
                                long moveDelay = isEmpty2 ? 0L : itemAnimatorImpl.moveDuration;
                                long changeDelay = isEmpty3 ? 0L : itemAnimatorImpl.changeDuration;
                                View view5 = ((PendingItem) arrayList7.get(0)).itemView;
                                WeakHashMap weakHashMap4 = ViewUtils.animatorMap;
                                view5.postOnAnimationDelayed(animationBatch3, removeDelay + Math.max(moveDelay, changeDelay));
                            } else {
                                animationBatch3.run();
                            }
                        }
                    }
                }
                recyclerView.H0 = false;
                return;
            case 7:
                ((StaggeredGridLayoutManager) this.target).E0();
                return;
            case 8:
                PopupHolder popupHolder = (PopupHolder) this.target;
                // Gravity 55 is Gravity.TOP (48) plus Gravity.FILL_HORIZONTAL (7), so the popup
                // spans the top of the window.
                popupHolder.popup.showAtLocation(popupHolder.contextView, 55, 0, 0);
                SideEffectContinuation sideEffectContinuation = popupHolder.fadeAnimation;
                // Cancels any earlier fade so two animations never drive the context view's alpha
                // at once.
                if (sideEffectContinuation != null) {
                    sideEffectContinuation.cancel();
                }
                boolean subDecorInstalled = popupHolder.subDecorInstalled;
                boolean shouldFade = false;
                View view6 = popupHolder.subDecor;
                // Fades only when the sub-decor is installed and already laid out; otherwise the
                // view is shown at full alpha at once (visibility 0 is View.VISIBLE).
                if (subDecorInstalled && view6 != null && view6.isLaidOut()) {
                    shouldFade = true;
                }
                if (!shouldFade) {
                    popupHolder.contextView.setAlpha(1.0f);
                    popupHolder.contextView.setVisibility(0);
                    return;
                }
                popupHolder.contextView.setAlpha(0.0f);
                SideEffectContinuation fadeIn = ViewUtils.animate(popupHolder.contextView);
                fadeIn.alpha(1.0f);
                // The fade is kept so a later run can cancel it; its end listener gets this
                // dispatcher with code 0.
                popupHolder.fadeAnimation = fadeIn;
                fadeIn.setListener(new AnimationEndListener(this, 0));
                return;
            case 9:
                PanelHolder panelHolder = (PanelHolder) this.target;
                WindowCallbackWrapper windowCallbackWrapper = panelHolder.windowCallback;
                Menu menu = panelHolder.getMenu();
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    // Item updates are suspended while the menu is cleared and refilled, and
                    // resumed in finally even when a callback throws.
                    menuBuilder.suspendItemUpdates();
                }
                try {
                    menu.clear();
                    // If either callback declines the panel, the menu is cleared again so no
                    // partly built items remain.
                    if (!windowCallbackWrapper.onCreatePanelMenu(0, menu) || !windowCallbackWrapper.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.resumeItemUpdates();
                    }
                }
            case 10:
                ((DragHelper) this.target).setDragState(0);
                return;
            case 11:
                View view7 = ((TextInputLayout) this.target).c.i;
                // Performs a click on this view, then jumps its drawables to their current state
                // so no pressed-state transition is left animating.
                view7.performClick();
                view7.jumpDrawablesToCurrentState();
                return;
            case 12:
                ((ScreenActionContinuation) this.target).handler.handle();
                return;
            // Reports completion to the connection task's callback.
            case 13:
                ((ConnectionTask) this.target).callback.onComplete();
                return;
            case 14:
                HolderRef holderRef = (HolderRef) this.target;
                CompositionScope compositionScope = (CompositionScope) holderRef.value;
                ResolveRecommendationContinuation resolveRecommendationContinuation = compositionScope.shutdownTransport;
                // The transport is captured before both fields are cleared, so the scope holds no
                // reference to it when it is shut down with an UNAVAILABLE status.
                compositionScope.shutdownTask = null;
                compositionScope.shutdownTransport = null;
                resolveRecommendationContinuation.shutdown(PlacementScope.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                return;
            case 15:
                MusicController musicController = (MusicController) this.target;
                CompositionScope compositionScope2 = (CompositionScope) musicController.owner;
                // Removes this transport entry. A final ShutdownTask is queued on syncContext only
                // when the scope is already SHUTDOWN and no transports remain.
                compositionScope2.transports.remove((SubchannelEntry) musicController.entry);
                if (((CompositionScope) ((MusicController) this.target).owner).stateInfo.state == ConnectivityState.SHUTDOWN && ((CompositionScope) ((MusicController) this.target).owner).transports.isEmpty()) {
                    CompositionScope compositionScope3 = (CompositionScope) ((MusicController) this.target).owner;
                    compositionScope3.getClass();
                    ShutdownTask shutdownTask = new ShutdownTask(compositionScope3, 1);
                    compositionScope3.syncContext.execute(shutdownTask);
                    return;
                }
                return;
            case 16:
                MusicRepositoryItemFilesContinuation musicRepositoryItemFilesContinuation = ((StepWrapper) this.target).channel;
                // Calls checkInContext before reading enabled; the manager is refreshed only while
                // enabled.
                musicRepositoryItemFilesContinuation.context.checkInContext();
                if (musicRepositoryItemFilesContinuation.enabled) {
                    musicRepositoryItemFilesContinuation.manager.refresh();
                    return;
                }
                return;
            case 17:
                CompositionScope compositionScope4 = ((ScopeHolder) this.target).scope;
                PlacementScope placementScope = MusicRepositoryItemFilesContinuation.SHUTDOWN_STATUS;
                compositionScope4.getClass();
                // The shutdown is not done inline: a HolderRef of kind 23 carrying SHUTDOWN_STATUS
                // is queued on the scope's syncContext.
                HolderRef holderRef2 = new HolderRef(compositionScope4, placementScope, 23);
                compositionScope4.syncContext.execute(holderRef2);
                return;
            case 18:
                RetryController retryController = (RetryController) this.target;
                // scheduledTask is cleared first; a new schedule is made only while status reports
                // active.
                retryController.scheduledTask = null;
                if (retryController.status.isActive()) {
                    retryController.reschedule();
                    return;
                }
                return;
            // Triggers update on the repository the ServiceRef holds.
            case 19:
                ((AppStateRepository) ((ServiceRef) this.target).target).update();
                return;
            case 20:
                DelayedTask delayedTask = (DelayedTask) this.target;
                // Fires only once the ticker reaches deadlineNanos; if time remains, an
                // ItemSyncAction is scheduled for the remainder. Example: deadline 9,000 and now
                // 6,500 schedule it 2,500 ns later.
                if (delayedTask.enabled) {
                    TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                    long now = delayedTask.ticker.read();
                    long deadline = delayedTask.deadlineNanos;
                    long delay = deadline - now;
                    if (delay > 0) {
                        ItemSyncAction itemSyncAction = new ItemSyncAction(delayedTask, 14);
                        delayedTask.future = delayedTask.scheduler.schedule(itemSyncAction, delay, timeUnit);
                        return;
                    }
                    // enabled and future are cleared before the task runs, so the task sees no
                    // pending schedule.
                    delayedTask.enabled = false;
                    delayedTask.future = null;
                    delayedTask.task.run();
                    return;
                }
                // A disabled task only drops its future.
                delayedTask.future = null;
                return;
            case 21:
                VoiceRecordStrategy voiceRecordStrategy = (VoiceRecordStrategy) this.target;
                // onReady is skipped once cancelled is set, as the close branch below does.
                if (!voiceRecordStrategy.cancelled) {
                    voiceRecordStrategy.listener.onReady();
                    return;
                }
                return;
            case 22:
                CallbackWrap callbackWrap = (CallbackWrap) this.target;
                ErrorToken errorToken = VoiceRecordStrategy.DEFAULT_ERROR;
                ((VoiceRecordStrategy) callbackWrap.holder.stream).process(callbackWrap.event);
                return;
            case 23:
                VoiceRecordStrategy voiceRecordStrategy2 = (VoiceRecordStrategy) ((StateWrapper) this.target).stream;
                // Marks the stream cancelled before reporting, then passes pendingClose's first,
                // second and third parts to onClosed.
                voiceRecordStrategy2.cancelled = true;
                Composer composer = voiceRecordStrategy2.listener;
                BannerItem bannerItem = voiceRecordStrategy2.pendingClose;
                composer.onClosed((PlacementScope) bannerItem.first, (PremiumStateContinuation2) bannerItem.second, (ActionOptions) bannerItem.third);
                return;
            case 24:
                ((RetryTask) this.target).retry();
                return;
            case 25:
                InAppPresenter inAppPresenter = (InAppPresenter) this.target;
                InAppManager inAppManager = inAppPresenter.host.displayManager;
                Activity activity = inAppPresenter.activity;
                InAppLayout inAppLayout = inAppManager.current;
                // Shows the in-app layout in its own window unless another one is already on
                // screen or the activity is finishing or destroyed; both refusals are only logged.
                boolean alreadyShown = inAppLayout != null && inAppLayout.getRoot().isShown();
                InAppLayout inAppLayout2 = inAppPresenter.layout;
                if (alreadyShown) {
                    InAppLogger.log("Fiam already active. Cannot show new Fiam.");
                } else if (activity.isFinishing() || activity.isDestroyed()) {
                    InAppLogger.log("Activity is finishing or does not have valid window token. Cannot show FIAM.");
                } else {
                    WindowConfig config = inAppLayout2.getConfig();
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(config.width.intValue(), config.height.intValue(), 1003, config.flags.intValue(), -3);
                    Rect insets = InAppManager.getInsets(activity);
                    // When gravity contains the TOP bit (48), y is moved down by the top inset so
                    // the window starts below it.
                    if ((config.gravity.intValue() & 48) == 48) {
                        layoutParams.y = insets.top;
                    }
                    layoutParams.dimAmount = 0.3f;
                    layoutParams.gravity = config.gravity;
                    layoutParams.windowAnimations = 0;
                    View root = inAppLayout2.getRoot();
                    WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                    // Insets are read again after the window is added, and logged.
                    windowManager.addView(root, layoutParams);
                    Rect insetsAfter = InAppManager.getInsets(activity);
                    InAppLogger.logValues("Inset (top, bottom)", insetsAfter.top, insetsAfter.bottom);
                    InAppLogger.logValues("Inset (left, right)", insetsAfter.left, insetsAfter.right);
                    if (inAppLayout2 instanceof PersistentLayout) {
                        LayoutListener layoutListener = new LayoutListener(inAppLayout2);
                        // Only persistent layouts get a touch listener. Full-width layouts (width
                        // -1, MATCH_PARENT) get the dismiss listener; others get the drag
                        // listener, which also holds the layout params and window manager.
                        DismissTouchListener touchListener = config.width.intValue() == -1
                                ? new DismissTouchListener(inAppLayout2.getDialogView(), layoutListener)
                                : new DragTouchListener(inAppLayout2.getDialogView(), layoutListener, layoutParams, windowManager, inAppLayout2);
                        inAppLayout2.getDialogView().setOnTouchListener(touchListener);
                    }
                    // Recorded as current so the next run's already-shown check sees it.
                    inAppManager.current = inAppLayout2;
                }
                if (inAppLayout2.getConfig().animate) {
                    InAppHost inAppHost = inAppPresenter.host;
                    OverlayAnimator overlayAnimator = inAppHost.animator;
                    View overlayView = inAppLayout2.getRoot();
                    overlayAnimator.getClass();
                    // The view starts invisible and is measured so the slide offset can use its
                    // size.
                    overlayView.setAlpha(0.0f);
                    overlayView.measure(-2, -2);
                    // start offset: just outside the edge the view slides in from
                    Point point;
                    // The offset depends on Positions.ordinalOf(3): 0 moves left by the width, 1
                    // right by the width, 3 down by the height, and anything else up by the
                    // height.
                    int position = Positions.ordinalOf(3);
                    if (position == 0) {
                        point = new Point(overlayView.getMeasuredWidth() * (-1), 0);
                    } else if (position == 1) {
                        point = new Point(overlayView.getMeasuredWidth(), 0);
                    } else if (position == 2) {
                        point = new Point(0, overlayView.getMeasuredHeight() * (-1));
                    } else if (position != 3) {
                        point = new Point(0, overlayView.getMeasuredHeight() * (-1));
                    } else {
                        point = new Point(0, overlayView.getMeasuredHeight());
                    }
                    // Moves the view to that offset in 1 ms; the AnalyticsOwner listener gets the
                    // view and the host app with code 1.
                    overlayView.animate().translationX(point.x).translationY(point.y).setDuration(1L).setListener(new AnalyticsOwner(overlayView, inAppHost.app, 1));
                    return;
                }
                return;
            case 26:
                Http2Connection http2Connection = (Http2Connection) this.target;
                Http2Logger http2Logger = http2Connection.logger;
                // Each step has its own try, so an IOException is logged and the next step still
                // runs. Buffered bytes are flushed first, then the sink is closed, then the
                // socket.
                try {
                    BufferSink bufferSink = http2Connection.sink;
                    if (bufferSink != null) {
                        BufferSource bufferSource = http2Connection.buffer;
                        long size = bufferSource.size;
                        // Writes only when the buffer holds bytes; a size of 0 skips the write.
                        if (size > 0) {
                            bufferSink.write(bufferSource, size);
                        }
                    }
                } catch (IOException e) {
                    http2Logger.onException(e);
                }
                try {
                    BufferSink bufferSink2 = http2Connection.sink;
                    if (bufferSink2 != null) {
                        bufferSink2.close();
                    }
                } catch (IOException e) {
                    http2Logger.onException(e);
                }
                try {
                    Socket socket = http2Connection.socket;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e) {
                    http2Logger.onException(e);
                }
                return;
            case 27:
                TrackView trackView = (TrackView) this.target;
                // Clears pendingRefresh so a new refresh can be scheduled, then reapplies drawable
                // state.
                trackView.pendingRefresh = null;
                trackView.drawableStateChanged();
                return;
            default:
                SearchView$SearchAutoComplete searchView$SearchAutoComplete = (SearchView$SearchAutoComplete) this.target;
                // Shows the soft keyboard only while field f is set, then clears it so the request
                // is made once.
                if (searchView$SearchAutoComplete.f) {
                    ((InputMethodManager) searchView$SearchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchView$SearchAutoComplete, 0);
                    searchView$SearchAutoComplete.f = false;
                    return;
                }
                return;
        }
    }
}
