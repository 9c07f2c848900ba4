// Stand-in for Curios' ICuriosItemHandler: an entity's whole curio inventory, by slot type.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    Map<String, ICurioStacksHandler> getCurios(); // slot types by identifier, in registration order

    Optional<ICurioStacksHandler> getStacksHandler(String identifier);

    IItemHandlerModifiable getEquippedCurios(); // all slots of every type as one handler

    List<SlotResult> findCurios(Predicate<ItemStack> filter);

    default List<SlotResult> findCurios(Item item) { return findCurios(stack -> stack.m_41720_() == item); } // getItem

    default Optional<SlotResult> findFirstCurio(Item item) { return findCurios(item).stream().findFirst(); }
}
