package org.zaltefen.lasta.lastampkasaapi;

import java.awt.Frame;
import javax.swing.JDialog;
import javax.swing.JPanel;

/** Dijalog za prikaz jednog panela (sifarnika); pozivalac ga postavlja, prikazuje i zatvara. */
public class DialogSifarnik extends JDialog {

    public DialogSifarnik(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public void setPanel(JPanel panel) {
        getContentPane().removeAll();
        getContentPane().add(panel);
    }
}
