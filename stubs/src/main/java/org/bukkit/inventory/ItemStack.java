// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/** The stack's own meta: the stand-in makes no copy. */
	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	/** Equal stacks have the same material, data value, name and lore. */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemStack)) {
			return false;
		}
		ItemStack stack = (ItemStack) other;
		// Bukkit's equals also compares the amount and all other meta.
		return type == stack.type && durability == stack.durability
				&& Objects.equals(meta.getDisplayName(), stack.meta.getDisplayName())
				&& Objects.equals(meta.getLore(), stack.meta.getLore());
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, durability, meta.getDisplayName(), meta.getLore());
	}

	@Override
	public String toString() {
		return type + ":" + durability + " " + meta.getDisplayName() + " " + meta.getLore();
	}
}
