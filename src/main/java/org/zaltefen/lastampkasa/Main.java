/*
 * Starts the program on the Swing event thread. A login dialog repeats until the credentials are
 * accepted or the user cancels. A check dialog then decides whether the main window is shown or
 * the program exits.
 */
package org.zaltefen.lastampkasa;

import java.awt.GridLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.prodaja.ProveraVpfrLpfrDialog;

/**
 * Start programa: prijava korisnika, provera veze sa LPFR/VPFR, glavni prozor sa menijem korisnika.
 */
public class Main {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(Main::prijava);
    }

    static void prijava() {
        JTextField korisnik = new JTextField(15);
        JPasswordField lozinka = new JPasswordField(15);
        JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
        panel.add(new JLabel("Korisnik"));
        panel.add(korisnik);
        panel.add(new JLabel("Lozinka"));
        panel.add(lozinka);
        // Cancel, or closing the dialog, ends the loop and exits. A rejected login shows its
        // message and reopens the same panel with the typed values kept.
        while (JOptionPane.showConfirmDialog(null, panel, "Prijava", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            // prijava returns null on success and otherwise the text to show.
            String poruka = Konekcija.prijava(korisnik.getText().trim(), new String(lozinka.getPassword()));
            if (poruka != null) {
                JOptionPane.showMessageDialog(null, poruka, "Prijava", JOptionPane.ERROR_MESSAGE);
                continue;
            }
            GlavniProzor prozor = new GlavniProzor();
            ProveraVpfrLpfrDialog provera = new ProveraVpfrLpfrDialog(prozor, true, Konekcija.uzmiKorisnika());
            provera.setLocationRelativeTo(null);
            provera.setVisible(true);
            // Only a potvrda of 1 shows the main window; any other value disposes it and exits.
            if (provera.getPotvrda() == 1) {
                prozor.setVisible(true);
            } else {
                prozor.dispose();
                System.exit(0);
            }
            return;
        }
        System.exit(0);
    }
}
