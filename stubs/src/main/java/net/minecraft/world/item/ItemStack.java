// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;

public class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean m_41619_() {
		return item == null || count <= 0;
	}

	/**
	 * Gives null for the empty constant, and the item even at count zero, whereas the game returns
	 * air for any empty stack.
	 */
	public Item m_41720_() {
		return item;
	}

	public void m_41774_(int amount) {
		count -= amount;
	}

	public ItemStack m_41620_(int amount) {
		int taken = Math.min(amount, count);
		ItemStack split = new ItemStack(item, taken);
		if (tag != null)
			split.tag = tag.m_6426_();
		count -= taken;
		return split;
	}

	public CompoundTag m_41784_() {
		if (tag == null)
			tag = new CompoundTag();
		return tag;
	}

	public ItemStack m_41714_(Component name) {
		CompoundTag display = m_41784_().m_128469_("display");
		display.m_128365_("Name", StringTag.m_129297_(Component.Serializer.m_130703_(name)));
		tag.m_128365_("display", display);
		return this;
	}

	@Override
	public String toString() {
		return m_41619_() ? "empty" : count + " " + item + (tag == null ? "" : " " + tag);
	}
}
