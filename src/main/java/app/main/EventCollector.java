/*
 * Flow collector that answers emitted values by restarting the coordinator's observation. Type 0
 * handles playback events, and any other type handles Boolean values. emit finishes without
 * suspending and returns Unit.
 */
package app.main;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EventCollector implements FlowCollector {

    public final int type;

    public final MusicLibraryCoordinator coordinator;

    public EventCollector(MusicLibraryCoordinator musicLibraryCoordinator, int i) {
        this.type = i;
        this.coordinator = musicLibraryCoordinator;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.type) {
            case 0:
                PlaybackEvent playbackEvent = (PlaybackEvent) value;
                // Events that are neither play nor pause fall through and change nothing.
                if (playbackEvent instanceof PlayEvent) {
                    this.coordinator.restartObserving();
                } else if (playbackEvent instanceof PauseEvent) {
                    MusicLibraryCoordinator musicLibraryCoordinator = this.coordinator;
                    // launch does not wait for LoadSettings, so restartObserving on the next line
                    // can run before LoadSettings has done any work.
                    BuildersKt.launch(musicLibraryCoordinator.getScopesProvider().scope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (Object) new LoadSettings(musicLibraryCoordinator));
                    this.coordinator.restartObserving();
                }
                return Unit.INSTANCE;
            default:
                ((Boolean) value).booleanValue();
                this.coordinator.restartObserving();
                return Unit.INSTANCE;
        }
    }
}
