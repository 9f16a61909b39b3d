// Stand-in for net.minecraft.util.RandomSource: a random number source backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    // create
    public static RandomSource m_216327_() {
        return new RandomSource(new Random());
    }

    // nextLong
    public long m_188505_() {
        return random.nextLong();
    }

    // nextFloat
    public float m_188501_() {
        return random.nextFloat();
    }
}
