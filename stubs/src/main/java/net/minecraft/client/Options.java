// Stand-in for net.minecraft.client.Options: the key mappings and option values the mod and host read.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", 87, "key.categories.movement");
    public final KeyMapping f_92086_ = new KeyMapping("key.left", 65, "key.categories.movement");
    public final KeyMapping f_92087_ = new KeyMapping("key.back", 83, "key.categories.movement");
    public final KeyMapping f_92088_ = new KeyMapping("key.right", 68, "key.categories.movement");
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, "key.categories.movement");
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", 340, "key.categories.movement");
    public boolean f_92063_;

    // 0 = automatic (largest scale that fits).
    private final OptionInstance<Integer> guiScale = new OptionInstance<>("options.guiScale", 0);
    /**
     * This is a Double here, whereas Minecraft holds the field of view as an Integer from 30 to
     * 110.
     */
    private final OptionInstance<Double> fov = new OptionInstance<>("options.fov", 70.0D);
    private final OptionInstance<Double> screenEffectScale = new OptionInstance<>("options.screenEffectScale", 1.0D);
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>("options.renderDistance", 12);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public OptionInstance<Integer> m_231928_() {
        return guiScale;
    }

    public OptionInstance<Double> m_231837_() {
        return fov;
    }

    public OptionInstance<Double> m_231924_() {
        return screenEffectScale;
    }

    public int m_193772_() {
        return renderDistance.m_231551_();
    }

    public CameraType m_92176_() {
        return cameraType;
    }

    public void m_92157_(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
