/*
 * Runs at the end of each player tick for players that pass m_6084_, fail m_5833_ and wear the
 * Blade Shoes, with the level's f_46443_ flag unset. While m_20142_ holds and the tick count is a
 * multiple of bladeShoesDamageInterval, it damages every other non-allied living entity in a box
 * around the feet. It then scans the block columns under the player's box at foot height, breaking
 * blocks that isShreddableAtFeet allows and, above low floors found by isLowFloor, the block one
 * higher. UABlockActions.breakBlock does the breaking, and at most bladeShoesBreakLimit successful
 * breaks are made per tick.
 */
package net.mivitec.uniqueaccessories.system;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.registry.UAItems;
import net.mivitec.uniqueaccessories.util.UABlockActions;
import net.mivitec.uniqueaccessories.util.UAEquipment;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "uniqueaccessories", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BladeShoesEvents {

    private static boolean hasBladeShoes(Player player) {
        return UAEquipment.isEquipped(player, UAItems.BLADE_SHOES.get());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player player = e.player;
        if (player.m_9236_().f_46443_) return;
        if (!player.m_6084_() || player.m_5833_()) return;
        if (!hasBladeShoes(player)) return;

        // This cast depends on the f_46443_ check above having ruled out other level types.
        ServerLevel level = (ServerLevel) player.m_9236_();
        AABB bb = player.m_20191_();

        // The interval throttles damage: with an interval of 10, hits land on ticks 0, 10, 20 and
        // so on while m_20142_ holds. The interval must be positive, since 0 would throw
        // ArithmeticException in the modulo.
        if (player.m_20142_() && (player.f_19797_ % UAConfig.COMMON.bladeShoesDamageInterval.get() == 0)) {
            float dmg = UAConfig.COMMON.bladeShoesSprintDamage.get().floatValue();
            double horizontalRange = UAConfig.COMMON.bladeShoesDamageHorizontalRange.get();
            // Each horizontal bound of the player's box is widened by horizontalRange, while both
            // vertical bounds are measured from f_82289_: 0.1 below it up to
            // bladeShoesDamageHeight above it. With a range of 0.5 and a height of 1.0, the box is
            // 1.0 wider on each horizontal axis and 1.1 tall.
            AABB damageBox = new AABB(
                    bb.f_82288_ - horizontalRange, bb.f_82289_ - 0.1, bb.f_82290_ - horizontalRange,
                    bb.f_82291_ + horizontalRange, bb.f_82289_ + UAConfig.COMMON.bladeShoesDamageHeight.get(), bb.f_82293_ + horizontalRange
            );
            // Damage of 0 or less skips the entity search entirely.
            if (dmg > 0) {
                // Harm only non-allied living entities
                for (LivingEntity target : level.m_6443_(LivingEntity.class, damageBox,
                        entity -> entity != player
                                && entity.m_6084_()
                                && !entity.m_5833_()
                                && !player.m_7307_(entity))) {
                    // Each matching entity takes dmg once per qualifying tick, from a source built
                    // from the player's m_269291_ result.
                    target.m_6469_(player.m_269291_().m_269075_(player), dmg);
                }
            }
        }

        // The box bounds pass through m_14107_ to get integer block coordinates, and the loops
        // then cover every x and z between them inclusive, all at the single height footY.
        int footY = Mth.m_14107_(bb.f_82289_);
        int minX = Mth.m_14107_(bb.f_82288_);
        int maxX = Mth.m_14107_(bb.f_82291_);
        int minZ = Mth.m_14107_(bb.f_82290_);
        int maxZ = Mth.m_14107_(bb.f_82293_);

        int broken = 0;
        // Only breaks that breakBlock reports as successful are counted; a limit of 0 or less
        // returns before any block is touched.
        int limitPerTick = UAConfig.COMMON.bladeShoesBreakLimit.get();

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                // Returning ends the whole handler; the damage step has already run, so only block
                // work is cut short.
                if (broken >= limitPerTick) return;

                BlockPos floorPos = new BlockPos(x, footY, z);
                BlockState floorSt = level.m_8055_(floorPos);

                // Break shreddable blocks at the feet
                if (isShreddableAtFeet(level, floorPos, floorSt)) {
                    if (UABlockActions.breakBlock(level, player, floorPos)) {
                        broken++;
                        if (broken >= limitPerTick) return;
                    }
                }

                // On low floors, also clear the block above
                if (isLowFloor(level, floorPos, floorSt)) {
                    BlockPos upperPos = floorPos.m_7494_();
                    BlockState upperSt = level.m_8055_(upperPos);
                    if (isShreddableAtFeet(level, upperPos, upperSt)) {
                        if (UABlockActions.breakBlock(level, player, upperPos)) {
                            broken++;
                            if (broken >= limitPerTick) return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Whether the block at the feet may be shredded, according to the config toggles.
     * Waterlogged blocks are never shredded.
     */
    private static boolean isShreddableAtFeet(ServerLevel level, BlockPos pos, BlockState st) {
        // Checks run in order and the first match decides; empty states, states whose fluid fails
        // m_76178_, and the f_152480_ block are refused before any toggle is read.
        if (st.m_60795_()) return false;
        if (!st.m_60819_().m_76178_()) return false;                // never waterlogged
        if (st.m_60713_(Blocks.f_152480_)) return false;

        // Cobwebs, crops and flowers by block/tag
        if (st.m_60713_(Blocks.f_50033_)) return UAConfig.COMMON.bladeShoesBreakCobwebs.get();
        // These toggle checks return before bladeShoesBreakPlants is read, so the matching blocks
        // follow only their own toggle.
        if (st.m_204336_(BlockTags.f_13073_)) return UAConfig.COMMON.bladeShoesBreakCrops.get();
        if (st.m_204336_(BlockTags.f_13037_) || st.m_204336_(BlockTags.f_13040_))
            return UAConfig.COMMON.bladeShoesBreakFlowers.get();

        // Every later check needs bladeShoesBreakPlants enabled.
        if (!UAConfig.COMMON.bladeShoesBreakPlants.get()) return false;

        if (st.m_60713_(Blocks.f_50130_) || st.m_60713_(Blocks.f_50570_)) return true;
        if (st.m_60713_(Blocks.f_50191_)) return true;
        if (st.m_60713_(Blocks.f_50685_)) return true;

        // Anything without collision that is also replaceable
        if (st.m_60812_(level, pos).m_83281_() && st.m_247087_()) return true;

        return false;
    }

    /**
     * Block whose collision shape is lower than a full block.
     */
    private static boolean isLowFloor(ServerLevel level, BlockPos pos, BlockState st) {
        if (st.m_60795_()) return false;

        // f_50093_ counts as low whatever its collision shape.
        if (st.m_60713_(Blocks.f_50093_)) return true;

        // Low collision strictly below a full block
        var shape = st.m_60812_(level, pos);
        // A state with an empty collision shape is not treated as a floor at all.
        if (shape.m_83281_()) return false;

        AABB aabb = shape.m_83215_();
        // A shape 0.5 high counts as low and one 1.0 high does not; the 0.99 cut-off also excludes
        // shapes just under full height.
        double height = aabb.f_82292_ - aabb.f_82289_;
        return height < 0.99;
    }
}
