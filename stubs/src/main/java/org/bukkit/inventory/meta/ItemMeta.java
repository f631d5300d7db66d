// Bukkit stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * Has no getters, unlike Bukkit's ItemMeta.
 */
public class ItemMeta {

    private String displayName = "";
    private List<String> lore = List.of();

    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public void setLore(List<String> lore) { this.lore = lore; }

    @Override
    public String toString() { return lore.isEmpty() ? displayName : displayName + " " + lore; }
}
