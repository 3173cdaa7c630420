/*
 * Callback contract that receives player flow producers and named batches, with a shared DEFAULT
 * instance created once when the interface initialises.
 */
package app.bridge2;

import java.util.ArrayList;

import player.Name;
import player.PlayerFlowProducer;

public interface EventListener {
    NoOpEventListener DEFAULT = new NoOpEventListener();

    void onEvent(PlayerFlowProducer playerFlowProducer);

    void onBatch(Name name, ArrayList arrayList);
}
