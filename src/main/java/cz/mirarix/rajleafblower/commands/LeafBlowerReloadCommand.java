/*
 * Re-reads the plugin configuration for senders who hold the reload permission, then confirms with
 * the configured reloaded message.
 */
package cz.mirarix.rajleafblower.commands;

import cz.mirarix.rajleafblower.RajLeafBlower;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class LeafBlowerReloadCommand implements CommandExecutor {

    private final RajLeafBlower plugin;

    public LeafBlowerReloadCommand(RajLeafBlower plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("rajleafblower.reload")) {
            sender.sendMessage(plugin.getLeafBlowerManager().getMessage("no-permission"));
            return true;
        }

        // loadConfig reloads the file before reading it, so the confirmation on the next line is
        // already built from the new messages section.
        plugin.getLeafBlowerManager().loadConfig();
        sender.sendMessage(plugin.getLeafBlowerManager().getMessage("reloaded"));
        return true;
    }
}
