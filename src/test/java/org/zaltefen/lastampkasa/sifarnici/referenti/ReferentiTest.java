/*
 * Drives the user screen, its password and rename dialogs, and the work-group screen, then checks
 * the results in the database tables and in PostgreSQL's pg_roles. Every test logs in through
 * TestPodrska.prijava and makes names that are unique per run with ime(). The screen steps run in
 * naEdt blocks, which carry any exception back to the test thread. Each test removes its rows, and
 * any roles it made, in a finally block. sql and postoji commit after every statement or query.
 * nadji, upisi and enter find and fill controls by walking the component tree.
 */
package org.zaltefen.lastampkasa.sifarnici.referenti;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.BoundControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.tree.client.TreeDragNDropListener;
import org.openswing.swing.util.client.ClientSettings;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.GrupePoslaVO;
import org.zaltefen.lastampkasa.VOObjekti.GrupeVdGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ReferentiVO;
import org.zaltefen.lastampkasa.VOObjekti.ReferentiVrstaDokumentaVO;
import org.zaltefen.lastampkasa.VOObjekti.VrstaReferentaVO;

/** Users (ReferentiFrame and its dialogs) and work groups (GrupePoslaFrame): PostgreSQL roles, passwords, rights. */
public class ReferentiTest {

    /**
     * A task that, unlike Runnable, may throw checked exceptions, so SQL and reflection can be
     * called inside naEdt.
     */
    interface Posao {
        void radi() throws Exception;
    }

