/*
 * Sends a dying player who holds the death permission a random line from the PlayerDeath section
 * of messages.yml, reloaded on each death, with <player> replaced by their name. Only the dying
 * player receives it, in chat, on the action bar or both. The server's own death message is left
 * untouched.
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
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath implements Listener {
	private Main main;
	public PlayerDeath(Main main) {
		this.main = main;
	}
	@EventHandler
	public void MakeDeathMessage(PlayerDeathEvent e) {
		if(!e.getEntity().hasPermission("sendmoremessages.death")) {
			return;
		}
		Player p = e.getEntity();
		String confSection = "PlayerDeath";
		File messages = new File(this.main.getDataFolder(), "messages.yml");
		FileConfiguration m = YamlConfiguration.loadConfiguration(messages);
		// An empty Messages list or a missing section makes this line throw.
		if(m.getConfigurationSection(confSection).getBoolean("SendChat")) p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getConfigurationSection(confSection).getStringList("Messages").get(new Random().nextInt((m.getConfigurationSection(confSection).getStringList("Messages").size()))).replaceAll("<player>", p.getName())));
		// Chat and action bar pick separately, so they can show different lines; an absent
		// SendActionBar key means no action bar.
		if(m.getConfigurationSection(confSection).contains("SendActionBar") && m.getConfigurationSection(confSection).getBoolean("SendActionBar")) ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', m.getConfigurationSection(confSection).getStringList("Messages").get(new Random().nextInt((m.getConfigurationSection(confSection).getStringList("Messages").size()))).replaceAll("<player>", p.getName())));
	}
}
