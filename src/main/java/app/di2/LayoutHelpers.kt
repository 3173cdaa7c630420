/*
 * Provides layout support for a box-like container. LayoutContainer emits a node that uses the
 * shared emptyPolicy as its measure policy. placeChild positions one measured child within a given
 * size, and a child whose parent data is a FlowParentData overrides the alignment with its own.
 * Two maps hold a prebuilt AlignmentProvider for each of the nine standard alignments, one with
 * propagate true and one with false. getAlignmentProvider serves from these maps and builds a new
 * provider only for other alignments.
 */
package app.di2

import app.collection.MapHolder
import app.compat.CompositeKeys
import app.di4.Composer
import app.di4.ComposerImpl
import app.di4.RuntimeHelpers
import app.compose.lambdas.DragDelta
import app.compose.lambdas.DragScope
import app.compose.lambdas.MeasurePolicy
import app.layout.PlaceholderScope
import app.modifiers.ModifierUtils
import app.node.NodeSetters
import app.ui.Alignment
import app.ui.Alignments
import app.ui.Modifier2
import app.unit.LayoutDirection

object LayoutHelpers {

    /**
     * Both maps are filled once, when the object initializes. getAlignmentProvider only reads them
     * and never adds to them.
     */
    @JvmField
    val propagatingPolicies: MapHolder = createAlignmentMap(true)

    @JvmField
    val nonPropagatingPolicies: MapHolder = createAlignmentMap(false)

    /**
     * Every LayoutContainer node receives this value as its measure policy.
     */
    @JvmField
    val emptyPolicy: MusicController = MusicController.DEFAULT

    @JvmStatic
    fun LayoutContainer(modifier2: Modifier2, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-211209833)
        // Compares modifier2 only when the caller left bits 1 to 2 empty; a changed modifier gives
        // 4 and an unchanged one gives 2.
        val dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier2)) 4 else 2) or changed
        } else {
            changed
        }
        // The body is skipped only when (dirty and 3) is 2, meaning the modifier is unchanged and
        // bit 0 is clear.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val hash = composerImpl.compoundKeyHash.hashCode()
            val materialized = ModifierUtils.materialize(composerImpl, modifier2)
            val localMap = composerImpl.currentCompositionLocalMap()
            val constructor = NodeSetters.constructor
            composerImpl.startReusableNode()
            // A node is created only while inserting. Otherwise the node already at this position
            // is reused and only updated through the setters below.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            RuntimeHelpers.updateNode(composerImpl, emptyPolicy, NodeSetters.setMeasurePolicy)
            RuntimeHelpers.updateNode(composerImpl, localMap, NodeSetters.setCompositionLocalMap)
            RuntimeHelpers.updateNode(composerImpl, materialized, NodeSetters.setModifier)
            val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
            // The composite key hash is written on insertion, or when the remembered hash differs
            // from the current one, so an unchanged hash is not written again.
            if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                CompositeKeys.setCompositeKey(hash, composerImpl, hash, setCompositeKeyHash)
            }
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        // endRestartGroup returns a scope only when this group can be restarted. The stored lambda
        // recomposes with the same modifier and the caller's original changed value, not the
        // computed dirty value.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = LayoutContainerRestartLambda(modifier2, changed)
        }
    }

    @JvmStatic
    fun placeChild(
        dragScope: DragScope,
        dragDelta: DragDelta,
        placeholderScope: PlaceholderScope,
        layoutDirection: LayoutDirection,
        width: Int,
        height: Int,
        alignment: Alignment,
    ) {
        // For example, a width of 100 and a height of 50 pack into 429496729650. Masking with
        // 0xffffffffL stops a negative height from sign-extending into the width half.
        val parentData = placeholderScope.parentData()
        val flowParentData = if (parentData is FlowParentData) parentData else null
        // The alignment from FlowParentData wins whenever it is non-null. Otherwise the
        // container's alignment is used.
        val childAlignment = flowParentData?.alignment ?: alignment
        // sizes are packed as (width shl 32) or height
        DragScope.place(
            dragScope,
            dragDelta,
            childAlignment.align(
                (dragDelta.width.toLong() shl 32) or (dragDelta.height.toLong() and 0xffffffffL),
                (width.toLong() shl 32) or (height.toLong() and 0xffffffffL),
                layoutDirection
            )
        )
    }

    @JvmStatic
    fun createAlignmentMap(propagate: Boolean): MapHolder {
        // Capacity 9 matches the nine entries. The Alignment objects themselves are the keys.
        val mapHolder = MapHolder(9)
        val topStart = Alignments.topStart
        mapHolder.put(topStart, AlignmentProvider(topStart, propagate))
        val topCenter = Alignments.topCenter
        mapHolder.put(topCenter, AlignmentProvider(topCenter, propagate))
        val topEnd = Alignments.topEnd
        mapHolder.put(topEnd, AlignmentProvider(topEnd, propagate))
        val centerStart = Alignments.centerStart
        mapHolder.put(centerStart, AlignmentProvider(centerStart, propagate))
        val center = Alignments.center
        mapHolder.put(center, AlignmentProvider(center, propagate))
        val centerEnd = Alignments.centerEnd
        mapHolder.put(centerEnd, AlignmentProvider(centerEnd, propagate))
        val bottomStart = Alignments.bottomStart
        mapHolder.put(bottomStart, AlignmentProvider(bottomStart, propagate))
        val bottomCenter = Alignments.bottomCenter
        mapHolder.put(bottomCenter, AlignmentProvider(bottomCenter, propagate))
        val bottomEnd = Alignments.bottomEnd
        mapHolder.put(bottomEnd, AlignmentProvider(bottomEnd, propagate))
        return mapHolder
    }

    @JvmStatic
    fun getAlignmentProvider(alignment: Alignment, propagate: Boolean): MeasurePolicy {
        // Returns the shared instance for the nine standard alignments. Any other alignment gets a
        // new AlignmentProvider on each call, and that provider is never cached.
        val policy = (if (propagate) propagatingPolicies else nonPropagatingPolicies).get(alignment) as MeasurePolicy?
        return policy ?: AlignmentProvider(alignment, propagate)
    }
}
