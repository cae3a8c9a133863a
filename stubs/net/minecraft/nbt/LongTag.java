// Stand-in for Minecraft's LongTag: an NBT long.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
    private LongTag(long value) {
        super(value);
    }

    public static LongTag valueOf(long value) {
        // Always new; Minecraft caches small values from -128 to 1024.
        return new LongTag(value);
    }

    @Override
    public byte getId() {
        return TAG_LONG;
    }
}
