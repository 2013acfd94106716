/*
 * Builds a price-calculation panel: one OpenSwing form over KalkulacijaCenaCenovnikVO, with
 * enabled entry fields and disabled result fields laid out in rows and driven by
 * KalkulacijaCenaCenovnikFrameController. The constructor stores the object id, the article id and
 * the caller, puts the form in INSERT mode, writes artikliId into its value object, and shows the
 * object and article texts the controller returns. Each accept button first pushes the control
 * values into the value object and then passes it to the calling CenovnikDetaljFrameController.
 * Prihvati does this by reflection through the method named funkcija; the other button calls
 * promenaCenaObjekti with the value vratiVrstuObjekta returns for objektiId.
 */
package org.zaltefen.lastampkasa.cenovnik;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.zaltefen.lastampkasa.VOObjekti.KalkulacijaCenaCenovnikVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/**
 * Kalkulacija maloprodajne cene artikla u objektu: nabavna cena, akciza, rabat (npr. 10+5), troskovi, razlika u
 * ceni do VP i do MP cene, PDV. Prihvacena cena se vraca pozivaocu (funkcija sa KalkulacijaCenaCenovnikVO).
 */
public class KalkulacijaCenaCenovnik extends JPanel {

    KalkulacijaCenaCenovnikFrameController formController = null;
    private int objektiId;
    private int artikliId;
    /**
     * funkcija is looked up by name on this class with getMethod, so it must be a public method
     * taking one KalkulacijaCenaCenovnikVO, and controllerPoziv must be an instance of this class.
     */
    private Class controllerKlasa;
    private CenovnikDetaljFrameController controllerPoziv;
    private String funkcija;

    /** kalkulacija bez cenovnika (iz menija): cena se samo racuna */
    public KalkulacijaCenaCenovnik(int objektiId, int artikliId, Class controllerKlasa,
            CenovnikDetaljFrameController controllerPoziv, String funkcija) {
        this.objektiId = objektiId;
        this.artikliId = artikliId;
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.funkcija = funkcija;
        // initComponents must run before the controller is created and the mode is set, because
        // both use formKalkulacija.
        initComponents();
        formController = new KalkulacijaCenaCenovnikFrameController(this);
        formKalkulacija.setFormController(formController);
        // artikliId is written after setMode, so it goes into the value object the form holds in
        // insert mode.
        formKalkulacija.setMode(Consts.INSERT);
        ((KalkulacijaCenaCenovnikVO) formKalkulacija.getVOModel().getValueObject()).setArtikliId(artikliId);
        objekt.setText(formController.vratiObjekt(objektiId));
        artikal.setText(formController.vratiArtikal(artikliId));
        // With a null controllerPoziv both accept buttons are disabled, so neither listener can
        // call a missing caller.
        prihvati.setEnabled(controllerPoziv != null);
        prihvatiVrsta.setEnabled(controllerPoziv != null);
    }

    public Form getForm() {
        return formKalkulacija;
    }

    /**
     * These getters expose the result fields and the stopaPdv, vpCena and mpCena entries to code
     * that holds this panel.
     */
    public NumericControl getVrednostRabat() {
        return vrednostRabat;
    }

    public NumericControl getVrednostTrosak() {
        return vrednostTrosak;
    }

    public NumericControl getCenaKostanja() {
        return cenaKostanja;
    }

    public NumericControl getVrednostRuc() {
        return vrednostRuc;
    }

    public NumericControl getVpCena() {
        return vpCena;
    }

    public NumericControl getVrednostRucMp() {
        return vrednostRucMp;
    }

    public NumericControl getVrednostPdv() {
        return vrednostPdv;
    }

    public NumericControl getStopaPdv() {
        return stopaPdv;
    }

    public NumericControl getMpCena() {
        return mpCena;
    }

