// Stand-in for Minecraft's EntityType: a registered kind of entity with its factory, size, category,
// default attributes and loot.
package net.minecraft.world.entity;

import java.util.List;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level); // create
    }

    /** How a dead entity's own loot is rolled (the host's loot tables); none by default. */
    public interface LootRoller {
        List<ItemStack> roll(LivingEntity entity, DamageSource source);
    }

    public static LootRoller lootRoller = (entity, source) -> List.of();

    public static final EntityType<Player> f_20532_ = vanilla("player", null, MobCategory.MISC, 0.6F, 1.8F, LivingAttributes.player()); // PLAYER
    public static final EntityType<Bee> f_20550_ = vanilla("bee", Bee::new, MobCategory.CREATURE, 0.7F, 0.6F, LivingAttributes.mob(10, 0.3, 2, 0.6)); // BEE
    public static final EntityType<Chicken> f_20555_ = vanilla("chicken", Chicken::new, MobCategory.CREATURE, 0.4F, 0.7F, LivingAttributes.mob(4, 0.25, 0, 0)); // CHICKEN
    public static final EntityType<Wolf> f_20499_ = vanilla("wolf", Wolf::new, MobCategory.CREATURE, 0.6F, 0.85F, LivingAttributes.mob(8, 0.3, 2, 0)); // WOLF
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F, LivingAttributes.mob(20, 0.23, 3, 0)); // ZOMBIE
    public static final EntityType<MushroomCow> MOOSHROOM = vanilla("mooshroom", MushroomCow::new, MobCategory.CREATURE, 0.9F, 1.4F, LivingAttributes.mob(10, 0.2, 0, 0));
    public static final EntityType<EnderMan> f_20566_ = vanilla("enderman", EnderMan::new, MobCategory.MONSTER, 0.6F, 2.9F, LivingAttributes.mob(40, 0.3, 7, 0)); // ENDERMAN

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final AttributeSupplier attributes;

    EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, AttributeSupplier attributes) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.attributes = attributes;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, MobCategory category,
            float width, float height, AttributeSupplier attributes) {
        EntityType<T> type = new EntityType<>(factory, category, width, height, attributes);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    @Nullable
    public T m_20615_(Level level) { // create
        return factory == null ? null : factory.m_20721_(this, level);
    }

    public MobCategory m_20674_() { return category; } // getCategory

    public boolean m_204039_(TagKey<EntityType<?>> tag) { // is(tag)
        return tag.contains(ForgeRegistries.ENTITY_TYPES.getKey(this));
    }

    public float width() { return width; }

    public float height() { return height; }

    public AttributeSupplier attributes() { return attributes; }

    List<ItemStack> rollLoot(LivingEntity entity, DamageSource source) {
        return lootRoller.roll(entity, source);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { // of
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) { // sized
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The range is ignored, as is the interval below; Minecraft's builder stores both for
         * client tracking.
         */
        public Builder<T> m_20702_(int range) { return this; } // clientTrackingRange

        public Builder<T> m_20717_(int interval) { return this; } // updateInterval

        /**
         * The id is ignored and the type gets an empty attribute set; in Forge, attributes come
         * from EntityAttributeCreationEvent, not from the builder.
         */
        public EntityType<T> m_20712_(String id) { // build
            return new EntityType<>(factory, category, width, height, LivingAttributes.none());
        }
    }
}
