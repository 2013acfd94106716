/*
 * A dialog that lets the user pick one code-list entry by name and returns its integer key. The
 * caller loads the names with setNiz and the keys, in the same order, with setNizKljuceva, then
 * shows the dialog. A double click or Enter on the list maps the selected index into the key
 * array, stores that key and disposes the dialog. getIzbor then returns the chosen key.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

/** Dijalog za izbor jedne stavke sifarnika: niz naziva i niz kljuceva (istim redom); izabran kljuc vraca getIzbor(). */
public class SifarniciJDialog extends JDialog {

    private final JList<String> lista = new JList<>();
    /**
     * Starts empty, so a choice made before any keys are set yields null instead of an index
     * error.
     */
    private Integer[] nizKljuceva = new Integer[0];
    private Integer izbor;

    public SifarniciJDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // Closing with the window button disposes without choosing, so izbor keeps its previous
        // value, which is null after setNiz.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(new JScrollPane(lista), BorderLayout.CENTER);
        lista.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) izaberi();
            }
        });
        lista.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) izaberi();
            }
        });
        pack();
    }

    private void izaberi() {
        int i = lista.getSelectedIndex();
        // An index outside the key array gives null, whether nothing is selected (-1) or the keys
        // are fewer than the names; with three names and two keys, choosing index 2 returns null.
        izbor = i < 0 || i >= nizKljuceva.length ? null : nizKljuceva[i];
        dispose();
    }

    public void setNiz(String[] niz) {
        lista.setListData(niz);
        // Clears the earlier choice so a reused dialog does not report the previous pick for a new
        // list.
        izbor = null;
        pack();
    }

    public void setNizKljuceva(Integer[] nizKljuceva) {
        // Only replaces the array; names and keys are matched by position alone, so both must
        // follow the same order.
        this.nizKljuceva = nizKljuceva;
    }

    /** Kljuc izabrane stavke, null kad nista nije izabrano. */
    public Integer getIzbor() {
        return izbor;
    }
}
