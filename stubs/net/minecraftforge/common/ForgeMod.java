// Stand-in for Forge's ForgeMod: the attributes Forge adds (entity gravity, block reach, step height).
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public final class ForgeMod {
    private static final Attribute GRAVITY = new RangedAttribute("forge.entity_gravity", 0.08, -8.0, 8.0);
    private static final Attribute REACH = new RangedAttribute("forge.block_reach", 4.5, 0.0, 1024.0);
    private static final Attribute STEP = new RangedAttribute("forge.step_height", 0.0, -512.0, 512.0);

    /**
     * Each supplier here returns its attribute at once, with no registration step, unlike Forge's
     * registry-backed fields.
     */
    public static final Supplier<Attribute> ENTITY_GRAVITY = () -> GRAVITY;
    public static final Supplier<Attribute> BLOCK_REACH = () -> REACH;
    public static final Supplier<Attribute> STEP_HEIGHT_ADDITION = () -> STEP;

    private ForgeMod() {}
}
