/*
 * Reacts to arrow damage: when a player with the arrowhit permission shoots a qualifying living
 * target, it works out the target's remaining health. It then sends the shooter a random line from
 * the ArrowHit section of messages.yml. The handler reloads messages.yml from the plugin's data
 * folder on every damage event. It filters by shooter, permission, target type and the two
 * SendOnHit flags, then stores the remaining hearts in the heart field. restantHearts reads that
 * field to fill <heart>, so it must run after the handler has set it.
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
import org.bukkit.entity.Animals;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Bat;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.NPC;
import org.bukkit.entity.Player;
import org.bukkit.entity.Shulker;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Snowman;
import org.bukkit.entity.Squid;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ArrowHit implements Listener {
	private Main main;
	/**
	 * Remaining hearts of the last victim, written by the handler before each message is built; it
	 * is null until the first qualifying hit.
	 */
	Double heart;
	public ArrowHit(Main main) {
		this.main = main;
	}
	/**
	 * Renders heart without a trailing .0: 6.0 becomes "6" through shortValue, while 6.5 stays
	 * "6.5". Before any qualifying hit heart is null and the result is the text null.
	 */
	public String restantHearts() {
		String numberD = String.valueOf(heart);
		if(numberD.endsWith(".0")) {
			numberD = heart.shortValue()+"";
		} else {
			numberD = heart+"";
		}
		return numberD;
	}
	@EventHandler
	public void MakeArrowMessage(EntityDamageByEntityEvent e) {
		// The file is read on each damage event, before the damager test, so edits to messages.yml
		// apply on the next hit without a reload.
		File messages = new File(this.main.getDataFolder(), "messages.yml");
		FileConfiguration m = YamlConfiguration.loadConfiguration(messages);
		if(e.getDamager() instanceof Arrow) {
			Arrow arrow = (Arrow)e.getDamager();
			// Arrows whose shooter is not a player, such as ones fired by mobs, are ignored.
			if(!(arrow.getShooter() instanceof Player)) {
				return;
			}
			Player s = (Player)arrow.getShooter();
			if(!s.hasPermission("sendmoremessages.arrowhit")) {
				return;
			}
			// Shulker is left out of the check on servers whose version string starts with 1.7 or
			// 1.8; every other server also accepts Shulker targets.
			if((Bukkit.getBukkitVersion().startsWith("1.7") || Bukkit.getBukkitVersion().startsWith("1.8"))) {
				if(!((e.getEntity() instanceof Monster) || (e.getEntity() instanceof Animals) || (e.getEntity() instanceof NPC) || (e.getEntity() instanceof Slime) || (e.getEntity() instanceof Squid) || (e.getEntity() instanceof Bat) || (e.getEntity() instanceof Snowman) || (e.getEntity() instanceof IronGolem) || (e.getEntity() instanceof Player))) return;
			} else {
				if(!((e.getEntity() instanceof Monster) || (e.getEntity() instanceof Animals) || (e.getEntity() instanceof NPC) || (e.getEntity() instanceof Slime) || (e.getEntity() instanceof Squid) || (e.getEntity() instanceof Bat) || (e.getEntity() instanceof Shulker) || (e.getEntity() instanceof Snowman) || (e.getEntity() instanceof IronGolem) || (e.getEntity() instanceof Player))) return;
			}
			// With SendOnHitPlayer false, player victims stop here; mob victims go on to the next
			// flag.
			if(!m.getConfigurationSection("ArrowHit").getBoolean("SendOnHitPlayer")) if(e.getEntity() instanceof Player) return;
			// With SendOnHitMobs false, the same mob types accepted above are rejected, leaving
			// only player victims.
			if(!m.getConfigurationSection("ArrowHit").getBoolean("SendOnHitMobs")) {
				if(Bukkit.getBukkitVersion().startsWith("1.7") || Bukkit.getBukkitVersion().startsWith("1.8")) {
					if((e.getEntity() instanceof Monster) || (e.getEntity() instanceof Animals) || (e.getEntity() instanceof NPC) || (e.getEntity() instanceof Slime) || (e.getEntity() instanceof Squid) || (e.getEntity() instanceof Bat) || (e.getEntity() instanceof Snowman) || (e.getEntity() instanceof IronGolem)) return;
				}  else {
					if((e.getEntity() instanceof Monster) || (e.getEntity() instanceof Animals) || (e.getEntity() instanceof NPC) || (e.getEntity() instanceof Slime) || (e.getEntity() instanceof Squid) || (e.getEntity() instanceof Bat) || (e.getEntity() instanceof Shulker) || (e.getEntity() instanceof Snowman) || (e.getEntity() instanceof IronGolem)) return;
				}
			}
			String confSection = "ArrowHit";
			// The cast relies on the type filter above, since each type it lets through is a
			// living entity.
			LivingEntity victim = (LivingEntity)e.getEntity();
			// Health after this hit: 20 health and 7 damage give 13, which is 6.5 hearts. Overkill
			// is clamped to 0, so neither value goes negative.
			Double victimHealth = victim.getHealth()-e.getDamage();
			if(victimHealth < 0.0D) victimHealth = 0.0D;
			heart = victimHealth/2.0D;
			// A random entry of Messages is chosen, and an empty list makes nextInt throw. <hp>
			// truncates, so 13.5 shows as 13. <heart> and <hp> go through replaceAll, whose
			// replacement text treats $ and backslash specially; the numeric text contains
			// neither.
			if(m.getConfigurationSection(confSection).getBoolean("SendChat")) s.sendMessage(ChatColor.translateAlternateColorCodes('&', m.getConfigurationSection(confSection).getStringList("Messages").get(new Random().nextInt((m.getConfigurationSection(confSection).getStringList("Messages").size()))).replace("<victim>", victim.getName()).replaceAll("<heart>", restantHearts()).replaceAll("<hp>", victimHealth.shortValue()+"")));
			// The action bar picks its own random line, so it can differ from the chat line. If
			// the SendActionBar key is absent, no action bar is sent.
			if(m.getConfigurationSection(confSection).contains("SendActionBar") && m.getConfigurationSection(confSection).getBoolean("SendActionBar")) ActionBar.sendActionBar(s, ChatColor.translateAlternateColorCodes('&', m.getConfigurationSection(confSection).getStringList("Messages").get(new Random().nextInt((m.getConfigurationSection(confSection).getStringList("Messages").size()))).replace("<victim>", victim.getName()).replaceAll("<heart>", restantHearts()).replaceAll("<hp>", victimHealth.shortValue()+"")));
		}
	}
}
