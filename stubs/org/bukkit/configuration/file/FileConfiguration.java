// Stand-in of the Bukkit API, for running the plug-in here; a real server brings its own.
package org.bukkit.configuration.file;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration implements ConfigurationSection {
}
