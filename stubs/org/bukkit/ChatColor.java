// Stand-in of the Bukkit API, for running the plug-in here; a real server brings its own.
package org.bukkit;

public final class ChatColor {
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] b = textToTranslate.toCharArray();
		for(int i = 0; i < b.length - 1; i++) {
			if(b[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(b[i+1])) > -1) {
				b[i] = '\u00a7';
				b[i+1] = Character.toLowerCase(b[i+1]);
			}
		}
		return new String(b);
	}
}
