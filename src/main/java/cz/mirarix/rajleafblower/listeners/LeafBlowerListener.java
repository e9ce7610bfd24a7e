/*
 * Turns clicks with a marked leaf blower into a blow. The click is matched against the configured
 * click type, the held item goes through the manager's marker check, and the use permission is
 * checked. Only then is the event cancelled and the manager's use method called. The cheap checks
 * run first, so most unrelated clicks return early.
 */
package cz.mirarix.rajleafblower.listeners;

import cz.mirarix.rajleafblower.RajLeafBlower;
import cz.mirarix.rajleafblower.model.ClickType;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class LeafBlowerListener implements Listener {

    private final RajLeafBlower plugin;

    public LeafBlowerListener(RajLeafBlower plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = false)
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Interact events can fire once per hand; skipping the off-hand copy keeps one click from
        // blowing twice.
        if (event.getHand() == EquipmentSlot.OFF_HAND) return;

        Action action = event.getAction();
        ClickType configClick = plugin.getLeafBlowerManager().getClickType();

        boolean isLeft = action == Action.LEFT_CLICK_AIR || action == Action.LEFT_CLICK_BLOCK;
        boolean isRight = action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK;

        // Physical actions such as stepping on plates are neither left nor right, so they never
        // match.
        boolean matches = switch (configClick) {
            case LEFT -> isLeft;
            case RIGHT -> isRight;
            case BOTH -> isLeft || isRight;
        };

        if (!matches) return;

        ItemStack item = event.getItem();
        if (!plugin.getLeafBlowerManager().isLeafBlower(item)) return;

        if (!event.getPlayer().hasPermission("rajleafblower.use")) {
            event.getPlayer().sendMessage(plugin.getLeafBlowerManager().getMessage("no-permission"));
            return;
        }

        // Cancelling stops the held item's normal interaction from also happening alongside the
        // blow.
        event.setCancelled(true);
        plugin.getLeafBlowerManager().useLeafBlower(event.getPlayer());
    }
}
