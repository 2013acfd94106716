/*
 * Builds a Swing panel with an OpenSwing form where the user picks a start date and time, an end
 * date and time, a posting date and a document type, then either requests the daily turnover for
 * that period or cancels. The constructor stores a caller class, a target object and method names,
 * and DnevniPrometPeriodFrameController reads them through the getters to invoke those methods
 * reflectively. jBinit builds the widgets, wires the document-type combo, attaches the form
 * controller, puts a time formatter on both time fields and queues the switch to insert mode that
 * fills in defaults. Times pass between the fields and the value object as four-digit strings such
 * as 1525.
 */
package org.zaltefen.lastampkasa.svedi;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.text.ParseException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.VrstaDokumentaDpComboDataLocator;
import org.zaltefen.lastampkasa.VOObjekti.DnevniPrometPeriodVO;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.FormattedTextControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.util.java.Consts;

/**
 * Prozor u kome se po defaultu postavlja vremenski period za izradu dnevnog prometa
 */
public class DnevniPrometPeriodFrame extends JPanel {

    /**
     * Created in jBinit. Both button handlers delegate to it, and it reads this panel back through
     * the getters below.
     */
    DnevniPrometPeriodFrameController formControler = null;
    VrstaDokumentaDpComboDataLocator vdComboDataLocator = null;
    /**
     * Object on which the caller's methods are invoked reflectively. Method.invoke accepts it only
     * if it is an instance of controllerKlasa.
     */
    private GridController controllerPoziv = null;
    /**
     * Class whose methods are looked up by name. getMethod finds only public methods, inherited
     * ones included.
     */
    private Class controllerKlasa;
    /**
     * Names of the no-argument method run on cancel and of the method that receives a
     * DnevniPrometPeriodVO when the turnover is requested.
     */
    private String funkcijaPrekidZakljucenja,  funkcijaZakljuciProdaju;
    private Date datumDnIzv;
    private String strVremeZakljucenja;
    private String funkcijaVratiZakljucenjaProdaje;
    private ComboBoxVOControl comboBoxVOControlVd;    
    private DateControl dateControl1;
    private DateControl datumKnjizenja;
    private Form formZakljucenje;
    private FormattedTextControl krajnjeVreme;
    private DateControl krajnjiDatum;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private JButton odustaniButton;
    private DateControl pocetniDatum;
    private FormattedTextControl pocetnoVreme;
    private JButton zakljuciProdajuButton;


    
    
    

    /**
     * Leaves the caller class, target and method names null, so there is nothing to call back
     * into.
     */
    public DnevniPrometPeriodFrame() {
        jBinit();
    }

    /**
     * Keeps the caller's class, target instance and method names before the widgets are built, so
     * both buttons can call back into the caller.
     */
    public DnevniPrometPeriodFrame(Class controllerKlasa,
            GridController controllerPoziv,
            String funkcijaPrekidZakljucenja,
            String funkcijaZakljuciProdaju) {
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrekidZakljucenja = funkcijaPrekidZakljucenja;
        this.funkcijaZakljuciProdaju = funkcijaZakljuciProdaju;
        this.datumDnIzv = datumDnIzv;
        this.strVremeZakljucenja = strVremeZakljucenja;
        this.funkcijaVratiZakljucenjaProdaje = funkcijaVratiZakljucenjaProdaje;
        System.out.println(strVremeZakljucenja);
        jBinit();
    }

