// Stand-in for net.minecraft.network.chat.MutableComponent: a text component (empty/literal/translatable) with style and siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final Kind kind;
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(Kind kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public Kind kind() {
        return kind;
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    // withStyle
    public MutableComponent m_130940_(ChatFormatting format) {
        this.style = style.applyFormat(format);
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && c.kind == kind && c.text.equals(text)
                && c.style.equals(style) && c.siblings.equals(siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, text, style, siblings);
    }

    @Override
    public String toString() {
        return kind.name().toLowerCase() + "{'" + text + "', " + style + (siblings.isEmpty() ? "" : ", siblings=" + siblings) + "}";
    }
}
