/*
 * Lists the twelve pot shapes, each pairing a string id with an English name prefix, and looks a
 * shape up from its id.
 */
package com.syvano.prettierdecoratedpots.block;

public enum PotShape {
    CLASSIC("classic", ""),
    TALL("tall", "Tall "),
    WIDE("wide", "Wide "),
    SLENDER("slender", "Slender "),
    SQUAT("squat", "Squat "),
    AMPHORA("amphora", "Amphora "),
    URN("urn", "Urn "),
    GOBLET("goblet", "Goblet "),
    TALL_GOBLET("tall_goblet", "Tall Goblet "),
    BARREL("barrel", "Barrel "),
    BELL("bell", "Bell "),
    VASE("vase", "Vase ");

    private final String id;
    private final String englishPrefix;

    PotShape(String id, String englishPrefix) {
        this.id = id;
        this.englishPrefix = englishPrefix;
    }

    public String id() {
        return id;
    }

    public String englishPrefix() {
        return englishPrefix;
    }

    /**
     * Linear search over values(); unlike PotMaterial.byId, an unknown id throws
     * IllegalArgumentException rather than returning a default.
     */
    public static PotShape byId(String id) {
        for (PotShape shape : values()) {
            if (shape.id.equals(id)) return shape;
        }
        throw new IllegalArgumentException("Unknown pot shape: " + id);
    }
}
