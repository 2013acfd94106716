/*
 * Stand-in for OpenSwing's ReloadButton, written from the project's callers: a plain button. The Form or
 * GridControl it is handed to adds its own action to it and enables it by mode.
 */
package org.openswing.swing.client;

import java.awt.Insets;

import javax.swing.JButton;

public class ReloadButton extends JButton {

    public ReloadButton() {
        super("O");
        setToolTipText("Ponovno učitavanje");
        setMargin(new Insets(2, 4, 2, 4));
    }
}
