// Bukkit API stand-in.
package org.bukkit.persistence;

public enum PersistentDataType { BYTE }
