// Stand-in for NeoForge's @OnlyIn: a marker only; the start runs both sides.
package net.neoforged.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
