// Stand-in for AndEngine's MathUtils: a random float between two values.
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {

	private static final Random RANDOM = new Random();

	private MathUtils() {
	}

	public static float random(float min, float max) {
		return min + RANDOM.nextFloat() * (max - min);
	}
}
