// Stand-in for Minecraft's MushroomCow (the mooshroom).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Extends Animal here, whereas Minecraft's MushroomCow extends Cow.
 */
public class MushroomCow extends Animal {
    public MushroomCow(EntityType<? extends MushroomCow> type, Level level) {
        super(type, level);
    }
}
