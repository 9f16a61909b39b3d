// Stand-in for net.minecraft.client.CameraType: first/third person view modes.
package net.minecraft.client;

public enum CameraType {
    /**
     * Minecraft also has two third-person constants.
     */
    FIRST_PERSON(true, false);

    private final boolean firstPerson;
    private final boolean mirrored;

    CameraType(boolean firstPerson, boolean mirrored) {
        this.firstPerson = firstPerson;
        this.mirrored = mirrored;
    }

    public boolean m_90612_() {
        return firstPerson;
    }

    public boolean m_90613_() {
        return mirrored;
    }
}
