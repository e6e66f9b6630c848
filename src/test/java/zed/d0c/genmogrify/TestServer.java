package zed.d0c.genmogrify;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

import zed.d0c.genmogrify.mogrifications.GenMogData;

/**
 * Starts the stand-in server with the mod, as Forge loads it, in the scratch server folder (the
 * working directory). Each test class runs in a JVM of its own, so each gets a fresh server.
 */
final class TestServer
{
    static final Path RULES  = Path.of(GenMogData.CONFIG_FILE_NAME);
    static final Path CONFIG = Path.of("config", "genmogrify-common.toml");

    static MinecraftServer server;

    /** config is the content of genmogrify-common.toml, or null for no file. */
    static void start(final String config) throws Exception
    {
        Files.deleteIfExists(RULES);
        Files.deleteIfExists(CONFIG);
        if(config != null)
        {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, config);
        }
        server = MinecraftServer.start(Path.of(""));
    }

    /** Writes genmogrify.json and reloads it through the command. */
    static void rules(final String json) throws IOException
    {
        Files.writeString(RULES, json);
        run("genmogrify reload");
    }

    /** What a console line printed, one line each. */
    static String run(final String line)
    {
        return String.join("\n", server.execute(line, 4));
    }

    static byte[] bundledExample() throws IOException
    {
        try(InputStream example = GenMogrify.class.getResourceAsStream("/data/genmogrify/genmogrify.json"))
        {
            return example.readAllBytes();
        }
    }
}
