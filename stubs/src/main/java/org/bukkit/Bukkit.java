// Bukkit stand-in: the server and its console, a line a tick: NAME /COMMAND ARGS, NAME tab COMMAND ARGS, NAME pickup
// MATERIAL, NAME drop SLOT, NAME interact, NAME click SLOT [MATERIAL], NAME close; a new NAME joins, console is the server.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {

    public static final List<Runnable> tasks = new ArrayList<>();
    private static final Map<String, Player> players = new LinkedHashMap<>();
    public static final Map<String, Command> commands = new HashMap<>();
    private static final List<Listener> listeners = new ArrayList<>();
    private static final CommandSender console = () -> "Server";

    /**
     * Looks up the exact name only, unlike Bukkit's getPlayer, which also matches a name prefix.
     */
    public static Player getPlayer(String name) { return players.get(name); }
    public static Player getPlayerExact(String name) { return players.get(name); }
    public static Collection<Player> getOnlinePlayers() { return players.values(); }
    public static CommandSender getConsoleSender() { return console; }
    /**
     * The plugin argument is ignored.
     */
    public static PluginManager getPluginManager() { return (listener, plugin) -> listeners.add(listener); }
    /**
     * The owner is ignored, unlike Bukkit, which keeps it as the inventory's holder.
     */
    public static Inventory createInventory(Player owner, int size, String title) { return new Inventory(size, title); }

    public static void main(String[] args) throws ReflectiveOperationException {
        FileConfiguration description = new FileConfiguration(Bukkit.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new Command((String) name));
        }
        ((JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance()).onEnable();

        Scanner lines = new Scanner(System.in);
        while (lines.hasNextLine()) {
            try {
                run(lines.nextLine().trim().split(" +"));
                while (!tasks.isEmpty()) tasks.remove(0).run();
            } catch (Exception e) {
                System.out.println(e.getCause() == null ? e : e.getCause());
            }
        }
    }

    private static void run(String[] words) throws ReflectiveOperationException {
        CommandSender sender = words[0].equals("console") ? console : players.computeIfAbsent(words[0], Player::new);
        Player player = players.get(words[0]);
        switch (words[1]) {
            case "tab" -> System.out.println(commands.get(words[2]).tabComplete(sender, Arrays.copyOfRange(words, 3, words.length)));
            case "pickup" -> {
                Inventory inventory = player.getInventory();
                if (call(new EntityPickupItemEvent(player))) inventory.setItem(inventory.firstEmpty(), new ItemStack(Material.valueOf(words[2])));
            }
            case "drop" -> {
                if (call(new PlayerDropItemEvent(player))) player.getInventory().setItem(Integer.parseInt(words[2]), null);
            }
            case "interact" -> call(new PlayerInteractEvent(player));
            case "click" -> {
                int slot = Integer.parseInt(words[2]);
                ItemStack item = words.length > 3 ? new ItemStack(Material.valueOf(words[3])) : null;
                if (call(new InventoryClickEvent(player, slot))) player.getOpenInventory().setItem(slot, item);
            }
            case "close" -> {
                call(new InventoryCloseEvent(player));
                player.closeInventory();
            }
            default -> commands.get(words[1].substring(1)).execute(sender, Arrays.copyOfRange(words, 2, words.length));
        }
    }

    private static boolean call(Event event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Only public handler methods are found, and they run in reflection order, whereas
                // Bukkit also finds declared methods and orders handlers by priority.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        if (event.isCancelled()) System.out.println("cancelled " + event.getClass().getSimpleName());
        return !event.isCancelled();
    }
}
