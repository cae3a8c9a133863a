// Stand-in for Minecraft's DoubleTag: an NBT double.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    private DoubleTag(double value) {
        super(value);
    }

    public static DoubleTag valueOf(double value) {
        // Always a new instance; Minecraft returns a shared zero tag for 0.0.
        return new DoubleTag(value);
    }

    @Override
    public byte getId() {
        return TAG_DOUBLE;
    }
}