    /**
     * invokeAndWait runs the task on the Swing event thread and blocks until it finishes. A caught
     * Exception is kept in a one-element array, since a lambda cannot assign a local, and is
     * rethrown on the test thread. Errors such as failed assertions are not caught here and come
     * back from invokeAndWait wrapped in InvocationTargetException.
     */
    static void naEdt(Posao p) throws Exception {
        Exception[] greska = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                p.radi();
            } catch (Exception ex) {
                greska[0] = ex;
            }
        });
        if (greska[0] != null) {
            throw greska[0];
        }
    }

    /**
     * Depth-first search that returns the first match in component order, or null. A null text
     * matches any instance of the class; otherwise a button must have that label, or a
     * BoundControl must have that attribute name.
     */
    static <T extends Component> T nadji(Container c, Class<T> klasa, String tekst) {
        for (Component k : c.getComponents()) {
            if (klasa.isInstance(k) && (tekst == null || k instanceof AbstractButton && tekst.equals(((AbstractButton) k).getText())
                    || k instanceof BoundControl && tekst.equals(((BoundControl) k).getAttributeName()))) {
                return klasa.cast(k);
            }
            if (k instanceof Container) {
                T t = nadji((Container) k, klasa, tekst);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** As the user types into the control and leaves it. */
    static void upisi(BoundControl c, String tekst) {
        // Takes the first text component inside the control, sets its text, then commits the
        // control.
        nadji(c, JTextComponent.class, null).setText(tekst);
        c.commit();
    }

    /** Types into the control and presses Enter. */
    static void enter(TextControl c, String tekst) {
        upisi(c, tekst);
        Component polje = nadji(c, JTextComponent.class, null);
        for (KeyListener l : polje.getKeyListeners()) {
            // The key-released handlers are called directly with VK_ENTER instead of posting an
            // event, so they run at once inside the current event-thread block.
            l.keyReleased(new KeyEvent(polje, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        }
    }

    /**
     * Parameters are bound with setObject, so ints and strings keep their own types; every
     * statement is committed right away.
     */
    public static void sql(String sql, Object... vrednosti) throws Exception {
        try (PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(sql)) {
            for (int i = 0; i < vrednosti.length; i++) {
                ps.setObject(i + 1, vrednosti[i]);
            }
            ps.execute();
        }
        Konekcija.uzmiKonekciju().commit();
    }

    /**
     * Returns true when the query yields at least one row; the commit in finally ends the
     * transaction even when the query fails.
     */
    public static boolean postoji(String sql, Object... vrednosti) throws Exception {
        try (PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(sql)) {
            for (int i = 0; i < vrednosti.length; i++) {
                ps.setObject(i + 1, vrednosti[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next();
            } finally {
                Konekcija.uzmiKonekciju().commit();
            }
        }
    }

    /** Selects the work group of that name in the screen's tree (on the event thread). */
    private static void izaberiGrupu(GrupePoslaFrame g, String naziv) {
        // Only visible tree rows are visited, each selected in turn; the loop stops with the
        // matching group selected, and if nothing matches the last row stays selected.
        for (int i = 0; i < g.getTreePanel().getRowCount(); i++) {
            g.getTreePanel().setSelectedIndex(i);
            if (naziv.equals(((GrupePoslaVO) g.getTreePanel().getSelectedNode().getUserObject()).getNazivGrupe())) {
                return;
            }
        }
    }

    /**
     * The frame is built and shown on the event thread; the second, empty naEdt returns only after
     * events queued by setVisible have run.
     */
    static JFrame prikazi(JPanel panel) throws Exception {
        JFrame[] f = new JFrame[1];
        naEdt(() -> {
            f[0] = new JFrame();
            f[0].add(panel);
            f[0].pack();
            f[0].setVisible(true);
        });
        naEdt(() -> {
        });
        return f[0];
    }

    static String ime() {
        // Base 36 gives only lowercase letters and digits, e.g. 1295 gives "h16tzz", so the name
        // works as an unquoted role name in the DDL below.
        return "h16t" + Long.toString(System.nanoTime(), 36);
    }

    /** A user with its role, as the screen's own insert makes it. */
    static void napraviKorisnika(String naziv, String lozinka) throws Exception {
        // The role name and password are concatenated, as a role name cannot be a bound parameter
        // in CREATE ROLE.
        sql("CREATE ROLE " + naziv + " LOGIN PASSWORD '" + lozinka + "' IN ROLE referenti");
        sql("INSERT INTO referenti (naziv, lozinka, ime, vrsta_id, grupe_posla_id, tabela_meni) VALUES (?, ?, 'Test', 2, 2, 'menijavaesir_admin')", naziv, lozinka);
    }

    static void obrisiKorisnika(String... nazivi) throws Exception {
        // Cleanup first logs in as admin, since a test may have left the session as the test user;
        // prijava returns null on success.
        assertNull(Konekcija.prijava("admin", "admin"));
        for (String naziv : nazivi) {
            sql("DELETE FROM referenti WHERE naziv = ?", naziv);
            // Both spellings are dropped: unquoted names are folded to lowercase by PostgreSQL and
            // quoted ones keep their case, which matters for the mixed-case "Pera..." name.
            sql("DROP ROLE IF EXISTS \"" + naziv + "\"");
            sql("DROP ROLE IF EXISTS " + naziv);
        }
    }

    @Test
    void noviKorisnikDobijaUloguIPrijavljujeSe() throws Exception {
        TestPodrska.prijava();
        // The capital P makes this a mixed-case user name.
        String naziv = "Pera" + ime();
        try {
            ReferentiFrame[] ekran = new ReferentiFrame[1];
            naEdt(() -> ekran[0] = new ReferentiFrame());
            JFrame prozor = prikazi(ekran[0]);
            naEdt(() -> {
                ReferentiFrame r = ekran[0];
                r.getInsertStavke().doClick();
                upisi(r.getKorisnik(), naziv);
                upisi(r.getLozinka(), "lozinka1");
                upisi(r.getIme(), "Novi");
                upisi(nadji(r.getFormPanel(), TextControl.class, "prezime"), "Korisnik");
                r.formController.setPrimKey(2);
                // The save button is looked up in the same container as the insert button.
                nadji(r.getInsertStavke().getParent(), SaveButton.class, null).doClick();
                prozor.dispose();
            });
            assertTrue(postoji("SELECT 1 FROM referenti WHERE naziv = ? AND grupe_posla_id = 2", naziv));
            assertTrue(postoji("SELECT 1 FROM pg_roles WHERE rolname = ? AND rolcanlogin AND NOT rolsuper", naziv));
            // The stored password must be a SCRAM-SHA-256 hash rather than the plain text.
            assertTrue(postoji("SELECT 1 FROM referenti WHERE naziv = ? AND lozinka LIKE 'SCRAM-SHA-256$%'", naziv));
            // Logging in as the new role with its password must succeed, and the session user must
            // then be that name.
            assertNull(Konekcija.prijava(naziv, "lozinka1"));
            assertEquals(naziv, Konekcija.uzmiKorisnika());
            // This query runs as the new user.
            assertTrue(postoji("SELECT 1 FROM referenti WHERE naziv = ?", naziv), "the user's group role gives it the tables");
        } finally {
            obrisiKorisnika(naziv);
        }
    }

    @Test
    void promenaLozinkeVaziAPogresnaStaraSeOdbija() throws Exception {
        TestPodrska.prijava();
        String naziv = ime();
        napraviKorisnika(naziv, "stara1");
        try {
            assertNull(Konekcija.prijava(naziv, "stara1"));
            ReferentiFrame[] ekran = new ReferentiFrame[1];
            naEdt(() -> ekran[0] = new ReferentiFrame());
            JFrame prozor = prikazi(ekran[0]);
            // Holds the PORUKE size before the dialog, so only messages added afterwards are
            // checked; it is an array so the lambda can move it forward.
            int[] poruka = {TestPodrska.PORUKE.size()};
            naEdt(() -> {
                ReferentiFrame r = ekran[0];
                assertEquals(naziv, ((ReferentiVO) r.getFormPanel().getVOModel().getValueObject()).getNaziv());
                PromenaLozinkeDialog d = new PromenaLozinkeDialog(null, true, ReferentiDetaljController.class, r.formController, "setLozinka", naziv);
                // A wrong old password must clear the field and add the "Pogrešna stara lozinka"
                // message.
                enter(d.getStaraLozinka(), "pogresna");
                assertEquals("", d.getStaraLozinka().getText());
                assertTrue(TestPodrska.PORUKE.subList(poruka[0], TestPodrska.PORUKE.size()).toString().contains("Pogrešna stara lozinka"));
                poruka[0] = TestPodrska.PORUKE.size();
                // The right old password must stay in the field and add no message.
                enter(d.getStaraLozinka(), "stara1");
                assertEquals("stara1", d.getStaraLozinka().getText());
                assertEquals(poruka[0], TestPodrska.PORUKE.size());
                upisi(d.getNovaLozinka(), "nova1");
                upisi(d.getVerifikacija(), "nova1");
                nadji(d.getContentPane(), AbstractButton.class, "Promeni").doClick();
                d.dispose();
                prozor.dispose();
            });
            // After the change the old password must be refused and the new one accepted.
            assertNotNull(Konekcija.prijava(naziv, "stara1"));
            assertNull(Konekcija.prijava(naziv, "nova1"));
            assertTrue(postoji("SELECT 1 FROM referenti WHERE naziv = ? AND lozinka LIKE 'SCRAM-SHA-256$%'", naziv));
        } finally {
            obrisiKorisnika(naziv);
        }
    }

    @Test
    void zatvorenaPotvrdaNeUpisujeReferenteUUloge() throws Exception {
        TestPodrska.prijava();
        String naziv = ime();
        // The referenti row is inserted with no matching role, so only upisPostgresUsere could
        // create one.
        sql("INSERT INTO referenti (naziv, lozinka, vrsta_id, grupe_posla_id) VALUES (?, 'lozinka1', 2, 2)", naziv);
        try {
            ReferentiFrame[] ekran = new ReferentiFrame[1];
            naEdt(() -> ekran[0] = new ReferentiFrame());
            // The flag is set for the upisPostgresUsere call only and is reset in finally so later
            // tests are unaffected.
            TestPodrska.zatvori = true;
            naEdt(() -> ekran[0].formController.upisPostgresUsere());
            assertTrue(!postoji("SELECT 1 FROM pg_roles WHERE rolname = ?", naziv));
        } finally {
            TestPodrska.zatvori = false;
            obrisiKorisnika(naziv);
        }
    }

    @Test
    void dvaNovaRedaSnimljenaZajednoDobijajuSvojeId() throws Exception {
        TestPodrska.prijava();
        String vrsta = ime();
        // Two link rows for document types 1 and 2, and two user types named vrsta + "1" and vrsta
        // + "2".
        ArrayList veze = new ArrayList(), vrste = new ArrayList();
        for (int i = 1; i <= 2; i++) {
            ReferentiVrstaDokumentaVO veza = new ReferentiVrstaDokumentaVO();
            veza.setVrstaDokumentaId(i);
            veze.add(veza);
            VrstaReferentaVO vr = new VrstaReferentaVO();
            vr.setNazivVrste(vrsta + i);
            vrste.add(vr);
        }
        // The add-row key is saved here and put back in finally, so other tests are unaffected by
        // the change.
        KeyStroke noviRed = ClientSettings.ADD_ROW_IN_GRID; // VrstRefGridFrame makes Enter the add-row key of all grids
        try {
            ReferentiFrame[] ekran = new ReferentiFrame[1];
            naEdt(() -> ekran[0] = new ReferentiFrame());
            JFrame prozor = prikazi(ekran[0]);
            naEdt(() -> {
                ekran[0].getGrid().setRowSelectionInterval(0, 0);
                // Both rows are inserted in one call with row indexes 0 and 1; afterwards each
                // value object must hold its own generated id.
                assertTrue(!ekran[0].referentiVrstaDokumentaGridController.insertRecords(new int[] {0, 1}, veze).isError());
                assertTrue(!new VrstRefGridController(new VrstRefGridFrame()).insertRecords(new int[] {0, 1}, vrste).isError());
                prozor.dispose();
            });
            for (int i = 0; i < 2; i++) {
                ReferentiVrstaDokumentaVO veza = (ReferentiVrstaDokumentaVO) veze.get(i);
                VrstaReferentaVO vr = (VrstaReferentaVO) vrste.get(i);
                // Each object's id must find a row carrying that object's own values, so two rows
                // cannot have been given the same id.
                assertTrue(postoji("SELECT 1 FROM referenti_vrstadokumenta WHERE referenti_vrstadokumenta_id = ? AND vrstadokumenta_id = ?",
                        veza.getReferentiVrstaDokumentaId(), veza.getVrstaDokumentaId()));
                assertTrue(postoji("SELECT 1 FROM vrsta_referenta WHERE vrsta_id = ? AND naziv = ?", vr.getVrstaId(), vr.getNazivVrste()));
            }
        } finally {
            ClientSettings.ADD_ROW_IN_GRID = noviRed;
            for (Object veza : veze) {
                sql("DELETE FROM referenti_vrstadokumenta WHERE referenti_vrstadokumenta_id = ?", ((ReferentiVrstaDokumentaVO) veza).getReferentiVrstaDokumentaId());
            }
            // The LIKE prefix removes both user types created from vrsta.
            sql("DELETE FROM vrsta_referenta WHERE naziv LIKE ?", vrsta + "%");
        }
    }

    @Test
    void promenaImenaKorisnikaMenjaUlogu() throws Exception {
        TestPodrska.prijava();
        String naziv = ime(), novi = ime();
        napraviKorisnika(naziv, "lozinka1");
        try {
            ReferentiFrame[] ekran = new ReferentiFrame[1];
            naEdt(() -> ekran[0] = new ReferentiFrame());
            JFrame prozor = prikazi(ekran[0]);
            naEdt(() -> {
                ReferentiFrame r = ekran[0];
                GridControl g = r.getGrid();
                for (int i = 0; i < g.getVOListTableModel().getRowCount(); i++) {
                    // Column 1 of the user grid holds the user name.
                    if (naziv.equals(g.getVOListTableModel().getValueAt(i, 1))) {
                        g.setRowSelectionInterval(i, i);
                    }
                }
                assertEquals(naziv, ((ReferentiVO) r.getFormPanel().getVOModel().getValueObject()).getNaziv());
                PromenaKorisnikaDialog d = new PromenaKorisnikaDialog(null, true, ReferentiDetaljController.class, r.formController, "setKorisnik", naziv);
                upisi(nadji(d.getContentPane(), TextControl.class, "noviKorisnik"), novi);
                nadji(d.getContentPane(), AbstractButton.class, "Promeni").doClick();
                d.dispose();
                prozor.dispose();
            });
            // After the rename, the role under the new name exists, the old role is gone, and the
            // referenti row carries the new name.
            assertTrue(postoji("SELECT 1 FROM pg_roles WHERE rolname = ?", novi));
            assertTrue(!postoji("SELECT 1 FROM pg_roles WHERE rolname = ?", naziv));
            assertTrue(postoji("SELECT 1 FROM referenti WHERE naziv = ?", novi));
        } finally {
            obrisiKorisnika(naziv, novi);
        }
    }

    @Test
    void pravoGrupeNaStavkuMenijaSeUpisuje() throws Exception {
        TestPodrska.prijava();
        String grupa = ime().toUpperCase();
        // nadgrupa_id 0 makes the new group a top-level node.
        sql("INSERT INTO grupe_posla (naziv_grupe, nadgrupa_id) VALUES (?, 0)", grupa);
        try {
            GrupePoslaFrame[] ekran = new GrupePoslaFrame[1];
            naEdt(() -> ekran[0] = new GrupePoslaFrame());
            JFrame prozor = prikazi(ekran[0]);
            naEdt(() -> {
                GrupePoslaFrame g = ekran[0];
                izaberiGrupu(g, grupa);
                assertEquals(grupa, ((GrupePoslaVO) g.getFormPanel().getVOModel().getValueObject()).getNazivGrupe());
                GridControl meni = g.getGridMeni();
                nadji(meni.getParent(), InsertButton.class, null).doClick();
                JTable tabela = nadji(meni, JTable.class, null);
                // Insert leaves a cell editor open; cancelling it stops the editor from writing
                // over the value set next.
                tabela.getCellEditor().cancelCellEditing();
                // Model column 2 of the new last row gets menu item 70, converted to its view
                // column in case the columns were moved.
                tabela.setValueAt(70, tabela.getRowCount() - 1, tabela.convertColumnIndexToView(2));
                nadji(meni.getParent(), SaveButton.class, null).doClick();
                // After a reload, exactly one row shows the right was saved; the group was created
                // without any rights.
                meni.reloadData();
                assertEquals(1, meni.getVOListTableModel().getRowCount());
                prozor.dispose();
            });
            assertTrue(postoji("SELECT 1 FROM grupe_meni m JOIN grupe_posla g USING (grupe_posla_id) WHERE g.naziv_grupe = ? AND m.meni_id = 70", grupa));
        } finally {
            sql("DELETE FROM grupe_meni WHERE grupe_posla_id IN (SELECT grupe_posla_id FROM grupe_posla WHERE naziv_grupe = ?)", grupa);
            sql("DELETE FROM grupe_posla WHERE naziv_grupe = ?", grupa);
        }
    }

    @Test
    void grupaDobijaDveVrsteDokumenataIPrevlaciSeNaDruguGrupu() throws Exception {
        TestPodrska.prijava();
        String grupa = ime().toUpperCase();
        sql("INSERT INTO grupe_posla (naziv_grupe, nadgrupa_id) VALUES (?, 0)", grupa);
        try {
            GrupePoslaFrame[] ekran = new GrupePoslaFrame[1];
            naEdt(() -> ekran[0] = new GrupePoslaFrame());
            JFrame prozor = prikazi(ekran[0]);
            naEdt(() -> {
                GrupePoslaFrame g = ekran[0];
                izaberiGrupu(g, grupa);
                GridControl vd = g.getGridVd();
                JTable tabela = nadji(vd, JTable.class, null);
                for (int vrsta = 1; vrsta <= 2; vrsta++) {
                    nadji(vd.getParent(), InsertButton.class, null).doClick();
                    tabela.getCellEditor().cancelCellEditing();
                    tabela.setValueAt(vrsta, tabela.getRowCount() - 1, tabela.convertColumnIndexToView(2));
                    nadji(vd.getParent(), SaveButton.class, null).doClick();
                }
                // drag the group onto "Administracija" and move it: it becomes the next sibling
                DefaultMutableTreeNode cvor = g.getTreePanel().getSelectedNode(), koren = (DefaultMutableTreeNode) cvor.getRoot(), admin = null;
                for (int i = 0; i < koren.getChildCount(); i++) {
                    DefaultMutableTreeNode c = (DefaultMutableTreeNode) koren.getChildAt(i);
                    // Picks the top-level node whose group id is 1; if several match the last
                    // wins, and if none match admin stays null.
                    admin = ((GrupePoslaVO) c.getUserObject()).getGrupePoslaId() == 1 ? c : admin;
                }
                TransferHandler h = g.getTreePanel().getTree().getTransferHandler();
                TreeDragNDropListener prevuci = null;
                // The drag-and-drop listener is read by reflection from the tree's transfer
                // handler; if several fields have that type, the last one is used.
                for (java.lang.reflect.Field f : h.getClass().getDeclaredFields()) {
                    if (f.getType() == TreeDragNDropListener.class) {
                        f.setAccessible(true);
                        prevuci = (TreeDragNDropListener) f.get(h);
                    }
                }
                // dragEnabled runs before dropEnabled, in the order of a real drag and drop.
                prevuci.dragEnabled();
                prevuci.dropEnabled(admin, "TREE");
                // The moved group must sit right after the target, e.g. target at index 3 means
                // the group is at index 4.
                assertEquals(koren.getIndex(admin) + 1, koren.getIndex(cvor));
                prozor.dispose();
            });
            assertTrue(postoji("SELECT 1 FROM grupe_vd v JOIN grupe_posla g USING (grupe_posla_id) WHERE g.naziv_grupe = ? "
                    + "HAVING array_agg(v.vrstadokumenta_id ORDER BY 1) = '{1,2}'", grupa));
        } finally {
            sql("DELETE FROM grupe_vd WHERE grupe_posla_id IN (SELECT grupe_posla_id FROM grupe_posla WHERE naziv_grupe = ?)", grupa);
            sql("DELETE FROM grupe_posla WHERE naziv_grupe = ?", grupa);
        }
    }

    @Test
    void dveVrsteDokumenataSnimljeneZajednoDobijajuSvojeId() throws Exception {
        TestPodrska.prijava();
        String grupa = ime().toUpperCase();
        sql("INSERT INTO grupe_posla (naziv_grupe, nadgrupa_id) VALUES (?, 0)", grupa);
        try {
            GrupePoslaFrame[] ekran = new GrupePoslaFrame[1];
            naEdt(() -> ekran[0] = new GrupePoslaFrame());
            JFrame prozor = prikazi(ekran[0]);
            naEdt(() -> {
                izaberiGrupu(ekran[0], grupa);
                GridControl vd = ekran[0].getGridVd();
                JTable tabela = nadji(vd, JTable.class, null);
                // Only the first new row comes from the Insert button.
                nadji(vd.getParent(), InsertButton.class, null).doClick();
                for (int vrsta = 1; vrsta <= 2; vrsta++) {
                    if (vrsta == 2) { // Insert in the grid adds the second new row
                        for (KeyListener l : tabela.getKeyListeners()) {
                            l.keyPressed(new KeyEvent(tabela, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_INSERT, KeyEvent.CHAR_UNDEFINED));
                        }
                    }
                    // The editor is cancelled only when one is open.
                    if (tabela.isEditing()) {
                        tabela.getCellEditor().cancelCellEditing();
                    }
                    tabela.setValueAt(vrsta, tabela.getRowCount() - 1, tabela.convertColumnIndexToView(2));
                }
                nadji(vd.getParent(), SaveButton.class, null).doClick();
                // The ids are read from the grid's value objects after save, and each must match a
                // stored row with its own document type.
                for (int red = 0; red < 2; red++) {
                    GrupeVdGridVO vo = (GrupeVdGridVO) vd.getVOListTableModel().getObjectForRow(red);
                    assertTrue(postoji("SELECT 1 FROM grupe_vd WHERE grupe_vd_id = ? AND vrstadokumenta_id = ?", vo.getGrupeVdId(), vo.getVrstaDokumentaId()));
                }
                prozor.dispose();
            });
        } finally {
            sql("DELETE FROM grupe_vd WHERE grupe_posla_id IN (SELECT grupe_posla_id FROM grupe_posla WHERE naziv_grupe = ?)", grupa);
            sql("DELETE FROM grupe_posla WHERE naziv_grupe = ?", grupa);
        }
    }

    @Test
    void brisanjeGrupeBriseSamoGrupuBezPodgrupa() throws Exception {
        TestPodrska.prijava();
        String grupa = ime().toUpperCase();
        sql("INSERT INTO grupe_posla (naziv_grupe, nadgrupa_id) VALUES (?, 0)", grupa);
        sql("INSERT INTO grupe_posla (naziv_grupe, nadgrupa_id) SELECT ?, grupe_posla_id FROM grupe_posla WHERE naziv_grupe = ?", grupa + "P", grupa);
        try {
            GrupePoslaFrame[] ekran = new GrupePoslaFrame[1];
            naEdt(() -> ekran[0] = new GrupePoslaFrame());
            JFrame prozor = prikazi(ekran[0]);
            // The parent group is deleted before its subgroup, so the parent still has a subgroup
            // when its delete is tried.
            for (String naziv : new String[] {grupa, grupa + "P"}) {
                naEdt(() -> {
                    GrupePoslaFrame g = ekran[0];
                    // Every row is expanded so that the subgroup becomes visible to izaberiGrupu;
                    // getRowCount is read on each pass because it grows as nodes open.
                    for (int i = 0; i < g.getTreePanel().getRowCount(); i++) {
                        g.getTreePanel().expandNode(i);
                    }
                    izaberiGrupu(g, naziv);
                    // the form's own delete button, the one the tree's "Obriši grupu" clicks
                    java.lang.reflect.Field dugme = GrupePoslaFrame.class.getDeclaredField("deleteButton1");
                    dugme.setAccessible(true);
                    ((DeleteButton) dugme.get(g)).doClick();
                });
                // The empty block waits for events queued by the delete before the next group is
                // selected.
                naEdt(() -> {
                });
            }
            naEdt(prozor::dispose);
            assertTrue(postoji("SELECT 1 FROM grupe_posla WHERE naziv_grupe = ?", grupa), "a group with subgroups stays");
            assertTrue(!postoji("SELECT 1 FROM grupe_posla WHERE naziv_grupe = ?", grupa + "P"), "a group without subgroups is deleted");
        } finally {
            sql("DELETE FROM grupe_posla WHERE naziv_grupe IN (?, ?)", grupa, grupa + "P");
        }
    }
}
