// Stand-in for com.mojang.blaze3d.platform.Lighting: lighting setup is a no-op here.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void m_84931_() {
    }
}
