// Stand-in of the Bukkit API, for running the plug-in here; a real server brings its own.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	String getBukkitVersion();
	Collection<? extends Player> getOnlinePlayers();
	PluginManager getPluginManager();
}
