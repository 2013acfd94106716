/*
 * Creates a throwaway menu table copied from menijavaesir_admin with four rows and opens MenuFrame
 * on it. The first test checks the tree, the form and the group grid. The second checks that the
 * copy dialog refuses an existing name and then copies the table. The helpers run blocks on the
 * event thread, find components by type and button text, and run SQL with a commit after each
 * statement. Each test drops its tables and disposes its window in finally.
 */
package org.zaltefen.lastampkasa.sifarnici.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import org.junit.jupiter.api.Test;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.MeniTabeleLookupVO;
import org.zaltefen.lastampkasa.VOObjekti.MeniVO;

/** MenuFrame: the tree of a menu table and copying a menu table (KreiranjeTabeleMeni). */
class MenuFrameTest {

    /**
     * An event-thread block that may throw checked exceptions.
     */
    interface Posao {
        void radi() throws Exception;
    }

    /**
     * Runs p with invokeAndWait and rethrows any Exception it raised; Errors such as failed
     * assertions come back wrapped in InvocationTargetException.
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
     * Depth-first search for the first component of klasa whose button text equals tekst, or any
     * such component when tekst is null. A non-null tekst requires the match to be a button, or
     * the cast fails.
     */
    static <T extends Component> T nadji(Container c, Class<T> klasa, String tekst) {
        for (Component k : c.getComponents()) {
            if (klasa.isInstance(k) && (tekst == null || tekst.equals(((AbstractButton) k).getText()))) {
                return klasa.cast(k);
            }
            if (k instanceof Container && nadji((Container) k, klasa, tekst) != null) {
                return nadji((Container) k, klasa, tekst);
            }
        }
        return null;
    }