    /**
     * Form rows run top to bottom by y; labels sit at column 0 or 2 and their controls at column 1
     * or 3.
     */
    private void initComponents() {
        formKalkulacija = new Form();
        objekt = new JLabel();
        artikal = new JLabel();
        cenaDobavljaca = new NumericControl();
        akciza = new NumericControl();
        rabatString = new TextControl();
        vrednostRabat = new NumericControl();
        procenatTrosak = new NumericControl();
        fiksniTrosak = new NumericControl();
        vrednostTrosak = new NumericControl();
        cenaKostanja = new NumericControl();
        procenatRuc = new NumericControl();
        fiksnaRuc = new NumericControl();
        vrednostRuc = new NumericControl();
        vpCena = new NumericControl();
        procenatRucMp = new NumericControl();
        fiksnaRucMp = new NumericControl();
        vrednostRucMp = new NumericControl();
        stopaPdv = new NumericControl();
        vrednostPdv = new NumericControl();
        mpCena = new NumericControl();
        jPanel1 = new JPanel();
        prihvati = new JButton();
        prihvatiVrsta = new JButton();

        formKalkulacija.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.KalkulacijaCenaCenovnikVO");
        formKalkulacija.setLayout(new GridBagLayout());
        // Objekat and Artikal are plain JLabels with no attribute, so they are not bound to the
        // value object; red spans each across 3 columns.
        red("Objekat", objekt, 0, 0);
        red("Artikal", artikal, 1, 0);
        polje("Nabavna cena", cenaDobavljaca, "cenaDobavljaca", 2, 0, true);
        polje("Akciza", akciza, "akciza", 3, 0, true);
        // Entered as free text rather than a number, so several discounts can be typed in one
        // string; the disabled vrednostRabat sits on the same row at column 2.
        rabatString.setAttributeName("rabatString");
        rabatString.setToolTipText("Rabat u procentima, više rabata sa + (npr. 10+5)");
        red("Rabat %", rabatString, 4, 0);
        polje("Iznos rabata", vrednostRabat, "vrednostRabat", 4, 2, false);
        // Each cost or margin step puts its percentage at column 0 and its fixed amount at column
        // 2 of one row, and the disabled result at column 2 of the next row; for example troškovi
        // use row 5, and vrednostTrosak uses row 6.
        polje("Troškovi %", procenatTrosak, "procenatTrosak", 5, 0, true);
        polje("Troškovi fiksno", fiksniTrosak, "fiksniTrosak", 5, 2, true);
        polje("Iznos troškova", vrednostTrosak, "vrednostTrosak", 6, 2, false);
        polje("Cena koštanja", cenaKostanja, "cenaKostanja", 7, 2, false);
        polje("RUC %", procenatRuc, "procenatRuc", 8, 0, true);
        polje("RUC fiksno", fiksnaRuc, "fiksnaRuc", 8, 2, true);
        polje("Iznos RUC", vrednostRuc, "vrednostRuc", 9, 2, false);
        // Unlike the other amounts in column 2, vpCena and mpCena are enabled for entry.
        polje("VP cena", vpCena, "vpCena", 10, 2, true);
        polje("RUC MP %", procenatRucMp, "procenatRucMp", 11, 0, true);
        polje("RUC MP fiksno", fiksnaRucMp, "fiksnaRucMp", 11, 2, true);
        polje("Iznos RUC MP", vrednostRucMp, "vrednostRucMp", 12, 2, false);
        polje("Stopa PDV %", stopaPdv, "stopaPdv", 13, 0, true);
        // Binds to the attribute pdv, not vrednostPdv; the attribute name has to match the value
        // object property.
        polje("Iznos PDV", vrednostPdv, "pdv", 13, 2, false);
        polje("MP cena", mpCena, "mpCena", 14, 2, true);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        prihvati.setText("Prihvati MP cenu");
        prihvati.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prihvatiActionPerformed(evt);
            }
        });
        jPanel1.add(prihvati);
        prihvatiVrsta.setText("Cena za sve objekte iste vrste");
        prihvatiVrsta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // push copies the current control values into the value object; without it the
                // caller would get the values from before the latest edits.
                formKalkulacija.push();
                controllerPoziv.promenaCenaObjekti((KalkulacijaCenaCenovnikVO) formKalkulacija.getVOModel().getValueObject(),
                        formController.vratiVrstuObjekta(objektiId));
            }
        });
        jPanel1.add(prihvatiVrsta);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formKalkulacija, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formKalkulacija, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * Binds a numeric control to atribut with 2 decimals; unos false disables it, so it only shows
     * values. Note that the row comes before the column in the arguments, unlike in red's label.
     */
    private void polje(String tekst, NumericControl kontrola, String atribut, int y, int x, boolean unos) {
        kontrola.setAttributeName(atribut);
        kontrola.setDecimals(2);
        kontrola.setEnabled(unos);
        red(tekst, kontrola, y, x);
    }

    /**
     * Puts the label at column x and the control at column x+1 on row y, with 90 px of extra
     * width. For example, red("Rabat %", rabatString, 4, 0) puts the label at (0,4) and the field
     * at (1,4).
     */
    private void red(String tekst, java.awt.Component kontrola, int y, int x) {
        LabelControl labela = new LabelControl();
        labela.setLabel(tekst);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        formKalkulacija.add(labela, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x + 1;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = kontrola instanceof JLabel ? 3 : 1;
        gridBagConstraints.ipadx = 90;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKalkulacija.add(kontrola, gridBagConstraints);
    }

    /** prihvacena MP cena ide pozivaocu (npr. CenovnikDetaljFrameController.promenaCena) */
    private void prihvatiActionPerformed(ActionEvent evt) {
        // Copies the control values into the value object before it is handed to the caller.
        formKalkulacija.push();
        try {
            // Finds the public method named funkcija that takes one KalkulacijaCenaCenovnikVO on
            // controllerKlasa and invokes it on controllerPoziv.
            controllerKlasa.getMethod(funkcija, KalkulacijaCenaCenovnikVO.class).invoke(controllerPoziv, formKalkulacija.getVOModel().getValueObject());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            // A missing method, an access failure, or an exception thrown by the called method is
            // only printed; no price is passed on, and nothing is retried.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * These controls are created in initComponents; the constructor and the getters use them only
     * after that call.
     */
    private Form formKalkulacija;
    private JLabel objekt;
    private JLabel artikal;
    private NumericControl cenaDobavljaca;
    private NumericControl akciza;
    private TextControl rabatString;
    private NumericControl vrednostRabat;
    private NumericControl procenatTrosak;
    private NumericControl fiksniTrosak;
    private NumericControl vrednostTrosak;
    private NumericControl cenaKostanja;
    private NumericControl procenatRuc;
    private NumericControl fiksnaRuc;
    private NumericControl vrednostRuc;
    private NumericControl vpCena;
    private NumericControl procenatRucMp;
    private NumericControl fiksnaRucMp;
    private NumericControl vrednostRucMp;
    private NumericControl stopaPdv;
    private NumericControl vrednostPdv;
    private NumericControl mpCena;
    private JPanel jPanel1;
    private JButton prihvati;
    private JButton prihvatiVrsta;
}
