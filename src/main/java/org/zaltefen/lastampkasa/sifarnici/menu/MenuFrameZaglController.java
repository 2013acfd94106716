/*
 * Drives the menu editor's header form, which chooses the menu table that the other controller
 * works on, and copies or drops such tables. Changing tabelaMeni stores the new name in the header
 * VO and reloads the tree and detail form. Copying first opens a dialog whose callbacks,
 * kopirajTabelu or ponistiKopiranje, close it through the shared psd field; the new name is
 * checked against identifier rules and confirmed before CREATE TABLE AS SELECT runs. Dropping
 * refuses the table menijava and asks for confirmation. After a copy or drop the table combo is
 * reloaded and its first entry selected.
 */
package org.zaltefen.lastampkasa.sifarnici.menu;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lasta.lastampkasaapi.WaitDialog;
import org.zaltefen.lastampkasa.VOObjekti.MeniTabeleLookupVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class MenuFrameZaglController extends FormController {

    private MenuFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Holds the copy dialog from koprirajMeniTabelu so that kopirajTabelu and ponistiKopiranje can
     * close it; both need koprirajMeniTabelu to have run first.
     */
    private PrikazSifarnikaDokument psd;

    public MenuFrameZaglController(MenuFrame frame) {
        this.frame = frame;
    }


    public void createPersistentObject(ValueObject persistentObject) {

        // kreiranje iz forme
        MeniTabeleLookupVO vo = (MeniTabeleLookupVO) persistentObject;
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // The header VO is updated before the reload, because the detail controller reads the
        // table name from it on every query.
        if (attributeName.equals("tabelaMeni")) {

            ((MeniTabeleLookupVO) frame.getFormMeni().getVOModel().getValueObject()).setTabelaMeni((String) newValue);
            if (frame.getTreePanel().getRowCount() > 0) {
                frame.getTreePanel().reloadTree();
                frame.getFormPanel().reload();

            } else {
                frame.getFormPanel().setMode(Consts.READONLY);
                frame.getFormPanel().insert();

            }

        }
        return true;
    }

    public void koprirajMeniTabelu() {
        MeniTabeleLookupVO vo = (MeniTabeleLookupVO) frame.getFormMeni().getVOModel().getValueObject();

        // The dialog gets this controller and the names of its two callbacks, so those strings
        // must stay in step with the method names kopirajTabelu and ponistiKopiranje.
        KreiranjeTabeleMeni knpl = new KreiranjeTabeleMeni(MenuFrameZaglController.class,
                this,
                "kopirajTabelu", "ponistiKopiranje", vo.getTabelaMeni());

        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(knpl, "Kopiranje tabele meni ");

    }

    /**
     * Closes the copy dialog, then creates novaTabela as a copy of the current menu table's
     * columns and rows. It stops with no change if the name fails the check, the user does not
     * confirm, or the metadata lookup fails.
     */
    public void kopirajTabelu(String novaTabela) {
        psd.skloniPrikazSifarnik();
        MeniTabeleLookupVO vo = (MeniTabeleLookupVO) frame.getFormMeni().getVOModel().getValueObject();

        boolean ispravanNaziv;
        try {
            ispravanNaziv = ispravanNazivTabele(novaTabela);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return;
        }
        if (!ispravanNaziv) {
            OptionPane.showMessageDialog(null,
                    "Neispravan naziv tabele" + "\n\n"
                    + "Nova tabela za meni  :" + novaTabela + "\n\n",
                    "AisPmm (greška)",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        int izbor = (OptionPane.showConfirmDialog(frame,
                "Stara tabela za meni :" + vo.getTabelaMeni() + "\n\n"
                + "Nova tabela za meni  :" + novaTabela + "\n\n"
                + "Da li Kopirate tabelu ?",
                "Kopiranje", (JOptionPane.YES_NO_OPTION), JOptionPane.INFORMATION_MESSAGE));

        if (izbor != JOptionPane.YES_OPTION) {
            return;
        }

        try {
            WaitDialog.setPoruka("Kopiranje...");
            WaitDialog.showDialog();
            // The new name is joined into the SQL text, so only names that passed
            // ispravanNazivTabele get here.
            String sql = "CREATE TABLE " + novaTabela
                    + " AS SELECT * FROM " + vo.getTabelaMeni();
            PreparedStatement stmt = conn.prepareStatement(sql);
            try {
                stmt.execute();
            } finally {
                stmt.close();
            }
            conn.commit();
            WaitDialog.hideDialog();
            frame.getComboMeni().reloadItems();
            if (frame.getComboMeni().getRowCount() > 0) {
                frame.getComboMeni().setSelectedIndex(0);
            }
        } catch (SQLException ex) {
            WaitDialog.hideDialog();
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Accepts dot-separated names in which every part starts with a letter or underscore and
     * continues with letters, digits, underscores or the driver's extra name characters. Example:
     * public.meni2 passes, while 2meni, meni. and .meni fail.
     */
    private boolean ispravanNazivTabele(String naziv) throws SQLException {
        if (naziv == null || naziv.length() == 0) {
            return false;
        }
        String dodatni = conn.getMetaData().getExtraNameCharacters();
        if (dodatni == null) {
            dodatni = "";
        }
        // The limit -1 keeps empty trailing parts, so a leading, trailing or doubled dot produces
        // an empty part, which is rejected.
        String[] delovi = naziv.split("\\.", -1);
        for (int d = 0; d < delovi.length; d++) {
            String deo = delovi[d];
            if (deo.length() == 0) {
                return false;
            }
            char prvi = deo.charAt(0);
            if (!Character.isLetter(prvi) && prvi != '_') {
                return false;
            }
            for (int i = 1; i < deo.length(); i++) {
                char c = deo.charAt(i);
                if (!Character.isLetterOrDigit(c) && c != '_' && dodatni.indexOf(c) < 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public void ponistiKopiranje() {
        // poziv iz kopiranje tabele
        psd.skloniPrikazSifarnik();

    }

    /**
     * Drops the current menu table after confirmation, refusing menijava; the combo is then
     * reloaded with its first entry selected, which moves the editor off the dropped table.
     */
    public void obrisiMeniTabelu() {
        MeniTabeleLookupVO vo = (MeniTabeleLookupVO) frame.getFormMeni().getVOModel().getValueObject();

        if (vo.getTabelaMeni().equals("menijava")) {
            OptionPane.showMessageDialog(null,
                    "Ne možete brisati osnovnu tabelu " + "\n\n"
                    + "Osnovna:" + vo.getTabelaMeni() + "\n\n",
                    "AisPmm (poruka)",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        int izbor = (OptionPane.showConfirmDialog(frame,
                "Tabela za meni :" + vo.getTabelaMeni() + "\n\n"
                + "Da li Brisete tabelu ?" + "\n\n",
                "Brisanje", (JOptionPane.YES_NO_OPTION), JOptionPane.INFORMATION_MESSAGE));

        if (izbor != JOptionPane.YES_OPTION) {
            return;
        }

        try {
            WaitDialog.setPoruka("Brisanje...");
            WaitDialog.showDialog();
            String sql = "DROP TABLE " + vo.getTabelaMeni();
            PreparedStatement stmt = conn.prepareStatement(sql);
            try {
                stmt.execute();
            } finally {
                stmt.close();
            }
            conn.commit();
            WaitDialog.hideDialog();
            frame.getComboMeni().reloadItems();
            if (frame.getComboMeni().getRowCount() > 0) {
                frame.getComboMeni().setSelectedIndex(0);
            }
        } catch (SQLException ex) {
            WaitDialog.hideDialog();
            Exceptions.printStackTrace(ex);
        }

    }
}
