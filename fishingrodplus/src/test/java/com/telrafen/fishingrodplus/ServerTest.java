package com.telrafen.fishingrodplus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in from its plugin.yml into a stand-in server, as a server does, with Steve and
 * the op Alex online.
 */
abstract class ServerTest {
    @TempDir
    File folder;
    Server server;
    Player steve;
    Player alex;

    @BeforeEach
    void startServer() throws Exception {
        server = new Server(folder);
        server.loadPlugin(getClass().getClassLoader());
        steve = server.addPlayer("Steve");
        alex = server.addPlayer("Alex");
        alex.setOp(true);
    }

    /** What the command line tells its sender, without colours. */
    List<String> run(Player sender, String line) {
        sender.getMessages().clear();
        server.dispatchCommand(sender, line);
        return told(sender);
    }

    List<String> told(Player player) {
        return player.getMessages().stream().map(ChatColor::stripColor).toList();
    }

    void reloadWith(String yaml) throws IOException {
        Files.writeString(configFile().toPath(), yaml);
        run(alex, "frp reload");
    }

    File configFile() {
        return new File(folder, "plugins/FishingRodPlus/config.yml");
    }
}
