package nl.elbeto.murdersurvival.model;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One entry of PlayerList.json: the player and their part in the game.
 */
@Data
@AllArgsConstructor
public class PlayerSaveModel {

    private String username;
    /**
     * Gson writes a UUID as its usual hyphenated string.
     */
    private UUID uuid;
    private GamePlayerModel gameInformation;

}
