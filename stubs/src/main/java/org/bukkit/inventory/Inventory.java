// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;

public class Inventory {

	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Whether a slot holds an equal stack; never for null. */
	public boolean contains(ItemStack item) {
		return item != null && slots().contains(item);
	}

	public void addItem(ItemStack item) {
		// A full inventory throws here; Bukkit's addItem returns the stacks that did not fit.
		items[slots().indexOf(null)] = item;
	}

	public void removeItem(ItemStack item) {
		int slot = slots().indexOf(item);
		if (slot >= 0) {
			items[slot] = null;
		}
	}

	private List<ItemStack> slots() {
		return Arrays.asList(items);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text.append("\n  slot ").append(slot).append(": ").append(items[slot]);
			}
		}
		return text.toString();
	}
}
