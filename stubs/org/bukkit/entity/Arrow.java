// Stand-in of the Bukkit API, for running the plug-in here; a real server brings its own.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Arrow extends Entity {
	ProjectileSource getShooter();
}
