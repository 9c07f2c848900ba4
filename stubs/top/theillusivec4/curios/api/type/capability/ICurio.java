// Stand-in for Curios' ICurio: the curio behaviour of one item stack.
package top.theillusivec4.curios.api.type.capability;

import top.theillusivec4.curios.api.SlotContext;

public interface ICurio {
    /**
     * Only canUnequip is declared here; Curios' ICurio has many more methods.
     */
    boolean canUnequip(SlotContext slotContext);
}