    /**
     * The order matters. initComponents must create the controls before the combo and form are
     * configured, and the form controller must be attached before the mode changes so it can
     * supply defaults.
     */
    private void jBinit() {
        initComponents();
        vdComboDataLocator = new VrstaDokumentaDpComboDataLocator();
        comboBoxVOControlVd.setComboDataLocator(vdComboDataLocator);
        comboBoxVOControlVd.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.VrstaDokumentaLookupVO");
        // Hides every lookup column except id and name, which are 40 and 120 pixels wide. When an
        // item is chosen, the combo copies both values into the same-named attributes of the
        // form's value object.
        comboBoxVOControlVd.setAllColumnVisible(false);
        comboBoxVOControlVd.addCombo2ParentLink("vrstaDokumentaId", "vrstaDokumentaId");
        comboBoxVOControlVd.setVisibleColumn("vrstaDokumentaId", true);
        comboBoxVOControlVd.setPreferredWidthColumn("vrstaDokumentaId", 40);
        comboBoxVOControlVd.addCombo2ParentLink("nazivDokumenta", "nazivDokumenta");
        comboBoxVOControlVd.setVisibleColumn("nazivDokumenta", true);
        comboBoxVOControlVd.setPreferredWidthColumn("nazivDokumenta", 120);
        formControler = new DnevniPrometPeriodFrameController(this);
        formZakljucenje.setFormController(formControler);
        // The form starts read-only. The deferred switch to insert mode at the end of this method
        // is what asks the controller for defaults.
        formZakljucenje.setMode(Consts.READONLY);

        // napravi formater za vreme 4 cifre
        JFormattedTextField.AbstractFormatter formatter = new JFormattedTextField.AbstractFormatter() {

            // Keeps only the digits of the typed text and accepts a colon only at index 2, so both
            // 15:25 and 1525 yield 1525. Any other character throws ParseException with its index.
            // Null or empty text gives null. This method does not check the digit count; the
            // button handler checks for four.
            @Override
            public Object stringToValue(String text) throws ParseException {
                if (text == null || text.equals(""))
                    return null;
                String t = "";
                for (int i = 0; i < text.length(); i ++) {
                    if (Character.isDigit(text.charAt(i)))
                        t += text.charAt(i);
                    else {
                        if (text.charAt(i) == ':' && i == 2)
                            continue;
                        else
                        throw new ParseException("Invalid pattern!", i);
                    }
                }
                return t;
            }

            // Turns a stored value back into HH:MM for display, so 0930 becomes 09:30. A null
            // value shows as null. Any length other than four throws, using the last index as the
            // error offset.
            @Override
            public String valueToString(Object value) throws ParseException {
                if (value == null)
                    return null;
                String t = value.toString();
                if (t.length() != 4)
                    throw new ParseException("Invalid pattern!", t.length() - 1);
                t = t.substring(0, 2) + ":" + t.substring(2, 4);
                System.out.println(t);
                return t;
            }
        };
        // Both time fields share one formatter instance. It keeps no state between calls, so
        // sharing it has no side effects.
        pocetnoVreme.setColumns(10);
        pocetniDatum.setEnabled(true);
        pocetnoVreme.setFormatter(formatter);

        krajnjeVreme.setColumns(10);
        krajnjeVreme.setEnabled(true);
        krajnjeVreme.setFormatter(formatter);

        //Uradi da form locira Default vrednosti
       SwingUtilities.invokeLater(new Runnable() {
         public void run() {
           formZakljucenje.setMode(Consts.INSERT);
         }
       });
    }


