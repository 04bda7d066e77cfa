// Stand-in for the Bukkit server API (see README): not part of the plug-in.
package org.bukkit.command;

/** A command that plugin.yml declares; running it calls its executor. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) { super(name); }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // This throws if no executor was set; Bukkit falls back to the plugin.
        return executor.onCommand(sender, this, label, args);
    }
}
