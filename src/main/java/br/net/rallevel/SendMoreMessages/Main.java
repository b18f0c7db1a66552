/*
 * Starts the plug-in: it first makes sure messages.yml exists in the plug-in's data folder,
 * keeping any copy already there, and then registers seven listeners with the server's plugin
 * manager, each built with this plugin as its argument.
 */
package br.net.rallevel.SendMoreMessages;

import br.net.rallevel.SendMoreMessages.events.messages.ArrowHit;
import br.net.rallevel.SendMoreMessages.events.messages.ChangeLevel;
import br.net.rallevel.SendMoreMessages.events.messages.GamemodeChange;
import br.net.rallevel.SendMoreMessages.events.messages.JoinServer;
import br.net.rallevel.SendMoreMessages.events.messages.LeaveServer;
import br.net.rallevel.SendMoreMessages.events.messages.PlayerDeath;
import br.net.rallevel.SendMoreMessages.events.messages.PlayerTeleport;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	@Override
	public void onEnable() {
		// Checking first avoids the already-exists warning Bukkit logs when saveResource is called
		// with replace false.
		if(!new File(getDataFolder(), "messages.yml").exists()) saveResource("messages.yml", false);
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new ArrowHit(this), this);
		pm.registerEvents(new ChangeLevel(this), this);
		pm.registerEvents(new GamemodeChange(this), this);
		pm.registerEvents(new JoinServer(this), this);
		pm.registerEvents(new LeaveServer(this), this);
		pm.registerEvents(new PlayerDeath(this), this);
		pm.registerEvents(new PlayerTeleport(this), this);
	}
}
