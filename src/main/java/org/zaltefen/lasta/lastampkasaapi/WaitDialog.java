/*
 * Shows a small non-modal, always-on-top wait window through static state shared by every caller:
 * one label and one dialog, built on the first showDialog and afterwards only hidden and shown
 * again. WaitDialogPos reuses napravi and prikazi for its two-line variant.
 */
package org.zaltefen.lasta.lastampkasaapi;

import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Poruka "sacekajte" za vreme duzeg posla; dijalog nije modalan, pa posao tece dalje. */
public class WaitDialog {

    private static final JLabel poruka = new JLabel("Sačekajte...", SwingConstants.CENTER);
    private static JDialog dialog;

    /**
     * The new text shows at once, but the window is re-packed only on the next showDialog.
     */
    public static void setPoruka(String tekst) {
        poruka.setText(tekst);
    }

    public static void showDialog() {
        if (dialog == null) {
            dialog = napravi(poruka);
        }
        prikazi(dialog);
    }

    public static void hideDialog() {
        if (dialog != null) {
            dialog.setVisible(false);
        }
    }

    static JDialog napravi(JLabel... labele) {
        JPanel panel = new JPanel(new GridLayout(labele.length, 1, 5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
        for (JLabel labela : labele) {
            panel.add(labela);
        }
        // Non-modal and without an owner frame, so setVisible returns at once and the caller keeps
        // running.
        JDialog novi = new JDialog((java.awt.Frame) null, "Sačekajte", false);
        novi.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        novi.setAlwaysOnTop(true);
        novi.getContentPane().add(panel);
        return novi;
    }

    static void prikazi(JDialog dialog) {
        dialog.pack();
        // Keeps the width at 350 or more: a packed width of 200 becomes 350, and 420 stays 420.
        dialog.setSize(Math.max(dialog.getWidth(), 350), dialog.getHeight());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        JComponent sadrzaj = (JComponent) dialog.getContentPane();
        // Paints now instead of queueing a repaint, so the text appears even if the caller then
        // blocks the event thread.
        sadrzaj.paintImmediately(0, 0, sadrzaj.getWidth(), sadrzaj.getHeight());
    }
}
