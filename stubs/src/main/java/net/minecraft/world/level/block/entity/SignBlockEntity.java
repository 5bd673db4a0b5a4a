// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import standin.Log;

public class SignBlockEntity extends BlockEntity {
	private SignText front = new SignText(new Component[]{Component.m_237119_(), Component.m_237119_(), Component.m_237119_(), Component.m_237119_()});

	public SignBlockEntity(BlockPos pos) {
		super(pos);
	}

	/**
	 * Ignores isFront and always edits front; the game edits back on false.
	 */
	public boolean m_277073_(UnaryOperator<SignText> change, boolean isFront) {
		front = change.apply(front);
		Log.line("sign", pos + ": " + Arrays.stream(front.messages).map(Component::getString).collect(Collectors.joining(" | ")));
		return true;
	}
}
