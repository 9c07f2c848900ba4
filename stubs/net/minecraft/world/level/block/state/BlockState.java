// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlockState extends BlockBehaviour.BlockStateBase {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public BlockState withExtra(Property<?> property, Comparable<?> value) {
        Map<Property<?>, Comparable<?>> copy = new HashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    public Block m_60734_() { return block; } // getBlock

    public boolean m_60795_() { return block.properties().air; } // isAir

    public boolean m_60713_(Block other) { return block == other; } // is

    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(ForgeRegistries.BLOCKS.getKey(block)); } // is(tag)

    public FluidState m_60819_() { return block.fluid().m_76145_(); } // getFluidState

    public VoxelShape m_60812_(Level level, BlockPos pos) { // getCollisionShape
        BlockBehaviour.Properties p = block.properties();
        return p.collision && p.height > 0 ? Shapes.m_83048_(0, 0, 0, 1, p.height, 1) : Shapes.m_83040_();
    }

    public boolean m_247087_() { return block.properties().replaceable; } // canBeReplaced

    public boolean m_60710_(Level level, BlockPos pos) { // canSurvive: a non-solid block needs a full block below
        // Minecraft asks the block itself, whose default answer is true; here any non-colliding
        // block, air included, needs a colliding full-height block below.
        if (block.properties().collision) return true;
        BlockBehaviour.Properties below = level.m_8055_(pos.m_7495_()).m_60734_().properties();
        return below.collision && below.height >= 1.0;
    }

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); } // hasProperty

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { // getValue
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) { // setValue
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " on " + this);
        // Minecraft returns the one shared state for each combination of values, so its states
        // compare by identity; here a new object comes back on each call.
        return withExtra(property, value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState other && other.block == block && other.values.equals(values);
    }

    @Override
    public int hashCode() { return Objects.hash(block, values); }

    @Override
    public String toString() { return block + values.toString(); }
}
