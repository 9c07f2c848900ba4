/*
 * Formats fractions as percentage strings and plain numbers as decimal strings, using Locale.ROOT
 * so the decimal separator is a dot, and builds the shared hold-shift translation component.
 */
package net.mivitec.uniqueaccessories.util;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public final class UAText {
    private UAText() {}

    public static String pct0(double pct) {
        // Math.round rounds halves up: 0.125 becomes 12.5, which rounds to "13".
        return String.valueOf(Math.round(pct * 100D));
    }

    public static String pct1(double pct) {
        return String.format(Locale.ROOT, "%.1f", pct * 100D);
    }

    public static String pct(double pct, int decimals) {
        // decimals must be zero or more, because a negative count builds a pattern like "%.-1f"
        // and String.format then throws.
        String fmt = "%." + decimals + "f";
        return String.format(Locale.ROOT, fmt, pct * 100D);
    }

    public static String n0(double v) {
        return String.format(Locale.ROOT, "%.0f", v);
    }

    public static String n1(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    public static String n(double v, int decimals) {
        String fmt = "%." + decimals + "f";
        return String.format(Locale.ROOT, fmt, v);
    }

    public static Component holdShift() {
        return Component.m_237115_("tooltip.uniqueaccessories.hold_shift");
    }
}
