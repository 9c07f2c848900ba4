// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the host use, registered as minecraft:<name>.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = reg("air", new Block(Properties.of().air())); // AIR
    public static final Block f_50069_ = reg("stone", new Block(Properties.of())); // STONE
    public static final Block f_50440_ = reg("grass_block", new Block(Properties.of())); // GRASS_BLOCK
    public static final Block f_49990_ = reg("water", new Block(Properties.of().fluid(Fluids.f_76193_))); // WATER
    public static final Block f_49991_ = reg("lava", new Block(Properties.of().fluid(Fluids.f_76195_))); // LAVA
    public static final Block f_50033_ = reg("cobweb", new WebBlock(Properties.of().noCollision())); // COBWEB
    public static final Block f_50083_ = reg("fire", new Block(Properties.of().noCollision().replaceable())); // FIRE
    public static final Block f_50084_ = reg("soul_fire", new Block(Properties.of().noCollision().replaceable())); // SOUL_FIRE
    public static final Block f_50093_ = reg("farmland", new Block(Properties.of().height(0.9375))); // FARMLAND
    /**
     * One snow layer collides to 0.125 here; in Minecraft a single layer has no collision box.
     */
    public static final Block f_50125_ = reg("snow", new Block(Properties.of().height(0.125).replaceable())); // SNOW (layer)
    public static final Block f_50130_ = reg("sugar_cane", new Block(Properties.of().noCollision())); // SUGAR_CANE
    public static final Block f_50191_ = reg("vine", new Block(Properties.of().noCollision().replaceable())); // VINE
    public static final Block f_50450_ = reg("magma_block", new Block(Properties.of())); // MAGMA_BLOCK
    /**
     * Collides as a full block; Minecraft's bamboo has a thin central column.
     */
    public static final Block f_50570_ = reg("bamboo", new Block(Properties.of().height(1.0))); // BAMBOO
    public static final Block f_50683_ = reg("campfire", new CampfireBlock(Properties.of().height(0.4375))); // CAMPFIRE
    public static final Block f_50684_ = reg("soul_campfire", new CampfireBlock(Properties.of().height(0.4375))); // SOUL_CAMPFIRE
    public static final Block f_50685_ = reg("sweet_berry_bush", new SweetBerryBushBlock(Properties.of().noCollision())); // SWEET_BERRY_BUSH
    public static final Block f_152480_ = reg("light", new Block(Properties.of().noCollision().replaceable())); // LIGHT
    public static final Block f_50034_ = reg("grass", new Block(Properties.of().noCollision().replaceable())); // GRASS
    public static final Block f_50111_ = reg("dandelion", new Block(Properties.of().noCollision())); // DANDELION
    public static final Block f_50355_ = reg("rose_bush", new Block(Properties.of().noCollision().replaceable())); // ROSE_BUSH
    public static final Block f_50092_ = reg("wheat", new Block(Properties.of().noCollision())); // WHEAT
    public static final Block POWDER_SNOW = reg("powder_snow", new PowderSnowBlock(Properties.of().noCollision()));
    public static final Block STONE_PRESSURE_PLATE = reg("stone_pressure_plate", new BasePressurePlateBlock(Properties.of().noCollision()));
    public static final Block TRIPWIRE = reg("tripwire", new TripWireBlock(Properties.of().noCollision()));
    public static final Block f_50717_ = reg("beehive", new BeehiveBlock(Properties.of())); // BEEHIVE

    private static Block reg(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
