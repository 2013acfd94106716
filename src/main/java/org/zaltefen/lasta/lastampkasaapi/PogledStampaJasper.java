/*
 * Opens a report preview: the given JRViewer goes into a new frame that fills the screen and is
 * disposed when closed.
 */
package org.zaltefen.lasta.lastampkasaapi;

import java.awt.Toolkit;
import javax.swing.JFrame;
import net.sf.jasperreports.swing.JRViewer;

/** Prozor sa pregledom izvestaja pre stampe. */
public class PogledStampaJasper {

    public void pogledStampa(JRViewer pregled, String naslov) {
        JFrame prozor = new JFrame(naslov);
        prozor.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        prozor.getContentPane().add(pregled);
        // Sets the full screen size as well as the maximized state, so the frame is screen-sized
        // even where maximizing is ignored.
        prozor.setSize(Toolkit.getDefaultToolkit().getScreenSize());
        prozor.setExtendedState(JFrame.MAXIMIZED_BOTH);
        prozor.setVisible(true);
    }
}
