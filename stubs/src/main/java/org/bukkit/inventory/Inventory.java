// Bukkit stand-in: slots and a title.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) { items = new ItemStack[size]; this.title = title; }

    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public int firstEmpty() { return Arrays.asList(items).indexOf(null); }
    /**
     * These armour and off-hand slots exist on every inventory here, not only on a player's, and
     * they throw on inventories under 41 slots.
     */
    public ItemStack getBoots() { return items[36]; }
    public ItemStack getLeggings() { return items[37]; }
    public ItemStack getChestplate() { return items[38]; }
    public ItemStack getHelmet() { return items[39]; }
    public ItemStack getItemInOffHand() { return items[40]; }
    public void setBoots(ItemStack item) { items[36] = item; }
    public void setLeggings(ItemStack item) { items[37] = item; }
    public void setChestplate(ItemStack item) { items[38] = item; }
    public void setHelmet(ItemStack item) { items[39] = item; }
    public void setItemInOffHand(ItemStack item) { items[40] = item; }

    @Override
    public String toString() {
        String text = title;
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) text += "\n  " + slot + ": " + items[slot];
        }
        return text;
    }
}
