// Stand-in of the Bukkit API, for running the plug-in here; a real server brings its own.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private File dataFolder;
	public final void init(File dataFolder) {
		this.dataFolder = dataFolder;
	}
	public File getDataFolder() {
		return dataFolder;
	}
	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}
	public void onEnable() {
	}
	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(dataFolder, resourcePath);
		// Returns silently here; Bukkit logs a warning that the file already exists.
		if(out.exists() && !replace) return;
		out.getParentFile().mkdirs();
		try(InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch(Exception e) {
			getLogger().log(Level.SEVERE, "Could not save " + resourcePath, e);
		}
	}
}
