// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private String name;
    private File configFile;
    private Server server;
    private Map<String, Command> commands;
    private FileConfiguration config;

    public void init(String name, File dataFolder, Server server, Map<String, Command> commands) {
        this.name = name;
        this.configFile = new File(dataFolder, "config.yml");
        this.server = server;
        this.commands = commands;
    }

    public abstract void onEnable();

    public String getName() { return name; }
    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(name); }
    public Command getCommand(String name) { return commands.get(name); }

    public void saveDefaultConfig() {
        configFile.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if (!configFile.exists()) Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads only the file; Bukkit also attaches the bundled config.yml as defaults.
     */
    public void reloadConfig() {
        try {
            config = new FileConfiguration(new Yaml().load(Files.readString(configFile.toPath())));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Null until reloadConfig runs; Bukkit's getConfig loads the file on first use.
     */
    public FileConfiguration getConfig() { return config; }
}
