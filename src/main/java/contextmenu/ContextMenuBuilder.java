/*
 * Builds a context menu as an ordered list of composable entries and renders them. Callers append
 * entries with addItem, and Content later invokes every stored entry in insertion order. Each
 * entry receives the same ContextMenuColors, the active composer and a slice of the changed flags.
 * When the composer allows skipping, the entries are not called at all. Content then registers a
 * restart lambda so that its scope can run it again.
 */
package contextmenu;

import composable.ComposableLambda;

import functions.Function3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import menu.MenuEntryContent;

import recompose.RestartLambda;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.DisposableRef;

import snapshots.ContentSource;

public final class ContextMenuBuilder {

    /**
     * Entries are stored as ComposableLambda wrappers; Content casts each one to Function3 and
     * calls it with colors, composer and flags.
     */
    public final ContentSource items = new ContentSource<>();

    public static void addItem(ContextMenuBuilder builder, Function2 onClick, ComposableLambda itemContent, Function0 enabled, int defaults) {
        // bit 8 of the defaults mask leaves the item content unset
        ComposableLambda content = (defaults & 8) != 0 ? null : itemContent;
        // onClick, the optional content and the enabled supplier are bundled into one entry
        // object, and that object becomes the lambda's captured state.
        MenuEntryContent entry = new MenuEntryContent(onClick, content, enabled);
        ComposableLambda item = new ComposableLambda(424163756, entry, true);
        builder.items.add(item);
    }

    public final void Content(ContextMenuColors colors, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1320309496);

        // Two bits describe each input: 4 means colors changed and 2 means unchanged; 32 means
        // this builder changed and 16 means unchanged. The caller's own flags are ORed in as well.
        int changedFlags = (composerImpl.changedWith(colors) ? 4 : 2)
                | changed | (composerImpl.changedWith(this) ? 32 : 16);

        // Example: unchanged colors (2), an unchanged builder (16) and changed=0 give 18, so dirty
        // is false and the composer may skip the entries.
        boolean dirty = (changedFlags & 19) != 18;
        if (composerImpl.shouldExecute(changedFlags & 1, dirty)) {
            ContentSource entries = this.items;
            // The size is read once, so an entry added during iteration is not visited in this
            // pass.
            int size = entries.size();
            for (int index = 0; index < size; index++) {
                ((Function3) entries.get(index)).invoke(colors, composerImpl, changedFlags & 14);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        DisposableRef scope = composerImpl.updateScope();
        if (scope != null) {
            // The restart stores the caller's original changed value, not the computed flags, so a
            // rerun recomputes them.
            scope.block = new RestartLambda(this, colors, changed, 2);
        }
    }
}
