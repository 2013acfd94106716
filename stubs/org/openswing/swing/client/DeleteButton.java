/*
 * Stand-in for OpenSwing's DeleteButton, written from the project's callers: a plain button. The Form or
 * GridControl it is handed to adds its own action to it and enables it by mode.
 */
package org.openswing.swing.client;

import java.awt.Insets;

import javax.swing.JButton;

public class DeleteButton extends JButton {

    public DeleteButton() {
        super("X");
        setToolTipText("Brisanje sloga");
        setMargin(new Insets(2, 4, 2, 4));
    }
}
