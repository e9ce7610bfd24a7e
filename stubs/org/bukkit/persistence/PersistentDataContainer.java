// Bukkit API stand-in.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {

    private final Map<List<Object>, Object> values = new HashMap<>();

    public void set(NamespacedKey key, PersistentDataType type, Object value) {
        values.put(List.of(key, type), value);
    }

    public boolean has(NamespacedKey key, PersistentDataType type) {
        return values.containsKey(List.of(key, type));
    }
}
