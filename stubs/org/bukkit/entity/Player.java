// Stand-in of the Bukkit API, for running the plug-in here; a real server brings its own.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

public interface Player extends LivingEntity {
	String getDisplayName();
	boolean hasPermission(String name);
	void sendMessage(String message);
	Spigot spigot();
	class Spigot {
		/**
		 * Does nothing here; the Spigot API's Player.Spigot throws UnsupportedOperationException.
		 */
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
		}
	}
}
