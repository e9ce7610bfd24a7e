/*
 * Gives the sender a marked leaf blower item on command. Non-players get a fixed refusal. Players
 * without the get permission get the configured no-permission text. Everyone else receives a fresh
 * item from the manager, followed by the configured confirmation.
 */
package cz.mirarix.rajleafblower.commands;

import cz.mirarix.rajleafblower.RajLeafBlower;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class LeafBlowerCommand implements CommandExecutor {

    private final RajLeafBlower plugin;

    public LeafBlowerCommand(RajLeafBlower plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Tento příkaz může použít pouze hráč.");
            return true;
        }

        Player player = (Player) sender;

        // The permission check runs only after the player check, so console senders never see the
        // configured no-permission text.
        if (!player.hasPermission("rajleafblower.get")) {
            player.sendMessage(plugin.getLeafBlowerManager().getMessage("no-permission"));
            return true;
        }

        ItemStack leafBlower = plugin.getLeafBlowerManager().createLeafBlower();
        player.getInventory().addItem(leafBlower);
        player.sendMessage(plugin.getLeafBlowerManager().getMessage("received"));
        return true;
    }
}
