/*
 * Tells a player with the changegamemode permission, through chat, action bar or both, that their
 * game mode is changing. It uses a random line from the GamemodeChange section of messages.yml,
 * reloaded on each event. <gamemode> is filled with the new mode's enum name, such as CREATIVE.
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
import org.bukkit.event.player.PlayerGameModeChangeEvent;

public class GamemodeChange implements Listener {
	private Main main;
	public GamemodeChange(Main main) {
		this.main = main;
	}
	@EventHandler
	public void MakeChangeGamemodeMessage(PlayerGameModeChangeEvent e) {
		if(!e.getPlayer().hasPermission("sendmoremessages.changegamemode")) {
			return;
		}
		Player p = e.getPlayer();
		String confSection = "GamemodeChange";
		File messages = new File(this.main.getDataFolder(), "messages.yml");
		FileConfiguration m = YamlConfiguration.loadConfiguration(messages);
		// The section must exist and Messages must be non-empty, otherwise the chained calls
		// throw; unlike ChangeLevel, nothing here catches it.
		if(m.getConfigurationSection(confSection).getBoolean("SendChat")) p.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getConfigurationSection(confSection).getStringList("Messages").get(new Random().nextInt((m.getConfigurationSection(confSection).getStringList("Messages").size()))).replaceAll("<gamemode>", e.getNewGameMode()+"")));
		// The action bar draws its own random line, so it may differ from the chat one; an absent
		// SendActionBar key sends nothing there.
		if(m.getConfigurationSection(confSection).contains("SendActionBar") && m.getConfigurationSection(confSection).getBoolean("SendActionBar")) ActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', m.getConfigurationSection(confSection).getStringList("Messages").get(new Random().nextInt((m.getConfigurationSection(confSection).getStringList("Messages").size()))).replaceAll("<gamemode>", e.getNewGameMode()+"")));
	}
}
