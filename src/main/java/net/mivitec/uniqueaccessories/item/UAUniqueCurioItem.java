package net.mivitec.uniqueaccessories.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mivitec.uniqueaccessories.config.UAConfig;
import net.mivitec.uniqueaccessories.util.UAAttributes;
import net.mivitec.uniqueaccessories.util.UATooltips;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Lớp cơ sở cho phụ kiện duy nhất: mỗi vật phẩm chỉ đeo được một bản, trong một khe cố định.
 * - Hiệu ứng thuộc tính được áp trên server mỗi tick từ config (subclass chỉ ghi đè accessoryModifiers).
 * - Khi bị tắt trong config, hiệu ứng được gỡ một lần và đánh dấu tạm dừng trên stack.
 */
public class UAUniqueCurioItem extends Item implements ICurioItem {

    /**
     * One blueprint is shared by every stack and entity using this item. It is built from
     * whichever context first asks after a revision change, so accessoryModifiers must not depend
     * on a particular wearer. Long.MIN_VALUE marks it as not built yet.
     */
    private UUID modifierId;
    private long modifierRevision = Long.MIN_VALUE;
    private Multimap<Attribute, AttributeModifier> modifierBlueprint = ImmutableMultimap.of();
    private static final String TAG_SUSPENDED = "ua_effects_suspended";

    public UAUniqueCurioItem(Item.Properties properties) {
        // Every accessory stacks to one.
        super(properties.m_41487_(1).m_41486_());
    }

    /** Subclass ghi đè: id slot duy nhất cho vật phẩm này. */
    protected String targetSlotId(ItemStack stack) {
        return "charm";
    }

