/*
 * Tests of a running game. start uses configure to set up Alice, Bob and Carol with one murderer,
 * a 500-block border and the chosen soft-hardcore setting, then runs /StartGame. The murderer is
 * read from the "You are murderer" lines, and kills on the stub server drive deaths, spectating
 * and the win messages.
 */
package nl.elbeto.murdersurvival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GameTest extends ConsoleTest {

    /**
     * Filled by start; players then holds only the two who are not the murderer.
     */
    private String murderer;
    /**
     * JUnit makes a new test instance for each test by default, so removing the murderer here does
     * not carry into other tests.
     */
    private final List<String> players = new ArrayList<>(List.of("Alice", "Bob", "Carol"));

    //Sets up a game of Alice, Bob and Carol with one murderer and starts it
    private String start(String softHardcore) {
        configure("1", "yes", softHardcore, "500", "yes");
        String output = run("Alice /StartGame");
        // This setup has exactly one murderer, so index 0 is that one.
        murderer = murderers(output).get(0);
        players.remove(murderer);
        return output;
    }

    @Test
    void startHandsOutRolesAndGathersEveryone() throws Exception {
        configure("1", "yes", "no", "500", "yes");
        // Bob is moved away and Carol is put in adventure, so the start must gather and reset
        // both.
        run("move Bob 50 64 50", "gamemode Carol adventure");
        String output = run("Alice /StartGame");
        List<String> murderers = murderers(output);
        assertEquals(1, murderers.size());
        // Splitting with limit -1 gives one more part than there are matches, so 3 parts means the
        // player message was sent twice.
        assertEquals(2, output.split("You are a player, have fun!", -1).length - 1);
        assertEquals(2, read("PlayerList.json").split("\"Player\"", -1).length - 1);
        String status = run("status");
        for (String name : List.of("Alice", "Bob", "Carol")) {
            assertTrue(status.contains(name + " SURVIVAL at 10.0 64.0 -20.0, health 20.0"));
        }
        assertTrue(status.contains("world border centre 10.0 -20.0, size 500.0"));
        // Only the murderer is on the bar titled with the murderers' names.
        assertTrue(status.contains("bar \"Murderers: " + murderers.get(0) + "\": " + murderers.get(0) + "\n"));
        assertTrue(run("Alice /GameState").contains("in progress"));
    }

    @Test
    void startSkipsAListedPlayerWhoLeft() throws Exception {
        configure("1", "yes", "no", "500", "yes");
        // Bob quits before the start. The game still starts, and no list entry keeps the role
        // "None", so Bob is expected to get a role too.
        run("move Carol 50 64 50", "quit Bob", "Alice /StartGame");
        assertTrue(run("Alice /GameState").contains("in progress"));
        assertTrue(run("status").contains("Carol SURVIVAL at 10.0 64.0 -20.0"));
        assertFalse(read("PlayerList.json").contains("\"None\""));
    }

    @Test
    void murdererBarComesBackAfterReloadAndRejoin() {
        start("no");
        run("reload");
        // After a reload the murderer bar exists but is empty; rejoining puts the murderer back on
        // it.
        assertTrue(run("status").contains("bar \"Murderers: " + murderer + "\": \n"));
        run("quit " + murderer, "join " + murderer);
        assertTrue(run("status").contains("bar \"Murderers: " + murderer + "\": " + murderer + "\n"));
    }

    @Test
    void murderersWinWhenTheLastPlayerDies() {
        start("no");
        // Exact equality shows the usual death message is replaced by the broadcast. The victim
        // turns spectator, and the second death, with no killer and soft-hardcore off, ends the
        // game for the murderers.
        assertEquals("[broadcast] Another player has died.\n", run("kill " + players.get(0) + " " + murderer));
        assertTrue(run("status").contains(players.get(0) + " SPECTATOR"));
        assertEquals("[broadcast] The murderers have won! All players are dead.\n", run("kill " + players.get(1)));
        assertTrue(run("Alice /GameState").contains("finished"));
    }

    @Test
    void playersWinWhenTheLastMurdererDies() {
        start("no");
        // Killing the only murderer ends the game for the players.
        assertEquals("[broadcast] The players have won! All murderers are dead.\n", run("kill " + murderer));
        assertTrue(run("Alice /GameState").contains("finished"));
    }

    @Test
    void oneMurdererLeftIsSaidInTheSingular() {
        // Dave makes four players, enough for two murderers. After one of them dies, the message
        // uses the singular.
        run("join Dave");
        configure("2", "yes", "no", "500", "yes");
        String output = run("Alice /StartGame");
        assertEquals("[broadcast] There is only: 1 murderer LEFT!\n", run("kill " + murderers(output).get(0)));
    }

    @Test
    void softHardcoreCountsOnlyDeathsByAPlayer() {
        start("yes");
        // With soft-hardcore on, a death with no killer prints nothing and the player stays in
        // survival. A death by the murderer still counts.
        assertEquals("", run("kill " + players.get(0)));
        assertTrue(run("status").contains(players.get(0) + " SURVIVAL"));
        assertEquals("[broadcast] Another player has died.\n", run("kill " + players.get(0) + " " + murderer));
    }

    @Test
    void deathOutsideAGameOnlyLosesItsMessage() {
        // Outside a game the death message is dropped, but the player, the mode and the state are
        // left as they were.
        assertEquals("", run("join Alice", "join Bob", "kill Alice Bob"));
        assertTrue(run("status").contains("Alice SURVIVAL"));
        assertTrue(run("Alice /GameState").contains("not started"));
    }
}
