// Stand-in for net.minecraft.client.OptionInstance: one named option value with get/set.
package net.minecraft.client;

public class OptionInstance<T> {
    private final String caption;
    private T value;

    public OptionInstance(String caption, T initialValue) {
        this.caption = caption;
        this.value = initialValue;
    }

    public T m_231551_() {
        return value;
    }

    /**
     * Stores any value unchecked, whereas Minecraft validates it first.
     */
    public void m_231514_(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return caption;
    }
}
