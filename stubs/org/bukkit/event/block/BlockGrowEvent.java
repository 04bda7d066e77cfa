// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockGrowEvent extends Event {
    private final Block block;

    public BlockGrowEvent(Block block) { this.block = block; }

    public Block getBlock() { return block; }
}
