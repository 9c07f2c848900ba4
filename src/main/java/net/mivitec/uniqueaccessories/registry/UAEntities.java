/*
 * Registers the golden egg projectile entity type in a deferred register that register(bus)
 * attaches to the mod event bus.
 */
package net.mivitec.uniqueaccessories.registry;

import net.mivitec.uniqueaccessories.entity.GoldenEggProjectile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class UAEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "uniqueaccessories");
    
    /**
     * Built from GoldenEggProjectile's constructor in the MISC category, with a 0.25 by 0.25 size.
     * The final string "uniqueaccessories:golden_egg" repeats the namespace and id used in this
     * register call, so renaming one without the other leaves them out of step.
     */
    public static final RegistryObject<EntityType<GoldenEggProjectile>> GOLDEN_EGG =
            ENTITIES.register("golden_egg", () ->
                    EntityType.Builder.<GoldenEggProjectile>m_20704_(GoldenEggProjectile::new, MobCategory.MISC)
                            .m_20699_(0.25F, 0.25F)
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("uniqueaccessories:golden_egg")
            );
    
    public static void register(IEventBus bus) {
        ENTITIES.register(bus);
    }

}
