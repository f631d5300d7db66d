/*
 * Bukkit plugin that lets a player open a 45-slot copy of another online player's inventory,
 * read-only or editable, and toggle a lock that blocks that player's interacting, dropping and
 * picking up. Opening a view stores "name:editable" as player metadata, the click handler reads it
 * to decide whether to cancel or to copy edits back, and the close handler removes it. The lock
 * state is the shared UUID set checked by the three event handlers. Every command action is
 * printed to the console and, when the config flag is on, appended to history.log.
 */
package inv.mamtak.inventorySee;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class InventorySee extends JavaPlugin implements Listener, CommandExecutor, TabCompleter {

    /**
     * Starts empty and is never written to disk here, so locks exist only while this plugin
     * instance runs.
     */
    private final Set<UUID> lockedPlayers = new HashSet<>();
    private File historyFile;
    private FileConfiguration config;

    @Override
    public void onEnable() {
        // Copies the bundled config.yml only when none exists yet, so the locked-messages keys
        // read by the handlers come from it on first start.
        saveDefaultConfig();
        config = getConfig();
        historyFile = new File(getDataFolder(), "history.log");

        // requireNonNull stops enabling with an exception if any of the three commands is not
        // declared for the plugin; the unchecked call on the next line relies on that.
        for (String cmd : List.of("invsee", "invopen", "invlock")) {
            Objects.requireNonNull(getCommand(cmd)).setExecutor(this);
            getCommand(cmd).setTabCompleter(this);
        }

        Bukkit.getPluginManager().registerEvents(this, this);
        getLogger().info("InventorySee enabled.");
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // Membership is by UUID, so a lock keeps applying if the locked player changes name; '&'
        // colour codes in the configured text are translated.
        if (lockedPlayers.contains(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("locked-messages.interact")));
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        if (lockedPlayers.contains(e.getPlayer().getUniqueId())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("locked-messages.drop")));
        }
    }

    @EventHandler
    public void onPickup(EntityPickupItemEvent e) {
        // The pickup event fires for any entity, so the pattern check limits the lock to players.
        if (e.getEntity() instanceof Player p && lockedPlayers.contains(p.getUniqueId())) {
            e.setCancelled(true);
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("locked-messages.pickup")));
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console senders are refused because every command ends in opening an inventory GUI for
        // the sender.
        if (!(sender instanceof Player p)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }

        // Dispatch uses the registered command name rather than the typed label, so aliases reach
        // the same case; returning true in every path keeps Bukkit from printing the usage text.
        switch (cmd.getName().toLowerCase()) {
            case "invsee" -> openInventory(p, args, false);
            case "invopen" -> openInventory(p, args, true);
            case "invlock" -> toggleLock(p, args);
        }
        return true;
    }

    private void openInventory(Player staff, String[] args, boolean editable) {
        if (args.length < 1) {
            staff.sendMessage(ChatColor.RED + "Usage: /" + (editable ? "invopen" : "invsee") + " <player>");
            return;
        }

        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            staff.sendMessage(ChatColor.RED + "Player not found.");
            return;
        }

        // 45 slots is five rows, enough for slots 0-40 plus the info head at 44; the [Edit] or
        // [View] suffix only changes the title.
        Inventory inventory = Bukkit.createInventory(staff, 45, ChatColor.DARK_GRAY + target.getName() + (editable ? " [Edit]" : " [View]"));
        updateInventoryView(inventory, target);

        staff.openInventory(inventory);
        // Set after openInventory because opening closes any current view, and that close event
        // clears this key; e.g. a value of "Steve:true" marks an editable view of Steve.
        staff.setMetadata("invsee_target", new FixedMetadataValue(this, target.getName() + ":" + editable));

        logAction(staff, target.getName(), editable ? "opened editable inventory" : "viewed inventory");
    }

    // Slots 0-35: main inventory, 36-39: armor, 40: off hand, 44: info head
    private void updateInventoryView(Inventory inventory, Player target) {
        // Indices 0-35 of the player inventory map one-to-one to view slots, hotbar first.
        for (int i = 0; i < 36; i++) {
            inventory.setItem(i, target.getInventory().getItem(i));
        }
        inventory.setItem(36, target.getInventory().getBoots());
        inventory.setItem(37, target.getInventory().getLeggings());
        inventory.setItem(38, target.getInventory().getChestplate());
        inventory.setItem(39, target.getInventory().getHelmet());
        inventory.setItem(40, target.getInventory().getItemInOffHand());

        // Health values are cast to int, which truncates, so 19.5 of 20 shows as "19/20".
        ItemStack info = new ItemStack(Material.PLAYER_HEAD);
        ItemMeta meta = info.getItemMeta();
        meta.setDisplayName(ChatColor.AQUA + target.getName() + "'s Info");
        meta.setLore(List.of(
                ChatColor.GRAY + "Health: " + ChatColor.RED + (int) target.getHealth() + "/" + (int) target.getMaxHealth(),
                ChatColor.GRAY + "Food: " + ChatColor.GOLD + target.getFoodLevel(),
                ChatColor.GRAY + "XP: " + ChatColor.GREEN + target.getLevel(),
                ChatColor.GRAY + "Gamemode: " + ChatColor.YELLOW + target.getGameMode(),
                ChatColor.GRAY + "World: " + ChatColor.AQUA + target.getWorld().getName(),
                ChatColor.GRAY + "XYZ: " + ChatColor.WHITE + target.getLocation().getBlockX() + ", " +
                        target.getLocation().getBlockY() + ", " + target.getLocation().getBlockZ()
        ));
        info.setItemMeta(meta);
        // Slots 41-43 are left empty.
        inventory.setItem(44, info);
    }

    private void toggleLock(Player staff, String[] args) {
        if (args.length < 1) {
            staff.sendMessage(ChatColor.RED + "Usage: /invlock <player>");
            return;
        }

        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            staff.sendMessage(ChatColor.RED + "Player not found.");
            return;
        }

        // remove returns true only when the UUID was present, so one call both tests and unlocks;
        // otherwise the player is added.
        if (lockedPlayers.remove(target.getUniqueId())) {
            staff.sendMessage(ChatColor.GREEN + "Unlocked " + target.getName() + "'s inventory.");
            target.sendMessage(ChatColor.GREEN + "✅ Your inventory has been unlocked by staff.");
            logAction(staff, target.getName(), "unlocked inventory");
        } else {
            lockedPlayers.add(target.getUniqueId());
            staff.sendMessage(ChatColor.RED + "Locked " + target.getName() + "'s inventory.");
            target.sendMessage(ChatColor.RED + "⚠ Your inventory has been locked by staff.");
            logAction(staff, target.getName(), "locked inventory");
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player staff)) return;
        if (!staff.hasMetadata("invsee_target")) return;

        // Player names contain no colon, so the split always yields the name and "true" or
        // "false".
        String[] meta = staff.getMetadata("invsee_target").get(0).asString().split(":");
        String targetName = meta[0];
        boolean editable = Boolean.parseBoolean(meta[1]);

        // getSlot is the index inside the clicked inventory; slots 41-44 (empty cells and the info
        // head) are always cancelled, even in edit mode.
        if (e.getSlot() > 40) {
            e.setCancelled(true);
            return;
        }

        // Exact lookup with the stored name; if the target went offline every click is cancelled.
        Player target = Bukkit.getPlayerExact(targetName);
        if (target == null) {
            e.setCancelled(true);
            return;
        }

        if (!editable) {
            e.setCancelled(true);
            return;
        }

        // Reloading the view from the target first means the click acts on the target's current
        // items, not on a stale copy.
        updateInventoryView(e.getInventory(), target);
        // Copy the edited view back to the target once the click has been applied
        new BukkitRunnable() {
            @Override
            public void run() {
                // This mapping must stay the inverse of updateInventoryView, slot 36 boots through
                // 40 off hand, or items move to the wrong place.
                for (int i = 0; i < 36; i++) {
                    target.getInventory().setItem(i, e.getInventory().getItem(i));
                }
                target.getInventory().setBoots(e.getInventory().getItem(36));
                target.getInventory().setLeggings(e.getInventory().getItem(37));
                target.getInventory().setChestplate(e.getInventory().getItem(38));
                target.getInventory().setHelmet(e.getInventory().getItem(39));
                target.getInventory().setItemInOffHand(e.getInventory().getItem(40));
            }
        }.runTaskLater(this, 1L);
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        // Runs for every inventory close, so a later click in an ordinary inventory is not treated
        // as a view.
        e.getPlayer().removeMetadata("invsee_target", this);
    }

    private void logAction(Player staff, String player, String action) {
        // Formatted in the server's default time zone, day first, e.g. 05/03/2024 14:07:09.
        String time = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());

        // The console line includes colour codes and separator rules, while the file line below is
        // plain text.
        String formatted = ChatColor.DARK_GRAY +
                "\n──────────────────────────────\n" +
                ChatColor.GRAY + "[" + ChatColor.YELLOW + time + ChatColor.GRAY + "] " +
                ChatColor.AQUA + staff.getName() + ChatColor.GRAY + " " + action +
                " " + ChatColor.YELLOW + player + "\n" +
                ChatColor.DARK_GRAY +
                "──────────────────────────────";
        Bukkit.getConsoleSender().sendMessage(formatted);

        if (config.getBoolean("log-to-file")) {
            // The true flag appends instead of overwriting; an IOException is swallowed, so a
            // failed write never interrupts the command.
            try (FileWriter fw = new FileWriter(historyFile, true)) {
                fw.write("[" + time + "] " + staff.getName() + " " + action + " " + player + "\n");
            } catch (IOException ignored) {}
        }
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        // Only the first argument is completed, with every online name unfiltered by the typed
        // prefix; later arguments get an empty list, which offers no suggestions.
        if (args.length == 1) {
            List<String> list = new ArrayList<>();
            for (Player pl : Bukkit.getOnlinePlayers()) {
                list.add(pl.getName());
            }
            return list;
        }
        return Collections.emptyList();
    }
}