     /**
      * Gives the controller access to the form so it can read the current value object.
      */
     public Form getForm() {
        return formZakljucenje;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public GridController getControllerPoziv() {
        return controllerPoziv;
    }

    public String getFunkcijaPrekidZakljucenja() {
        return funkcijaPrekidZakljucenja;
    }

    public String getFunkcijaZakljuciProdaju() {
        return funkcijaZakljuciProdaju;
    }

    public String getFunkcijaVratiZakljucenjaProdaje() {
        return funkcijaVratiZakljucenjaProdaje;
    }

     /**
      * Lets the controller reload the document types and preselect one when defaults are created.
      */
     public ComboBoxVOControl getVrstaDokumenta() {
          return comboBoxVOControlVd;
     }


    /**
     * Creates every control and places it on a GridBagLayout. Labels go in column 0 and inputs in
     * column 1. Rows 0 to 4 hold start date, start time, end date, end time and posting date. The
     * combo spans both columns in row 5, and the two buttons sit in row 6 with 20 pixels of space
     * above.
     */
    private void initComponents() {
        dateControl1 = new DateControl();
        formZakljucenje = new Form();
        labelControl11 = new LabelControl();
        pocetniDatum = new DateControl();
        labelControl12 = new LabelControl();
        zakljuciProdajuButton = new JButton();
        pocetnoVreme = new FormattedTextControl();
        odustaniButton = new JButton();
        datumKnjizenja = new DateControl();
        labelControl13 = new LabelControl();
        krajnjeVreme = new FormattedTextControl();
        labelControl14 = new LabelControl();
        krajnjiDatum = new DateControl();
        labelControl15 = new LabelControl();
        comboBoxVOControlVd = new ComboBoxVOControl();

        // Each control's attribute name below must match a property of this value object class,
        // which the form instantiates by name.
        formZakljucenje.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.DnevniPrometPeriodVO");
        formZakljucenje.setLayout(new GridBagLayout());

        labelControl11.setLabel("Po\u010detno vreme");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Anchor 22 is GridBagConstraints.LINE_END, which aligns each label against its input.
        gridBagConstraints.anchor = 22;
        formZakljucenje.add(labelControl11, gridBagConstraints);

        pocetniDatum.setAttributeName("pocetniDatum");
        pocetniDatum.setTextAlignment(0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        formZakljucenje.add(pocetniDatum, gridBagConstraints);

        labelControl12.setText("Po\u0107etni datum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 22;
        formZakljucenje.add(labelControl12, gridBagConstraints);

        zakljuciProdajuButton.setText("Napravi dnevni promet");
        zakljuciProdajuButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zakljuciProdajuButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        formZakljucenje.add(zakljuciProdajuButton, gridBagConstraints);

        pocetnoVreme.setAttributeName("pocetnoVreme");
        pocetnoVreme.setTextAlignment(0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        formZakljucenje.add(pocetnoVreme, gridBagConstraints);

        odustaniButton.setText("Odustani");
        odustaniButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                odustaniButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        formZakljucenje.add(odustaniButton, gridBagConstraints);

        datumKnjizenja.setAttributeName("datumKnjizenja");
        datumKnjizenja.setTextAlignment(0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        formZakljucenje.add(datumKnjizenja, gridBagConstraints);

        labelControl13.setLabel("Krajnji datum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 22;
        formZakljucenje.add(labelControl13, gridBagConstraints);

        krajnjeVreme.setAttributeName("krajnjeVreme");
        krajnjeVreme.setTextAlignment(0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        formZakljucenje.add(krajnjeVreme, gridBagConstraints);

        labelControl14.setLabel("Datum knji\u017eenja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 22;
        formZakljucenje.add(labelControl14, gridBagConstraints);

        krajnjiDatum.setAttributeName("krajnjiDatum");
        krajnjiDatum.setTextAlignment(0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        formZakljucenje.add(krajnjiDatum, gridBagConstraints);

        labelControl15.setLabel("Krajnje vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 22;
        formZakljucenje.add(labelControl15, gridBagConstraints);

        // Bound to vrstaDokumentaId, so the chosen type's id lands in the form's value object next
        // to the name that the combo link copies.
        comboBoxVOControlVd.setAttributeName("vrstaDokumentaId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formZakljucenje.add(comboBoxVOControlVd, gridBagConstraints);

        // Keeps the form at its preferred size, with container gaps on both sides horizontally and
        // vertically.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formZakljucenje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formZakljucenje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * Checks both times before requesting the turnover. Each time must be four characters long,
     * hours must be 00 to 24, minutes 00 to 59, and 24 is accepted only as 2400. For example, 2400
     * passes, 2430 fails the minute check and 2500 fails the hour check. Only when every check
     * passes does the controller call the caller's build method.
     */
    private void zakljuciProdajuButtonActionPerformed(ActionEvent evt) {
        //  Proveri da li je sve ok uneto
        DnevniPrometPeriodVO vo = (DnevniPrometPeriodVO) formZakljucenje.getVOModel().getValueObject();
        // A bad start time is reported in this branch. Everything else sits in the else, so no
        // return is needed here.
        if (vo.getPocetnoVreme() == null || vo.getPocetnoVreme().length() != 4) {
            OptionPane.showMessageDialog(this, "Pogre\u0161an unos vremena\n" +
                    "Mo\u017eete uneti 4 cifre npr 1525", "Unos vremena-sati", JOptionPane.ERROR_MESSAGE);
        } else {
            // Hours come from the first two characters and minutes from the last two, so 1525
            // gives 15 and 25.
            Integer sati = Integer.parseInt(vo.getPocetnoVreme().substring(0, 2));
            if (sati < 0 || sati > 24) {
                OptionPane.showMessageDialog(this, "Pogre\u0161an unos sati\n" +
                        " Mo\u017eete uneti period 00 - 24", "Unos vremena-sati", JOptionPane.ERROR_MESSAGE);
                return;
            }
            Integer minuti = Integer.parseInt(vo.getPocetnoVreme().substring(2, 4));
            // The extra condition for 24 hours rejects values past midnight such as 2401.
            if (minuti < 0 || minuti > 59 || (sati == 24 && minuti > 0)) {
                OptionPane.showMessageDialog(this, "Pogre\u0161an unos minuta\n" +
                        " Mo\u017eete uneti period 00 - 59", "Unos vremena-minuti", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // istu proveru u spustam za krajnje vreme
            if (vo.getKrajnjeVreme() == null || vo.getKrajnjeVreme().length() != 4) {
                OptionPane.showMessageDialog(this, "Pogre\u0161an unos vremena\n" +
                        "Mo\u017eete uneti 4 cifre npr 1525", "Unos vremena-sati", JOptionPane.ERROR_MESSAGE);
                return;
            }
            sati = Integer.parseInt(vo.getKrajnjeVreme().substring(0, 2));
            if (sati < 0 || sati > 24) {
                OptionPane.showMessageDialog(this, "Pogre\u0161an unos sati\n" +
                        " Mo\u017eete uneti period 00 - 24", "Unos vremena-sati", JOptionPane.ERROR_MESSAGE);
                return;
            }
            minuti = Integer.parseInt(vo.getKrajnjeVreme().substring(2, 4));
            if (minuti < 0 || minuti > 59 || (sati == 24 && minuti > 0)) {
                OptionPane.showMessageDialog(this, "Pogre\u0161an unos minuta\n" +
                        " Mo\u017eete uneti period 00 - 59", "Unos vremena-minuti", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Reached only when both times are valid. The controller reads the same value object
            // and passes it to the caller.
            formControler.NapraviDnevniPrometPeriod();

        }
    }

    /**
     * Cancel runs the caller's no-argument cancel method through the controller.
     */
    private void odustaniButtonActionPerformed(ActionEvent evt) {
        formControler.odustani();
    }
}
