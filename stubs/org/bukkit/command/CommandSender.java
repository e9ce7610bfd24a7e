// Bukkit API stand-in.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {

    private final String name;
    private final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public boolean hasPermission(String permission) {
        return permissions == null || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        // Printed as "[name] message" rather than delivered to a client as in Bukkit.
        System.out.println("[" + name + "] " + message);
    }
}
