// Stand-in of the Bukkit API, for running the plug-in here; a real server brings its own.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerEvent {
	public enum TeleportCause {
		ENDER_PEARL, COMMAND, PLUGIN, NETHER_PORTAL, END_PORTAL, UNKNOWN
	}
	private final TeleportCause cause;
	public PlayerTeleportEvent(Player player, TeleportCause cause) {
		super(player);
		this.cause = cause;
	}
	public TeleportCause getCause() {
		return cause;
	}
}
