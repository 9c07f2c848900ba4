// Stand-in for Curios' ICurioStacksHandler: one curio slot type of an entity (its stacks and visibility).
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
    IDynamicStackHandler getStacks();

    boolean isVisible();

    int getSlots();
}
