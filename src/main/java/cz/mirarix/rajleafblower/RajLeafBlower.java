/*
 * Plugin entry point: on enable it ensures config.yml exists, builds the single LeafBlowerManager,
 * binds both commands and registers the interaction listener; each gets this plugin and can reach
 * the manager through getLeafBlowerManager.
 */
package cz.mirarix.rajleafblower;

import cz.mirarix.rajleafblower.commands.LeafBlowerCommand;
import cz.mirarix.rajleafblower.commands.LeafBlowerReloadCommand;
import cz.mirarix.rajleafblower.listeners.LeafBlowerListener;
import cz.mirarix.rajleafblower.manager.LeafBlowerManager;

import org.bukkit.plugin.java.JavaPlugin;

public class RajLeafBlower extends JavaPlugin {

    private LeafBlowerManager leafBlowerManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        leafBlowerManager = new LeafBlowerManager(this);

        // Both command names must be declared in plugin.yml, otherwise getCommand returns null and
        // this line throws.
        getCommand("leafblower").setExecutor(new LeafBlowerCommand(this));
        getCommand("leafblowerreload").setExecutor(new LeafBlowerReloadCommand(this));
        getServer().getPluginManager().registerEvents(new LeafBlowerListener(this), this);
    }

    public LeafBlowerManager getLeafBlowerManager() {
        return leafBlowerManager;
    }
}
