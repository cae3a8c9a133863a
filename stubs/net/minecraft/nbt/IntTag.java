// Stand-in for Minecraft's IntTag: an NBT int.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private IntTag(int value) {
        super(value);
    }

    public static IntTag valueOf(int value) {
        // Always new; Minecraft caches small values from -128 to 1024.
        return new IntTag(value);
    }

    @Override
    public byte getId() {
        return TAG_INT;
    }
}
