// Stand-in of the Bukkit API, for running the plug-in here; a real server brings its own.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;
	public static void setServer(Server server) {
		// Replaces any earlier server; Bukkit's setServer throws once a server is set.
		Bukkit.server = server;
	}
	public static String getBukkitVersion() {
		return server.getBukkitVersion();
	}
	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
