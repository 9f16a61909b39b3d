// Stand-in for net.minecraft.network.chat.Component: chat text (empty, literal or translatable) plus its JSON serializer.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.util.List;
import net.minecraft.ChatFormatting;

public interface Component {
    // Kind of content: empty() and literal("") are different contents.
    enum Kind { EMPTY, LITERAL, TRANSLATABLE }

    Kind kind();

    // the literal text, the translation key, or "" for empty
    String text();

    Style getStyle();

    List<Component> getSiblings();

    // Translatable text shows its key: no language files are loaded here.
    default String getString() {
        StringBuilder sb = new StringBuilder(text());
        for (Component c : getSiblings()) sb.append(c.getString());
        return sb.toString();
    }

    // literal
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(Kind.LITERAL, text);
    }

    // translatable
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(Kind.TRANSLATABLE, key);
    }

    // empty
    static MutableComponent m_237119_() {
        return new MutableComponent(Kind.EMPTY, "");
    }

    class Serializer {
        private Serializer() {}

        // toJson (null -> "null")
        public static String m_130703_(Component component) {
            return toJsonTree(component).toString();
        }

        // fromJson (null, "" or JSON null -> null)
        public static MutableComponent m_130701_(String json) {
            if (json == null || json.isBlank()) return null;
            JsonElement element;
            try {
                element = JsonParser.parseString(json);
            } catch (RuntimeException e) {
                throw new JsonParseException("Bad component JSON: " + json, e);
            }
            return fromJsonTree(element);
        }

        public static JsonElement toJsonTree(Component c) {
            if (c == null) return JsonNull.INSTANCE;
            JsonObject o = new JsonObject();
            switch (c.kind()) {
                case EMPTY, LITERAL -> o.addProperty("text", c.text());
                case TRANSLATABLE -> o.addProperty("translate", c.text());
            }
            Style s = c.getStyle();
            if (s.getColor() != null) o.addProperty("color", s.getColor().getName());
            if (s.isBold()) o.addProperty("bold", true);
            if (s.isItalic()) o.addProperty("italic", true);
            if (s.isUnderlined()) o.addProperty("underlined", true);
            if (s.isStrikethrough()) o.addProperty("strikethrough", true);
            if (s.isObfuscated()) o.addProperty("obfuscated", true);
            if (!c.getSiblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sib : c.getSiblings()) extra.add(toJsonTree(sib));
                o.add("extra", extra);
            }
            return o;
        }

        public static MutableComponent fromJsonTree(JsonElement e) {
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            // A JSON array throws here; Minecraft reads an array as its first element with the
            // rest appended as siblings.
            if (!e.isJsonObject()) throw new JsonParseException("Don't know how to turn " + e + " into a Component");
            JsonObject o = e.getAsJsonObject();
            // Only text and translate contents are read, and the with arguments of a translate are
            // dropped; Minecraft also reads score, selector, keybind and nbt contents.
            MutableComponent c;
            // As the game reads it, empty text comes back as the empty component.
            if (o.has("text")) c = o.get("text").getAsString().isEmpty() ? m_237119_() : m_237113_(o.get("text").getAsString());
            else if (o.has("translate")) c = m_237115_(o.get("translate").getAsString());
            else throw new JsonParseException("Don't know how to turn " + e + " into a Component");
            if (o.has("color")) {
                ChatFormatting color = ChatFormatting.getByName(o.get("color").getAsString());
                // Hex colours and unknown names throw here; Minecraft also accepts #RRGGBB and
                // leaves an unreadable colour unset.
                if (color == null || !color.isColor()) throw new JsonParseException("Unknown color " + o.get("color"));
                c.m_130940_(color);
            }
            if (flag(o, "bold")) c.m_130940_(ChatFormatting.BOLD);
            if (flag(o, "italic")) c.m_130940_(ChatFormatting.ITALIC);
            if (flag(o, "underlined")) c.m_130940_(ChatFormatting.UNDERLINE);
            if (flag(o, "strikethrough")) c.m_130940_(ChatFormatting.STRIKETHROUGH);
            if (flag(o, "obfuscated")) c.m_130940_(ChatFormatting.OBFUSCATED);
            if (o.has("extra")) {
                for (JsonElement sib : o.getAsJsonArray("extra")) c.append(fromJsonTree(sib));
            }
            return c;
        }

        private static boolean flag(JsonObject o, String key) {
            return o.has(key) && o.get(key).getAsBoolean();
        }
    }
}
