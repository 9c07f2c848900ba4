// Stand-in for FML's FMLCommonSetupEvent: fired on the mod bus after registries and configs are loaded, on both dists.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
