package app.main;

import app.playback.PlaybackStatus;

// Ordinal-to-case tables for switches over ViewMode, SectionType and PlaybackStatus.
public abstract class EnumSwitchMappings {
   public static final int[] $SwitchMap$app$main$ViewMode;

   static {
      int[] viewModes = new int[ViewMode.values().length];
      // Filled by position, so ViewMode needs at least four constants, or class initialization
      // throws ArrayIndexOutOfBoundsException; reordering constants reorders the cases.
      viewModes[0] = 1;
      viewModes[1] = 2;
      viewModes[2] = 3;
      viewModes[3] = 4;
      $SwitchMap$app$main$ViewMode = viewModes;
      // The following tables are filled but never published.
      int[] sectionTypes = new int[SectionType.values().length];
      sectionTypes[0] = 1;
      sectionTypes[1] = 2;
      sectionTypes[2] = 3;
      int[] playbackStatuses = new int[PlaybackStatus.values().length];
      playbackStatuses[0] = 1;
      playbackStatuses[1] = 2;
      playbackStatuses[2] = 3;
      playbackStatuses[3] = 4;
      playbackStatuses[4] = 5;
   }
}
