// Stand-in for Minecraft's dedicated server entry point: starts the server in the working
// directory and runs console lines from standard input until stop or end of input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public class Main {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = MinecraftServer.start(Path.of(""));
        System.out.println("Done! Type a command, or stop.");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            if (line.strip().equals("stop") || line.strip().equals("/stop")) {
                break;
            }
            if (!line.isBlank()) {
                server.execute(line, 4).forEach(System.out::println);
            }
        }
    }
}
