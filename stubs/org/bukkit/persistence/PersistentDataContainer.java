// Bukkit API stand-in.
package org.bukkit.persistence;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {

    private final Set<List<Object>> entries = new HashSet<>();

    /**
     * The value is ignored; Bukkit stores it for get.
     */
    public void set(NamespacedKey key, PersistentDataType type, Object value) {
        entries.add(List.of(key, type));
    }

    public boolean has(NamespacedKey key, PersistentDataType type) {
        return entries.contains(List.of(key, type));
    }
}
