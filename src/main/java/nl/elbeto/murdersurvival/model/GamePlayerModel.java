package nl.elbeto.murdersurvival.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Whether a listed player has died, and their role: "None" until the roles are given out, then
 * "Murderer" or "Player".
 */
@Data
@AllArgsConstructor
public class GamePlayerModel {

    /**
     * True once the player has died; Lombok names its getter isDeath.
     */
    private boolean death;
    private String role;

}
