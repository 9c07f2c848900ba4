// Stand-in for Curios' curio inventory of one entity: its slot types, as registered in CuriosHost.
package top.theillusivec4.curios.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class CuriosInventory implements ICuriosItemHandler {
    private final LivingEntity entity;
    final Map<String, CurioStacksHandler> handlers = new LinkedHashMap<>();

    public CuriosInventory(LivingEntity entity) {
        this.entity = entity;
        CuriosHost.PLAYER_SLOTS.forEach((id, size) -> handlers.put(id, new CurioStacksHandler(entity, id, size)));
    }

    @Override
    public Map<String, ICurioStacksHandler> getCurios() { return Collections.unmodifiableMap(handlers); }

    @Override
    public Optional<ICurioStacksHandler> getStacksHandler(String identifier) { return Optional.ofNullable(handlers.get(identifier)); }

    @Override
    public IItemHandlerModifiable getEquippedCurios() { return new Combined(List.copyOf(handlers.values())); }

    @Override
    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        List<SlotResult> found = new ArrayList<>();
        for (CurioStacksHandler handler : handlers.values()) {
            for (int slot = 0; slot < handler.getSlots(); slot++) {
                ItemStack stack = handler.getStackInSlot(slot);
                if (!stack.m_41619_() && filter.test(stack)) found.add(new SlotResult(handler.context(slot), stack)); // isEmpty
            }
        }
        return found;
    }

    /** Every slot of every type, one after another, as one handler. */
    private record Combined(List<CurioStacksHandler> parts) implements IItemHandlerModifiable {
        /**
         * A slot past the end throws here, whereas Curios builds its equipped-curios handler with
         * Forge's CombinedInvWrapper, which maps such a slot to an empty handler and so returns an
         * empty stack.
         */
        private <R> R at(int slot, BiFunction<CurioStacksHandler, Integer, R> action) {
            for (CurioStacksHandler part : parts) {
                if (slot < part.getSlots()) return action.apply(part, slot);
                slot -= part.getSlots();
            }
            throw new IndexOutOfBoundsException(slot);
        }

        @Override
        public int getSlots() { return parts.stream().mapToInt(CurioStacksHandler::getSlots).sum(); }

        @Override
        public ItemStack getStackInSlot(int slot) { return at(slot, CurioStacksHandler::getStackInSlot); }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            at(slot, (part, i) -> { part.setStackInSlot(i, stack); return null; });
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            return at(slot, (part, i) -> part.insertItem(i, stack, simulate));
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            return at(slot, (part, i) -> part.extractItem(i, amount, simulate));
        }
    }
}
