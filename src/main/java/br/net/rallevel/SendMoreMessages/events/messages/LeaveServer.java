/*
 * Announces a quitting player with the leave permission to the players returned by
 * getOnlinePlayers, using random lines from the LeaveServer section of messages.yml, reloaded on
 * each quit. The send flags are checked before the permission. The loop then may clear the default
 * quit message and sends each recipient a chat line, an action bar or both, with <playername> and
 * <displayname> filled in.
 */
package br.net.rallevel.SendMoreMessages.events.messages;

import br.net.rallevel.SendMoreMessages.Main;
import br.net.rallevel.SendMoreMessages.utils.ActionBar;

import java.io.File;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveServer implements Listener {
	private Main main;
	public LeaveServer(Main main) {
		this.main = main;
	}
	@EventHandler
	public void MakeLeaveMessage(PlayerQuitEvent e) {
		File messages = new File(this.main.getDataFolder(), "messages.yml");
		FileConfiguration m = YamlConfiguration.loadConfiguration(messages);
		String confSection = "LeaveServer";
		// On servers whose version string starts with 1.7, only SendChat decides whether anything is
		// sent; elsewhere either flag keeps the handler going.
		if(Bukkit.getBukkitVersion().startsWith("1.7")) {
			if(!m.getConfigurationSection(confSection).getBoolean("SendChat")) return;
		} else if (!m.getConfigurationSection(confSection).getBoolean("SendChat") & !m.getConfigurationSection(confSection).getBoolean("SendActionBar")) {
			return;
		}
		Player p = e.getPlayer();
		if(!p.hasPermission("sendmoremessages.leave")) {
			return;
		}
		// Each recipient draws separately from Messages, so two players may receive different
		// farewell lines.
		for(Player player : Bukkit.getOnlinePlayers()) {
			// The default quit message is suppressed only when the checks above pass; setting it
			// to null again on later iterations changes nothing.
			if(m.getConfigurationSection(confSection).getBoolean("SetQuitMessage")) e.setQuitMessage(null);
			// <displayname> is substituted literally with replace, while <playername> uses regex
			// replaceAll.
			if(m.getConfigurationSection(confSection).getBoolean("SendChat")) player.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getConfigurationSection(confSection).getStringList("Messages").get(new Random().nextInt((m.getConfigurationSection(confSection).getStringList("Messages").size()))).replaceAll("<playername>", p.getName()).replace("<displayname>", p.getDisplayName())));
			if(m.getConfigurationSection(confSection).contains("SendActionBar") && m.getConfigurationSection(confSection).getBoolean("SendActionBar")) ActionBar.sendActionBar(player, ChatColor.translateAlternateColorCodes('&', m.getConfigurationSection(confSection).getStringList("Messages").get(new Random().nextInt((m.getConfigurationSection(confSection).getStringList("Messages").size()))).replaceAll("<playername>", p.getName()).replace("<displayname>", p.getDisplayName())));
		}
	}
}
