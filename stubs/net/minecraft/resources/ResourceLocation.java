// Stand-in for Minecraft's ResourceLocation: an id written "namespace:path".
package net.minecraft.resources;

public record ResourceLocation(String id) {

    // getPath
    public String m_135815_() {
        return id.substring(id.indexOf(':') + 1);
    }

    @Override
    public String toString() {
        return id;
    }
}
