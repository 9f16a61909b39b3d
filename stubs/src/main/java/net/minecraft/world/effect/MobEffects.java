// Stand-in for net.minecraft.world.effect.MobEffects: the vanilla effects the mod checks.
package net.minecraft.world.effect;

public class MobEffects {
    // CONFUSION (nausea)
    public static final MobEffect f_19604_ = new MobEffect("nausea");
}