    /**
     * Each row becomes its columns, each followed by '|', for example '1|Glavni A|'; a null column
     * appears as 'null'.
     */
    static List<String> redovi(String sql) throws Exception {
        List<String> l = new ArrayList<>();
        try (Statement st = Konekcija.uzmiKonekciju().createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                StringBuilder b = new StringBuilder();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    b.append(rs.getString(i)).append('|');
                }
                l.add(b.toString());
            }
        }
        Konekcija.uzmiKonekciju().commit();
        return l;
    }

    static void sql(String sql) throws Exception {
        try (Statement st = Konekcija.uzmiKonekciju().createStatement()) {
            st.execute(sql);
        }
        Konekcija.uzmiKonekciju().commit();
    }

    /** A menu table of the test: two top entries, the first with two sub-entries (given in reverse position order). */
    static String napraviTabelu() throws Exception {
        // The nanoTime suffix in base 36 makes the table name unique per run.
        String tabela = "menijavaesir_h16t" + Long.toString(System.nanoTime(), 36);
        // PostgreSQL LIKE with INCLUDING ALL copies the admin menu table's columns, defaults,
        // constraints and indexes.
        sql("CREATE TABLE " + tabela + " (LIKE menijavaesir_admin INCLUDING ALL)");
        // Rows 1 and 2 are top entries with nadmeni_id 0, and rows 3 and 4 belong to row 1. Row 4,
        // 'Pod A1', sits at position 1 and is inactive.
        sql("INSERT INTO " + tabela + " (meni_id, naziv_meni, nivo_meni, aktivan, pod_meni, meni_forma, nadmeni_id, pozicija) VALUES "
                + "(1, 'Glavni A', '1', 1, 1, NULL, 0, 1), (2, 'Glavni B', '2', 1, 0, 'x.Y', 0, 2), "
                + "(3, 'Pod A2', '1.2', 1, 0, 'x.Z', 1, 2), (4, 'Pod A1', '1.1', 0, 0, 'x.W', 1, 1)");
        return tabela;
    }

    /** Opens MenuFrame in a window and chooses the table in its combo, as the user does. */
    static MenuFrame otvori(String tabela, JFrame[] prozor) throws Exception {
        MenuFrame[] ekran = new MenuFrame[1];
        naEdt(() -> {
            ekran[0] = new MenuFrame();
            prozor[0] = new JFrame();
            prozor[0].add(ekran[0]);
            prozor[0].pack();
            prozor[0].setVisible(true);
        });
        // Selecting the combo entry whose name equals the table is what loads it into the tree.
        naEdt(() -> {
            JComboBox combo = ekran[0].getComboMeni().getComboBox();
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (tabela.equals(((MeniTabeleLookupVO) combo.getItemAt(i)).getTabelaMeni())) {
                    combo.setSelectedIndex(i);
                }
            }
        });
        return ekran[0];
    }

    /**
     * Renders a node as its name followed by its children in brackets, for example 'Glavni A[Pod
     * A1,Pod A2]'.
     */
    static String stablo(DefaultMutableTreeNode n) {
        StringBuilder b = new StringBuilder(((MeniVO) n.getUserObject()).getNazivMeni());
        if (n.getChildCount() > 0) {
            b.append('[');
            for (int i = 0; i < n.getChildCount(); i++) {
                b.append(i > 0 ? "," : "").append(stablo((DefaultMutableTreeNode) n.getChildAt(i)));
            }
            b.append(']');
        }
        return b.toString();
    }

    @Test
    void stabloPrikazujeRedoveTabeleMenija() throws Exception {
        TestPodrska.prijava();
        String tabela = napraviTabelu();
        JFrame[] prozor = new JFrame[1];
        try {
            MenuFrame m = otvori(tabela, prozor);
            naEdt(() -> {
                DefaultMutableTreeNode koren = (DefaultMutableTreeNode) m.getTreePanel().getTree().getModel().getRoot();
                // The children of 'Glavni A' must follow pozicija, not meni_id.
                assertEquals("Meni[Glavni A[Pod A1,Pod A2],Glavni B]", stablo(koren));
                // Five visible rows (root, Glavni A, its two sub-entries and Glavni B) mean the
                // tree is fully expanded.
                assertEquals(5, m.getTreePanel().getRowCount());
                MeniVO vo = (MeniVO) m.getFormPanel().getVOModel().getValueObject();
                assertEquals("Glavni A", vo.getNazivMeni());
                // The form starts on the first entry, and the group grid has two rows, matching
                // the two sub-entries of Glavni A.
                assertEquals(2, m.getGridGrupa().getVOListTableModel().getRowCount());
                // Row 2 is Pod A1, after the root at 0 and Glavni A at 1.
                m.getTreePanel().setSelectedIndex(2);
                vo = (MeniVO) m.getFormPanel().getVOModel().getValueObject();
                assertEquals("Pod A1", vo.getNazivMeni());
                // aktivan 0 reads as false.
                assertFalse(vo.isAktivanBol());
                assertEquals("x.W", vo.getMeniForma());
            });
        } finally {
            naEdt(() -> prozor[0].dispose());
            sql("DROP TABLE IF EXISTS " + tabela);
        }
    }

    @Test
    void kopijaTabeleImaIsteRedoveAPostojeceImeSeOdbija() throws Exception {
        TestPodrska.prijava();
        String tabela = napraviTabelu();
        // The new name lacks the 'menijava' prefix; the copy is then queried as menijava plus
        // nova.
        String nova = "esir_h16k" + Long.toString(System.nanoTime(), 36);
        JFrame[] prozor = new JFrame[1];
        try {
            MenuFrame m = otvori(tabela, prozor);
            // The message count is noted so that only messages posted from here on are searched.
            int poruka = TestPodrska.PORUKE.size();
            KreiranjeTabeleMeni[] k = new KreiranjeTabeleMeni[1];
            naEdt(() -> {
                // the copy dialog opens modal (TestPodrska closes it); the same panel is then driven here
                m.zaglController.koprirajMeniTabelu();
                k[0] = new KreiranjeTabeleMeni(MenuFrameZaglController.class, m.zaglController, "kopirajTabelu", "ponistiKopiranje", tabela);
            });
            naEdt(() -> {
                assertEquals(tabela, k[0].getStaraTabela().getText());
                // The source name without 'menijava' must fail validation, because that table
                // exists.
                nadji(k[0].getNovaTabela(), JTextComponent.class, null).setText(tabela.substring("menijava".length()));
                assertFalse(k[0].getNovaTabela().commit());
                assertEquals("Tabela postoji !!!...", k[0].getPorukaNovaTabela().getText());
                // This click, made while no name is accepted, must post a message containing 'Nova
                // tabela ne moze biti prazna', which is checked after the block.
                nadji(k[0], AbstractButton.class, "Kopiraj").doClick();
                nadji(k[0].getNovaTabela(), JTextComponent.class, null).setText(nova);
                assertTrue(k[0].getNovaTabela().commit());
                nadji(k[0], AbstractButton.class, "Kopiraj").doClick();
            });
            assertTrue(TestPodrska.PORUKE.subList(poruka, TestPodrska.PORUKE.size()).toString().contains("Nova tabela ne moze biti prazna"));
            // A second connection counts the copy's four rows, which shows the copy is visible
            // outside the shared connection.
            try (Connection druga = DriverManager.getConnection(Konekcija.uzmiUrl(), "admin", "admin");
                 ResultSet rs = druga.createStatement().executeQuery("SELECT count(*) FROM menijava" + nova)) {
                assertTrue(rs.next() && rs.getInt(1) == 4);
            }
            // Every listed column is compared row by row, ordered by meni_id.
            String kolone = "meni_id, naziv_meni, opis_meni, nivo_meni, aktivan, pod_meni, meni_tabela, meni_forma, nadmeni_id, pozicija";
            assertEquals(redovi("SELECT " + kolone + " FROM " + tabela + " ORDER BY meni_id"),
                    redovi("SELECT " + kolone + " FROM menijava" + nova + " ORDER BY meni_id"));
        } finally {
            naEdt(() -> prozor[0].dispose());
            // IF EXISTS lets cleanup run when the copy was never made or an assertion failed.
            sql("DROP TABLE IF EXISTS menijava" + nova);
            sql("DROP TABLE IF EXISTS " + tabela);
        }
    }
}
