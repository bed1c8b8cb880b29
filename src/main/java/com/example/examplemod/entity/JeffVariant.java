/*
 * Lists Jeff's appearance variants, each with a numeric id and a texture name, and byId maps a
 * stored id back to a variant.
 */
package com.example.examplemod.entity;

public enum JeffVariant {
    NORMAL(0, "jeff"),
    BLACK(1, "jeff_symbiote"),
    GOLD(2, "jeff_beach"),
    FLOWER(3, "jeff_flower"),
    POTATO(4, "jeff_potato"),
    RODRIGO(5, "jeff_rodrigo");
    private final int id;
    private final String textureName;

    JeffVariant(int id, String textureName) {
        this.id = id;
        this.textureName = textureName;
    }

    public int getId() { return id; }
    public String getTextureName() { return textureName; }

    /**
     * Scans values() in order. Any id without a match, e.g. 9 or -1, gives NORMAL instead of null.
     */
    public static JeffVariant byId(int id) {
        for (JeffVariant v : values()) {
            if (v.id == id) return v;
        }
        return NORMAL;
    }
}
