// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.nbt;

public interface Tag {
	Tag m_6426_();
}
