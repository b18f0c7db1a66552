// Stand-in of the Bukkit API, for running the plug-in here; a real server brings its own.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
