// Stand-in for Minecraft 1.21.1's API, written from this mod's calls.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.Objects;
import net.minecraft.ChatFormatting;

/**
 * A translatable text. getString() reads it as a player sees it, from the mod's en_us.json; a key
 * with no text reads as the key itself, a text missing its arguments as the bare text.
 */
public class Component {
    private static Map<String, String> english;

    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) { this.key = key; this.args = args; }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }
    public static Component empty() { return new Component("", new Object[0]); }

    /** Colours play no part here. */
    public Component withStyle(ChatFormatting format) { return this; }

    public String getString() {
        String pattern = lang().getOrDefault(key, key);
        try {
            return String.format(pattern, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray());
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    private static synchronized Map<String, String> lang() {
        if (english == null) {
            english = new HashMap<>();
            try (Reader r = new InputStreamReader(Objects.requireNonNull(Component.class.getResourceAsStream("/assets/customdoormod/lang/en_us.json")), StandardCharsets.UTF_8)) {
                english.putAll(new Gson().<Map<String, String>>fromJson(r, Map.class));
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read en_us.json", e);
            }
        }
        return english;
    }
}
