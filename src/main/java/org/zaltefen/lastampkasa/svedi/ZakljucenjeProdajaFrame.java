/*
 * Builds the panel for closing sales at a chosen date and time: a date field, a time field typed
 * as four digits, and buttons to close, undo the closing, or cancel. The caller passes its grid
 * controller, that controller's class and callback method names, plus an optional default date and
 * time. ZakljucenjeProdajaFrameController seeds the form from those defaults and invokes the
 * callbacks by reflection. The close and undo handlers push the form into its ZakljuciProdajuVO
 * and check the time before delegating, while cancel delegates directly.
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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.zaltefen.lastampkasa.VOObjekti.ZakljuciProdajuVO;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.FormattedTextControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.util.java.Consts;

public class ZakljucenjeProdajaFrame extends JPanel {

    /**
     * Created in jBinit and attached to the form; the button handlers call it only after their own
     * checks.
     */
    ZakljucenjeProdajaFrameController formControler = null;

    private GridController controllerPoziv = null;  // referenca na gridController klasu iz koje se poziva frame
    private Class controllerKlasa;              // odgovarajuća klasa kontrolera iz koga se poziva ovaj frame
    private String funkcijaPrekidZakljucenja;               // metoda koja se poziva za odustajanje ili prekid zaključenja
    private String funkcijaZakljuciProdaju;               // metoda koja se poziva za zaključenje
    /**
     * Default date for the form; when null, the controller uses today's date.
     */
    private java.sql.Date datumDnIzv;
    /**
     * Default time as four digits such as "1525"; when null, the controller uses "0000".
     */
    private String strVremeZakljucenja;
    /**
     * Name of a public method on controllerKlasa taking one ZakljuciProdajuVO, invoked for the
     * Vrati zaključenje button.
     */
    private String funkcijaVratiZakljucenjaProdaje;

    private DateControl dateControl1;
    private DateControl dateControl2;
    private Form formZakljucenje;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private JButton odustaniButton;
    private JButton vratiZakljucenjeButton;
    private FormattedTextControl vremeZakljucenja;
    private JButton zakljuciProdajuButton;

    /**
     * Leaves the controller class, target and method names null; only the components, formatter
     * and form mode are set up.
     */
    public ZakljucenjeProdajaFrame() {
        jBinit();
    }

    /**
     * @param controllerPoziv referenca na grid kontroler iz koga je pozvana klasa. Koristi se za callback
     * @param funkcijaPrekidZakljucenja ime metode na referenci controllerPoziv koja se poziva klikom na dugme Odustani
     * @param funkcijaZakljuciProdaju ime metode na referenci controllerPoziv koja se poziva klikom na dugme Zaključi prodaju
     * @param funkcijaVratiZakljucenjaProdaje ime metode na referenci controllerPoziv koja se poziva klikom na dugme Vrati zaključenje
     */
    public ZakljucenjeProdajaFrame(Class controllerKlasa, GridController controllerPoziv, String funkcijaPrekidZakljucenja, String funkcijaZakljuciProdaju, String funkcijaVratiZakljucenjaProdaje, java.sql.Date datumDnIzv, String strVremeZakljucenja) {
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrekidZakljucenja = funkcijaPrekidZakljucenja;
        this.funkcijaZakljuciProdaju = funkcijaZakljuciProdaju;
        this.datumDnIzv = datumDnIzv;
        this.strVremeZakljucenja = strVremeZakljucenja;
        this.funkcijaVratiZakljucenjaProdaje = funkcijaVratiZakljucenjaProdaje;
        // jBinit runs after the fields are set, because the form controller created there reads
        // them back through the getters when the form builds its value object.
        jBinit();
    }

    private void jBinit() {

        // Components must exist before the controller and formatter are attached to them.
        initComponents();

        formControler = new ZakljucenjeProdajaFrameController(this);
        formZakljucenje.setFormController(formControler);

        // The form starts read-only and switches to INSERT only in the deferred task below.
        formZakljucenje.setMode(Consts.READONLY);

        // vreme se unosi kao 4 cifre, opciono sa ':' posle sati
        JFormattedTextField.AbstractFormatter formatter = new JFormattedTextField.AbstractFormatter() {
            // Parsing keeps only the digits: "15:25" and "1525" both give "1525", while "1:525"
            // fails at index 1 and "15.25" fails at index 2. Length is not checked here; the
            // button handlers reject anything but four digits.
            @Override
            public Object stringToValue(String text) throws ParseException {
                // Empty text maps to null, which the button handlers report as a wrong time.
                if (text == null || text.equals("")) {
                    return null;
                }

                String t = "";
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isDigit(text.charAt(i))) {
                        t += text.charAt(i);
                    } else if (!(text.charAt(i) == ':' && i == 2)) {
                        throw new ParseException("Invalid pattern!", i);
                    }
                }
                return t;
            }

            // Display inserts the colon after the hours, so "1525" shows as "15:25"; a stored
            // value of any other length, such as "930", raises ParseException.
            @Override
            public String valueToString(Object value) throws ParseException {
                if (value == null) {
                    return null;
                }
                String t = value.toString();
                if (t.length() != 4) {
                    throw new ParseException("Invalid pattern!", t.length() - 1);
                }
                t = t.substring(0, 2) + ":" + t.substring(2, 4);
                return t;
            }
        };
        vremeZakljucenja.setColumns(10);
        vremeZakljucenja.setFormatter(formatter);

        // Switching to INSERT is queued on the event thread so it runs after construction has
        // finished; the new value object then gets its defaults and the cursor lands in the time
        // field.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                formZakljucenje.setMode(Consts.INSERT);
                vremeZakljucenja.requestFocus();
            }
        });

    }

    /**
     * Exposes the form so the controller can read its value object when invoking callbacks.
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

    public Date getDatumDnIzv() {
        return datumDnIzv;
    }

    public String getStrVremeZakljucenja() {
        return strVremeZakljucenja;
    }

    // NetBeans GUI code
    private void initComponents() {
        dateControl1 = new DateControl();
        formZakljucenje = new Form();
        labelControl11 = new LabelControl();
        dateControl2 = new DateControl();
        labelControl12 = new LabelControl();
        zakljuciProdajuButton = new JButton();
        vremeZakljucenja = new FormattedTextControl();
        odustaniButton = new JButton();
        vratiZakljucenjeButton = new JButton();

        // The form's value object is ZakljuciProdajuVO; the attribute names datumZakljucenja and
        // vremeZakljucenja set on the controls below must match its properties.
        formZakljucenje.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.ZakljuciProdajuVO");
        formZakljucenje.setLayout(new GridBagLayout());

        labelControl11.setLabel("Vreme dnevnog izveštaja");
        // Grid rows: row 0 holds the date label and field, row 1 the time label and field, row 2
        // the close button, and row 3 undo at column 0 beside cancel at column 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formZakljucenje.add(labelControl11, gridBagConstraints);

        dateControl2.setAttributeName("datumZakljucenja");
        dateControl2.setTextAlignment(SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        formZakljucenje.add(dateControl2, gridBagConstraints);

        labelControl12.setLabel("Datum dnevnog izveštaja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formZakljucenje.add(labelControl12, gridBagConstraints);

        zakljuciProdajuButton.setText("Zaključi prodaju");
        zakljuciProdajuButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zakljuciProdajuButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // A 20-pixel top inset separates the button rows from the fields above them.
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        formZakljucenje.add(zakljuciProdajuButton, gridBagConstraints);

        vremeZakljucenja.setAttributeName("vremeZakljucenja");
        vremeZakljucenja.setTextAlignment(SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        formZakljucenje.add(vremeZakljucenja, gridBagConstraints);

        odustaniButton.setText("Odustani");
        odustaniButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                odustaniButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        formZakljucenje.add(odustaniButton, gridBagConstraints);

        vratiZakljucenjeButton.setText("Vrati zaključenje");
        vratiZakljucenjeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                vratiZakljucenjeButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        formZakljucenje.add(vratiZakljucenjeButton, gridBagConstraints);

        // The panel holds only the form, kept at its preferred size with default container gaps on
        // every side.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formZakljucenje, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formZakljucenje, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    private void zakljuciProdajuButtonActionPerformed(ActionEvent evt) {
        // push copies the edited control values into the value object before it is read.
        formZakljucenje.push();
        ZakljuciProdajuVO vo = (ZakljuciProdajuVO) formZakljucenje.getVOModel().getValueObject();

        // A null or wrong-length time stops here; the else branch holds all further checks.
        if (vo.getVremeZakljucenja() == null || vo.getVremeZakljucenja().length() != 4) {
            OptionPane.showMessageDialog(this, "Pogrešan unos vremena\nMožete uneti 4 cifre npr 1525", "Unos vremena-sati", JOptionPane.ERROR_MESSAGE);
        } else {
            // Hours run from 00 to 24, and 24 is allowed only with minutes 00: "2400" passes,
            // "2430" is rejected.
            Integer sati = Integer.parseInt(vo.getVremeZakljucenja().substring(0, 2));
            if ((sati < 0) || (sati > 24) || (sati == 24 && !vo.getVremeZakljucenja().substring(2, 4).equals("00"))) {
                OptionPane.showMessageDialog(this, "Pogrešan unos sati\n Možete uneti period 00 - 24", "Unos vremena-sati", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Minutes run from 00 to 59: "1275" is rejected, "1259" passes.
            Integer minuti = Integer.parseInt(vo.getVremeZakljucenja().substring(2, 4));
            if ((minuti < 0) || (minuti > 59)) {
                OptionPane.showMessageDialog(this, "Pogrešan unos minuta\n Možete uneti period 00 - 59", "Unos vremena-minuti", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Only a time that passed every check reaches the closing callback.
            formControler.zakljuciProdaju();

        }
    }

    /**
     * Cancel skips validation and calls the cancel callback right away.
     */
    private void odustaniButtonActionPerformed(ActionEvent evt) {
        formControler.odustani();
    }

    private void vratiZakljucenjeButtonActionPerformed(ActionEvent evt) {
        // Same push and time checks as closing sales, but a valid time leads to the undo callback.
        formZakljucenje.push();
        ZakljuciProdajuVO vo = (ZakljuciProdajuVO) formZakljucenje.getVOModel().getValueObject();

        if (vo.getVremeZakljucenja() == null || vo.getVremeZakljucenja().length() != 4) {
            OptionPane.showMessageDialog(this, "Pogrešan unos vremena\nMožete uneti 4 cifre npr 1525", "Unos vremena-sati", JOptionPane.ERROR_MESSAGE);
        } else {
            Integer sati = Integer.parseInt(vo.getVremeZakljucenja().substring(0, 2));
            if ((sati < 0) || (sati > 24) || (sati == 24 && !vo.getVremeZakljucenja().substring(2, 4).equals("00"))) {
                OptionPane.showMessageDialog(this, "Pogrešan unos sati\n Možete uneti period 00 - 24", "Unos vremena-sati", JOptionPane.ERROR_MESSAGE);
                return;
            }
            Integer minuti = Integer.parseInt(vo.getVremeZakljucenja().substring(2, 4));
            if ((minuti < 0) || (minuti > 59)) {
                OptionPane.showMessageDialog(this, "Pogrešan unos minuta\n Možete uneti period 00 - 59", "Unos vremena-minuti", JOptionPane.ERROR_MESSAGE);
                return;
            }
            formControler.vratiZakljucenjeProdaje();

        }
    }


}
