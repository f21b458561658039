/*
 * Reads the plugin's YAML config into typed values that the command and selector code query. The
 * constructor makes sure config.yml exists in the data folder, copying the bundled default when it
 * is absent, and then parses it. load() must then be called to fill the fields; until then every
 * getter returns null, false or 0. Each load() call builds new slot-keyed maps, so anyone holding
 * maps from an earlier call keeps the old ones. save() writes the YAML in memory back to the same
 * file, and load() also uses it to store a default message.
 */
package com.selnorel.ma_arnal.simpleserverselector;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Settings {
	
	private SimpleServerSelector plugin;
        
	private File configFile;
	private FileConfiguration config;
	
	private boolean commandEnable;
	private boolean itemEnable;
	private String itemName;
	private Material itemID;
	private List<String> itemLore;
	private boolean dropItems;
	private int selectorSlots;
	private String selectorName;
        
	private HashMap<Integer, ItemStack> items;
	private HashMap<Integer, String> itemTargets;
	private HashMap<Integer, String> itemPermissions;
	
	private String noPermsMsg;
	
	public Settings(SimpleServerSelector plugin){
            
            this.plugin = plugin;
            
            configFile = new File(plugin.getDataFolder(), "config.yml");
            // Only a missing file is replaced; an existing file is kept as it is, and load()
            // supplies defaults for several missing keys.
            if (!configFile.exists()){
                    try{
                            // Creates the data folder on first run so the copy has a place to
                            // write.
                            configFile.getParentFile().mkdirs();
                            copy(this.plugin.getResource("config.yml"), configFile);
                    } catch (Exception e) {
                            e.printStackTrace();
                    }
            }
            // Read or parse errors are printed and not rethrown, so construction still succeeds
            // and load() works with whatever config holds.
            config = new YamlConfiguration();
            try {
                    config.load(configFile);
            } catch (FileNotFoundException e) {
                    e.printStackTrace();
            } catch (IOException e) {
                    e.printStackTrace();
            } catch (InvalidConfigurationException e) {
                    e.printStackTrace();
            }
	}
	
	/**
	 * Load the config file
	 */
	public void load(){
            //Drop items:
            if (config.getString("AllowDropItems")!=null && config.getString("AllowDropItems").equalsIgnoreCase("true")) dropItems = true;
            else dropItems = false;
            //Command:
            if (config.getString("UseCommand")!=null && config.getString("UseCommand").equalsIgnoreCase("true")) commandEnable = true;
            else commandEnable = false;
            //Item:
            if (config.getString("Item.enable")!=null && config.getString("Item.enable").equalsIgnoreCase("true")) itemEnable = true;
            else itemEnable = false;
            // An unknown id falls back to the compass, as a missing one does.
            if (config.getString("Item.id")!=null) itemID = Material.getMaterial(config.getString("Item.id").toUpperCase());
            if (config.getString("Item.id")==null || itemID==null) itemID = Material.COMPASS;
            // A missing name falls back to a bold green default. The & codes are turned into
            // colour codes.
            if (config.getString("Item.name")!=null) itemName = ChatColor.translateAlternateColorCodes('&', config.getString("Item.name"));
            else itemName = ChatColor.translateAlternateColorCodes('&', "&a&lServer selector");
            // getStringList gives an empty list for a missing key, so itemLore is never null. A
            // non-empty list is copied with its & codes translated.
            itemLore = config.getStringList("Item.lore");
            if (!itemLore.isEmpty()){
                    List<String> auxItemLore = new ArrayList<String>();
                    for (int i = 0; i<itemLore.size(); i++){
                            auxItemLore.add(ChatColor.translateAlternateColorCodes('&', itemLore.get(i)));
                    }
                    itemLore = auxItemLore;
            }
            //Selector:
            if (config.getString("Selector.slots")!=null) selectorSlots = config.getInt("Selector.slots");
            else selectorSlots = 9;
            // Without a name, the selector's title is the item's name. SelectorManager identifies
            // the selector by this title with colours stripped.
            if (config.getString("Selector.name")!=null) selectorName = ChatColor.translateAlternateColorCodes('&', config.getString("Selector.name"));
            else selectorName = itemName;
            
            // New maps are built on each call, keyed by slot index. Each slot in items also has
            // entries in itemTargets and itemPermissions.
            items = new HashMap<Integer, ItemStack>();
            itemTargets = new HashMap<Integer, String>();
            itemPermissions = new HashMap<Integer, String>();
            // Only keys Selector.item.0 up to slots-1 are read; with 9 slots, an entry under
            // Selector.item.9 is ignored.
            for (int i = 0; i<selectorSlots; i++){
                if (config.contains("Selector.item."+i)){
                    //Id, DataValue
                    String cnfId = config.getString("Selector.item."+i+".id");
                    // Splits off an optional data value. For example, "STONE:2" gives material
                    // STONE and data value 2, and "STONE" gives no data value. A string with more
                    // than one colon is used whole as the material name.
                    String[] cnfIdSplited = cnfId.split(":");
                    String materialName = null;
                    // -1 means there is no data value, so a configured value of -1 is treated the
                    // same as none and leaves the stack's default durability.
                    short dataValue = -1;
                    if (cnfIdSplited.length==1){ materialName = cnfIdSplited[0]; }
                    else if (cnfIdSplited.length==2){ materialName = cnfIdSplited[0]; dataValue = Short.parseShort(cnfIdSplited[1]); }
                    else { materialName = cnfId; }
                    //Set data id and value:
                    ItemStack is = new ItemStack(Material.getMaterial(materialName.toUpperCase()));
                    if (dataValue!=-1){ is.setDurability(dataValue); }
                    //Set name and lore:
                    ItemMeta im = is.getItemMeta();
                    // The slot's name and lore get the same & colour translation as the selector
                    // item.
                    im.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Selector.item."+i+".name")));
                    List<String> lore = config.getStringList("Selector.item."+i+".lore");
                    if (!lore.isEmpty()){
                            List<String> auxLore = new ArrayList<String>();
                            for (int j = 0; j<lore.size(); j++){
                                    auxLore.add(ChatColor.translateAlternateColorCodes('&', lore.get(j)));
                            }
                            lore = auxLore;
                    }
                    im.setLore(lore);
                    is.setItemMeta(im);
                    //Label:
                    items.put(i, is);
                    // The target is stored as written, or null when the key is absent.
                    // SelectorManager passes it on as the server to connect to.
                    itemTargets.put(i, config.getString("Selector.item."+i+".target"));
                    // An absent permission is stored as an empty string, which SelectorManager
                    // treats as open to everyone.
                    if (config.contains("Selector.item."+i+".permission")){
                            itemPermissions.put(i, config.getString("Selector.item."+i+".permission"));
                    }else{
                            itemPermissions.put(i, "");
                    }
                }
            }
            
            // Writes a default no-permission message to the file once, so later loads find it.
            // This is the only key that load() writes back.
            if (!config.contains("NoPermsMsg")){
                config.set("NoPermsMsg", "&cYou cannot travel to that server");
                save();
            }
            noPermsMsg = config.getString("NoPermsMsg");
	}
	
	/**
	 * Save the config file
	 * @return success or error
	 */
	public boolean save(){
		// Returns true after a successful write. When writing throws IOException, it prints the
		// stack trace and returns false.
		try{
			config.save(configFile);
			return true;
		}catch (IOException e){
			e.printStackTrace();
		}
		return false;
	}
	
        /**
         * If the selector command it's enable from config
         */
	public boolean isCommandEnable(){
		return commandEnable;
	}
        
        /**
         * If the selector item it's enable from config
         */
	public boolean isItemEnable(){
		return itemEnable;
	}
	
	/**
	 * Get item name
	 */
	public String getItemName(){
		return itemName;
	}
	
	/**
	 * Get item's ID
	 */
	public Material getItemID(){
		return itemID;
	}
	
	/**
	 * Get item lore
	 */
	public List<String> getItemLore(){
		return itemLore;
	}
	
	/**
	 * Get drop items allowance
	 */
	public boolean allowDropItems(){
		return dropItems;
	}
	
	/**
	 * Get the number of slots of the selector
	 */
	public int getSelectorSlots(){
		return selectorSlots;
	}
	
	/**
	 * Get the selector name
	 */
	public String getSelectorName(){
		return selectorName;
	}
	
	/**
	 * Get the no permissions message
	 * @return message
	 */
	public String getNoPermsMsg(){
		return noPermsMsg;
	}
	
	/**
	 * Get the permissions to use each item of the selector
	 * @return map of slot to permission
	 */
	public HashMap<Integer, String> getItemPermissions (){
		// Returns the map built by the last load(), not a copy, so changes made through it are
		// seen by every holder, such as SelectorManager.
		return itemPermissions;
	}
	
        /**
         * Get the selector items
         */
        public HashMap<Integer, ItemStack> getItems(){
            // Maps each slot index to its finished display stack, which is used to fill the
            // selector inventory.
            return items;
        }
        
        /**
         * Get the targets of each item from selector
         */
        public HashMap<Integer, String> getItemTargets(){
            // Maps each slot index to the target string configured for it.
            return itemTargets;
        }
        
	/**
	 * Streams the bundled resource into the file in 1024-byte chunks. Any exception is printed and
	 * not rethrown, so after a failed copy the constructor reports the error when it loads the
	 * file.
	 */
	private void copy(InputStream in, File file) {
		try {
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			// Both streams are closed here, including the resource stream that was passed in.
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
