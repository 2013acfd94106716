/*
 * Test support that logs the seeded admin in once and runs a daemon thread that answers modal
 * message boxes, so screens that show one don't block a test. Every 100 ms the thread scans all
 * windows. A showing modal JDialog without a JOptionPane is disposed. Otherwise its message is
 * added to PORUKE, and the dialog is either closed or answered according to the volatile flags
 * zatvori and potvrdi, which the tests set. The static block starts the thread when the class is
 * first loaded.
 */
package org.zaltefen.lastampkasa;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;

/** Shared by the tests: logs in the seeded administrator and answers the modal message boxes the screens show. */
public final class TestPodrska {

    /** Texts of the message boxes answered so far. */
    public static final List<String> PORUKE = new CopyOnWriteArrayList<>();
    /** true answers Yes/OK (the first option), false No (the second). */
    public static volatile boolean potvrdi = true;
    /** true closes the message boxes by their window instead of answering them. */
    public static volatile boolean zatvori;

    static {
        // Daemon, so the endless loop does not keep the JVM alive after the tests end.
        Thread t = new Thread(TestPodrska::odgovaraj, "odgovori");
        t.setDaemon(true);
        t.start();
    }

    private TestPodrska() {
    }

    public static void prijava() {
        // Logs in only when no connection exists yet, so repeated calls reuse one session; the
        // login itself must return null.
        if (Konekcija.uzmiKonekciju() == null) {
            assertNull(Konekcija.prijava("admin", "admin"));
        }
    }

    private static void odgovaraj() {
        while (true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                return;
            }
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
                    JOptionPane op = nadji((JDialog) w);
                    if (op == null) {
                        // A modal dialog without an option pane has nothing to answer, so it is
                        // disposed on the event thread.
                        SwingUtilities.invokeLater(w::dispose);
                        continue;
                    }
                    Object poruka = op.getMessage();
                    PORUKE.add(String.valueOf(poruka));
                    if (zatvori) {
                        // Sends the same event as pressing the window's close button, instead of
                        // choosing an option.
                        SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
                        continue;
                    }
                    Object[] opcije = op.getOptions();
                    // With custom options it picks the first one when potvrdi is set or when only
                    // one option exists, and the second otherwise, so ["Da","Ne"] with potvrdi
                    // false answers "Ne"; without custom options the answer is YES_OPTION or
                    // NO_OPTION as an Integer.
                    Object odgovor = opcije != null && opcije.length > 0 ? opcije[potvrdi || opcije.length == 1 ? 0 : 1]
                            : Integer.valueOf(potvrdi ? JOptionPane.YES_OPTION : JOptionPane.NO_OPTION);
                    // Setting the value on the event thread is what a dialog built by JOptionPane
                    // reacts to by closing.
                    SwingUtilities.invokeLater(() -> op.setValue(odgovor));
                    try {
                        // Gives the dialog time to close, so the next scan does not answer it and
                        // record its message a second time.
                        Thread.sleep(200);
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Depth-first search of the dialog's components for the first JOptionPane; returns null if
     * there is none.
     */
    private static JOptionPane nadji(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JOptionPane) {
                return (JOptionPane) k;
            }
            if (k instanceof Container) {
                JOptionPane op = nadji((Container) k);
                if (op != null) {
                    return op;
                }
            }
        }
        return null;
    }
}
