// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

public enum Material {
	/**
	 * Only four materials; other Bukkit names such as DIRT give null here.
	 */
	COMPASS, GRASS, STONE, WOOL;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
