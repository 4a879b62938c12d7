// Stand-in for Fabric API (stubs/, not the library): emits quads through the pushed transforms; records what it emits.
package net.fabricmc.fabric.api.client.renderer.v1.mesh;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class QuadEmitter extends MutableQuadView {
    /** Vertex positions (x, y, z of four vertices) of every quad kept, in emit order. */
    public final List<float[]> emitted = new ArrayList<>();
    private final Deque<Transform> transforms = new ArrayDeque<>();

    public void pushTransform(Transform transform) {
        transforms.push(transform);
    }

    public void popTransform() {
        transforms.pop();
    }

    /** Runs the transforms, the last pushed first; a transform returning false drops the quad. */
    public QuadEmitter emit() {
        for (Transform transform : transforms) {
            if (!transform.transform(this)) return this;
        }
        emitted.add(positions.clone());
        return this;
    }

    public interface Transform {
        boolean transform(MutableQuadView quad);
    }
}
