// Bukkit stand-in.
package org.bukkit.command;

import java.util.List;

public class Command {

    private final String name;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public Command(String name) { this.name = name; }
    public String getName() { return name; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }
    /**
     * A false result is only returned here, while Bukkit's PluginCommand would also send the usage
     * message.
     */
    public boolean execute(CommandSender sender, String[] args) { return executor.onCommand(sender, this, name, args); }
    public List<String> tabComplete(CommandSender sender, String[] args) { return tabCompleter.onTabComplete(sender, this, name, args); }
}
