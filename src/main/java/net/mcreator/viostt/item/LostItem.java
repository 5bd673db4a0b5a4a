/*
 * A music-disc item that plays the LOST sound, and runs TheSplitterNaturalSpawnProcedure with the
 * holding entity and its position each time m_6883_ is called.
 */
package net.mcreator.viostt.item;

import net.mcreator.viostt.init.ViosttModSounds;
import net.mcreator.viostt.procedures.TheSplitterNaturalSpawnProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.Level;

public class LostItem extends RecordItem {
	public LostItem() {
		// 0 is the comparator value and 100 the length in ticks passed to RecordItem; m_41487_(1)
		// and Rarity.RARE configure the item properties. The sound is supplied lazily through the
		// registered LOST entry.
		super(0, () -> ViosttModSounds.LOST.get(), new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 100);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		// Runs after the inherited handling, on every call, with no condition checked here.
		TheSplitterNaturalSpawnProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}
}
