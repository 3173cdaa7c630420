/*
 * Wraps a ScrollableNode and chooses which OverscrollEffect it receives. When isActive is false it
 * uses primaryInfo, which callers pass in. When true it uses secondaryInfo, which is derived from
 * the OverscrollLocals config. The chosen effect's node is added as a second delegate, tracked in
 * cachedDelegate, and rebuilt whenever the active flag, primaryInfo while inactive, or the config
 * local changes. updateParams copies new inputs and forwards them, with the chosen effect and the
 * direction flag, to the scrollable delegate. Measure and locals callbacks re-run that update when
 * the direction or the config changes.
 */
package app.beltara.di

import cache.ItemCache
import interaction.PressState
import modifier.ModifierNode
import node.DelegatingNode
import node.LocalsConsumer
import node.MeasureObserver
import node.NodeHandle
import node.NodeUtils
import app.dispatch.Orientation
import scroll.ScrollConfig
import scroll.ScrollableNode
import scroll.Sizing
import unit.LayoutDirection

/**
 * Chooses whether [secondaryInfo] or [primaryInfo] is the source for the layout logic,
 * based on [isActive].
 */
class DelegatingLayoutNode : DelegatingNode(), LocalsConsumer, MeasureObserver {
    /**
     * These fields are the last inputs from updateParams. onAttach and the locals callback reuse
     * them when they create or update the scrollable delegate.
     */
    var sizing: Sizing? = null
    var orientation: Orientation? = null
    var clipContent = false
    var scrollState: ScrollConfig? = null
    var itemCache: ItemCache? = null
    var pressState: PressState? = null
    var isActive = false
    /**
     * Effect used while isActive is false; it is replaced only through updateParams.
     */
    var primaryInfo: OverscrollEffect? = null
    /**
     * Created once in onAttach and kept across detach, so a later attach reuses it instead of
     * adding a second one.
     */
    var delegate: ScrollableNode? = null
    /**
     * Node of the effect currently added as a delegate. A null value means none is added and tells
     * updateDelegate to choose again.
     */
    var cachedDelegate: NodeHandle? = null
    /**
     * Last config read from OverscrollLocals. The locals callback compares against it to skip
     * rebuilding when nothing changed.
     */
    var lastSnapshot: OverscrollConfig? = null
    /**
     * Effect used while isActive is true. TaskInvoker case 1 fills it from the config, and the
     * locals callback clears it before rebuilding.
     */
    var secondaryInfo: OverscrollEffect? = null
    /**
     * Holds the result of computeIsRtl. That result is true unless the layout direction is Rtl and
     * the orientation is not Vertical.
     */
    var isRtl = false

    override fun isInteractive(): Boolean = false

    override fun onAttach() {
        // Computed before the delegate is created because that node's constructor takes the flag.
        isRtl = computeIsRtl()
        updateDelegate()
        // This check keeps a single ScrollableNode even when the modifier detaches and reattaches.
        if (delegate == null) {
            val node = ScrollableNode(
                if (isActive) secondaryInfo else primaryInfo,
                scrollState,
                orientation,
                sizing,
                itemCache,
                pressState,
                clipContent,
                isRtl
            )
            addDelegate(node)
            delegate = node
        }
    }

    override fun onDetach() {
        // Only the effect node is removed; the scrollable delegate stays, and onAttach later
        // re-adds the effect through updateDelegate.
        cachedDelegate?.let { removeDelegate(it) }
    }

    fun updateDelegate() {
        // With no cached effect it selects one afresh; with a cached one it only re-adds it if it
        // became detached.
        val cached = cachedDelegate
        if (cached == null) {
            if (isActive) {
                // When active, it registers TaskInvoker case 1, which reads the config local and
                // stores lastSnapshot and a new secondaryInfo built from it.
                NodeUtils.observeReads(this, TaskInvoker(this, 1))
            }
            val info = if (isActive) secondaryInfo else primaryInfo
            if (info != null) {
                val effectNode = info.node
                // An effect node already attached elsewhere is not added, and cachedDelegate stays
                // null, so the next call tries again.
                if (!effectNode.node.isAttached) {
                    addDelegate(effectNode)
                    cachedDelegate = effectNode
                    return
                }
            }
        } else if (!(cached as ModifierNode).node.isAttached) {
            // Reattach path: the same cached node is added back rather than a new effect being
            // chosen.
            addDelegate(cached)
        }
    }

