/*
 * Decides, for one WorkSpec, whether every constraint it cares about holds right now. Each
 * controller first says whether the spec is a candidate for it. Only then is the controller's
 * tracker polled once for its current state. Controllers that report a constraint are gathered,
 * logged by class name and counted as blockers.
 */
package work.constraints

import androidx.work.Logger
import app.music.util.WorkSpec
import work.constraints.controllers.BatteryChargingController
import work.constraints.controllers.BatteryNotLowController
import work.constraints.controllers.ConstraintController
import work.constraints.controllers.IdleController
import work.constraints.controllers.NetworkConnectedController
import work.constraints.controllers.NetworkNotRoamingController
import work.constraints.controllers.NetworkUnmeteredController
import work.constraints.controllers.StorageNotLowController
import work.constraints.trackers.ConstraintTrackers

/**
 * Aggregates [ConstraintController]s and checks whether the constraints of a [WorkSpec] are met.
 */
class ConstraintControllers(
    val controllers: List<ConstraintController>
) {
    /**
     * The list order also sets the order of names in the log and the priority among states when
     * tracking (see ConstraintTrackingJob). Some trackers feed more than one controller.
     */
    constructor(trackers: ConstraintTrackers) : this(
        listOf(
            BatteryNotLowController(trackers.battery),
            StorageNotLowController(trackers.storage),
            NetworkUnmeteredController(trackers.networkMetered),
            NetworkConnectedController(trackers.network),
            NetworkNotRoamingController(trackers.network),
            BatteryChargingController(trackers.battery),
            IdleController(trackers.network)
        )
    )

    /**
     * Returns true if work constraints are met, false otherwise.
     */
    fun areConstraintsMet(workSpec: WorkSpec): Boolean {
        val unmetControllers = mutableListOf<ConstraintController>()
        for (controller in controllers) {
            // The && stops early, so a tracker is read only for controllers the spec is a
            // candidate for.
            if (controller.isCandidate(workSpec) &&
                controller.isConstrained(controller.tracker.readSystemState())
            ) {
                unmetControllers.add(controller)
            }
        }
        if (unmetControllers.isNotEmpty()) {
            // Names are joined with the default ", " separator, for example "Work 1 constrained by
            // BatteryNotLowController, StorageNotLowController".
            Logger.get().a(TAG, "Work ${workSpec.id} constrained by " +
                    unmetControllers.joinToString(transform = ControllerNameMapper))
        }
        // This is also true when no controller applies to the spec or the list is empty.
        return unmetControllers.isEmpty()
    }
}
