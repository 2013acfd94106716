/*
 * Drives a tabbed Swing panel in which OpenSwing grids list records and linked Form panels edit
 * them, for subjects and for the profitni centri, objekti, kontakti and prodajna mesta data shown
 * beside them. Button and key handlers switch the tab, put a form into insert or edit, move focus
 * to its code field, and clear and reload dependent grids. Save routines call Form.save. After a
 * successful save they copy the form and prefill the next code from the matching detail
 * controller's getMaxSifra; on failure they show a message and refocus. Escape keys and the
 * confirmation-guarded reload buttons discard edits by reloading the form, and most also call
 * setPozivIzUnosa(0) on the grid controller. Every controller field is used without a null check,
 * so each must be assigned before its handlers can run.
 */
package org.zaltefen.lastampkasa.sifarnici.subjekti;

import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.zaltefen.lastampkasa.VOObjekti.ObjektiGridVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;

/**
 * Panel for managing subjects: event handlers for the tabbed grids and forms
 * (insert, edit, copy, reload, key and mouse actions) and the save routines
 * that report results to the user.
 */
public class SubjektGridFrame extends javax.swing.JPanel {

    /**
     * Grid controller for gridSubjekti; its setPozivIzUnosa(0) runs when a subject is saved with
     * saveButton1 or abandoned with Escape in sifraSubjekta.
     */
    SubjektGridController controller = null;
    ProfitniCentriGridController pccontroller = null;
    ObjektiGridController objcontroller = null;
    /**
     * Detail controller behind mainPanel: it supplies getMaxSifra for the next subject code,
     * kontrolaSifre when Enter is pressed in sifraSubjekta, and kopirajSubjekt for copyButton1 and
     * copyButton4.
     */
    SubjektDetaljFrameController dataController = null;
    SubjektiKontaktiGridController subKontcontroller = null;
    ProfitniCentarDetaljFrameController pcDetaljcontroller = null;
    ObjektiDetaljFrameController objDetaljcontroller = null;
    ProdajnaMestaDetaljFrameController prodMestaFrameController = null;
    /**
     * Primary-key attribute names passed to prodajnaMestaPanel.linkGrid; both link methods rebuild
     * it, so it only ever holds prodajnaMestaId.
     */
    HashSet pkProdajnaMesta;

    private GridControl gridKontakti;
    private GridControl gridLokacije;
    private GridControl gridObj;
    private GridControl gridPc;
    private GridControl gridProdajnaMesta;

    private GridControl gridSubjekti;
    private GridControl gridTekuci;
    private javax.swing.JTabbedPane jTabbedPane2;
    private javax.swing.JTabbedPane jTabbedPane3;
    private javax.swing.JTabbedPane jTabbedPane4;
    private TextControl kontakt;
    private Form mainPanel;
    private NavigatorBar navigatorBar14;
    private NavigatorBar navigatorBar2;
    private Form objektiPanel;
    private Form prodajnaMestaPanel;
    private Form profitniCentriPanel;
    private NumericControl sifraObj;
    private NumericControl sifraPc;
    private TextControl sifraPm1;
    private NumericControl sifraSubjekta;
    private Form subKontaktPanel;
    private ComboBoxControl tipKontaktaComboFrame;

    /**
     * Opens tab index 1 and starts a new subject, then refreshes the tekuci and kontakti grids so
     * they match the blank form.
     */
    private void insertButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        jTabbedPane2.setSelectedIndex(1);

        // Mode is set to 0 before insert() so the insert starts from the same mode whatever state
        // the form was left in.
        mainPanel.setMode(0);

        mainPanel.insert();
        sifraSubjekta.requestFocus();

