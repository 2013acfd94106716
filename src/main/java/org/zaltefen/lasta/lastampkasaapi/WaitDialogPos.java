/*
 * Same lazily built, shared, non-modal wait window as WaitDialog, but with two stacked centered
 * rows: poruka on top and porukaLabel1 below, which starts empty.
 */
package org.zaltefen.lasta.lastampkasaapi;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** Poruka za vreme placanja POS terminalom: naslovna poruka i uputstvo u drugom redu. */
public class WaitDialogPos {

    private static final JLabel poruka = new JLabel("Sačekajte...", SwingConstants.CENTER);
    private static final JLabel porukaLabel1 = new JLabel("", SwingConstants.CENTER);
    private static JDialog dialog;

    public static void setPoruka(String tekst) {
        poruka.setText(tekst);
    }

    public static void setPorukaLabel1(String tekst) {
        porukaLabel1.setText(tekst);
    }

    public static void showDialog() {
        if (dialog == null) {
            // Built once, so later setPoruka or setPorukaLabel1 calls change the text, but the
            // size is recomputed only on the next showDialog.
            dialog = WaitDialog.napravi(poruka, porukaLabel1);
        }
        WaitDialog.prikazi(dialog);
    }

    public static void hideDialog() {
        if (dialog != null) {
            dialog.setVisible(false);
        }
    }
}
