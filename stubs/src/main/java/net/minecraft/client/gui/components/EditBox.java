// Stand-in for net.minecraft.client.gui.components.EditBox: a one-line text field with cursor, typing and a responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private boolean bordered = true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94182_(boolean bordered) {
        this.bordered = bordered;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    // Replaces the text (cut to the max length), puts the cursor at the end and tells the responder.
    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = value.length();
        onValueChange(value);
    }

    private void onValueChange(String newValue) {
        if (responder != null) {
            responder.accept(newValue);
        }
    }

    private boolean canConsumeInput() {
        return f_93624_ && f_93623_ && isFocused();
    }

    public void insertText(String text) {
        int room = maxLength - value.length();
        if (room <= 0) {
            return;
        }
        String inserted = text.length() > room ? text.substring(0, room) : text;
        value = value.substring(0, cursorPos) + inserted + value.substring(cursorPos);
        cursorPos += inserted.length();
        onValueChange(value);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Control characters and the section sign are not typed into the text.
        if (!canConsumeInput() || codePoint < ' ' || codePoint == 127 || codePoint == '\u00a7') {
            return false;
        }
        insertText(Character.toString(codePoint));
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) {
            return false;
        }
        // Unlike Minecraft, there is no selection, no clipboard shortcuts and no Ctrl word-wise
        // moving or deleting, and the modifiers are ignored.
        switch (keyCode) {
            case 259 -> { // backspace
                if (cursorPos > 0) {
                    value = value.substring(0, cursorPos - 1) + value.substring(cursorPos);
                    cursorPos--;
                    onValueChange(value);
                }
                return true;
            }
            case 261 -> { // delete
                if (cursorPos < value.length()) {
                    value = value.substring(0, cursorPos) + value.substring(cursorPos + 1);
                    onValueChange(value);
                }
                return true;
            }
            case 262 -> { // right
                cursorPos = Math.min(value.length(), cursorPos + 1);
                return true;
            }
            case 263 -> { // left
                cursorPos = Math.max(0, cursorPos - 1);
                return true;
            }
            case 268 -> { // home
                cursorPos = 0;
                return true;
            }
            case 269 -> { // end
                cursorPos = value.length();
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // The cursor always goes to the end here, whereas Minecraft's field places it under the
        // mouse.
        cursorPos = value.length();
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int textX = bordered ? m_252754_() + 4 : m_252754_();
        int textY = bordered ? m_252907_() + (f_93619_ - 8) / 2 : m_252907_();
        // Only the text is drawn here: no border, background, cursor or scrolling of text wider
        // than the field.
        guiGraphics.m_280488_(font, value, textX, textY, f_93623_ ? 0xE0E0E0 : 0x707070);
    }
}
