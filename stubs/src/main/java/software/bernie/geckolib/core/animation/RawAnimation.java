// Stand-in for software.bernie.geckolib.core.animation.RawAnimation: an ordered list of animation names to play.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public class RawAnimation {
    private final List<String> names = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        names.add(animationName);
        return this;
    }
}
