package nl.elbeto.murdersurvival;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the plugin on the stand-in server from a clean plugins folder, fed the same lines as its
 * console.
 */
abstract class ConsoleTest {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void startServer() throws Exception {
        // Each test starts from defaults. File.delete removes only empty folders, so the files go
        // first, then the plugin folder, then plugins.
        File dataFolder = new File("plugins/MurderSurvival");
        // listFiles gives null when the folder does not exist yet.
        File[] files = dataFolder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        dataFolder.delete();
        new File("plugins").delete();
        server = new Server(new PrintStream(output, true, StandardCharsets.UTF_8));
        server.start();
    }

    //Feeds the console lines and gives back what they printed
    String run(String... lines) {
        // Only what these lines print is returned; earlier output is dropped.
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    //Alice, Bob and Carol listed, then Alice gives these answers to the setup conversation
    String configure(String... answers) {
        // The output of the setup steps is discarded. The answers are sent as Alice's chat.
        run("join Alice", "join Bob", "join Carol", "Alice /BeginGamemode", "Alice /StartGame");
        String[] lines = new String[answers.length];
        for (int i = 0; i < answers.length; i++) {
            lines[i] = "Alice " + answers[i];
        }
        return run(lines);
    }

    static List<String> murderers(String output) {
        // Gives the names of the players told they are murderer, in the order of the output.
        return Pattern.compile("\\[(\\w+)] You are murderer").matcher(output).results().map(m -> m.group(1)).toList();
    }

    static String read(String fileName) throws IOException {
        return Files.readString(new File("plugins/MurderSurvival", fileName).toPath());
    }
}
