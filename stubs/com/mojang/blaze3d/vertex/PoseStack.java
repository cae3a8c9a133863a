// Stand-in for Blaze3D's PoseStack: nothing is rendered.
package com.mojang.blaze3d.vertex;

/**
 * Empty here, unlike Blaze3D's PoseStack, which keeps a matrix stack with pushPose and popPose.
 */
public class PoseStack {
}
