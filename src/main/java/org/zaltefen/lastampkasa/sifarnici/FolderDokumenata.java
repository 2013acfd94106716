/*
 * Builds a Swing panel where the user picks a writable file-system root from a combo box and
 * creates one of three folders (in, out or cert) under ais_fiskal on it, each holding an empty
 * ini.csv. The constructor first creates and lays out the components, then fills the combo with
 * one line per writable root, showing total size, usable size and percent free. Each of the three
 * buttons asks for confirmation, builds the path from the first two characters of the selected
 * combo item, and hands it to revCreateDirectory. The result is reported on the status label
 * beside the button that was pressed.
 */
package org.zaltefen.lastampkasa.sifarnici;

import com.jidesoft.swing.JideComboBox;
import com.jidesoft.swing.JideLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileSystemView;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.openide.util.Exceptions;

public class FolderDokumenata extends JPanel {

    JFrame jFrame;
    String folder;
    String password = String.valueOf(Konekcija.uzmiLozinku());

    /**
     * One shared FileSystemView supplies the type description shown for each root in the combo
     * text.
     */
    private final static FileSystemView fileSystemView = FileSystemView.getFileSystemView();
    /**
     * Binary unit thresholds used by length: each step multiplies by 1024, so T is 1024^4 =
     * 1,099,511,627,776, which still fits in a long.
     */
    public static final long K = 1024;            //1024 is 1K
    public static final long M = K * K;           //K*K is 1M or 1MB
    public static final long G = M * K;           //M*K is 1G/1GB
    public static final long T = G * K;           //G*K is 1T/1TB


    public FolderDokumenata() {

        jBint();
    }

    private void jBint() {
        // The order matters: napuniOznakuLokalnog adds items to jideComboBox1, which exists only
        // after initComponents has created it.
        initComponents();
        napuniOznakuLokalnog();

    }

    /**
     * Rows of jPanel1's GridBagLayout: row 0 holds the "Drive" label and the combo, and row 1
     * holds the folder label. Rows 2 to 4 each hold a button in columns 0–1 and its status label
     * in columns 2–3.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        popdvButton = new JButton();
        jideComboBox1 = new JideComboBox();
        zaradaButton = new JButton();
        labelFolder = new JideLabel();
        jideLabel3 = new JideLabel();
        aprButton = new JButton();
        jideLabelZarada = new JideLabel();
        jideLabelPopdv = new JideLabel();
        jideLabelApr = new JideLabel();
        jPanel1.setLayout(new GridBagLayout());
        popdvButton.setFont(new Font("Tahoma", 1, 14));
        popdvButton.setText("<html>in</html>");
        popdvButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                popdvButtonActionPerformed(evt);
            }
        });
        // A new GridBagConstraints is created for each component so that fill, ipadx or insets set
        // for one component do not carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(popdvButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        // ipadx adds 150 pixels to the combo's width so the long root descriptions fit.
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(jideComboBox1, gridBagConstraints);
        zaradaButton.setFont(new Font("Tahoma", 1, 14));
        zaradaButton.setActionCommand("<html>out</html>");
        zaradaButton.setLabel("<html>out</html>");
        zaradaButton.setPreferredSize(new Dimension(80, 25));
        zaradaButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zaradaButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(zaradaButton, gridBagConstraints);
        labelFolder.setText("Folfer:\\\\ais_fiskal");
        labelFolder.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(labelFolder, gridBagConstraints);
        jideLabel3.setText("Drive");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel1.add(jideLabel3, gridBagConstraints);
        aprButton.setFont(new Font("Tahoma", 1, 14));
        aprButton.setText("<html>cert</html>");
        aprButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aprButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(aprButton, gridBagConstraints);
        jideLabelZarada.setText("Folder out");
        jideLabelZarada.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 4-pixel top inset moves the status label down to line up with the button beside it.
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        jPanel1.add(jideLabelZarada, gridBagConstraints);
        jideLabelPopdv.setText("Folder in");
        jideLabelPopdv.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        jPanel1.add(jideLabelPopdv, gridBagConstraints);
        jideLabelApr.setText("Folder Cert");
        jideLabelApr.setFont(new Font("Tahoma", 1, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        jPanel1.add(jideLabelApr, gridBagConstraints);
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // The trailing gap may grow to Short.MAX_VALUE, so any extra height goes below the panel
        // rather than stretching it.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)));
    }

    private void popdvButtonActionPerformed(ActionEvent evt) {

        Object[] options = {"Da", "Ne"};
        // The default option is options[1], so pressing Enter declines. Closing the dialog returns
        // CLOSED_OPTION, which is not YES_OPTION, so nothing is created.
        int izbor = JOptionPane.showOptionDialog(this, "Da li Kreirate folder in ?", "Folder in", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
                options[1]);
        if (izbor == JOptionPane.YES_OPTION) {
            String odabranDrive = jideComboBox1.getSelectedItem().toString();
            // Only the first two characters of the item are kept. For example, an item beginning
            // "C:\" gives "C:", and the folder becomes C:\ais_fiskal\in on Windows.
            String imeDrive = odabranDrive.substring(0, 2);
            folder = imeDrive + System.getProperty("file.separator") + "ais_fiskal" + System.getProperty("file.separator") + "in";
            System.out.println(folder);
            // The path is also kept in the field folder, but revCreateDirectory works only from
            // its parameter; the in status goes to jideLabelPopdv.
            revCreateDirectory(folder, jideLabelPopdv);

        }
    }

    /**
     * Same flow as the in button, but it builds ais_fiskal/out and reports on jideLabelZarada.
     */
    private void zaradaButtonActionPerformed(ActionEvent evt) {

        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(this, "Da li Kreirate folder out ?", "Folder out", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
                options[1]);
        if (izbor == JOptionPane.YES_OPTION) {
            String odabranDrive = jideComboBox1.getSelectedItem().toString();
            String imeDrive = odabranDrive.substring(0, 2);
            folder = imeDrive + System.getProperty("file.separator") + "ais_fiskal" + System.getProperty("file.separator") + "out";
            System.out.println(folder);
            revCreateDirectory(folder, jideLabelZarada);
        }

    }

