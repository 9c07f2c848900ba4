// Stand-in for Curios' curio inventory of one entity: its slot types, kept in step with the slot registry.
package top.theillusivec4.curios.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class CuriosInventory implements ICuriosItemHandler {
    private final LivingEntity entity;
    private final Map<String, CurioStacksHandler> handlers = new LinkedHashMap<>();
    private int syncedVersion = -1;

    public CuriosInventory(LivingEntity entity) {
        this.entity = entity;
    }

    /** Adds, resizes and removes slot types to match the registry; stacks that lose their slot go back to the player. */
    void sync(Map<String, Integer> slots, int version) {
        if (version == syncedVersion) return;
        syncedVersion = version;
        List<ItemStack> homeless = new ArrayList<>();
        handlers.entrySet().removeIf(entry -> {
            if (slots.containsKey(entry.getKey())) return false;
            Collections.addAll(homeless, entry.getValue().resize(0));
            return true;
        });
        for (Map.Entry<String, Integer> slot : slots.entrySet()) {
            CurioStacksHandler handler = handlers.get(slot.getKey());
            if (handler == null) {
                handlers.put(slot.getKey(), new CurioStacksHandler(entity, slot.getKey(), slot.getValue()));
            } else if (handler.getSlots() != slot.getValue()) {
                Collections.addAll(homeless, handler.resize(slot.getValue()));
            }
        }
        if (entity instanceof Player player) {
            for (ItemStack stack : homeless) ItemHandlerHelper.giveItemToPlayer(player, stack);
        }
    }

    void tick() {
        for (CurioStacksHandler handler : new ArrayList<>(handlers.values())) handler.tick();
    }

    @Override
    public Map<String, ICurioStacksHandler> getCurios() {
        return Collections.unmodifiableMap(handlers);
    }

    @Override
    public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
        return Optional.ofNullable(handlers.get(identifier));
    }

    @Override
    public IItemHandlerModifiable getEquippedCurios() {
        return new Combined(new ArrayList<>(handlers.values()));
    }

    @Override
    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        List<SlotResult> found = new ArrayList<>();
        for (CurioStacksHandler handler : handlers.values()) {
            for (int slot = 0; slot < handler.getSlots(); slot++) {
                ItemStack stack = handler.getStackInSlot(slot);
                if (!stack.m_41619_() && filter.test(stack)) { // isEmpty
                    SlotContext context = new SlotContext(handler.getIdentifier(), entity, slot, false, handler.isVisible());
                    found.add(new SlotResult(context, stack));
                }
            }
        }
        return found;
    }

    /** Every slot of every type, one after another, as one handler. */
    private record Combined(List<CurioStacksHandler> parts) implements IItemHandlerModifiable {
        private CurioStacksHandler part(int[] slot) {
            for (CurioStacksHandler handler : parts) {
                if (slot[0] < handler.getSlots()) return handler;
                slot[0] -= handler.getSlots();
            }
            throw new IndexOutOfBoundsException("curio slot out of range");
        }

        @Override
        public int getSlots() {
            int total = 0;
            for (CurioStacksHandler handler : parts) total += handler.getSlots();
            return total;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            int[] local = {slot};
            return part(local).getStackInSlot(local[0]);
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            int[] local = {slot};
            part(local).setStackInSlot(local[0], stack);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            int[] local = {slot};
            return part(local).insertItem(local[0], stack, simulate);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            int[] local = {slot};
            return part(local).extractItem(local[0], amount, simulate);
        }
    }
}
