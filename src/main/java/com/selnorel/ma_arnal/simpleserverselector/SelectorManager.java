/*
 * Builds one shared selector inventory from the slot-keyed maps in Settings and sends players to
 * servers from it. The constructor keeps references to maps that Settings.load() creates, so
 * load() must have run first. createSelector() must then run before openSelector() or any click
 * reaches onInventoryClick, since both use the inventory it creates. Players open the selector
 * with the command or the configured item. A click on a mapped slot checks that slot's permission
 * before scheduling a server connection.
 */
package com.selnorel.ma_arnal.simpleserverselector;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SelectorManager implements Listener {
	
	private SimpleServerSelector plugin;
	
	/**
	 * One inventory instance shared by all players, so every player sees the same items.
	 */
	private Inventory selector;
	
	private HashMap<Integer, ItemStack> items;
	private HashMap<Integer, String> itemTargets;
	private HashMap<Integer, String> itemPermissions;
	
	/**
	 * Null unless the item is enabled in config when createSelector runs.
	 */
	private ItemStack item;
	
	public SelectorManager(SimpleServerSelector plugin){
		this.plugin = plugin;
		
                items = this.plugin.conf.getItems();
		itemTargets = this.plugin.conf.getItemTargets();
		itemPermissions = this.plugin.conf.getItemPermissions();
	}
	
	/**
	 * Create the selector inventory and the selector item
	 */
	public void createSelector(){
		selector = Bukkit.createInventory(null, plugin.conf.getSelectorSlots(), plugin.conf.getSelectorName());
                
		// Each stack goes to its own slot index, which Settings keeps below the configured slot
		// count.
		Iterator<Map.Entry<Integer, ItemStack>> itItems = items.entrySet().iterator();
		while (itItems.hasNext()){
			Map.Entry<Integer, ItemStack> i = itItems.next();
			selector.setItem(i.getKey(), i.getValue());
		}
                
                if (plugin.conf.isItemEnable()){
                    item = new ItemStack(plugin.conf.getItemID());
                    ItemMeta im = item.getItemMeta();
                    im.setDisplayName(plugin.conf.getItemName());
                    im.setLore(plugin.conf.getItemLore());
                    item.setItemMeta(im);
                }
	}
	
	/**
	 * Open the selector to the player
	 */
	public void openSelector(Player player){
		player.openInventory(selector);
	}
	
	/**
	 * Event
	 * on player interact with Selector item
	 * @param evt PlayerInteractEvent
	 */
	@EventHandler(ignoreCancelled = false)
	public void onItemInteract(PlayerInteractEvent evt){
		// An empty hand gives a null item and is ignored. The handler also runs for events that
		// other plugins have already cancelled.
		if (evt.getItem()!=null){
			Player player = evt.getPlayer();
			//Make sure that these are the same items
			String itemName = ChatColor.stripColor(evt.getItem().getItemMeta().getDisplayName());
			// Matching uses the colour-stripped display name alone, so any item with that name
			// opens the selector whatever its material. Cancelling stops the item's normal use.
			if (itemName!=null && itemName.equals(ChatColor.stripColor(plugin.conf.getItemName()))){
				openSelector(player);
				evt.setCancelled(true);
			}
		}
	}
	
	/**
	 * Event: 
	 * when player open an inventory and click inside of the Selector
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
	public void onInventoryClick(InventoryClickEvent evt){
		Inventory inventory = evt.getInventory();
		Player player = (Player) evt.getWhoClicked();
		
		// Inventories are matched by colour-stripped title, so any inventory with the same title
		// is handled as the selector.
		if (ChatColor.stripColor(inventory.getName()).equals(ChatColor.stripColor(selector.getName()))){
                    // Raw slots number the top inventory from 0, so selector slots line up with
                    // the config keys. Clicks in the player's own inventory have raw slots after
                    // those and match no entry.
                    int slot = evt.getRawSlot();
                    if(itemTargets.containsKey(slot)){
                        String server = itemTargets.get(slot);

                        // A null or empty permission means the slot is open to all players.
                        if ( itemPermissions.get(slot)!=null && !itemPermissions.get(slot).equalsIgnoreCase("") && !player.hasPermission(itemPermissions.get(slot)) ){
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.conf.getNoPermsMsg()));
                        }else{
                            // A delay of 0 runs the connection on the main thread on a later tick,
                            // after this click handler has returned.
                            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new ServerConnectThread(plugin, player, server), 0L);
                        }
                    }
                    // Every click in the selector is cancelled, mapped or not, so its items can't
                    // be taken or moved.
                    evt.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onDropItem(PlayerDropItemEvent evt){
		// This applies to every dropped item, not only the selector item.
		if (!plugin.conf.allowDropItems()){
			evt.setCancelled(true);
		}
	}
        
        @EventHandler(ignoreCancelled = false)
        public void onPlayerJoin(PlayerJoinEvent evt){
            Player player = evt.getPlayer();
            // Contains looks for an equal stack, so a player who already holds it gets no second
            // copy.
            if (plugin.conf.isItemEnable() && !player.getInventory().contains(item)){
                player.getInventory().addItem(item);
            }
        }
	
        /**
         * Get the selector item
         */
	public ItemStack getItem(){
            return item;
        }
	
}
