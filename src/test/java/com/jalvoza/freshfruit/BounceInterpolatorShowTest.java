/*
 * Checks BounceInterpolator_Show(0.2, 20), the interpolator FruitsActivity uses for its picture
 * tap: it gives 0 at the start, more than 1.2 at a tenth of the way, and within 0.01 of 1 at the
 * end.
 */
package com.jalvoza.freshfruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The bounce that every button's tap animation runs through. */
public class BounceInterpolatorShowTest {

    @Test
    public void startsAtZeroOvershootsAndSettlesAtOne() {
        BounceInterpolator_Show bounce = new BounceInterpolator_Show(0.2, 20);
        assertEquals(0f, bounce.getInterpolation(0f), 1e-6f);
        assertTrue(bounce.getInterpolation(0.1f) > 1.2f);
        assertEquals(1f, bounce.getInterpolation(1f), 0.01f);
    }
}
