/*
 * Holds the shared `NO_OWNER` marker and builds `c_2` instances with `false`.
 */
package Lb;

import Hb.u_2;

public abstract class d_2 {
   public static final u_2 a = new u_2("NO_OWNER", 0, false);

   public static c_2 a() {
      return new c_2(false);
   }
}
