/*
 * Turns display-change callbacks into the shared rotation state on the given DisplayInfoProvider,
 * mapping platform rotation constants to the app's rotation model.
 */
package app.di5

import android.hardware.display.DisplayManager
import android.view.Surface
import org.bridera.beltara.models.DisplayRotation

class DisplayChangeListener(
    private val tracker: DisplayInfoProvider
) : DisplayManager.DisplayListener {

    override fun onDisplayAdded(displayId: Int) {}

    override fun onDisplayRemoved(displayId: Int) {}

    @Suppress("DEPRECATION")
    override fun onDisplayChanged(displayId: Int) {
        // If the id is no longer among the current displays, the callback returns and the rotation
        // state is left unchanged.
        val display = tracker.displayManager.displays
            .firstOrNull { it.displayId == displayId } ?: return

        // Any value other than 90, 180 or 270 maps to ROTATION_0. The change of any display id
        // lands in the same single state.
        val nRotation = when (display.rotation) {
            Surface.ROTATION_90 -> DisplayRotation.ROTATION_90
            Surface.ROTATION_180 -> DisplayRotation.ROTATION_180
            Surface.ROTATION_270 -> DisplayRotation.ROTATION_270
            else -> DisplayRotation.ROTATION_0
        }

        tracker.rotationState.value = nRotation
    }
}
