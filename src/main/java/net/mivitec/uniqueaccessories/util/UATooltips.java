/*
 * Builds an item's tooltip effect lines from a JSON table read once from the classpath and keyed
 * by item registry path. Conditions on cached config values decide which lines show. value reads,
 * scales and formats each argument before it goes into a translated component. current is where
 * option keys become values, and an unknown key fails with the key as its message.
 */
package net.mivitec.uniqueaccessories.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.mivitec.uniqueaccessories.config.UAClientConfigCache;
import net.mivitec.uniqueaccessories.config.UAConfig;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Renders item effect text from data instead of hardcoded branches in the item classes.
 *
 * <p>Lines come from {@code /uniqueaccessories/tooltips.json}; the numbers shown are read from
 * the config options named there.</p>
 */
public final class UATooltips {
    /**
     * scale multiplies the raw option value before formatting, and a null format is handled as
     * auto.
     */
    private record Value(String key, String format, Double scale) {}
    private record Condition(String key, String test, String otherKey) {}
    /**
     * Every condition field is optional: a null field adds no constraint, and every field that is
     * present must pass for the line to show.
     */
    private record Line(String id, String translation, String color, List<Value> args,
            Condition when, List<String> whenAny, List<String> whenAll, List<String> whenNone,
            List<String> unlessAll) {}

    /**
     * Read during class initialisation, so a missing resource or an I/O error makes that
     * initialisation fail.
     */
    private static final Map<String, List<Line>> LINES = loadLines();
    private UATooltips() {}

    private static Map<String, List<Line>> loadLines() {
        try (var reader = new InputStreamReader(Objects.requireNonNull(
                UATooltips.class.getResourceAsStream("/uniqueaccessories/tooltips.json")),
                StandardCharsets.UTF_8)) {
            return Map.copyOf(new Gson().fromJson(reader,
                    new TypeToken<Map<String, List<Line>>>() {}.getType()));
        } catch (IOException error) {
            throw new IllegalStateException("Cannot load accessory tooltip definitions", error);
        }
    }

    public static void append(ItemStack stack, List<Component> tooltip) {
        tooltip.addAll(effectLines(stack));
    }

    public static List<Component> effectLines(ItemStack stack) {
        var id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Only the path is used as the key, so items in any namespace with the same path share
        // lines; items that are not listed get no lines.
        if (id == null || !LINES.containsKey(id.m_135815_())) {
            return List.of();
        }

        if (!UAConfig.isEnabled(stack.m_41720_(), true)) {
            return List.of(Component.m_237115_("ua.effects.disabled").m_130940_(ChatFormatting.GRAY));
        }

        // With all three box weights at zero, the weightPercent division has no total, so a single
        // notice replaces the lines.
        if (id.m_135815_().equals("accessory_box") && boxWeightTotal() == 0) {
            return List.of(Component.m_237115_("tooltip.uniqueaccessories.box_empty")
                    .m_130940_(ChatFormatting.GRAY));
        }

        var result = new ArrayList<Component>();
        for (var line : LINES.get(id.m_135815_())) {
            // Empty lists follow stream rules: an empty whenAny or unlessAll always hides the
            // line, while an empty whenAll or whenNone lets it pass.
            if ((line.when() != null && !matches(line.when()))
                    || (line.whenAny() != null && line.whenAny().stream().noneMatch(UATooltips::active))
                    || (line.whenAll() != null && !line.whenAll().stream().allMatch(UATooltips::active))
                    || (line.whenNone() != null && line.whenNone().stream().anyMatch(UATooltips::active))
                    || (line.unlessAll() != null && line.unlessAll().stream().allMatch(UATooltips::active))) {
                continue;
            }
            // color must be the exact name of a ChatFormatting constant, such as GRAY, or valueOf
            // throws.
            var color = ChatFormatting.valueOf(line.color());
            var args = line.args() == null ? new Object[0]
                    : line.args().stream().map(value -> value(value, color)).toArray();
            // Example: path ring with line id speed and no translation gives
            // tooltip.uniqueaccessories.ring.effect.speed.
            String translation = line.translation() == null ? "tooltip.uniqueaccessories."
                    + id.m_135815_() + ".effect." + line.id() : line.translation();
            result.add(Component.m_237110_(translation, args).m_130940_(color));
        }
        return result;
    }

    /** Reads the cached value of the config option with the given key. */
    private static Object current(String key) {
        return UAClientConfigCache.get(Objects.requireNonNull(UAConfig.COMMON.option(key), key));
    }

