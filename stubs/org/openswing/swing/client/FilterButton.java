/* Stand-in for OpenSwing's FilterButton, written from the project's callers: a button that GridControl.setFilterButton wires to the grid's filter dialog. */
package org.openswing.swing.client;

import java.awt.Insets;

import javax.swing.JButton;

public class FilterButton extends JButton {

    public FilterButton() {
        super("F");
        setToolTipText("Filtriranje po kolonama");
        setMargin(new Insets(2, 4, 2, 4));
    }
}