    fun computeIsRtl(): Boolean {
        // Before attachment there is no layout node to ask, so Ltr is assumed and the method
        // returns true.
        val direction = if (isAttached) NodeUtils.requireLayoutNode(this).layoutDirection else LayoutDirection.Ltr
        return direction != LayoutDirection.Rtl || orientation == Orientation.Vertical
    }

    /**
     * Copies the new inputs, rebuilds the effect delegate only when the choice of effect may
     * differ, then pushes everything to the scrollable delegate.
     */
    fun updateParams(
        primaryInfo: OverscrollEffect?,
        scrollState: ScrollConfig?,
        orientation: Orientation?,
        sizing: Sizing?,
        itemCache: ItemCache?,
        pressState: PressState?,
        isActive: Boolean,
        clipContent: Boolean,
    ) {
        this.sizing = sizing
        this.orientation = orientation
        val activeChanged: Boolean
        if (this.isActive != isActive) {
            this.isActive = isActive
            activeChanged = true
        } else {
            activeChanged = false
        }
        // Starts true and is cleared only when the incoming primaryInfo equals the stored one.
        var primaryInfoChanged = true
        if (this.primaryInfo != primaryInfo) {
            this.primaryInfo = primaryInfo
        } else {
            primaryInfoChanged = false
        }
        // A primaryInfo change matters only while inactive, because the active state uses
        // secondaryInfo. Example: isActive stays false and primaryInfo goes from A to B, so the
        // effect is rebuilt. If isActive stays true and primaryInfo changes, nothing is rebuilt.
        if (activeChanged || primaryInfoChanged && !isActive) {
            cachedDelegate?.let { removeDelegate(it) }
            cachedDelegate = null
            updateDelegate()
        }
        this.clipContent = clipContent
        this.scrollState = scrollState
        this.itemCache = itemCache
        this.pressState = pressState
        // The direction is recomputed on every update because orientation may have just changed.
        val rtl = computeIsRtl()
        isRtl = rtl
        delegate?.update(
            if (this.isActive) secondaryInfo else this.primaryInfo,
            scrollState,
            orientation,
            sizing,
            itemCache,
            pressState,
            clipContent,
            rtl
        )
    }

    /**
     * Fires after measurement and reacts only to a direction flip, then feeds the unchanged inputs
     * back through updateParams.
     */
    override fun onMeasureResultChanged() {
        val rtl = computeIsRtl()
        if (isRtl != rtl) {
            isRtl = rtl
            val active = isActive
            updateParams(
                primaryInfo,
                scrollState,
                orientation,
                sizing,
                itemCache,
                pressState,
                active,
                clipContent
            )
        }
    }

    /**
     * Reads the current config and rebuilds only when it differs from lastSnapshot. Clearing
     * secondaryInfo first means updateDelegate picks up the effect rebuilt from the new config.
     */
    override fun onModifierLocalsUpdated() {
        val config = NodeUtils.currentValueOf(this, OverscrollLocals.localConfig) as OverscrollConfig?
        if (config != lastSnapshot) {
            lastSnapshot = config
            secondaryInfo = null
            cachedDelegate?.let { removeDelegate(it) }
            cachedDelegate = null
            updateDelegate()
            // Passes the stored isRtl rather than recomputing it, since only the config changed
            // here.
            delegate?.update(
                if (isActive) secondaryInfo else primaryInfo,
                scrollState,
                orientation,
                sizing,
                itemCache,
                pressState,
                clipContent,
                isRtl
            )
        }
    }
}
