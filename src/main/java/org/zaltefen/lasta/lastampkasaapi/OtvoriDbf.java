package org.zaltefen.lasta.lastampkasaapi;

import java.awt.Frame;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/** Izbor DBF fajla: getIzbor daje birac fajlova koji nudi DBF fajlove. */
public class OtvoriDbf extends JDialog {

    private final JFileChooser izbor = new JFileChooser();

    public OtvoriDbf(Frame parent, boolean modal) {
        super(parent, modal);
        izbor.setFileFilter(new FileNameExtensionFilter("DBF fajlovi (*.dbf)", "dbf"));
    }

    public JFileChooser getIzbor() {
        return izbor;
    }
}
