/*
 * Sends a player with the teleport permission a random line from the PlayerTeleport section of
 * messages.yml after a teleport caused by a command, in chat, on the action bar or both. The file
 * is reloaded on each such teleport. The lines are sent with only & colour codes translated and no
 * placeholders.
 */
package br.net.rallevel.SendMoreMessages.events.messages;

import br.net.rallevel.SendMoreMessages.Main;
import br.net.rallevel.SendMoreMessages.utils.ActionBar;

import java.io.File;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerTeleport implements Listener {
	private Main main;
	public PlayerTeleport(Main main) {
		this.main = main;
	}
	@EventHandler
	public void MakeTeleportMessage(PlayerTeleportEvent e) {
		if(!e.getPlayer().hasPermission("sendmoremessages.teleport")) {
			return;
		}
		// Teleports from ender pearls, portals, plugins and every other cause are skipped; only
		// COMMAND passes.
		if(!(e.getCause() == PlayerTeleportEvent.TeleportCause.COMMAND)) return;
		Player p = e.getPlayer();
		String confSection = "PlayerTeleport";
		File messages = new File(this.main.getDataFolder(), "messages.yml");
		FileConfiguration m = YamlConfiguration.loadConfiguration(messages);
		// The section must exist and hold a non-empty Messages list, or this call chain throws.
		if(m.getConfigurationSection(confSection).getBoolean("SendChat")) p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getConfigurationSection(confSection).getStringList("Messages").get(new Random().nextInt((m.getConfigurationSection(confSection).getStringList("Messages").size())))));
		// An absent SendActionBar key means no action bar, and the bar gets its own random pick.
		if(m.getConfigurationSection(confSection).contains("SendActionBar") && m.getConfigurationSection(confSection).getBoolean("SendActionBar")) ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', m.getConfigurationSection(confSection).getStringList("Messages").get(new Random().nextInt((m.getConfigurationSection(confSection).getStringList("Messages").size())))));
	}
}
