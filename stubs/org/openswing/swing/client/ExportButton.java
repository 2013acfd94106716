/* Stand-in for OpenSwing's ExportButton, written from the project's callers: a button that GridControl.setExportButton wires to the grid's export. */
package org.openswing.swing.client;

import java.awt.Insets;

import javax.swing.JButton;

public class ExportButton extends JButton {

    public ExportButton() {
        super("E");
        setToolTipText("Izvoz redova u CSV datoteku");
        setMargin(new Insets(2, 4, 2, 4));
    }
}
