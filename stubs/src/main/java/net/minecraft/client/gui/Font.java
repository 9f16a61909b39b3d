// Stand-in for net.minecraft.client.gui.Font: fixed-width text metrics (6 pixels per char, 9 per line).
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) {
        return text == null ? 0 : text.length() * 6;
    }
}
