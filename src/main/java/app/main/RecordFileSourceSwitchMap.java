/*
 * Maps each RecordFile.Source ordinal to a case number: FILES to 1, RECORD to 2 and UNKNOWN to 3.
 */
package app.main;

import org.bridera.beltara.models.audiorecord.RecordFile;

// Ordinal-to-case table used by switches over RecordFile.Source.
public abstract class RecordFileSourceSwitchMap {
   public static final int[] $SwitchMap$org$bridera$beltara$models$audiorecord$RecordFile$Source;

   static {
      // The array has one slot per constant. Any source not named below stays 0, which is outside
      // the cases 1 to 3.
      int[] mapping = new int[RecordFile.Source.values().length];
      mapping[RecordFile.Source.FILES.ordinal()] = 1;
      mapping[RecordFile.Source.RECORD.ordinal()] = 2;
      mapping[RecordFile.Source.UNKNOWN.ordinal()] = 3;
      $SwitchMap$org$bridera$beltara$models$audiorecord$RecordFile$Source = mapping;
   }
}
