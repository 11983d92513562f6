/*
 * Tests of the plugin's commands and listeners, driven through the stub server's console lines.
 * Each test joins named players and runs commands as them. It then checks the printed replies, the
 * status dump of players, world border and boss bars, and the JSON files left in the plugin's data
 * folder.
 */
package nl.elbeto.murdersurvival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandsTest extends ConsoleTest {

    @Test
    void enableWritesDefaultsAndDisableEmptiesBars() throws Exception {
        // After enabling, the player list file is empty, which Gson reads back as null, while
        // GameInformation.json holds the defaults.
        assertEquals("", read("PlayerList.json"));
        assertTrue(read("GameInformation.json").contains("\"state\":\"NOT_STARTED\",\"amountOfMurderers\":0,\"softHardcore\":false,\"sizeWorldBorder\":400"));
        assertTrue(run("status").contains("[status] world border centre 10.0 -20.0, size 400.0"));

        run("join Alice", "Alice /BeginGamemode");
        // stop calls the plugin's onDisable. The regex matches a bar line with a word character
        // after the colon, so it fails only if no bar still names any player.
        server.stop();
        assertFalse(run("status").matches("(?s).*bar \"[^\n]*\": \\w.*"));
    }

    @Test
    void reloadInSetupGivesEveryListedOnlinePlayerTheBar() {
        // Alice quits before the reload, so the reloaded plugin gives the setup bar to the listed
        // players still online, Bob and Carol, and the setup state is expected to survive.
        run("join Alice", "join Bob", "join Carol", "Bob /BeginGamemode", "quit Alice", "reload");
        assertTrue(run("status").contains("[status] bar \"You have been added to the game\": Bob, Carol"));
        assertTrue(run("Bob /GameState").contains("[Bob] Current game state: setup"));
    }

    @Test
    void gameStateTellsTheState() {
        // The lower-case /gamestate works because the stub matches command names and aliases in
        // any case.
        assertEquals("[Alice] Current game state: not started\n", run("join Alice", "Alice /gamestate"));
    }

    @Test
    void beginGamemodeListsOnlySurvivalPlayersOnce() throws Exception {
        // Carol is put in creative, so only the survival players Alice and Bob are listed, each
        // once.
        run("join Alice", "join Bob", "join Carol", "gamemode Carol creative");
        assertTrue(run("Alice /game-begin").contains("[Alice] These are the added players: Alice,Bob"));
        assertTrue(read("PlayerList.json").contains("Bob"));
        assertFalse(read("PlayerList.json").contains("Carol"));
        String status = run("status");
        assertTrue(status.contains("bar \"You have been added to the game\": Alice, Bob\n"));
        // Only the sender gets the hint bar that points to the next setup step.
        assertTrue(status.contains("bar \"Use /game-start-command to go to the next stage of setup\": Alice\n"));
        // A second begin in setup is refused.
        assertTrue(run("Alice /BeginGamemode").contains("not in the correct state"));
    }

    @Test
    void beginGamemodeWithNobodyInSurvival() {
        // With nobody in survival the list stays empty. The state still becomes setup, and the
        // sender's bar points to /game-list-creation instead.
        String output = run("join Alice", "gamemode Alice creative", "Alice /BeginGamemode", "status");
        assertTrue(output.contains("[Alice] At this point there are no players."));
        assertTrue(output.contains("bar \"Use /game-list-creation to add players to the list\": Alice"));
        assertTrue(run("Alice /GameState").contains("setup"));
    }

    @Test
    void createNewPlayerListAddsPlayersWhoJoinedLater() {
        // Bob joins after the list was made. /game-list-creation rebuilds it with him, and
        // /CheckPlayers then reports both.
        run("join Alice", "Alice /BeginGamemode", "join Bob");
        assertTrue(run("Alice /game-list-creation").contains("[Alice] These are the added players: Alice,Bob"));
        assertTrue(run("Alice /CheckPlayers").contains("[Alice] The added players are: Alice,Bob"));
    }

    @Test
    void checkPlayersWithNoList() {
        String none = "[Alice] There are no online players in survival at this point\n";
        assertEquals(none, run("join Alice", "Alice /CheckPlayers"));
        // After a restart the list file holds null, and /CheckPlayers answers exactly as before
        // any setup.
        run("Alice /BeginGamemode", "Alice /RestartGamemode");
        assertEquals(none, run("Alice /CheckPlayers"));
    }

    @Test
    void startGameNeedsSetupAndTwoPlayers() {
        run("join Alice");
        // /StartGame is refused outside setup. In setup with one player it asks for at least 2.
        // With two it advises 1 murderer and moves the game to config edit.
        assertTrue(run("Alice /StartGame").contains("The game is not in the correct state"));
        run("Alice /BeginGamemode");
        assertTrue(run("Alice /game-start").contains("[Alice] You don't have enough players, you at least need 2"));
        run("join Bob", "Alice /CreateNewPlayerList");
        assertTrue(run("Alice /game-start-command").contains("[Alice] The amount of Players is: 2. We advice: 1 Murderers"));
        assertTrue(run("Bob /GameState").contains("config edit"));
    }

    @Test
    void allToSpawnTeleportsEveryone() {
        // Both players are moved apart first; the stub world's spawn is 10 64 -20, so both must
        // end there, still in survival.
        run("join Alice", "join Bob", "move Alice 50 64 50", "move Bob -20 70 9");
        assertTrue(run("Alice /AllToSpawn").startsWith("[Alice] "));
        String status = run("status");
        assertTrue(status.contains("Alice SURVIVAL at 10.0 64.0 -20.0"));
        assertTrue(status.contains("Bob SURVIVAL at 10.0 64.0 -20.0"));
    }

    @Test
    void restartClearsListStateAndBars() throws Exception {
        run("join Alice", "join Bob", "Alice /BeginGamemode");
        // Restart saves the JSON null as the player list, sets the state back to NOT_STARTED and
        // leaves no player on any bar.
        assertTrue(run("Alice /RestartGamemode").contains("GameState going into Not-Started-Mode"));
        assertEquals("null", read("PlayerList.json"));
        assertTrue(read("GameInformation.json").contains("NOT_STARTED"));
        assertFalse(run("status").matches("(?s).*bar \"[^\n]*\": \\w.*"));
    }

    @Test
    void listedPlayerRejoiningInSetupGetsTheBarAndLeavingTakesItOff() {
        // After both listed players quit, the bar line lists nobody. Bob, who is listed, gets the
        // bar back on rejoining; Dave, never listed, does not.
        run("join Alice", "join Bob", "Alice /BeginGamemode", "quit Bob", "quit Alice");
        assertTrue(run("status").contains("bar \"You have been added to the game\": \n"));
        run("join Bob", "join Dave");
        assertTrue(run("status").contains("bar \"You have been added to the game\": Bob\n"));
    }

    @Test
    void everyCommandRefusesTheConsole() {
        // Seven commands, each refused with the same one line, hence repeat(7) and exact equality.
        String output = run("console /GameState", "console /BeginGamemode", "console /RestartGamemode", "console /CreateNewPlayerList",
                "console /CheckPlayers", "console /StartGame", "console /AllToSpawn");
        assertEquals("[console] You need to be a player to use this command.\n".repeat(7), output);
    }
}
