// Stand-in of the Bukkit API, for running the plug-in here; a real server brings its own.
package org.bukkit.configuration;

import java.util.List;

public interface ConfigurationSection {
	ConfigurationSection getConfigurationSection(String path);
	boolean getBoolean(String path);
	List<String> getStringList(String path);
	boolean contains(String path);
}
