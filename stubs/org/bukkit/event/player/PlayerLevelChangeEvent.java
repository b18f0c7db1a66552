// Stand-in of the Bukkit API, for running the plug-in here; a real server brings its own.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLevelChangeEvent extends PlayerEvent {
	private final int newLevel;
	public PlayerLevelChangeEvent(Player player, int newLevel) {
		super(player);
		this.newLevel = newLevel;
	}
	public int getNewLevel() {
		return newLevel;
	}
}
