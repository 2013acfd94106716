/*
 * Dialog that displays a QR code image loaded from a file as the icon of a centred label.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.openide.util.Exceptions;

public final class PrikaziQrCodeDialog extends javax.swing.JDialog {

    
    private static ArrayList<Integer> idIdentifikacijaKupca = new ArrayList<>();
    private int izabranaidentifikacija;

    private static ArrayList<Integer> idOpcionoPoljeKupca = new ArrayList<>();
    private int izabranoOpcionoPolje;
    
    private String dateForUse;
    
    private Connection conn = Konekcija.uzmiKonekciju();
    private int potvrda = 0;
  

    /**
     * initComponents must run first so that the label exists before the icon is set. If reading
     * the file throws IOException, the stack trace is printed and the dialog stays open without an
     * image.
     */
    public PrikaziQrCodeDialog(java.awt.Frame parent, boolean modal, File qrCodeFile) {
        super(parent, modal);
        try {
            initComponents();
            setTitle("QR Code");
                BufferedImage img = ImageIO.read(qrCodeFile);
                ImageIcon icon = new ImageIcon(img);
                jLabelQrCode.setIcon( icon);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
       
        
        

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabelQrCode = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // An explicit preferred size is what pack later uses, so the window comes out at 300 by
        // 330 whatever the layout asks for.
        setPreferredSize(new java.awt.Dimension(300, 330));

        jLabelQrCode.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelQrCode.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The trailing gaps of 425 and 318 only push the label toward the top-left; they do not
        // enlarge the window, because its preferred size is fixed above.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelQrCode)
                .addGap(425, 425, 425))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelQrCode)
                .addGap(318, 318, 318))
        );

        pack();
    }

    private javax.swing.JLabel jLabelQrCode;
   
}
