// Stand-in for com.mojang.blaze3d.platform.Window: window size and GUI scale arithmetic (no real window).
package com.mojang.blaze3d.platform;

public class Window {
    private final int width;
    private final int height;
    private double guiScale;
    private int guiScaledWidth;
    private int guiScaledHeight;

    /**
     * Opens no window, unlike Minecraft's Window, which creates one through GLFW; only the size is
     * stored and a scale set.
     */
    public Window(int width, int height) {
        this.width = width;
        this.height = height;
        m_85378_(m_85385_(0, false));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double m_85449_() {
        return guiScale;
    }

    public void m_85378_(double scale) {
        this.guiScale = scale;
        this.guiScaledWidth = (int) Math.ceil(width / scale);
        this.guiScaledHeight = (int) Math.ceil(height / scale);
    }

    // Largest scale not above guiScale (0 = no limit) that keeps at least 320x240 scaled pixels.
    public int m_85385_(int guiScale, boolean forceUnicode) {
        int scale = 1;
        while (scale != guiScale && scale < width && scale < height
                && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        if (forceUnicode && scale % 2 != 0) {
            scale++;
        }
        return scale;
    }

    public int m_85445_() {
        return guiScaledWidth;
    }

    public int m_85446_() {
        return guiScaledHeight;
    }
}
