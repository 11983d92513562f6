/*
 * Tests of the setup conversation that /StartGame opens once the list is made.
 * ConsoleTest.configure sends Alice's chat answers in order: murderer count, a yes or no to
 * confirm it, soft-hardcore, border size, and a yes or no to confirm the whole setup. The checks
 * cover the summary text, what GameInformation.json holds, and how wrong or rejected answers send
 * the question back.
 */
package nl.elbeto.murdersurvival;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConversationTest extends ConsoleTest {

    @Test
    void answersAreSavedAndSummed() throws Exception {
        // The summary and the saved file must show the same three values. The last check shows the
        // answers are taken by the conversation and not sent on as chat.
        String output = configure("1", "yes", "yes", "500", "yes");
        assertTrue(output.contains("[Alice] You have chosen for: 1 murderers. And the soft-hardcore setting has been set to: true. Also, the WorldBorder has been set to: 500 blocks in total."));
        assertTrue(read("GameInformation.json").contains("\"amountOfMurderers\":1,\"softHardcore\":true,\"sizeWorldBorder\":500"));
        assertFalse(output.contains("[Alice] yes\n"));
    }

    @Test
    void wrongAnswersAreAskedAgain() {
        // With three players, 3 murderers is too many, "many" is no number, "maybe" and "sure" are
        // not yes or no, and 399 is below the smallest border taken. Each wrong answer repeats the
        // question it was meant to answer.
        String output = configure("3", "many", "1", "maybe", "yes", "sure", "no", "399", "400");
        assertTrue(output.contains("[Alice] You wanted too many murderers, sorry, try again.\n[Alice] The amount of Players is: 3."));
        assertTrue(output.contains("[Alice] That is not a number.\n[Alice] The amount of Players is: 3."));
        assertTrue(output.contains("[Alice] Sorry, that isn't yes or no. Please send yes or no.\n[Alice] At this point you have chosen for: 1 murderers."));
        assertTrue(output.contains("[Alice] Sorry, that isn't yes or no. Please send yes or no.\n[Alice] Do you want to use soft-hardcore?"));
        assertTrue(output.contains("[Alice] Your WorldBorder is too small.\n[Alice] The amount of Players is: 3. We advice: 525 blocks"));
        assertTrue(output.contains("[Alice] The size of WorldBorder you want is: 400"));
    }

    @Test
    void noAsksAgainAndTheNewAnswerReplacesTheOld() throws Exception {
        // A no after the count asks for the count again, and a no after the border asks for the
        // border again. Only the last answers, 1 and 600, are summed and saved.
        String output = configure("2", "no", "1", "yes", "no", "500", "no", "600", "yes");
        assertTrue(output.contains("You have chosen for: 1 murderers. And the soft-hardcore setting has been set to: false. Also, the WorldBorder has been set to: 600 blocks"));
        assertTrue(read("GameInformation.json").contains("\"amountOfMurderers\":1,\"softHardcore\":false,\"sizeWorldBorder\":600"));
    }

    @Test
    void secondSetupStartsWithNoOldAnswers() {
        // A whole game is started and restarted first. The new conversation's first answer is
        // shown alone, so no earlier choice carries over.
        configure("1", "yes", "no", "500", "yes");
        run("Alice /StartGame", "Alice /RestartGamemode", "Alice /BeginGamemode", "Alice /StartGame");
        assertTrue(run("Alice 1").contains("[Alice] At this point you have chosen for: 1 murderers."));
    }
}
