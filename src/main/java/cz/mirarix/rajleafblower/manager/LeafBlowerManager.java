/*
 * Holds the leaf blower settings read from the plugin configuration and carries out the blower's
 * actions. The constructor runs loadConfig, and the reload command runs it again to refill the
 * fields. createLeafBlower and isLeafBlower tag and recognise the item through a persistent byte
 * key. useLeafBlower applies a per-player cooldown, plays the sound and draws particles along the
 * view line. It then gathers breakable blocks around a point ahead and breaks each one through a
 * break event that other plugins can cancel.
 */
package cz.mirarix.rajleafblower.manager;

import cz.mirarix.rajleafblower.RajLeafBlower;
import cz.mirarix.rajleafblower.model.ClickType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.Vector;

public class LeafBlowerManager {

    private final RajLeafBlower plugin;
    /**
     * Holds the last accepted use time in milliseconds per player. An entry is written only when a
     * use passes the cooldown, so clicks during the cooldown do not extend it.
     */
    private final Map<UUID, Long> cooldowns = new HashMap<>();

    private Material toolMaterial;
    private String toolName;
    private int range;
    private Set<Material> breakableBlocks;
    private boolean soundEnabled;
    private Sound useSound;
    private float soundVolume;
    private float soundPitch;
    private boolean particlesEnabled;
    private Particle particleType;
    private int particleCount;
    private double particleSpread;
    private double particleSpeed;
    private int cooldownTicks;
    private boolean dropItems;
    private ClickType clickType;

    public LeafBlowerManager(RajLeafBlower plugin) {
        this.plugin = plugin;
        loadConfig();
    }

    /**
     * reloadConfig runs first so every getter below reads the current file; each missing setting
     * falls back to the shown default.
     */
    public void loadConfig() {
        plugin.reloadConfig();

        // An unknown material falls back to BLAZE_ROD without a warning, unlike sounds, particles
        // and click types, which log one.
        toolMaterial = parseMaterial(
                plugin.getConfig().getString("tool-material", "BLAZE_ROD"),
                Material.BLAZE_ROD
        );
        toolName = colorize(plugin.getConfig().getString("tool-name", "&aLeaf Blower"));
        range = plugin.getConfig().getInt("range", 4);

        // A new set replaces the old one, so blocks removed from the list stop being breakable
        // after a reload. Unknown names are logged and skipped, and an empty list leaves nothing
        // breakable.
        breakableBlocks = new HashSet<>();
        List<String> blockNames = plugin.getConfig().getStringList("breakable-blocks");
        for (String name : blockNames) {
            Material mat = Material.getMaterial(name.toUpperCase());
            if (mat != null) {
                breakableBlocks.add(mat);
            } else {
                plugin.getLogger().warning("Neznámý blok v config: " + name);
            }
        }

        soundEnabled = plugin.getConfig().getBoolean("sound.enabled", true);
        useSound = parseSound(
                plugin.getConfig().getString("sound.use-sound", "ITEM_FIRECHARGE_USE"),
                Sound.ITEM_FIRECHARGE_USE
        );
        soundVolume = (float) plugin.getConfig().getDouble("sound.volume", 0.6);
        soundPitch = (float) plugin.getConfig().getDouble("sound.pitch", 1.8);

        particlesEnabled = plugin.getConfig().getBoolean("particles.enabled", true);
        particleType = parseParticle(
                plugin.getConfig().getString("particles.type", "CLOUD"),
                Particle.CLOUD
        );
        particleCount = plugin.getConfig().getInt("particles.count", 12);
        particleSpread = plugin.getConfig().getDouble("particles.spread", 0.3);
        particleSpeed = plugin.getConfig().getDouble("particles.speed", 0.15);

        cooldownTicks = plugin.getConfig().getInt("cooldown-ticks", 5);
        dropItems = plugin.getConfig().getBoolean("drop-items", true);

        String clickTypeName = plugin.getConfig().getString("click-type", "RIGHT").toUpperCase();
        try {
            clickType = ClickType.valueOf(clickTypeName);
        } catch (IllegalArgumentException e) {
            plugin.getLogger().warning("Neznámý click-type: " + clickTypeName + " – používám RIGHT.");
            clickType = ClickType.RIGHT;
        }
    }

