// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.network;

import java.util.Arrays;

/**
 * Handles only ints, in the same big-endian order a Netty ByteBuf uses.
 */
public class FriendlyByteBuf {
	private byte[] data = new byte[16];
	private int writerIndex, readerIndex;

	public FriendlyByteBuf writeInt(int value) {
		if (writerIndex + 4 > data.length)
			data = Arrays.copyOf(data, data.length * 2);
		for (int shift = 24; shift >= 0; shift -= 8)
			data[writerIndex++] = (byte) (value >> shift);
		return this;
	}

	public int readInt() {
		if (readerIndex + 4 > writerIndex)
			throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(4) exceeds writerIndex(" + writerIndex + ")");
		int value = 0;
		for (int i = 0; i < 4; i++)
			value = value << 8 | data[readerIndex++] & 0xFF;
		return value;
	}

	public int readableBytes() {
		return writerIndex - readerIndex;
	}
}
