// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockBreakEvent {

    private boolean cancelled;

    /**
     * Both arguments are discarded, unlike Bukkit's event, which exposes them.
     */
    public BlockBreakEvent(Block block, Player player) {
    }

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
