// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package com.mojang.serialization;

public interface Codec<A> {
}
