/*
 * Builds a Swing panel for closing a day's sales. It holds an OpenSwing Form bound to
 * DnevniPrometVO, with a closing date, a closing time, a posting date and a document-type combo.
 * The constructor stores the caller's controller class and target object, two method names, and a
 * default date and time. jBinit lays out the controls, attaches DnevniPrometFrameController as the
 * form controller and installs a formatter that reads time as HHmm. The "Napravi dnevni promet"
 * button checks the time held in the form's value object before calling the controller's
 * zakljuciProdaju. "Odustani" calls the controller's odustani.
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
import org.zaltefen.lastampkasa.VOObjekti.DnevniPrometVO;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.FormattedTextControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.util.java.Consts;

public class DnevniPrometFrame extends JPanel {
  DnevniPrometFrameController formControler = null;
  VrstaDokumentaDpComboDataLocator vdComboDataLocator = null;
  private GridController controllerPoziv = null;
  /**
   * getMethod is called on controllerKlasa, and the method it finds is invoked on controllerPoziv,
   * so controllerPoziv has to be an instance of this class.
   */
  private Class controllerKlasa;
  private String funkcijaPrekidZakljucenja;
  private String funkcijaZakljuciProdaju;
  /**
   * The controller copies these defaults into each new record: datumDnIzv becomes both the closing
   * and posting date, and strVremeZakljucenja becomes the closing time.
   */
  private Date datumDnIzv;
  private String strVremeZakljucenja;
  private ComboBoxVOControl comboBoxVOControlVd;
  private DateControl dateControl1;
  private DateControl dateControl2;
  private DateControl dateControl3;
  private Form formZakljucenje;
  private LabelControl labelControl11;
  private LabelControl labelControl12;
  private LabelControl labelControl14;
  private JButton odustaniButton;
  private FormattedTextControl vremeZakljucenja;
  private JButton zakljuciProdajuButton;

  /**
   * Builds the panel without a caller, so the controller class, target object, method names and
   * defaults all stay null.
   */
  public DnevniPrometFrame() {
    jBinit();
  }

  public DnevniPrometFrame(Class controllerKlasa, GridController controllerPoziv,
                              String funkcijaPrekidZakljucenja, String funkcijaZakljuciProdaju,
                              Date datumDnIzv,
                              String strVremeZakljucenja) {
    this.controllerKlasa = controllerKlasa;
    this.controllerPoziv = controllerPoziv;
    this.funkcijaPrekidZakljucenja = funkcijaPrekidZakljucenja;
    this.funkcijaZakljuciProdaju = funkcijaZakljuciProdaju;
    this.datumDnIzv = datumDnIzv;
    this.strVremeZakljucenja = strVremeZakljucenja;
    System.out.println(this.strVremeZakljucenja);
    jBinit();
  }

  /**
   * initComponents must run first, because every step below configures controls it creates.
   */
  private void jBinit() {
    initComponents();

    vdComboDataLocator = new VrstaDokumentaDpComboDataLocator();
    comboBoxVOControlVd.setComboDataLocator(vdComboDataLocator);

    // The combo rows are of this lookup VO class, filled by vdComboDataLocator, and only the
    // columns made visible below are shown.
    comboBoxVOControlVd.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.VrstaDokumentaLookupVO");
    comboBoxVOControlVd.setAllColumnVisible(false);
    // Each link copies the named attribute of the chosen combo row into the form's attribute of
    // the same name, so picking a row fills both id and name in DnevniPrometVO.
    comboBoxVOControlVd.addCombo2ParentLink("vrstaDokumentaId", "vrstaDokumentaId");
    comboBoxVOControlVd.setVisibleColumn("vrstaDokumentaId", true);
    comboBoxVOControlVd.setPreferredWidthColumn("vrstaDokumentaId", 40);

    comboBoxVOControlVd.addCombo2ParentLink("nazivDokumenta", "nazivDokumenta");
    comboBoxVOControlVd.setVisibleColumn("nazivDokumenta", true);
    comboBoxVOControlVd.setPreferredWidthColumn("nazivDokumenta", 120);

    // The controller is attached while the form is READONLY, so it is in place before the later
    // switch to INSERT.
    formControler = new DnevniPrometFrameController(this);
    formZakljucenje.setFormController(formControler);

    formZakljucenje.setMode(Consts.READONLY);


    // vreme se unosi kao HHmm, a prikazuje kao HH:mm
    JFormattedTextField.AbstractFormatter formatter = new JFormattedTextField.AbstractFormatter() {

      @Override
      public Object stringToValue(String text) throws ParseException {
        // Empty input clears the value instead of failing.
        if (text == null || text.equals(""))
          return null;

        String t = "";
        // Keeps digits and skips a colon only at index 2: "15:25" and "1525" both give "1525",
        // while "1:525" fails at index 1.
        for (int i = 0; i < text.length(); i++) {
          if (Character.isDigit(text.charAt(i))) {
            t = t + text.charAt(i);
          } else if (text.charAt(i) == ':' && i == 2) {
            // separator se preskace
          } else {
            // The error offset is the index of the first character that is neither a digit nor a
            // colon at index 2.
            throw new java.text.ParseException("Invalid pattern!", i);
          }
        }
        // Length is not checked here, so "15" is accepted as "15";
        // zakljuciProdajuButtonActionPerformed rejects anything that is not four characters.
        return t;

      }

      @Override
      public String valueToString(Object value) throws ParseException  {
        if (value == null)
          return null;

        // Display needs exactly four characters: "0830" is shown as "08:30", while "830" throws
        // with offset 2.
        String t = value.toString();
        if (t.length() != 4) {
            throw new java.text.ParseException("Invalid pattern!", t.length() - 1);}
        t = t.substring(0, 2) + ":" + t.substring(2, 4);
        return t;

      }
    };

    // The HHmm formatter replaces the default one, so both the typed text and the value stored in
    // the form pass through it.
    vremeZakljucenja.setColumns(10);
    vremeZakljucenja.setFormatter(formatter);

    // INSERT mode is set only after the events already queued have been handled, once the panel is
    // fully built and its controller attached.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        formZakljucenje.setMode(Consts.INSERT);
      }
    });
  }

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

  public Date getDatumDnIzv() {
    return datumDnIzv;
  }

  public String getStrVremeZakljucenja() {
    return strVremeZakljucenja;
  }

  public ComboBoxVOControl getVrstaDokumenta() {
    return comboBoxVOControlVd;
  }
  /**
   * Grid rows used: 0 closing date, 1 closing time, 4 posting date, 5 document-type combo, 6 the
   * two buttons; labels sit in column 0 and fields in column 1.
   */
  private  void initComponents() {

    dateControl1 = new DateControl();
    formZakljucenje = new Form();
    labelControl11 = new LabelControl();
    dateControl2 = new DateControl();
    labelControl12 = new LabelControl();
    zakljuciProdajuButton = new JButton();
    vremeZakljucenja = new FormattedTextControl();
    odustaniButton = new JButton();
    dateControl3 = new DateControl();
    labelControl14 = new LabelControl();
    comboBoxVOControlVd = new ComboBoxVOControl();

    // Each control's attribute name must match a property of DnevniPrometVO so the form can bind
    // it.
    formZakljucenje.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.DnevniPrometVO");
    formZakljucenje.setLayout(new GridBagLayout());

    labelControl11.setLabel("Vreme zaključenja");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formZakljucenje.add(labelControl11, gridBagConstraints);

    dateControl2.setAttributeName("datumZakljucenja");
    dateControl2.setTextAlignment(0);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    formZakljucenje.add(dateControl2, gridBagConstraints);

    labelControl12.setLabel("Datum zaključenja");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formZakljucenje.add(labelControl12, gridBagConstraints);

    zakljuciProdajuButton.setText("Napravi dnevni promet");
    zakljuciProdajuButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        zakljuciProdajuButtonActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    // Row 6 holds the buttons, with 20 pixels above them to set them apart from the fields.
    gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 6;
        gridBagConstraints.fill=GridBagConstraints.HORIZONTAL;

    gridBagConstraints.insets = new Insets(20, 0, 0, 0);
    formZakljucenje.add(zakljuciProdajuButton, gridBagConstraints);

    vremeZakljucenja.setAttributeName("vremeZakljucenja");
    vremeZakljucenja.setTextAlignment(0);
    gridBagConstraints=new GridBagConstraints();
    gridBagConstraints.gridx=1; gridBagConstraints.gridy=1;
    formZakljucenje.add(vremeZakljucenja, gridBagConstraints);

    odustaniButton.setText("Odustani");
    odustaniButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        odustaniButtonActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 6;
    gridBagConstraints.insets = new Insets(20, 0, 0, 0);
    formZakljucenje.add(odustaniButton, gridBagConstraints);

    dateControl3.setAttributeName("datumKnjizenja");
    dateControl3.setTextAlignment(0);
    gridBagConstraints=new GridBagConstraints();
    gridBagConstraints.gridx=1; gridBagConstraints.gridy=4;
    formZakljucenje.add(dateControl3, gridBagConstraints);

    labelControl14.setLabel("Datum knjiženja");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formZakljucenje.add(labelControl14, gridBagConstraints);

    // The combo spans both columns of row 5 and stretches horizontally, because it has no label of
    // its own.
    comboBoxVOControlVd.setAttributeName("vrstaDokumentaId");
    gridBagConstraints= new GridBagConstraints();
    gridBagConstraints.gridx=0;
    gridBagConstraints.gridy=5;
    gridBagConstraints.gridwidth=2;
    gridBagConstraints.fill=GridBagConstraints.HORIZONTAL;
    formZakljucenje.add(comboBoxVOControlVd, gridBagConstraints);

    // The outer layout keeps the form at its preferred size, with the default container gap on
    // every side.
    GroupLayout layout= new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                  .addContainerGap()
                  .addComponent(formZakljucenje, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
               .addContainerGap()
            )
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(formZakljucenje, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
            .addContainerGap()
            )
        );
  }

  /**
   * Validates the closing time held in the value object before handing over; on any error it shows
   * a dialog and goes no further.
   */
  private void zakljuciProdajuButtonActionPerformed(ActionEvent evt) {
    DnevniPrometVO vo = (DnevniPrometVO)formZakljucenje.getVOModel().getValueObject();
    // Checking the length first makes the two substring calls below safe; for example "930" is
    // rejected here instead of being read as hours.
    if (vo.getVremeZakljucenja() == null || vo.getVremeZakljucenja().length() != 4) {
       OptionPane.showMessageDialog(this,
                                                 "Pogrešan unos vremena\nMožete uneti 4 cifre npr 1525",
                                                 "Unos vremena-sati",
                                                 JOptionPane.ERROR_MESSAGE);}
     else {
      Integer sati = Integer.parseInt(vo.getVremeZakljucenja().substring(0,2));
      // Hours may run from 00 to 24; 24 is allowed only with 00 minutes, which the minute check
      // below enforces.
      if(sati < 0 || sati > 24){
         OptionPane.showMessageDialog(this,
                                                 "Pogrešan unos sati\n Možete uneti period 00 - 24",
                                                 "Unos vremena-sati",
                                                 JOptionPane.ERROR_MESSAGE);
        return;
      }

      Integer minuti = Integer.parseInt(vo.getVremeZakljucenja().substring(2,4));
      // For example "2400" passes, "2401" fails because the hour is 24 and the minutes are above
      // 0, and "1560" fails because 60 is over 59.
      if(minuti < 0 || minuti > 59 || (sati == 24 && minuti > 0)){
         OptionPane.showMessageDialog(this,
                                                 "Pogrešan unos minuta\n Možete uneti period 00 - 59",
                                                 "Unos vremena-minuti",
                                                 JOptionPane.ERROR_MESSAGE);
        return;
      }
     // Only a time that passes every check reaches the controller.
     formControler.zakljuciProdaju();
    }
  }

  /**
   * Cancel needs no validation and goes straight to the caller's cancel method.
   */
  private void odustaniButtonActionPerformed(ActionEvent evt) {
      formControler.odustani();
  }
}
