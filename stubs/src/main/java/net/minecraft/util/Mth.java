// Stand-in for net.minecraft.util.Mth: small math helpers (clamp, lerp, sin/cos, ceil).
package net.minecraft.util;

public final class Mth {
    // SQRT_OF_TWO
    public static final float f_13994_ = (float) Math.sqrt(2.0);

    private Mth() {}

    // clamp(float)
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    // lerp(double)
    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    // lerp(float)
    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    // cos
    public static float m_14089_(float value) {
        // Exact Math.cos and Math.sin here, while the game reads a precomputed sine table, so its
        // values differ slightly.
        return (float) Math.cos(value);
    }

    // sin
    public static float m_14031_(float value) {
        return (float) Math.sin(value);
    }

    // ceil
    public static int m_14167_(double value) {
        return (int) Math.ceil(value);
    }
}
