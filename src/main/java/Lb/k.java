/*
 * Constants shared with the segment class `l`. Two ints come from `Hb.a_2.j` given defaults 100
 * and 16 plus a property key, and four named `u_2` markers stand for slot states.
 */
package Lb;

import Hb.u_2;

public abstract class k {

   public static final int a = Hb.a_2.j(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
   public static final u_2 b = new u_2("PERMIT", 0, false);
   public static final u_2 c = new u_2("TAKEN", 0, false);
   public static final u_2 d = new u_2("BROKEN", 0, false);
   public static final u_2 e = new u_2("CANCELLED", 0, false);
   /**
    * `f` sets both the slot array length of each `l` and the value its `g()` reports.
    */
   public static final int f = Hb.a_2.j(16, 12, "kotlinx.coroutines.semaphore.segmentSize");

}
