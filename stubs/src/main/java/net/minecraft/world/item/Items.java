// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	public static final Item f_42415_ = add("minecraft:diamond");
	public static final Item f_42500_ = add("minecraft:bone");
	public static final Item f_42583_ = add("minecraft:rotten_flesh");
	public static final Item f_42615_ = add("minecraft:written_book");

	private static Item add(String id) {
		return ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
	}
}
