/*
 * Stand-in for OpenSwing's NavigatorBar, written from the project's callers: first, previous,
 * next and last row buttons that move the selection of the grid it is attached to
 * (GridControl.setNavBar, or setGrid), fetching further blocks of rows when needed.
 */
package org.openswing.swing.client;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class NavigatorBar extends JPanel {

    private GridControl grid;

    public NavigatorBar() {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        String[] texts = {"|<", "<", ">", ">|"}, tips = {"Prvi red", "Prethodni red", "Sledeći red", "Poslednji red"};
        for (int i = 0; i < 4; i++) {
            final int where = i;
            JButton b = new JButton(texts[i]);
            b.setMargin(new java.awt.Insets(2, 4, 2, 4));
            b.setToolTipText(tips[i]);
            b.addActionListener(e -> {
                if (grid != null) grid.navigate(where);
            });
            add(b);
        }
    }

    /** The grid whose selection the buttons move. */
    public void setGrid(GridControl grid) {
        this.grid = grid;
    }
}