    /** Curios item is data-only; effects are computed from config on server tick. */
    @Override
    public final Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext context, UUID uuid, ItemStack stack) {
        // This is final and empty, so Curios never applies modifiers itself. Everything goes
        // through curioTick, which lets config changes and disabling take effect.
        return ImmutableMultimap.of();
    }

    /** Subclass ghi đè: tạo modifier từ config (thay cho getAttributeModifiers). */
    protected Multimap<Attribute, AttributeModifier> accessoryModifiers(SlotContext context, UUID uuid, ItemStack stack) {
        return ImmutableMultimap.of();
    }

    /** Áp modifier trên server rồi gọi accessoryTick; khi bị tắt thì gỡ hiệu ứng một lần. */
    @Override
    public final void curioTick(SlotContext context, ItemStack stack) {
        // Cosmetic slots, and any slot other than targetSlotId, do nothing at all.
        if (context.cosmetic() || !targetSlotId(stack).equals(context.identifier())) return;
        LivingEntity entity = context.entity();
        if (!UAConfig.isEnabled(this, entity.m_9236_().f_46443_)) {
            // The suspended flag on the stack makes removal run once rather than every tick while
            // the item is disabled. It reuses onUnequip with an empty new stack.
            if (!entity.m_9236_().f_46443_ && !stack.m_41784_().m_128471_(TAG_SUSPENDED)) {
                onUnequip(context, ItemStack.f_41583_, stack);
                stack.m_41784_().m_128379_(TAG_SUSPENDED, true);
            }
            return;
        }
        if (!entity.m_9236_().f_46443_) {
            // Clearing the flag on re-enable lets a later disable remove the effects again.
            if (stack.m_41782_()) stack.m_41783_().m_128473_(TAG_SUSPENDED);
            for (Map.Entry<Attribute, AttributeModifier> entry : currentModifiers(context, stack).entries()) {
                AttributeModifier modifier = entry.getValue();
                // Runs every tick with the cached blueprint's id, name, amount and operation.
                UAAttributes.update(entity.m_21051_(entry.getKey()),
                        modifier.m_22209_(), modifier.m_22214_(), modifier.m_22218_(), modifier.m_22217_());
            }
        }
        // accessoryTick runs whatever the value of f_46443_, so subclasses check it themselves.
        accessoryTick(context, stack);
    }

    /** Ghi đè để cập nhật logic nếu có. */
    protected void accessoryTick(SlotContext context, ItemStack stack) {
    }

    /** Gỡ modifier khi tháo khỏi khe. */
    @Override
    public final void onUnequip(SlotContext context, ItemStack newStack, ItemStack stack) {
        // Uses the same filter as curioTick, so a cosmetic or unrelated slot never removes
        // modifiers applied through the real slot.
        if (context.cosmetic() || !targetSlotId(stack).equals(context.identifier())) return;
        if (!context.entity().m_9236_().f_46443_) {
            for (Map.Entry<Attribute, AttributeModifier> entry : currentModifiers(context, stack).entries()) {
                UAAttributes.remove(context.entity().m_21051_(entry.getKey()), entry.getValue().m_22209_());
            }
        }
        // Subclass cleanup runs whatever the value of f_46443_, and after the shared modifiers are
        // removed.
        accessoryUnequip(context, newStack, stack);
    }

    /** Ghi đè để xóa trạng thái tick nếu có. Modifier đã được gỡ trong onUnequip. */
    protected void accessoryUnequip(SlotContext context, ItemStack newStack, ItemStack stack) {
    }

    /** Chỉ tạo lại modifier khi revision của config thay đổi; không tạo mỗi tick. */
    private Multimap<Attribute, AttributeModifier> currentModifiers(SlotContext context, ItemStack stack) {
        long revision = UAConfig.revision();
        if (this.modifierRevision != revision) {
            this.modifierBlueprint = ImmutableMultimap.copyOf(accessoryModifiers(context, modifierId(), stack));
            this.modifierRevision = revision;
        }
        return this.modifierBlueprint;
    }

    private UUID modifierId() {
        if (this.modifierId == null) {
            // A name-based (MD5) UUID of the registry key plus ":effect" stays stable across
            // restarts and differs per item. Every modifier in the blueprint shares this id.
            this.modifierId = UUID.nameUUIDFromBytes((ForgeRegistries.ITEMS.getKey(this) + ":effect").getBytes(StandardCharsets.UTF_8));
        }
        return this.modifierId;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        UATooltips.append(stack, tooltip);
    }

    /** Chỉ cho đeo nếu vật phẩm chưa được đeo ở khe khác. */
    @Override
    public boolean canEquip(SlotContext context, ItemStack stack) {
        // Equipping is allowed only when every copy already worn sits in this exact slot
        // identifier and index. With no curios inventory, it is allowed.
        return CuriosApi.getCuriosInventory(context.entity()).map(inventory -> inventory.findCurios(this).stream()
                .allMatch(found -> {
                    SlotContext current = found.slotContext();
                    return current.identifier().equals(context.identifier()) && current.index() == context.index();
                })).orElse(true);
    }

    /** Chuột phải để đeo vào khe trống, hoặc đổi chỗ với phụ kiện ở khe đầu tiên đã có đồ. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        if (level.f_46443_) return InteractionResultHolder.m_19090_(held);

        ICuriosItemHandler inventory = CuriosApi.getCuriosInventory(player).orElse(null);
        // A copy already worn anywhere blocks right-click equipping, which keeps one per wearer.
        if (inventory == null || inventory.findFirstCurio(this).isPresent()) return InteractionResultHolder.m_19098_(held);

        String slotId = targetSlotId(held);
        ICurioStacksHandler stacksHandler = inventory.getStacksHandler(slotId).orElse(null);
        if (stacksHandler == null) return InteractionResultHolder.m_19098_(held);

        IDynamicStackHandler curios = stacksHandler.getStacks();
        // A one-item copy is inserted, and the held stack is shrunk only after insertion succeeds.
        ItemStack equipped = held.m_41777_();
        equipped.m_41764_(1);
        int firstOccupied = -1;
        // Empty slots are tried first. Occupied slots only record the first index as a swap
        // target.
        for (int slot = 0; slot < curios.getSlots(); slot++) {
            if (!curios.getStackInSlot(slot).m_41619_()) {
                if (firstOccupied < 0) firstOccupied = slot;
                continue;
            }
            SlotContext context = new SlotContext(slotId, player, slot, false, stacksHandler.isVisible());
            // The simulated insert must leave nothing over before the real insert is attempted.
            if (!CuriosApi.isStackValid(context, equipped) || !canEquip(context, equipped)
                    || !curios.insertItem(slot, equipped, true).m_41619_()) continue;
            if (!curios.insertItem(slot, equipped, false).m_41619_()) continue;
            // Held stacks shrink only when player.m_150110_().f_35937_ is false.
            if (!player.m_150110_().f_35937_) held.m_41774_(1);
            return equipped(level, player, hand, 1.0F);
        }
        // No occupied slot here means the slot type has no usable slots at all.
        if (firstOccupied < 0) return InteractionResultHolder.m_19098_(held);
        SlotContext context = new SlotContext(slotId, player, firstOccupied, false, stacksHandler.isVisible());
        if (!CuriosApi.isStackValid(context, equipped) || !canEquip(context, equipped)) return InteractionResultHolder.m_19098_(held);

        ItemStack swapped = curios.getStackInSlot(firstOccupied);
        boolean canRemove = CuriosApi.getCurio(swapped).map(curio -> curio.canUnequip(context)).orElse(true);
        if (!canRemove) return InteractionResultHolder.m_19098_(held);
        // The old accessory is extracted before inserting. If the insert then fails, it goes back,
        // and anything rejected is given to the player so no item is lost.
        ItemStack removed = curios.extractItem(firstOccupied, swapped.m_41613_(), false);
        if (removed.m_41619_()) return InteractionResultHolder.m_19098_(held);
        if (!curios.insertItem(firstOccupied, equipped, false).m_41619_()) {
            ItemStack rejected = curios.insertItem(firstOccupied, removed, false);
            if (!rejected.m_41619_()) ItemHandlerHelper.giveItemToPlayer(player, rejected);
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }

        if (!player.m_150110_().f_35937_) held.m_41774_(1);
        // An emptied hand receives the old accessory directly; otherwise it goes to the inventory
        // or is dropped by giveItemToPlayer.
        if (held.m_41619_()) player.m_21008_(hand, removed);
        else ItemHandlerHelper.giveItemToPlayer(player, removed);
        player.m_150109_().m_6596_();
        // A swap plays at volume 0.7, an empty-slot equip at 1.0.
        return equipped(level, player, hand, 0.7F);
    }

    private static InteractionResultHolder<ItemStack> equipped(Level level, Player player, InteractionHand hand, float volume) {
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11678_,
                SoundSource.PLAYERS, volume, 1.1F);
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
