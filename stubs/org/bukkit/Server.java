// Minecraft server stand-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File pluginsFolder;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final CommandSender console = new CommandSender("CONSOLE", null);

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public CommandSender getConsoleSender() { return console; }

    public Server getPluginManager() { return this; }

    /**
     * The plugin argument is ignored, so null is accepted; Bukkit refuses registration for a
     * plugin that is not enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Handlers run in registration order, ignoring priority and ignoreCancelled, and a handler's
     * exception propagates; Bukkit sorts by priority, skips ignoreCancelled handlers for cancelled
     * events and logs handler exceptions.
     */
    public void callEvent(Object event) {
        try {
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(listener, event);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) command, new Command());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name), this, commands);
        plugin.onEnable();
        return plugin;
    }

    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        Command command = commands.get(words[0]);
        if (command == null) {
            System.out.println("Neznámý příkaz: " + words[0]);
        } else {
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public Player join(String... permissions) {
        World world = new World();
        for (int i = 0; i < 20; i++) {
            world.setType(i % 5 - 2, 64 + i / 5, 5, i == 7 ? Material.STONE : i % 2 == 0 ? Material.OAK_LEAVES : Material.BIRCH_LEAVES);
        }
        return new Player("Hrac", new Location(world, 0.5, 64, 0.5, 0, 0), Set.of(permissions));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.loadPlugin();
        Player player = server.join(args);
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine();
            if (line.startsWith("/")) {
                server.dispatchCommand(player, line.substring(1));
            } else if (line.matches("(LEFT|RIGHT)_CLICK_(AIR|BLOCK)")) {
                server.callEvent(
                        new PlayerInteractEvent(player, Action.valueOf(line), player.getInventory().getItem(0), EquipmentSlot.HAND));
            } else {
                server.dispatchCommand(server.console, line);
            }
        }
    }
}
