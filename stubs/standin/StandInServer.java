// The stand-in server: loads the plug-in from its plugin.yml as a Minecraft server does, then fires the event that each typed line names.
package standin;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
	static final String COMMANDS = "commands: join <player> [display name], quit <player>, level <player> <new level>, gamemode <player> <GAMEMODE>, teleport <player> <CAUSE>, death <player>, shoot <player> <target> <health> <damage> [custom name], deny <player> <permission>";
	private final String version;
	private final PrintStream out;
	private final Map<String, StandInEntity> players = new HashMap<>();
	private final List<Player> online = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	public StandInServer(String version, File pluginsFolder, PrintStream out) throws Exception {
		this.version = version;
		this.out = out;
		Bukkit.setServer(this);
		Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String)description.get("name")));
		plugin.onEnable();
	}
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(args.length > 0 ? args[0] : "1.12.2-R0.1-SNAPSHOT", new File("plugins"), System.out);
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) server.run(in.nextLine());
	}
	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			if(!players.containsKey(w[1])) players.put(w[1], new StandInEntity(Player.class, w[1], 20, out));
			StandInEntity p = players.get(w[1]);
			Player player = (Player)p.entity;
			if(w[0].equals("join")) {
				if(w.length > 2) p.displayName = line.trim().split("\\s+", 3)[2];
				online.add(player);
				PlayerJoinEvent e = new PlayerJoinEvent(player, p.name + " joined the game");
				callEvent(e);
				// Prints the join message once as a broadcast line; a real server sends it to
				// every online player.
				if(e.getJoinMessage() != null) out.println("broadcast: " + e.getJoinMessage());
			} else if(w[0].equals("quit") && w.length == 2) {
				PlayerQuitEvent e = new PlayerQuitEvent(player, p.name + " left the game");
				callEvent(e);
				online.remove(player);
				if(e.getQuitMessage() != null) out.println("broadcast: " + e.getQuitMessage());
			} else if(w[0].equals("death") && w.length == 2) {
				callEvent(new PlayerDeathEvent(player));
			} else if(w[0].equals("level") && w.length == 3) {
				callEvent(new PlayerLevelChangeEvent(player, Integer.parseInt(w[2])));
			} else if(w[0].equals("gamemode") && w.length == 3) {
				callEvent(new PlayerGameModeChangeEvent(player, GameMode.valueOf(w[2].toUpperCase())));
			} else if(w[0].equals("teleport") && w.length == 3) {
				callEvent(new PlayerTeleportEvent(player, PlayerTeleportEvent.TeleportCause.valueOf(w[2].toUpperCase())));
			} else if(w[0].equals("deny") && w.length == 3) {
				p.denied.add(w[2]);
			} else if(w[0].equals("shoot") && (w.length == 5 || w.length == 6)) {
				StandInEntity target = players.get(w[2]);
				if(target == null || !online.contains(target.entity)) target = new StandInEntity(Class.forName("org.bukkit.entity." + w[2]), w.length == 6 ? w[5] : w[2], 0, out);
				target.health = Double.parseDouble(w[3]);
				StandInEntity arrow = new StandInEntity(Arrow.class, "Arrow", 0, out);
				arrow.shooter = player;
				callEvent(new EntityDamageByEntityEvent((Entity)arrow.entity, (Entity)target.entity, Double.parseDouble(w[4])));
			} else {
				out.println(COMMANDS);
			}
		} catch(Exception e) {
			out.println(COMMANDS);
		}
	}
	public String getBukkitVersion() {
		return version;
	}
	public Collection<? extends Player> getOnlinePlayers() {
		return online;
	}
	public PluginManager getPluginManager() {
		return this;
	}
	public void registerEvents(Listener listener, Plugin plugin) {
		// The plugin argument is ignored; Bukkit ties each handler to its plugin and refuses
		// plugins that are not enabled.
		listeners.add(listener);
	}
	public void callEvent(Event event) {
		// Calls every @EventHandler whose parameter accepts the event, in registration order;
		// Bukkit dispatches through the event class's handler list and orders handlers by their
		// priority.
		for(Listener listener : listeners) for(Method method : listener.getClass().getMethods()) {
			if(!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1 || !method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				method.invoke(listener, event);
			} catch(Exception e) {
				Logger.getLogger("Server").log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + listener.getClass().getSimpleName(), e.getCause());
			}
		}
	}
}