    private static boolean active(String key) {
        Object value = current(key);
        // Booleans are used as they are, and numbers count as active above zero; any other value
        // type throws ClassCastException.
        return value instanceof Boolean bool ? bool : ((Number) value).doubleValue() > 0.0;
    }

    private static boolean matches(Condition condition) {
        return switch (condition.test()) {
            case "true", "positive" -> active(condition.key());
            case "false", "zero" -> !active(condition.key());
            case "equal" -> compare(condition) == 0;
            case "notEqual" -> compare(condition) != 0;
            default -> throw new IllegalArgumentException("Unknown tooltip condition: "
                    + condition.test());
        };
    }

    /**
     * Both keys must name numeric options; comparing as doubles lets an integer option equal a
     * double one.
     */
    private static int compare(Condition condition) {
        return Double.compare(((Number) current(condition.key())).doubleValue(),
                ((Number) current(condition.otherKey())).doubleValue());
    }

    private static long boxWeightTotal() {
        return (long) UAClientConfigCache.get(UAConfig.COMMON.accessoryBoxCommonWeight)
                + UAClientConfigCache.get(UAConfig.COMMON.accessoryBoxRareWeight)
                + UAClientConfigCache.get(UAConfig.COMMON.accessoryBoxEpicWeight);
    }

    private static Component value(Value value, ChatFormatting lineColor) {
        var option = UAConfig.COMMON.option(value.key());
        double numeric = ((Number) current(value.key())).doubleValue();
        // valueOf goes through the double's shortest decimal form, so 0.1 stays 0.1 instead of its
        // binary expansion.
        BigDecimal number = BigDecimal.valueOf(numeric);
        if (value.scale() != null) {
            number = number.multiply(BigDecimal.valueOf(value.scale()));
        }

        String format = value.format() == null ? "auto" : value.format();
        String unit = option.definition().unit();
        if (format.equals("multiplierBonus")) {
            // The test uses the raw option value before scale: zero, negatives and exactly one all
            // collapse to a 0% bonus, while 1.25 becomes 0.25, then 25, shown as +25%.
            if (numeric <= 0.0 || Math.abs(numeric - 1.0) < 1e-9) {
                number = BigDecimal.ONE;
            }
            number = number.subtract(BigDecimal.ONE).movePointRight(2);
            unit = "number";
        } else if (format.equals("weightPercent")) {
            // Example: a weight of 30 out of a total of 120 gives 3000 / 120 = 25.00 at two
            // decimals, shown as 25%.
            number = number.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(boxWeightTotal()), 2, RoundingMode.HALF_UP);
            unit = "number";
        } else if (format.equals("percent") || format.equals("signedPercent")) {
            number = number.movePointRight(2);
            unit = "number";
        } else {
            if (unit.equals("percent")) {
                number = number.movePointRight(2);
            }
            if (unit.equals("ticks")) {
                // Ticks become seconds at 20 per second, so 30 gives 1.5; division by 20 always
                // terminates, so this exact divide cannot throw.
                number = number.divide(BigDecimal.valueOf(20));
            }
        }

        boolean signed = format.startsWith("signed") || format.equals("multiplierBonus");
        // Only positive signed values gain a plus sign, since negatives carry their own minus and
        // zero stays bare; toPlainString keeps 100 from printing as 1E+2 after the zeros are
        // stripped.
        String text = (signed && number.signum() > 0 ? "+" : "")
                + number.stripTrailingZeros().toPlainString();
        // The first matching test wins, so a percent format takes precedence over a blocks or
        // ticks unit.
        Component formatted = format.equals("weightPercent") || format.equals("percent")
                || format.equals("signedPercent") || format.equals("multiplierBonus")
                || unit.equals("percent")
                ? Component.m_237113_(text + "%")
                : format.equals("meters") || format.equals("signedMeters") || unit.equals("blocks")
                ? Component.m_237110_("tooltip.uniqueaccessories.value.meters", text)
                : unit.equals("seconds") || unit.equals("ticks")
                ? Component.m_237110_("tooltip.uniqueaccessories.value.seconds", text)
                : Component.m_237113_(text);

        var color = lineColor;
        // A negative signed value turns red whatever the line's colour.
        if (signed && number.signum() < 0) {
            color = ChatFormatting.RED;
        }
        return formatted.m_6881_().m_130940_(color);
    }
}
