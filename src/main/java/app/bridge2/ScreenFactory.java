/*
 * Single-method factory that maps a ClassId to an AppStateRepository.
 */
package app.bridge2;

import naming.ClassId;

public interface ScreenFactory {
    AppStateRepository createScreen(ClassId classId);
}
