// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {

    private final int slot;

    public InventoryClickEvent(Player player, int slot) { super(player); this.slot = slot; }

    public CommandSender getWhoClicked() { return getPlayer(); }
    /**
     * Returns the player's open inventory, not Bukkit's view top inventory.
     */
    public Inventory getInventory() { return getPlayer().getOpenInventory(); }
    public int getSlot() { return slot; }
}