        // Clearing before reloading keeps stale rows from staying visible if the reload returns
        // nothing.
        gridTekuci.clearData();
        gridKontakti.clearData();
        gridTekuci.reloadData();
        gridKontakti.reloadData();
    }

    private void editButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // getSelectedRow gives -1 when no row is selected, so the button does nothing without a
        // selection instead of editing an arbitrary record.
        int row = gridSubjekti.getSelectedRow();
        if (row != -1) {
            jTabbedPane2.setSelectedIndex(1);
            mainPanel.setMode(0);
            mainPanel.edit();
            sifraSubjekta.requestFocus();
        }
    }

    /**
     * Same insert sequence as the subject form, on tab index 2 with focus on sifraPc, but no
     * dependent grid is refreshed.
     */
    private void insertButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        jTabbedPane2.setSelectedIndex(2);
        profitniCentriPanel.setMode(0);
        profitniCentriPanel.insert();
        sifraPc.requestFocus();
    }

    private void editButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Editing starts only when a row of gridPc is selected.
        int row = gridPc.getSelectedRow();
        if (row != -1) {
            jTabbedPane2.setSelectedIndex(2);
            mainPanel.setMode(0);
            profitniCentriPanel.edit();
            sifraPc.requestFocus();
        }
    }

    /**
     * Tab index 3 holds objektiPanel; the insert starts there with focus on sifraObj.
     */
    private void insertButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        jTabbedPane2.setSelectedIndex(3);
        objektiPanel.setMode(0);
        objektiPanel.insert();
        sifraObj.requestFocus();
    }

    private void editButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        int row = gridObj.getSelectedRow();
        if (row != -1) {
            ObjektiGridVO vo = (ObjektiGridVO) gridObj.getVOListTableModel().getObjectForRow(row);
            jTabbedPane2.setSelectedIndex(3);
            objektiPanel.setMode(0);
            objektiPanel.edit();
            sifraObj.requestFocus();
        }
    }

    /**
     * Repeats the tekuci and kontakti refresh from insertButton1ActionPerformed and returns focus
     * to sifraSubjekta.
     */
    private void insertButton5MouseReleased(java.awt.event.MouseEvent evt) {
        gridTekuci.clearData();
        gridKontakti.clearData();
        gridTekuci.reloadData();
        gridKontakti.reloadData();
        sifraSubjekta.requestFocus();
    }

    private void editButton5MouseReleased(java.awt.event.MouseEvent evt) {
        sifraSubjekta.requestFocus();
    }

    private void copyButton1MouseReleased(java.awt.event.MouseEvent evt) {
        try {
            // On SQLException the error is only logged and the code field keeps its current value,
            // but focus still moves and the grids are still refreshed.
            sifraSubjekta.setValue(dataController.getMaxSifra());
        } catch (SQLException ex) {
            Logger.getLogger(SubjektGridFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        sifraSubjekta.requestFocus();

        gridTekuci.clearData();
        gridKontakti.clearData();
        gridTekuci.reloadData();
        gridKontakti.reloadData();
    }

    private void reloadButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        // The changes are discarded only on a YES answer; any other answer, including closing the
        // dialog, leaves the form untouched.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promene ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            mainPanel.setMode(0);
            // With an empty subject grid there is no record to reload, so only the mode reset
            // applies. Example: 0 rows leaves the form in mode 0 with its current values; 5 rows
            // reloads the form and refreshes the tekuci and kontakti grids.
            if (gridSubjekti.getVOListTableModel().getRowCount() > 0) {
                mainPanel.setMode(0);
                mainPanel.reload();
                gridTekuci.clearData();
                gridKontakti.clearData();
                gridTekuci.reloadData();
                gridKontakti.reloadData();
            }
        }
    }

    /**
     * Enter here moves jTabbedPane3 to index 1, so keyboard entry can go on without the mouse.
     */
    private void matBrojKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jTabbedPane3.setSelectedIndex(1);
        }
    }

    /**
     * Delegates the copy to dataController; copyButton4ActionPerformed makes the same call.
     */
    private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        dataController.kopirajSubjekt();
    }

    private void insertButton10MouseReleased(java.awt.event.MouseEvent evt) {
        sifraObj.requestFocus();
    }

    private void copyButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        objDetaljcontroller.kopirajObjekt();
    }

    /**
     * Confirmation-guarded discard for objektiPanel; unlike the subject version, it leaves the
     * form's mode alone when gridObj is empty.
     */
    private void reloadButton11ActionPerformed(java.awt.event.ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promene ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            if (gridObj.getVOListTableModel().getRowCount() > 0) {
                objektiPanel.setMode(0);
                objektiPanel.reload();
                // Resets objcontroller after the reload, as the object save and Escape paths also
                // do.
                objcontroller.setPozivIzUnosa(0);
            }
        }
    }

    private void insertButton13MouseReleased(java.awt.event.MouseEvent evt) {
        sifraPm1.requestFocus();
    }

    private void copyButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // On SQLException the error is logged, sifraPm1 keeps its value, and focus still moves
            // to it.
            sifraPm1.setValue(prodMestaFrameController.getMaxSifra());
        } catch (SQLException ex) {
            Logger.getLogger(SubjektGridFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        sifraPm1.requestFocus();
    }

    /**
     * Discard for prodajnaMestaPanel; it is skipped entirely when gridProdajnaMesta has no rows,
     * and no controller is reset.
     */
    private void reloadButton15ActionPerformed(java.awt.event.ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promene ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            if (gridProdajnaMesta.getVOListTableModel().getRowCount() > 0) {
                prodajnaMestaPanel.setMode(0);
                prodajnaMestaPanel.reload();

            }
        }
    }

    /**
     * Escape abandons subject editing like reloadButton5, but without asking first, and it also
     * resets controller; Enter asks dataController to check the typed code.
     */
    private void sifraSubjektaKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            mainPanel.setMode(0);
            // The reload is skipped when gridSubjekti is empty, because there is no record to
            // restore.
            if (gridSubjekti.getVOListTableModel().getRowCount() > 0) {
                mainPanel.setMode(0);
                mainPanel.reload();
                controller.setPozivIzUnosa(0);

            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            dataController.kontrolaSifre();
        }
    }

    /**
     * This handler does not save anything; it only resets the subject grid controller when the
     * button is released.
     */
    private void saveButton1MouseReleased(java.awt.event.MouseEvent evt) {
        controller.setPozivIzUnosa(0);
    }

    private void saveButton3MouseReleased(java.awt.event.MouseEvent evt) {
        subKontcontroller.setPozivIzUnosa(0);
    }

    /**
     * Confirmation-guarded discard for the contact form, skipped when gridKontakti has no rows.
     */
    private void reloadButton8ActionPerformed(java.awt.event.ActionEvent evt) {

        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promene ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            if (gridKontakti.getVOListTableModel().getRowCount() > 0) {
                subKontaktPanel.setMode(0);
                subKontaktPanel.reload();
                subKontcontroller.setPozivIzUnosa(0);

            }
        }
    }

    /**
     * Escape discards contact edits without asking and, unlike the other Escape handlers, reloads
     * even when gridKontakti is empty.
     */
    private void kontaktKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            subKontaktPanel.setMode(0);
            subKontaktPanel.reload();
            subKontcontroller.setPozivIzUnosa(0);

        }
    }

    /**
     * Contact insert uses jTabbedPane4 index 2, not the jTabbedPane2 tabs used by the other forms.
     */
    private void insertButton15ActionPerformed(java.awt.event.ActionEvent evt) {
        jTabbedPane4.setSelectedIndex(2);
        subKontaktPanel.setMode(0);
        subKontaktPanel.insert();
        kontakt.requestFocus();
    }

    private void editButton15ActionPerformed(java.awt.event.ActionEvent evt) {
        int row = gridKontakti.getSelectedRow();
        if (row != -1) {
            jTabbedPane4.setSelectedIndex(2);
            subKontaktPanel.setMode(0);
            subKontaktPanel.edit();
            kontakt.requestFocus();
        }
    }

    private void saveButton6MouseReleased(java.awt.event.MouseEvent evt) {
        objcontroller.setPozivIzUnosa(0);
    }

    /**
     * Escape restores the object form only if gridObj has rows; Enter has objDetaljcontroller
     * check the typed code.
     */
    private void sifraObjKeyReleased(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            objektiPanel.setMode(0);
            if (gridObj.getVOListTableModel().getRowCount() > 0) {
                objektiPanel.setMode(0);
                objektiPanel.reload();
                objcontroller.setPozivIzUnosa(0);
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            objDetaljcontroller.kontrolaSifre();

        }

    }

    /**
     * Enter in this field saves the contact form, so a contact can be saved from the keyboard.
     */
    private void textControl5KeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeSubjektiKontakti();
        }
    }

    private void insertButton18MouseReleased(java.awt.event.MouseEvent evt) {
        sifraPc.requestFocus();
    }

    private void editButton18MouseReleased(java.awt.event.MouseEvent evt) {
        sifraPc.requestFocus();
    }

    /**
     * On SQLException the error is only logged, sifraPc keeps its value, and focus still moves to
     * it.
     */
    private void copyButton12MouseReleased(java.awt.event.MouseEvent evt) {
        try {
            sifraPc.setValue(pcDetaljcontroller.getMaxSifra());
        } catch (SQLException ex) {
            Logger.getLogger(SubjektGridFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        sifraPc.requestFocus();
    }

    /**
     * Confirmation-guarded discard for profitniCentriPanel; when gridPc is empty only the mode
     * reset applies.
     */
    private void reloadButton19ActionPerformed(java.awt.event.ActionEvent evt) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promene ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            profitniCentriPanel.setMode(0);
            if (gridPc.getVOListTableModel().getRowCount() > 0) {
                profitniCentriPanel.setMode(0);
                profitniCentriPanel.reload();

            }
        }
    }

    private void saveButton12MouseReleased(java.awt.event.MouseEvent evt) {
        pccontroller.setPozivIzUnosa(0);
    }

    /**
     * Escape restores the form only if gridPc has rows and then resets pccontroller; Enter has
     * pcDetaljcontroller check the code.
     */
    private void sifraPcKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            profitniCentriPanel.setMode(0);
            if (gridPc.getVOListTableModel().getRowCount() > 0) {
                profitniCentriPanel.setMode(0);
                profitniCentriPanel.reload();
                pccontroller.setPozivIzUnosa(0);

            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            pcDetaljcontroller.kontrolaSifre();
        }

    }

    /**
     * Enter here saves the profitni centri form through snimiPodatkePc.
     */
    private void faxKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkePc();
        }

    }

    /**
     * Escape reloads prodajnaMestaPanel with no row-count check and no controller reset; Enter
     * checks the code through prodMestaFrameController.
     */
    private void sifraPm1KeyReleased(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            prodajnaMestaPanel.setMode(0);
            prodajnaMestaPanel.reload();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            prodMestaFrameController.kontrolaSifre();
        }

    }

    private void copyButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        dataController.kopirajSubjekt();
    }

    /**
     * Enter here saves the prodajna mesta form through snimiPodatkeProdajnaMesta.
     */
    private void putanjaPos2KeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeProdajnaMesta();
        }
    }

    private void httpUrlAdresaKeyReleased(KeyEvent evt) {
    }

    private void certificatKeyReleased(KeyEvent evt) {
    }

    private void lozinkaKeyReleased(KeyEvent evt) {
    }

    private void pacVrednostKeyReleased(KeyEvent evt) {

    }

    /**
     * Each plain reload button empties its grid and then refetches it, without any confirmation.
     */
    private void reloadButton12ActionPerformed(java.awt.event.ActionEvent evt) {
        gridLokacije.clearData();
        gridLokacije.reloadData();
    }

    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        gridSubjekti.clearData();
        gridSubjekti.reloadData();

    }

    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        gridPc.clearData();
        gridPc.reloadData();
    }

    private void reloadButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        gridObj.clearData();
        gridObj.reloadData();
    }

    private void reloadButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        gridTekuci.clearData();
        gridTekuci.reloadData();
    }

    private void reloadButton7ActionPerformed(java.awt.event.ActionEvent evt) {
        gridKontakti.clearData();
        gridKontakti.reloadData();
    }

    private void reloadButton16ActionPerformed(java.awt.event.ActionEvent evt) {
        gridProdajnaMesta.clearData();
        gridProdajnaMesta.reloadData();
    }

    /**
     * Metoda kojom povezujemo prodajnaMestaPanel formu sa gridProdajnaMesta
     * grid-om
     */
    public final void poveziProdajnaMestaGrid() {
        // A new set replaces any earlier one, so after this call the key set holds only
        // prodajnaMestaId.
        pkProdajnaMesta = new HashSet();
        pkProdajnaMesta.add("prodajnaMestaId");
        // Uses navigatorBar14, whereas poveziSaGridProdajnaMesta makes the same link with
        // navigatorBar2.
        prodajnaMestaPanel.linkGrid(gridProdajnaMesta,
                pkProdajnaMesta,
                true,
                true,
                true,
                navigatorBar14);

    }

    /**
     * Metod kojim snimamo podatke sa forme subjekt. Ako je forma bila u modu
     * unosa, posle snimanja se priprema novi unos sa sledecom sifrom.
     */
    public void snimiPodatkeSub() {
        // The mode is read before save() so the check below uses the mode the user saved from, not
        // the one save() leaves behind.
        int modeForme = mainPanel.getMode();
        if (mainPanel.save()) {

            // Only a save made in mode 1 prepares a new record: the form is copied and
            // sifraSubjekta is set to the value getMaxSifra returns. A save made in any other mode
            // leaves the form as save() left it.
            if (modeForme == 1) {
                mainPanel.copy();
                try {
                    sifraSubjekta.setValue(dataController.getMaxSifra());
                } catch (SQLException ex) {
                    Logger.getLogger(SubjektGridFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Goes back to tab 0 after a successful insert; snimiPodatkePc stays on its own
                // tab.
                jTabbedPane2.setSelectedIndex(0);
                sifraSubjekta.requestFocus();
            }
        } else {
            // A failed save leaves the entered data in place, and focus goes back to the code
            // field only if the message is closed with OK.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis subjekta\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                sifraSubjekta.requestFocus();
            }
        }

    } // snimiPodatkeSub

    /**
     * Metod kojim vrsimo snimanje podatka sa forme profitni centar. Ako je
     * forma bila u modu unosa, posle snimanja se priprema novi unos sa
     * sledecom sifrom.
     */
    public void snimiPodatkePc() {
        // Same pattern as snimiPodatkeSub for profitniCentriPanel and sifraPc, but with no tab
        // switch after the save.
        int modeForme = profitniCentriPanel.getMode();
        if (profitniCentriPanel.save()) {
            if (modeForme == 1) {
                profitniCentriPanel.copy();
                try {
                    sifraPc.setValue(pcDetaljcontroller.getMaxSifra());
                } catch (SQLException ex) {
                    Logger.getLogger(SubjektGridFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
                sifraPc.requestFocus();
            }
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis PC\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                sifraPc.requestFocus();
            }

        }

    } // snimiPodatkePc

    /* Metod kojim snimamo podatke sa forme subjekti kontakti i posle uspesnog
     * snimanja pripremamo novi unos.
     */
    public void snimiPodatkeSubjektiKontakti() {
        // Unlike the other save routines, this one copies after every successful save whatever the
        // mode, sets no new code, and sends focus to the contact type combo.
        if (subKontaktPanel.save()) {
            subKontaktPanel.copy();
            tipKontaktaComboFrame.requestFocus();

        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis subjekti kontakti\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                tipKontaktaComboFrame.requestFocus();
            }
        }
    }

    /**
     * Metoda koja nam omogućava povezivanje forme prodajna mesta sa gridom
     * gridProdajnaMesta
     */
    public final void poveziSaGridProdajnaMesta() {
        pkProdajnaMesta = new HashSet();
        pkProdajnaMesta.add("prodajnaMestaId");

        // Links the same form and grid with the same key set as poveziProdajnaMestaGrid, but with
        // navigatorBar2.
        prodajnaMestaPanel.linkGrid(gridProdajnaMesta,
                pkProdajnaMesta,
                true,
                true,
                true,
                navigatorBar2);
    }

    /**
     * Metod kojim snimamo podatke sa forme prodajna mesta i posle uspesnog
     * snimanja pripremamo novi unos sa sledecom sifrom.
     */
    public void snimiPodatkeProdajnaMesta() {

        // Copies the form and refreshes the code after any successful save, without checking the
        // form mode.
        if (prodajnaMestaPanel.save()) {
            prodajnaMestaPanel.copy();
            try {
                sifraPm1.setValue(prodMestaFrameController.getMaxSifra());
            } catch (SQLException ex) {
                Logger.getLogger(SubjektGridFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
            sifraPm1.requestFocus();
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis prodajna mesta\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                sifraPm1.requestFocus();
            }
        }
    }

    /**
     * Shows a fixed error dialog with no parent component; it reads no grid or form state.
     */
    public void detaljPrikaz() {
        OptionPane.showMessageDialog(null, "Desni klik\n" + "pritisnut za popup\n", "AisPmm (greška)",
                javax.swing.JOptionPane.ERROR_MESSAGE);
    }
}