    /**
     * Same flow as the in button, but it builds ais_fiskal/cert and reports on jideLabelApr.
     */
    private void aprButtonActionPerformed(ActionEvent evt) {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(this, "Da li Kreirate folder cert ?", "Folder cert", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
                options[1]);
        if (izbor == JOptionPane.YES_OPTION) {
            String odabranDrive = jideComboBox1.getSelectedItem().toString();
            String imeDrive = odabranDrive.substring(0, 2);
            folder = imeDrive + System.getProperty("file.separator") + "ais_fiskal" + System.getProperty("file.separator") + "cert";
            System.out.println(folder);
            revCreateDirectory(folder, jideLabelApr);
        }

    }

    public void napuniOznakuLokalnog() {

        // Only roots where canWrite is true are listed, so read-only or unavailable drives never
        // appear in the combo.
        File[] drive = File.listRoots();
        for (File aDrive : drive) {
            if (aDrive.canWrite()) {
                // Sizes are padded to 10 characters and the percent has no decimals. For example,
                // total 536,870,912,000 and usable 134,217,728,000 bytes give "  500.0 GB   125.0
                // GB  25%". Because the division is done in double, a root reporting zero total
                // space prints NaN or Infinity instead of throwing.
                String format = String.format("%10s %10s %3.0f%%", length(aDrive.getTotalSpace()), length(aDrive.getUsableSpace()), (aDrive.getUsableSpace() * 100.0) / aDrive.getTotalSpace());
                jideComboBox1.addItem(aDrive + " " + fileSystemView.getSystemTypeDescription(aDrive) + "-" + format);
            }
        }
        // If no root was writable, the combo is empty and JComboBox rejects index 0 with an
        // IllegalArgumentException.
        jideComboBox1.setSelectedIndex(0);
    }

    /**
     * Picks the largest unit whose threshold len reaches and prints one decimal with grouping
     * separators. For example, 1536 gives "1.5 KB" and 512 gives "512.0  B", where two spaces keep
     * the width of the two-letter units. Negative values fall into the byte branch.
     */
    public static String length(final long len) {

        String s;

        if (len < K) {
            s = String.format("%,d.0  B", len);
        } else if (len < M) {
            s = String.format("%,.1f KB", len / (double) K);
        } else if (len < G) {
            s = String.format("%,.1f MB", len / (double) M);
        } else if (len < T) {
            s = String.format("%,.1f GB", len / (double) G);
        } else {
            s = String.format("%,.1f TB", len / (double) T);
        }

        return s;
    }
    private JButton aprButton;
    private JPanel jPanel1;
    private JideComboBox jideComboBox1;
    private JideLabel jideLabel3;
    private JideLabel jideLabelApr;
    private JideLabel jideLabelPopdv;
    private JideLabel jideLabelZarada;
    private JideLabel labelFolder;
    private JButton popdvButton;
    private JButton zaradaButton;
   

    /**
     * Creates the folder and any missing parents, then an empty UTF-8 ini.csv inside it. The label
     * turns black with the file path on success and red on every failure, including when the
     * folder already exists, in which case nothing on disk is touched.
     */
    private void revCreateDirectory(String folder, JideLabel lbl) {

        File file = new File(folder);

        if (!file.exists()) {
            // mkdirs returns false if any step fails, although parents created before the failure
            // remain.
            if (file.mkdirs()) {
                System.out.println("Directory is created!");
                System.out.println(file.isDirectory());

                String iniFile = folder + System.getProperty("file.separator") + "ini.csv";
                try {
                    // Opening and at once closing the stream leaves a zero-length file; the folder
                    // was just created, so no earlier ini.csv is overwritten.
                    BufferedWriter w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(iniFile), "utf-8"));
                    w.close();
                    lbl.setForeground(Color.black);
                    lbl.setText(iniFile + " je Kreiran!");

                    
                } catch (FileNotFoundException | UnsupportedEncodingException ex) {
                    // Both catch branches log through the NetBeans Exceptions utility and show the
                    // same red message.
                    Exceptions.printStackTrace(ex);
                    lbl.setForeground(Color.red);
                    lbl.setText(iniFile + " Failed to create file!");
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                    lbl.setForeground(Color.red);
                    lbl.setText(iniFile + " Failed to create file!");
                }

            } else {
                System.out.println("Failed to create directory!");
                lbl.setForeground(Color.red);
                lbl.setText(folder + " Failed to create directory!\"");
            }
        } else {
            System.out.println("Failed to create directory!");
            lbl.setForeground(Color.red);
            lbl.setText(folder + " je već kreiran!");
        }
    }
}
