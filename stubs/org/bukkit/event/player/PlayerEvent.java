// Stand-in of the Bukkit API, for running the plug-in here; a real server brings its own.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
	private final Player player;
	public PlayerEvent(Player player) {
		this.player = player;
	}
	public final Player getPlayer() {
		return player;
	}
}
