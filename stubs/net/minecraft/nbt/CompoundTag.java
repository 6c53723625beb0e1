// Stand-in for Minecraft's CompoundTag: named values saved with an item.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    // putString
    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    // putInt
    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    // put
    public void m_128365_(String key, CompoundTag value) {
        values.put(key, value);
    }

    // get: null when absent
    public Object m_128423_(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
