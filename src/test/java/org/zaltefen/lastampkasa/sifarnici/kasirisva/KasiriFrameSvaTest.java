/*
 * Each test builds a selling place with two cashiers, opens KasiriFrameSva in its own window and
 * selects that place in the header combo. It then drives the grid buttons and compares the grid
 * rows with the kasir table. klikni clicks a button without blocking the test thread. When a
 * dialog answer is given, it queues a search that keeps re-queuing itself until a showing dialog
 * is found and answered, so a modal click can return. broj and uBazi commit after each query on
 * the shared connection, and every test ends by disposing the window.
 */
package org.zaltefen.lastampkasa.sifarnici.kasirisva;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.KasirGridVO;
import org.zaltefen.lastampkasa.VOObjekti.KasiriProdajnaMestaLookupVO;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;

/** The cashiers screen: the selling place chosen in the header combo, its cashiers' grid and the grid's buttons. */
class KasiriFrameSvaTest {

    private Connection conn;
    private KasiriFrameSva ekran;
    private JFrame prozor;
    private int pm;
    /**
     * The per-run marker is the place description and the cashier name suffix, so the rows checked
     * belong only to this test.
     */
    private final String oznaka = "KS" + System.nanoTime();

    @BeforeEach
    void otvori() throws Exception {
        TestPodrska.prijava();
        TestPodrska.potvrdi = true;
        conn = Konekcija.uzmiKonekciju();
        pm = broj("INSERT INTO prodajna_mesta (opis) VALUES ('" + oznaka + "') RETURNING prodajna_mesta_id");
        // sifra_pm is the new id plus 90000, so id 12 gives '90012'. RETURNING 0 gives broj a row
        // to read.
        broj("UPDATE prodajna_mesta SET sifra_pm = (prodajna_mesta_id + 90000)::text WHERE prodajna_mesta_id = " + pm + " RETURNING 0");
        broj("INSERT INTO kasir (prodajna_mesta_id, naziv) VALUES (" + pm + ", 'Zoran " + oznaka + "'), (" + pm + ", 'Ana " + oznaka + "') RETURNING 0");
        SwingUtilities.invokeAndWait(() -> {
            ekran = new KasiriFrameSva();
            prozor = new JFrame();
            prozor.add(ekran);
            prozor.pack();
            prozor.setVisible(true);
        });
        // The empty block waits for the events queued while the window opened.
        SwingUtilities.invokeAndWait(() -> { });
        // the user picks the selling place in the header combo
        SwingUtilities.invokeAndWait(() -> {
            JComboBox cb = ekran.getProdajnaMesta().getComboBox();
            for (int i = 0; i < cb.getItemCount(); i++) {
                // Selects the combo entry whose id equals the new place; the header and grid
                // checks depend on this selection.
                if (((KasiriProdajnaMestaLookupVO) cb.getItemAt(i)).getProdajnaMestaId() == pm) {
                    cb.setSelectedIndex(i);
                }
            }
        });
    }

    @AfterEach
    void zatvori() throws Exception {
        SwingUtilities.invokeAndWait(prozor::dispose);
    }

