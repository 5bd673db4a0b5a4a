// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.item;

public class CreativeModeTab {
}
