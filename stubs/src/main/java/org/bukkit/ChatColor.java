// Stand-in for the Bukkit server API, not the real one: the colours that the plug-in uses, as § codes.
package org.bukkit;

public enum ChatColor {

	RED('c'), GOLD('6'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
