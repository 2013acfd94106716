package org.zaltefen.lasta.lastampkasaapi;

import java.awt.Component;
import java.awt.Dialog;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Prikaz panela (sifarnika za izbor ili pod-dijaloga) u modalnom dijalogu nad ekranom pozivaoca; panel ga
 * zatvara preko povratnog poziva koji zove skloniPrikazSifarnik.
 */
public class PrikazSifarnikaDokument {

    private JDialog dialog;

    /** Sifarnik u dijalogu postavljenom u gornji levi ugao ekrana pozivaoca. */
    public void prikaziSifarnik(Component roditelj, JPanel panel, String naslov) {
        prikazi(roditelj, panel, naslov, false);
    }

    /** Dijalog na sredini ekrana pozivaoca. */
    public void prikazSredinaDialog(Component roditelj, JPanel panel, String naslov) {
        prikazi(roditelj, panel, naslov, true);
    }

    /** Dijalog na sredini ekrana. */
    public void prikazSredinaDialog(JPanel panel, String naslov) {
        prikazi(null, panel, naslov, true);
    }

    public void skloniPrikazSifarnik() {
        if (dialog != null) {
            dialog.dispose();
        }
    }

    private void prikazi(Component roditelj, JPanel panel, String naslov, boolean sredina) {
        dialog = new JDialog(roditelj == null ? null : SwingUtilities.getWindowAncestor(roditelj), naslov, Dialog.ModalityType.APPLICATION_MODAL);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.getContentPane().add(panel);
        dialog.pack();
        if (sredina || roditelj == null || !roditelj.isShowing()) {
            dialog.setLocationRelativeTo(roditelj);
        } else {
            dialog.setLocation(roditelj.getLocationOnScreen());
        }
        dialog.setVisible(true);
    }
}
