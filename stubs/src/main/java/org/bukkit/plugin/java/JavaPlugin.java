// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

    private final String name = new FileConfiguration(getClass().getResourceAsStream("/plugin.yml")).getString("name");
    private FileConfiguration config;

    public void onEnable() {}
    public File getDataFolder() { return new File("plugins", name); }

    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        getDataFolder().mkdirs();
        try {
            if (!file.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            config = new FileConfiguration(new FileInputStream(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns null until saveDefaultConfig runs, whereas Bukkit's getConfig loads the file itself.
     */
    public FileConfiguration getConfig() { return config; }
    public Command getCommand(String name) { return Bukkit.commands.get(name); }
    public Logger getLogger() { return Logger.getLogger(name); }
}
