// Stand-in for Minecraft's NumericTag: an immutable NBT number.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final Number value;

    NumericTag(Number value) {
        this.value = value;
    }

    public Number getAsNumber() {
        return value;
    }

    public int getAsInt() {
        return value.intValue();
    }

    public long getAsLong() {
        return value.longValue();
    }

    public float getAsFloat() {
        return value.floatValue();
    }

    public double getAsDouble() {
        return value.doubleValue();
    }

    public byte getAsByte() {
        return value.byteValue();
    }

    @Override
    public Tag copy() {
        return this;
    }

    public String getAsString() {
        return value.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && value.equals(((NumericTag) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // Prints the bare number, without the type suffix (b, L, f, d) that Minecraft's SNBT text
        // adds.
        return getAsString();
    }
}