    /**
     * The item is marked with a byte under the leafblower key, which is what isLeafBlower tests.
     * Lore is read from the configuration on each call. If the material has no meta, a plain
     * unmarked item is returned, and isLeafBlower rejects it.
     */
    public ItemStack createLeafBlower() {
        ItemStack item = new ItemStack(toolMaterial);
        ItemMeta meta = item.getItemMeta();

        if (meta != null) {
            meta.setDisplayName(toolName);

            List<String> lore = new ArrayList<>();
            List<String> configLore = plugin.getConfig().getStringList("tool-lore");
            for (String line : configLore) {
                lore.add(colorize(line));
            }
            meta.setLore(lore);

            NamespacedKey key = new NamespacedKey(plugin, "leafblower");
            meta.getPersistentDataContainer().set(key, PersistentDataType.BYTE, (byte) 1);

            item.setItemMeta(meta);
        }

        return item;
    }

    /**
     * Only the presence of the marker key matters, not its value, name or lore, so renamed items
     * still count. The material must equal the currently loaded tool material, so changing
     * tool-material on reload stops older items from being recognised.
     */
    public boolean isLeafBlower(ItemStack item) {
        if (item == null || item.getType() != toolMaterial) return false;
        if (!item.hasItemMeta()) return false;

        ItemMeta meta = item.getItemMeta();
        if (meta == null) return false;

        NamespacedKey key = new NamespacedKey(plugin, "leafblower");
        return meta.getPersistentDataContainer().has(key, PersistentDataType.BYTE);
    }

    public void useLeafBlower(Player player) {
        UUID uid = player.getUniqueId();
        long now = System.currentTimeMillis();
        // one server tick lasts 50 ms
        long cooldownMs = cooldownTicks * 50L;

        // With the default 5 ticks the window is 250 ms: a use 200 ms after the last accepted one
        // returns silently, while one at 300 ms proceeds. A first use has no entry and proceeds,
        // and zero ticks removes the wait.
        if (cooldowns.containsKey(uid)) {
            long elapsed = now - cooldowns.get(uid);
            if (elapsed < cooldownMs) return;
        }
        cooldowns.put(uid, now);

        Location eyeLoc = player.getEyeLocation();
        Vector direction = eyeLoc.getDirection().normalize();

        if (soundEnabled) {
            player.getWorld().playSound(eyeLoc, useSound, soundVolume, soundPitch);
        }

        spawnAirParticles(player, eyeLoc, direction);

        List<Block> blocksToBreak = findLeafBlocks(player, eyeLoc, direction);

        for (Block block : blocksToBreak) {
            breakLeafBlock(player, block);
        }
    }

    /**
     * Draws one burst per block step from 1 to range, each with particleCount / range particles
     * but at least one. With 12 and range 4 that is 3 per step, 12 in total; with range 5 it is 2
     * per step, 10 in total. A range of 0 or less runs no step, so the division is never reached.
     */
    private void spawnAirParticles(Player player, Location eyeLoc, Vector direction) {
        if (!particlesEnabled) return;

        World world = player.getWorld();

        for (int i = 1; i <= range; i++) {
            Location particleLoc = eyeLoc.clone().add(direction.clone().multiply(i));
            double offsetX = (Math.random() - 0.5) * particleSpread;
            double offsetY = (Math.random() - 0.5) * particleSpread;
            double offsetZ = (Math.random() - 0.5) * particleSpread;

            int count = Math.max(1, particleCount / range);
            world.spawnParticle(
                    particleType,
                    particleLoc.getX() + offsetX,
                    particleLoc.getY() + offsetY,
                    particleLoc.getZ() + offsetZ,
                    count,
                    particleSpread * 0.5,
                    particleSpread * 0.5,
                    particleSpread * 0.5,
                    particleSpeed
            );
        }
    }

