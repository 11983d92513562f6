/*
 * Plain holder for a game's state and settings; Lombok generates its accessors, equals, hashCode
 * and toString.
 */
package nl.elbeto.murdersurvival.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import nl.elbeto.murdersurvival.gamemanager.GameManager;

/**
 * The generated constructor takes its arguments in field declaration order, so reordering fields
 * changes its signature.
 */
@Data
@AllArgsConstructor
public class GameInformationModel {

    private GameManager.GameState state;
    private int amountOfMurderers;
    private boolean softHardcore;
    private int sizeWorldBorder;

}
