// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
	public void m_38946_() {
	}
}
