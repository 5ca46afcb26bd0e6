/*
 * Plain JUnit checks of Utils' random range and its sizing proportional to the screen's smaller
 * side, with worked values.
 */
package com.cybetix.holi201;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void randomFromToIsHalfOpenAndAReversedRangeBecomesTenWide() {
		for (int i = 0; i < 200; i++) {
			assertEquals(5, Utils.RandomFromTo(5, 6));
			int reversed = Utils.RandomFromTo(10, 3);
			assertTrue(reversed >= 10 && reversed < 20);
		}
	}

	@Test
	public void proportionsFollowTheSmallSideWithAFloorOfFiveAndAZeroMaxGivesTheOutputMax() {
		// 1080 is the smaller side in either order: 1080 / 800 × 100 = 135.
		assertEquals(135, Utils.getProportionalToSmallSide(1080, 1920, 800, 100), 0.001f);
		assertEquals(135, Utils.getProportionalToSmallSide(1920, 1080, 800, 100), 0.001f);
		// 10 / 800 × 100 = 1.25, which is raised to the floor of 5.
		assertEquals(5, Utils.getProportionalToSmallSide(10, 20, 800, 100), 0);
		// A zero maximum cannot be divided by, so the output maximum 42 comes back.
		assertEquals(42, Utils.proportionalF(0, 7, 42), 0);
	}
}