    /**
     * Scans a 5 by 3 by 5 box of 75 blocks around the block range steps ahead of the eyes. It
     * keeps breakable blocks whose centre lies within range + 2 of the point one block above the
     * player's feet, which is 6 for range 4. That distance is measured from the feet-based point,
     * not from the eyes the box is built around.
     */
    private List<Block> findLeafBlocks(Player player, Location eyeLoc, Vector direction) {
        List<Block> result = new ArrayList<>();
        World world = player.getWorld();

        Location targetCenter = eyeLoc.clone().add(direction.clone().multiply(range));

        int scanRadius = 2;

        for (int dx = -scanRadius; dx <= scanRadius; dx++) {
            for (int dz = -scanRadius; dz <= scanRadius; dz++) {
                for (int dy = -1; dy <= 1; dy++) {
                    Block block = world.getBlockAt(
                            (int) Math.floor(targetCenter.getX()) + dx,
                            (int) Math.floor(targetCenter.getY()) + dy,
                            (int) Math.floor(targetCenter.getZ()) + dz
                    );

                    if (breakableBlocks.contains(block.getType())) {
                        double dist = block.getLocation().add(0.5, 0.5, 0.5)
                                .distance(player.getLocation().add(0, 1, 0));
                        if (dist <= range + scanRadius) {
                            result.add(block);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Re-checks the type at break time, then fires a BlockBreakEvent as the player so other
     * plugins can cancel it. A cancelled event leaves the block untouched.
     */
    private void breakLeafBlock(Player player, Block block) {
        if (!breakableBlocks.contains(block.getType())) return;

        BlockBreakEvent event = new BlockBreakEvent(block, player);
        plugin.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) return;

        Location blockLoc = block.getLocation().add(0.5, 0.5, 0.5);
        World world = block.getWorld();

        // Particles and drops are both taken from the block before it is set to air; afterwards
        // its data and drops would be those of air.
        if (particlesEnabled) {
            world.spawnParticle(
                    Particle.BLOCK,
                    blockLoc,
                    8, 0.3, 0.3, 0.3, 0.05,
                    block.getBlockData()
            );
        }

        if (dropItems) {
            // Passing an empty hand gives the drops of breaking the block without a tool.
            Collection<ItemStack> drops = block.getDrops(new ItemStack(Material.AIR));
            for (ItemStack drop : drops) {
                world.dropItemNaturally(blockLoc, drop);
            }
        }

        block.setType(Material.AIR);
    }

    /**
     * Prefix and text are read on each call, so a reload takes effect immediately. Key
     * no-permission reads messages.no-permission, and a missing key yields the prefix alone.
     */
    public String getMessage(String key) {
        String prefix = colorize(plugin.getConfig().getString("messages.prefix", "&8[&aLeafBlower&8] "));
        String msg = colorize(plugin.getConfig().getString("messages." + key, ""));
        return prefix + msg;
    }

    public ClickType getClickType() {
        return clickType;
    }

    /**
     * Converts & colour codes into section-sign codes, so &a starts green text.
     */
    public static String colorize(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    private Material parseMaterial(String name, Material def) {
        Material mat = Material.getMaterial(name.toUpperCase());
        return mat != null ? mat : def;
    }

    /**
     * An unknown name logs a warning and returns the given default, and upper-casing lets
     * lower-case config values match. parseParticle follows the same rule.
     */
    private Sound parseSound(String name, Sound def) {
        try {
            return Sound.valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            plugin.getLogger().warning("Neznámý zvuk: " + name);
            return def;
        }
    }

    private Particle parseParticle(String name, Particle def) {
        try {
            return Particle.valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            plugin.getLogger().warning("Neznámý particle typ: " + name);
            return def;
        }
    }
}
