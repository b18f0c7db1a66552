/*
 * Sends a player whose experience level changes, and who holds the changelevel permission, a
 * random line from the ChangeLevel section of messages.yml. <level> is set to the new level, and
 * the line goes by chat, action bar or both as the section's flags say. The file is reloaded on
 * each event. Any exception along the way is caught and logged as a severe error instead of
 * reaching the server.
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
import org.bukkit.event.player.PlayerLevelChangeEvent;

public class ChangeLevel implements Listener {
	private Main main;
	public ChangeLevel(Main main) {
		this.main = main;
	}
	@EventHandler
	public void MakeChangeLevelMessage(PlayerLevelChangeEvent e) {
		try {
			if(!e.getPlayer().hasPermission("sendmoremessages.changelevel")) {
				return;
			}
			Player p = e.getPlayer();
			String confSection = "ChangeLevel";
			File messages = new File(main.getDataFolder(), "messages.yml");
			FileConfiguration m = YamlConfiguration.loadConfiguration(messages);
				// A missing ChangeLevel section or an empty Messages list throws here and ends in
				// the catch below. Going from level 4 to 5 fills <level> with 5.
				if(m.getConfigurationSection(confSection).getBoolean("SendChat")) p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getConfigurationSection(confSection).getStringList("Messages").get(new Random().nextInt((m.getConfigurationSection(confSection).getStringList("Messages").size()))).replaceAll("<level>", e.getNewLevel()+"")));
				if(m.getConfigurationSection(confSection).contains("SendActionBar")) {
					// The action bar draws a separate random line, so it may not match the chat
					// message.
					if(m.getConfigurationSection(confSection).getBoolean("SendActionBar")) ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', m.getConfigurationSection(confSection).getStringList("Messages").get(new Random().nextInt((m.getConfigurationSection(confSection).getStringList("Messages").size()))).replaceAll("<level>", e.getNewLevel()+"")));
				}
		} catch (Exception ex) {
			this.main.getLogger().severe("Error while sending ChangeLevelMessage, make sure that your configuration isn't wrong.");
		}
	}
}
