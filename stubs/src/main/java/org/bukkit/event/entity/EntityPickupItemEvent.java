// Bukkit stand-in.
package org.bukkit.event.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityPickupItemEvent extends Event {

    public EntityPickupItemEvent(Player player) { super(player); }
    /**
     * Returns the player as a CommandSender, where Bukkit returns a LivingEntity.
     */
    public CommandSender getEntity() { return getPlayer(); }
}
