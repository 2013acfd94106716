/*
 * Builds the main window after login. Its menu bar is read recursively from the table named in the
 * user's referenti row, and each permitted entry opens its JPanel screen as a new tab. napuniMeni
 * handles one nadmeni level per call, starting at 0. It keeps submenus that end up non-empty and
 * leaf items whose meni_forma names a loadable JPanel class. A fixed Prozor menu closes the
 * selected tab.
 */
package org.zaltefen.lastampkasa;

import java.lang.reflect.InvocationTargetException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.MeniVO;

/**
 * Glavni prozor: meni iz korisnikove tabele menija (referenti.tabela_meni), samo stavke na koje grupa posla korisnika
 * ima pravo (grupe_meni); svaka stavka otvara svoj ekran.
 */
public class GlavniProzor extends JFrame {

    /**
     * Each click adds a new tab, so opening the same item twice gives two independent screens.
     */
    private final JTabbedPane kartice = new JTabbedPane();

    public GlavniProzor() {
        super("Kasa - " + Konekcija.uzmiKorisnika());
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        JMenuBar meni = new JMenuBar();
        try {
            napuniMeni(meni, tabelaMeni(), 0);
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
        JMenu prozor = new JMenu("Prozor");
        JMenuItem zatvori = new JMenuItem("Zatvori karticu");
        zatvori.addActionListener(e -> {
            // getSelectedIndex is -1 when no tab is open.
            if (kartice.getSelectedIndex() >= 0) {
                kartice.remove(kartice.getSelectedIndex());
            }
        });
        prozor.add(zatvori);
        meni.add(prozor);
        setJMenuBar(meni);
        add(kartice);
        setSize(1280, 800);
        setLocationRelativeTo(null);
        setExtendedState(MAXIMIZED_BOTH);
    }

    static String tabelaMeni() throws SQLException {
        try (PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement("SELECT tabela_meni FROM referenti WHERE referenti_id = ?")) {
            ps.setInt(1, Konekcija.uzmiIdReferenta());
            try (ResultSet rs = ps.executeQuery()) {
                // Null when the referent id has no row.
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    /** Stavke jednog nivoa menija (nadmeni_id), rekurzivno; stavka ciji ekran nije u programu se ne prikazuje. */
    void napuniMeni(JComponent roditelj, String tabela, int nadmeni) throws SQLException {
        // The table name is concatenated because SQL identifiers cannot be bound parameters. Rows
        // with a blank meni_forma are submenus and always pass; other rows pass only when the
        // user's work group has a grupe_meni entry for them.
        String sql = "SELECT meni_id, naziv_meni, meni_forma FROM " + tabela + " WHERE nadmeni_id = ? AND aktivan = 1 AND (trim(coalesce(meni_forma, '')) = '' "
                + "OR meni_id IN (SELECT g.meni_id FROM grupe_meni g JOIN referenti r ON r.grupe_posla_id = g.grupe_posla_id WHERE r.referenti_id = ?)) "
                + "ORDER BY pozicija, naziv_meni";
        try (PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(sql)) {
            ps.setInt(1, nadmeni);
            ps.setInt(2, Konekcija.uzmiIdReferenta());
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    MeniVO vo = new MeniVO();
                    vo.setMeniId(rs.getInt(1));
                    vo.setNazivMeni(rs.getString(2));
                    vo.setMeniForma(rs.getString(3));
                    if (vo.getMeniForma() == null || vo.getMeniForma().isBlank()) {
                        JMenu podmeni = new JMenu(vo.getNazivMeni());
                        napuniMeni(podmeni, tabela, vo.getMeniId());
                        // A submenu whose subtree kept no items is dropped, so branches with no
                        // permitted screens disappear.
                        if (podmeni.getItemCount() > 0) {
                            roditelj.add(podmeni);
                        }
                    } else if (klasaEkrana(vo.getMeniForma()) != null) {
                        JMenuItem stavka = new JMenuItem(vo.getNazivMeni());
                        stavka.addActionListener(e -> otvoriEkran(vo));
                        roditelj.add(stavka);
                    }
                }
            }
        }
        // Runs once per call, so once for the root and once for each submenu visited.
        Konekcija.uzmiKonekciju().commit();
    }

    static Class<?> klasaEkrana(String ime) {
        try {
            // Trimmed so that spaces stored around the class name do not break the lookup.
            Class<?> klasa = Class.forName(ime.trim());
            return JPanel.class.isAssignableFrom(klasa) ? klasa : null;
        } catch (ClassNotFoundException | LinkageError ex) {
            return null;
        }
    }

    /** Otvara ekran stavke menija kao karticu glavnog prozora. */
    JPanel otvoriEkran(MeniVO vo) {
        try {
            // Needs a no-argument constructor; a missing class or constructor raises an exception
            // that is caught below.
            JPanel ekran = (JPanel) klasaEkrana(vo.getMeniForma()).getDeclaredConstructor().newInstance();
            kartice.addTab(vo.getNazivMeni(), new JScrollPane(ekran));
            kartice.setSelectedIndex(kartice.getTabCount() - 1);
            return ekran;
        } catch (ReflectiveOperationException | RuntimeException ex) {
            // InvocationTargetException is unwrapped so the message shows what the screen's
            // constructor threw, not the wrapper.
            JOptionPane.showMessageDialog(this, vo.getNazivMeni() + ": " + (ex instanceof InvocationTargetException ? ex.getCause() : ex));
            return null;
        }
    }
}
