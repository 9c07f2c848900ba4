/*
 * Implements a box that, when used on the server, rolls weighted loot tiers and gives the results
 * to the player. Each roll draws a random integer below the sum of three configured weights, maps
 * it to common, rare or epic, and generates from the table accessory_box/<tier>. If anything
 * drops, one box is taken unless the player's f_35937_ ability flag is set, a sound plays, and
 * each reward is tagged with a from-box marker and expiry time, gets an extra sound when it
 * carries the epic or rare tag, and is handed over. A disabled item, non-positive total weight or
 * empty loot leaves the box untouched.
 */
package net.mivitec.uniqueaccessories.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UATooltips;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.items.ItemHandlerHelper;

public class AccessoryBoxItem extends Item {

    // Rarity tag checks to play stronger sounds for important drops.
    private static final TagKey<Item> TAG_RARE = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("uniqueaccessories", "accessory_box_rare"));
    /**
     * These tags only choose which extra sound plays per reward; an item in both tags gets the
     * epic sound because epic is checked first.
     */
    private static final TagKey<Item> TAG_EPIC = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("uniqueaccessories", "accessory_box_epic"));

    // Marks items that originated from an accessory box
    public static final String TAG_FROM_BOX = "ua_from_box";

    /**
     * Holds an absolute server game time: markFromBox writes the current time plus
     * FROM_BOX_LIFETIME_TICKS.
     */
    public static final String TAG_FROM_BOX_EXPIRES = "ua_from_box_expires";
    // 20 ticks = 1 second.
    public static final int FROM_BOX_LIFETIME_TICKS = 20;

    public AccessoryBoxItem(Item.Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> out, TooltipFlag flag) {
        UATooltips.append(stack, out);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // The client returns at once with the held stack unchanged; all rolling, consuming and
        // giving happen on the server.
        if (level.f_46443_) return InteractionResultHolder.m_19090_(held);

        // The cast relies on the client-side return above, so only the server level reaches this
        // point.
        ServerLevel serverLevel = (ServerLevel) level;

        // A disabled box is returned without consuming it.
        if (!UAConfig.isEnabled(this, false)) return InteractionResultHolder.m_19098_(held);

        int common = UAConfig.COMMON.accessoryBoxCommonWeight.get();
        int rare = UAConfig.COMMON.accessoryBoxRareWeight.get();
        int epic = UAConfig.COMMON.accessoryBoxEpicWeight.get();
        int total = common + rare + epic;
        // The roll below needs a positive bound; each weight may be 0, but if the sum is 0 or
        // less, the box does nothing.
        if (total <= 0) return InteractionResultHolder.m_19098_(held);

        // Built once from the player and shared by every roll below.
        LootParams lootParams = new LootParams.Builder(serverLevel)
                .m_287286_(LootContextParams.f_81455_, player)
                .m_287286_(LootContextParams.f_81460_, player.m_20182_())
                .m_287239_(player.m_36336_())
                .m_287235_(LootContextParamSets.f_81416_);

        List<ItemStack> rewards = new ArrayList<>();
        // A rolls value of 0 or less yields no rewards, which leads to the unconsumed return after
        // the loop.
        int rolls = UAConfig.COMMON.accessoryBoxRolls.get();
        for (int i = 0; i < rolls; i++) {
            // Example with weights 60, 30 and 10 (total 100): a roll of 45 is below 60 and picks
            // common, 75 is below 90 and picks rare, and 95 falls through to epic.
            int roll = serverLevel.f_46441_.m_188503_(total);
            String who;
            if (roll < common) who = "common";
            else if (roll < common + rare) who = "rare";
            else who = "epic";

            ResourceLocation id = new ResourceLocation("uniqueaccessories", "accessory_box/" + who);
            LootTable table = serverLevel.m_7654_().m_278653_().m_278676_(id);
            rewards.addAll(table.m_287195_(lootParams));
        }

        // Nothing is consumed if every rolled table produced nothing.
        if (rewards.isEmpty()) return InteractionResultHolder.m_19098_(held);

        // consume one
        if (!player.m_150110_().f_35937_) {
            held.m_41774_(1);
        }

        // basic sound
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11749_, SoundSource.PLAYERS, 0.6F, 1.1F);

        // One timestamp is read before the loop so every reward from this opening gets the same
        // expiry.
        long now = serverLevel.m_46467_();
        for (ItemStack reward : rewards) {
            ItemStack copy = reward.m_41777_();

            // Mark as coming from the box, with a short expiry.
            markFromBox(copy, now);

            if (copy.m_204117_(TAG_EPIC)) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);
            } else if (copy.m_204117_(TAG_RARE)) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11871_, SoundSource.PLAYERS, 0.9F, 1.2F);
            }
            // The Forge helper inserts the stack into the player's inventory and drops any part
            // that does not fit near the player.
            ItemHandlerHelper.giveItemToPlayer(player, copy);
        }

        // Re-reads the hand so the result reflects the stack after shrinking, which is empty when
        // the last box was used.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    private static void markFromBox(ItemStack stack, long serverGameTime) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_(TAG_FROM_BOX, true);
        // Example: opened at game time 1000, the stack carries an expiry of 1020, one second
        // later.
        tag.m_128356_(TAG_FROM_BOX_EXPIRES, serverGameTime + FROM_BOX_LIFETIME_TICKS);
    }
}
