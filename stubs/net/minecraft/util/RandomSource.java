// Stand-in for Minecraft's RandomSource: a source of random numbers (backed by java.util.Random).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() { return new JavaRandom(new Random()); } // create

    static RandomSource m_216335_(long seed) { return new JavaRandom(new Random(seed)); } // create(seed)

    double m_188500_(); // nextDouble in [0, 1)

    float m_188501_(); // nextFloat in [0, 1)

    int m_188503_(int bound); // nextInt in [0, bound)

    double m_188583_(); // nextGaussian

    long m_188505_(); // nextLong

    record JavaRandom(Random random) implements RandomSource {
        @Override public double m_188500_() { return random.nextDouble(); }

        @Override public float m_188501_() { return random.nextFloat(); }

        @Override public int m_188503_(int bound) { return random.nextInt(bound); }

        @Override public double m_188583_() { return random.nextGaussian(); }

        @Override public long m_188505_() { return random.nextLong(); }
    }
}