    /**
     * Runs a statement that returns one row, reads its first int and commits; inserts and updates
     * use it through RETURNING.
     */
    private int broj(String sql) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            rs.next();
            int n = rs.getInt(1);
            conn.commit();
            return n;
        }
    }

    private List<String> uBazi() throws Exception {
        List<String> l = new ArrayList<>();
        // Ordered by naziv so the lists compare in a fixed order.
        try (PreparedStatement ps = conn.prepareStatement("SELECT naziv FROM kasir WHERE prodajna_mesta_id = " + pm + " ORDER BY naziv");
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                l.add(rs.getString(1));
            }
        }
        conn.commit();
        return l;
    }

    private List<String> uGridu() {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < ekran.getGrid().getVOListTableModel().getRowCount(); i++) {
            l.add(((KasirGridVO) ekran.getGrid().getVOListTableModel().getObjectForRow(i)).getNazivKasira());
        }
        return l;
    }

    /**
     * Collects every component of type vrsta in the tree, each parent before its children; it is
     * used on the screen and on dialogs.
     */
    private static <T> List<T> sve(Container c, Class<T> vrsta) {
        List<T> l = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (vrsta.isInstance(k)) {
                l.add(vrsta.cast(k));
            }
            if (k instanceof Container) {
                l.addAll(sve((Container) k, vrsta));
            }
        }
        return l;
    }

    /** Clicks the screen's button; odgovor (if any) answers the dialog the click opens, as the user would. */
    private void klikni(Class<? extends AbstractButton> dugme, Consumer<JDialog> odgovor) throws Exception {
        // Clicks the first button of that class found on the screen.
        AbstractButton b = sve(ekran, dugme).get(0);
        CountDownLatch gotovo = new CountDownLatch(1);
        // invokeLater keeps the test thread free: a click that opens a modal dialog does not
        // return until the dialog closes, so the answerer must still be able to be queued.
        SwingUtilities.invokeLater(() -> {
            b.doClick();
            gotovo.countDown();
        });
        if (odgovor != null) {
            // The answerer runs inside the modal dialog's event loop. Each run answers the first
            // showing JDialog or re-queues itself, for up to 10000 retries.
            SwingUtilities.invokeLater(new Runnable() {
                int n;

                public void run() {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            odgovor.accept((JDialog) w);
                            return;
                        }
                    }
                    if (n++ < 10000) {
                        SwingUtilities.invokeLater(this);
                    }
                }
            });
        }
        // Fails when the click has not returned within 20 seconds, for example when no dialog was
        // answered.
        assertTrue(gotovo.await(20, TimeUnit.SECONDS));
    }

    private void upisiUCeliju(int red, String tekst) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTable t = sve(ekran.getGrid(), JTable.class).get(0);
            // Starts editing column 1 of the row only if no cell is being edited yet; an editor
            // that is already open receives the text whatever red is.
            if (!t.isEditing()) {
                t.editCellAt(red, 1);
            }
            ((JTextComponent) t.getEditorComponent()).setText(tekst);
        });
    }

    private void izaberi(String naziv) throws Exception {
        // Selects the single row that holds the cashier name.
        SwingUtilities.invokeAndWait(() -> ekran.getGrid().setRowSelectionInterval(uGridu().indexOf(naziv), uGridu().indexOf(naziv)));
    }

    @Test
    void izborProdajnogMestaPuniZaglavljeIUcitavaKasire() throws Exception {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) ekran.getFormZaglavljePanel().getVOModel().getValueObject();
        assertEquals(Integer.valueOf(pm), vo.getProdajnaMestaId());
        assertEquals(oznaka, vo.getProdajnaMestaNaziv());
        // The grid must list the two cashiers with Ana before Zoran.
        assertEquals(List.of("Ana " + oznaka, "Zoran " + oznaka), uGridu());
    }

    @Test
    void unosIzmenaIBrisanjeUGridu() throws Exception {
        // Insert, typing in row 0 and saving must store the new cashier.
        klikni(InsertButton.class, null);
        upisiUCeliju(0, "Mira " + oznaka);
        klikni(SaveButton.class, null);
        assertEquals(List.of("Ana " + oznaka, "Mira " + oznaka, "Zoran " + oznaka), uBazi());

        // A reload before the edit makes the grid hold the saved rows.
        klikni(ReloadButton.class, null);
        izaberi("Ana " + oznaka);
        klikni(EditButton.class, null);
        upisiUCeliju(uGridu().indexOf("Ana " + oznaka), "Ana Izmena " + oznaka);
        klikni(SaveButton.class, null);
        assertEquals(List.of("Ana Izmena " + oznaka, "Mira " + oznaka, "Zoran " + oznaka), uBazi());

        izaberi("Zoran " + oznaka);
        klikni(DeleteButton.class, null);
        assertEquals(List.of("Ana Izmena " + oznaka, "Mira " + oznaka), uBazi());
        // After the delete, the grid must match the database exactly.
        assertEquals(uBazi(), uGridu());
    }

    @Test
    void filterPoKoloniSuzavaRedove() throws Exception {
        klikni(FilterButton.class, d -> {
            // The third text field of the filter dialog gets 'Zoran'. Setting 'Primeni' as the
            // option pane's value closes the dialog with that choice.
            sve(d, JTextField.class).get(2).setText("Zoran");
            sve(d, JOptionPane.class).get(0).setValue("Primeni");
        });
        assertEquals(List.of("Zoran " + oznaka), uGridu());
    }

    @Test
    void izvozUpisujeRedoveGridaUFajl() throws Exception {
        File fajl = File.createTempFile("kasiri", ".csv");
        klikni(ExportButton.class, d -> {
            JFileChooser fc = sve(d, JFileChooser.class).get(0);
            fc.setSelectedFile(fajl);
            fc.approveSelection();
        });
        List<String> redovi = Files.readAllLines(fajl.toPath(), StandardCharsets.UTF_8);
        fajl.delete();
        // The export holds a header line plus the two cashier rows, each row ending with ';' and
        // the name.
        assertEquals(3, redovi.size(), redovi.toString());
        assertTrue(redovi.get(1).endsWith(";Ana " + oznaka) && redovi.get(2).endsWith(";Zoran " + oznaka), redovi.toString());
    }
}
