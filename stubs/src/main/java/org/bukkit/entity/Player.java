// Bukkit stand-in: a player with fixed stats.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements CommandSender {

    private final String name;
    private final Inventory inventory;
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();
    private Inventory openInventory;

    public Player(String name) { this.name = name; openInventory = inventory = new Inventory(41, name); }

    public String getName() { return name; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public Inventory getInventory() { return inventory; }
    public Inventory getOpenInventory() { return openInventory; }

    /**
     * Also messages the player with the inventory's contents, which Bukkit does not do.
     */
    public void openInventory(Inventory inventory) { openInventory = inventory; sendMessage("opened " + inventory); }
    public void closeInventory() { openInventory = inventory; }
    public void setMetadata(String key, FixedMetadataValue value) { metadata.put(key, value); }
    /**
     * An absent key throws NullPointerException here, whereas Bukkit returns an empty list.
     */
    public List<FixedMetadataValue> getMetadata(String key) { return List.of(metadata.get(key)); }
    public boolean hasMetadata(String key) { return metadata.containsKey(key); }
    public void removeMetadata(String key, JavaPlugin plugin) { metadata.remove(key); }
    public double getHealth() { return 20; }
    public double getMaxHealth() { return 20; }
    public int getFoodLevel() { return 20; }
    public int getLevel() { return 0; }
    public GameMode getGameMode() { return GameMode.SURVIVAL; }
    public World getWorld() { return new World("world"); }
    public Location getLocation() { return new Location(0, 64, 0); }
}
