// Stand-in for Minecraft (stubs/, not the game's code): the camera a frame is drawn from; the pot renderers do not read it.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
