/*
 * Supplies an S.c_2 registry and, for a given A_2, a z0.c_2 and a long.
 */
package app.content2;

import P0.A_2;

public interface ResourceHost {
    S.c_2 getSaveableRegistry();

    z0.c_2 getColor(A_2 composable);

    long getDimension(A_2 composable);
}
