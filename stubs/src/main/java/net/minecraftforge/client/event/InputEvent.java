// Stand-in for net.minecraftforge.client.event.InputEvent: raw keyboard/mouse input on the client.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    protected InputEvent() {
    }

    /** A key press (action 1), release (0) or repeat (2), GLFW codes. */
    public static class Key extends InputEvent {
        /**
         * No getters here, unlike Forge, whose Key event offers getKey and getAction.
         */
        private final int key;
        private final int scanCode;
        private final int action;
        private final int modifiers;

        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
            this.modifiers = modifiers;
        }
    }
}
