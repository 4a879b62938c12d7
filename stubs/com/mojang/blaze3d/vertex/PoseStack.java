// Stand-in for Minecraft's pose stack (stubs/, not the game's code): a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Quaternionfc;

/**
 * Holds one Matrix4f per entry; Minecraft's entries also carry a normal matrix, and its last()
 * returns the entry itself, not a copy.
 */
public final class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    /** A copy of the current pose. */
    public Matrix4f last() {
        return new Matrix4f(poses.peek());
    }

    public void pushPose() {
        poses.push(new Matrix4f(poses.peek()));
    }

    public void popPose() {
        poses.pop();
    }

    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    public void translate(float x, float y, float z) {
        poses.peek().translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        poses.peek().scale(x, y, z);
    }

    public void mulPose(Quaternionfc rotation) {
        poses.peek().rotate(rotation);
    }

    public void mulPose(Matrix4fc transformation) {
        poses.peek().mul(transformation);
    }

    public void rotateAround(Quaternionfc rotation, float x, float y, float z) {
        poses.peek().rotateAround(rotation, x, y, z);
    }
}
