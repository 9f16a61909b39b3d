// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent: common setup, fired on the mod bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
