// Stand-in of the Bukkit API, for running the plug-in here; a real server brings its own.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/**
	 * Every getter here reads a path as one literal key of this map, whereas Bukkit also follows
	 * dotted paths such as "a.b".
	 */
	private final Map<?, ?> values;
	private YamlConfiguration(Map<?, ?> values) {
		this.values = values;
	}
	public static YamlConfiguration loadConfiguration(File file) {
		try(InputStream in = new FileInputStream(file)) {
			Object values = new Yaml().load(in);
			if(values instanceof Map) return new YamlConfiguration((Map<?, ?>)values);
		} catch(Exception e) {
		}
		return new YamlConfiguration(new HashMap<>());
	}
	public YamlConfiguration getConfigurationSection(String path) {
		Object section = values.get(path);
		return section instanceof Map ? new YamlConfiguration((Map<?, ?>)section) : null;
	}
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if(values.get(path) instanceof List) for(Object line : (List<?>)values.get(path)) list.add(String.valueOf(line));
		return list;
	}
	public boolean contains(String path) {
		return values.containsKey(path);
	}
}
