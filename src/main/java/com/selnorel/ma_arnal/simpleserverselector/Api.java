package com.selnorel.ma_arnal.simpleserverselector;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 *
 * Use this class for API functions
 *
 */
public class Api {

    /**
     * Give to the player the selector item
     */
    public static void giveSelector(Player player){
        // Skips the add when an equal stack is already held, so repeated calls never hand out
        // duplicates. The item is null, and nothing is given, unless the item is enabled in config.
        if (SimpleServerSelector.instance.manager.getItem()!=null && !player.getInventory().contains(SimpleServerSelector.instance.manager.getItem())){
            player.getInventory().addItem(SimpleServerSelector.instance.manager.getItem());
        }
    }
    
    /**
     * Remove from the player the selector item
     */
    public static void removeSelector(Player player){
        if (player.getInventory().contains(SimpleServerSelector.instance.manager.getItem())){
            player.getInventory().removeItem(SimpleServerSelector.instance.manager.getItem());
        }
    }
    
}
