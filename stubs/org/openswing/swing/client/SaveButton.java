/*
 * Stand-in for OpenSwing's SaveButton, written from the project's callers: a plain button. The Form or
 * GridControl it is handed to adds its own action to it and enables it by mode.
 */
package org.openswing.swing.client;

import java.awt.Insets;

import javax.swing.JButton;

public class SaveButton extends JButton {

    public SaveButton() {
        super("S");
        setToolTipText("Snimanje");
        setMargin(new Insets(2, 4, 2, 4));
    }

    /** Runs the button's action from code, as a click does. */
    public void execute() {
        doClick(0);
    }
}
