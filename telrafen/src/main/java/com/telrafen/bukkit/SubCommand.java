/*
 * Base for one subcommand handled by MainCommand: its fixed label selects it, and getPermission
 * may return null to leave it open to everyone.
 */
package com.telrafen.bukkit;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;

public abstract class SubCommand implements CommandExecutor, TabCompleter {
	public final String LABEL;
	
	public SubCommand(String label) {
		this.LABEL = label;
	}	
	
	public abstract String getPermission();
	public abstract String getHelp();
	public abstract String getUsage();
	
	public String getLabel() {
		return LABEL;
	}
}
