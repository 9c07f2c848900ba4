// Stand-in for Minecraft's Block: a registered block type with its default state and plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.defaultState = new BlockState(this, java.util.Map.of());
    }

    /** Adds a property with its default value to the default state (the host's block definitions). */
    protected final Block withProperty(BooleanProperty property, boolean value) {
        this.defaultState = defaultState.withExtra(property, value);
        return this;
    }

    public final BlockState m_49966_() { return defaultState; } // defaultBlockState

    public Fluid fluid() { return properties.fluid == null ? Fluids.EMPTY : properties.fluid; }

    @Override
    public Item m_5456_() { // asItem
        return ForgeRegistries.ITEMS.getValue(ForgeRegistries.BLOCKS.getKey(this));
    }

    /** Called when an entity stands inside a block of this type (entityInside). */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {} // entityInside

    /** A player right-clicks the block. */
    public net.minecraft.world.InteractionResult use(BlockState state, Level level, BlockPos pos, net.minecraft.world.entity.player.Player player,
            net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) { // popResource
        if (level.f_46443_ || stack.m_41619_()) return;
        // Spawns at the block's centre with no random offset and no doTileDrops check, unlike
        // Minecraft.
        ItemEntity item = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
        item.m_32060_();
        level.m_7967_(item);
    }

    @Override
    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
