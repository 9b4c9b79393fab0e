/*
 * Routes one plugin command to a list of SubCommand objects chosen by their label. onCommand takes
 * the first argument as the label, checks that subcommand's permission, strips the label and
 * passes the rest on, falling back to a usage, permission or unknown-label message. With no
 * arguments it prints getHelp, which lists only the subcommands the sender may use. onTabComplete
 * hands off to a subcommand once its label is typed, and otherwise suggests permitted labels that
 * match the prefix.
 */
package com.telrafen.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class MainCommand implements CommandExecutor, TabCompleter {
	public final List<SubCommand> subCommands;
	public final List<String> subCommandsLabels;
	public final String PLUGINNAME;
	
	public MainCommand(String pluginName, List<SubCommand> subCommands) {
		this.PLUGINNAME = pluginName;
		this.subCommands = subCommands;
		subCommandsLabels = new ArrayList<>();
		for (SubCommand sc : subCommands) {
			subCommandsLabels.add(sc.getLabel());
		}
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if (args != null && args.length > 0) {
			SubCommand scmd = getSubCommand(args[0]);
			if (scmd != null) {
				if (scmd.getPermission() == null || cs.hasPermission(scmd.getPermission())) {
					// Stays null, not an empty array, when only the label was given, so
					// subcommands must handle null args.
					String[] trimmedArgs = null;
					if (args.length > 1) {
						trimmedArgs = new String[args.length-1];
						for (int i = 1; i < args.length; i++) {
							trimmedArgs[i-1] = args[i];
						}
					}
					// A false return from the subcommand means bad arguments and triggers the
					// usage line; the command itself still returns true, so Bukkit prints no usage
					// of its own.
					if (!scmd.onCommand(cs, cmd, args[0], trimmedArgs)) {
						cs.sendMessage(ChatColor.RED + "[" + PLUGINNAME + "] Usage: " + scmd.getUsage());
					}
				} else {
					cs.sendMessage(ChatColor.RED + "[" + PLUGINNAME + "] You do not have permission to use that command.");
					return true;
				}
			} else {
				cs.sendMessage(ChatColor.RED + "[" + PLUGINNAME + "] \"" + args[0] + "\" is not a valid command. Type /" + label + " to see available commands.");
			}
		} else {
			String msg = getHelp(cs);
			if (msg == null) {
				cs.sendMessage(ChatColor.RED + "[" + PLUGINNAME + "] You do not have permission to use that command.");
			} else {
				cs.sendMessage(msg);
			}
		}
		
		return true;
	}
	
	/**
	 * Returns null instead of a header-only text when the sender may use none of the subcommands,
	 * which onCommand reports as a permission error.
	 */
	public String getHelp(CommandSender cs) {
		String s = ChatColor.DARK_AQUA.toString() + ChatColor.BOLD.toString() + PLUGINNAME + ": ";
		boolean found = false;
		for (SubCommand sc : subCommands) {
			if (sc.getPermission() == null || cs.hasPermission(sc.getPermission())) {
				found = true;
				s += "\n" + ChatColor.GREEN + "( " + sc.getLabel() + " ) " + ChatColor.WHITE + sc.getHelp();
			}
		}
		if (found) {
			return s;
		}
		return null;
	}
	
	public final SubCommand getSubCommand(String cmd) {
		for (SubCommand sc : subCommands) {
			// Exact, case-sensitive match, unlike the case-insensitive label match used in tab
			// completion.
			if (sc.getLabel().equals(cmd)) {
				return sc;
			}
		}
		return null;
	}

	@Override
	public List<String> onTabComplete(CommandSender cs, Command cmnd, String label, String[] args) {
		if (args != null && args.length != 0) {
			List<String> originals = new ArrayList<>();
			for (SubCommand sc : subCommands) {
				if (sc.getPermission() == null || cs.hasPermission(sc.getPermission())) {
					if (sc.getLabel().equalsIgnoreCase(args[0])) {
						String[] trimmedArgs = null;
						if (args.length > 1) {
							trimmedArgs = new String[args.length-1];
							for (int i = 1; i < args.length; i++) {
								trimmedArgs[i-1] = args[i];
							}
						}
						return sc.onTabComplete(cs, cmnd, args[0], trimmedArgs);
					} else {
						originals.add(sc.getLabel());
					}
				}
			}
			// Example: with permitted labels reload and give and args {"re"}, only reload is kept;
			// the prefix test ignores case.
			List<String> ls = new ArrayList<String>();
			StringUtil.copyPartialMatches(args[0], originals, ls);
			return ls;
		}
		return null;
	}
}
