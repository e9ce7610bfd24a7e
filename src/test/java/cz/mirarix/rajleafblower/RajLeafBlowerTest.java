/*
 * End-to-end tests that load the plugin into the in-memory Server, act as players and as the
 * console, and check block changes and every line printed to System.out. Before each test, start
 * captures output, points a new Server at a fresh temporary plugins folder, and keeps the plugin's
 * manager and config path. Players come from server.join, which gives each one its own world with
 * a wall of leaves 5 blocks wide and 4 high at z = 5, stone at (0,65,5), and the player at
 * (0.5,64,0.5) facing +z. Expected strings must match the stubs' print formats exactly.
 */
package cz.mirarix.rajleafblower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.mirarix.rajleafblower.manager.LeafBlowerManager;
import cz.mirarix.rajleafblower.model.ClickType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class RajLeafBlowerTest implements Listener {

    private static final String PREFIX = "§8[§aLeafBlower§8] ";
    /**
     * sendMessage prints "[name] text", so this is the exact line a player named Hrac gets when a
     * permission check fails.
     */
    private static final String DENIED = "[Hrac] " + PREFIX + "§cNa tohle nemáš oprávnění.\n";

    @TempDir
    Path plugins;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private LeafBlowerManager manager;
    private Path config;

    @BeforeEach
    void start() throws Exception {
        // The stubs report sounds, particles, drops, given items and messages only through
        // System.out, so capturing it lets tests assert on what happened and in which order.
        System.setOut(new PrintStream(out, true));
        server = new Server(plugins.toFile());
        manager = ((RajLeafBlower) server.loadPlugin()).getLeafBlowerManager();
        // JavaPlugin.init places the data folder at plugins/<name from plugin.yml>, and loadPlugin
        // has already run saveDefaultConfig, so this file exists.
        config = plugins.resolve("RajLeafBlower/config.yml");
    }

    private Material click(Player player, Action action, ItemStack item, EquipmentSlot hand) {
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, item, hand));
        // join fills (1,65,5) with OAK_LEAVES (i = 8: x = 8 % 5 - 2 = 1, y = 64 + 8 / 5 = 65, and
        // 8 is even), so AIR here means the click broke it.
        return player.getWorld().getType(1, 65, 5);
    }

    @EventHandler
    public void cancelEveryBlockBreak(BlockBreakEvent event) {
        event.setCancelled(true);
    }

    private void reload(String from, String to) throws Exception {
        // Edits the file text directly; if the old value is not present, replace leaves the file
        // as it was. The console has null permissions, so it passes the reload permission check.
        Files.writeString(config, Files.readString(config).replace("click-type: " + from, "click-type: " + to));
        server.dispatchCommand(server.getConsoleSender(), "leafblowerreload");
    }

    @Test
    void startWritesDefaultConfig() throws Exception {
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config));
    }

    @Test
    void leafBlowerCommandGivesTaggedToolOnlyToPermittedPlayer() {
        // The expected output follows these three calls in order: a player with no permissions is
        // refused, the console is told only players may use it, and the permitted player gets the
        // item.
        server.dispatchCommand(server.join(), "leafblower");
        server.dispatchCommand(server.getConsoleSender(), "leafblower");
        Player player = server.join("rajleafblower.get");
        server.dispatchCommand(player, "leafblower");

        // addItem appends, so the first item given sits at index 0.
        assertTrue(manager.isLeafBlower(player.getInventory().getItem(0)));
        assertEquals(DENIED + "[CONSOLE] Tento příkaz může použít pouze hráč.\n"
                + "Předmět BLAZE_ROD §aLeaf Blower [§7Klikni a odfoukni listí.]\n"
                + "[Hrac] " + PREFIX + "§aDostal jsi foukač listí.\n", out.toString());
    }

    @Test
    void clickBreaksConfiguredBlocksAheadOncePerCooldown() {
        Player player = server.join("rajleafblower.use");
        // The first click clears (1,65,5) but must leave the stone at (0,65,5) and the leaves at
        // (1,67,5) untouched.
        assertEquals(Material.AIR, click(player, Action.RIGHT_CLICK_AIR, manager.createLeafBlower(), EquipmentSlot.HAND));
        assertEquals(Material.STONE, player.getWorld().getType(0, 65, 5));
        assertEquals(Material.OAK_LEAVES, player.getWorld().getType(1, 67, 5));
        // (?s) lets .* cross line breaks; sound, cloud particle and leaf drop must be printed in
        // this order.
        assertTrue(out.toString().matches("(?s)Zvuk ITEM_FIRECHARGE_USE.*Částice CLOUD.*Drop OAK_LEAVES.*"));

        player.getWorld().setType(1, 65, 5, Material.OAK_LEAVES);
        // The block is restored and clicked at once with a new item stack, so it staying shows the
        // cooldown does not depend on the item instance.
        assertEquals(Material.OAK_LEAVES, click(player, Action.RIGHT_CLICK_BLOCK, manager.createLeafBlower(), EquipmentSlot.HAND));
    }

    @Test
    void otherClicksHandsItemsAndPlayersDoNothing() {
        Player player = server.join("rajleafblower.use");
        ItemStack tool = manager.createLeafBlower();
        // None of the next three clicks may print: a left click while the bundled config has
        // click-type RIGHT, off-hand use, and an untagged blaze rod.
        click(player, Action.LEFT_CLICK_AIR, tool, EquipmentSlot.HAND);
        click(player, Action.RIGHT_CLICK_AIR, tool, EquipmentSlot.OFF_HAND);
        click(player, Action.RIGHT_CLICK_AIR, new ItemStack(Material.BLAZE_ROD), EquipmentSlot.HAND);
        // A player from join() has no permissions; it gets the only DENIED line and its leaves
        // stay.
        assertEquals(Material.OAK_LEAVES, click(server.join(), Action.RIGHT_CLICK_AIR, tool, EquipmentSlot.HAND));
        assertEquals(DENIED, out.toString());

        // From here on every BlockBreakEvent is cancelled, so even a valid click must leave the
        // leaves in place.
        server.registerEvents(this, null);
        assertEquals(Material.OAK_LEAVES, click(player, Action.RIGHT_CLICK_AIR, tool, EquipmentSlot.HAND));
    }

    @Test
    void reloadAppliesEditedConfigOnlyWithPermission() throws Exception {
        // Refused for lack of permission, which prints the DENIED line before the console's
        // success message.
        server.dispatchCommand(server.join(), "leafblowerreload");
        reload("RIGHT", "LEFT");
        assertEquals(ClickType.LEFT, manager.getClickType());
        assertEquals(DENIED + "[CONSOLE] " + PREFIX + "§aKonfigurace byla znovu načtena.\n", out.toString());

        // MIDDLE is not a ClickType constant; the test expects the manager to fall back to RIGHT.
        reload("LEFT", "MIDDLE");
        assertEquals(ClickType.RIGHT, manager.getClickType());
    }
}
