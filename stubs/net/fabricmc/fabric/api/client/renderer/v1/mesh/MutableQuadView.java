// Stand-in for Fabric API (stubs/, not the library): the four vertex positions of the quad being emitted.
package net.fabricmc.fabric.api.client.renderer.v1.mesh;

public class MutableQuadView {
    protected final float[] positions = new float[12];

    public float x(int vertex) {
        return positions[vertex * 3];
    }

    public float y(int vertex) {
        return positions[vertex * 3 + 1];
    }

    public float z(int vertex) {
        return positions[vertex * 3 + 2];
    }

    public MutableQuadView pos(int vertex, float x, float y, float z) {
        positions[vertex * 3] = x;
        positions[vertex * 3 + 1] = y;
        positions[vertex * 3 + 2] = z;
        return this;
    }
}
