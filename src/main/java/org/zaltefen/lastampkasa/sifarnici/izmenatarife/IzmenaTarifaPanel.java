/*
 * Builds a Swing panel with an OpenSwing form, bound to IzmenaTarifeVO, for moving articles from
 * one tariff to another: two code fields give an article interval, and two lookup combos pick the
 * old and the new tariff. Three buttons pass the work to IzmenaTarifaDetaljController, calling its
 * string-interval, numeric-interval or all-articles method. The controller gets a reference to
 * this panel, and the panel's public getters expose the two code texts, the form and the message
 * label. Construction must run in a set order: initComponents creates every control, then the
 * combos are configured, then the controller is attached, and last the form is switched to insert
 * mode on the event thread.
 */
package org.zaltefen.lastampkasa.sifarnici.izmenatarife;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.TarifeComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

public class IzmenaTarifaPanel extends JPanel {

  /**
   * Created in jBinit with this panel as its argument and installed as the form's controller, so
   * every button handler depends on jBinit having run.
   */
  IzmenaTarifaDetaljController formController = null;
  /**
   * Each combo gets its own locator instance, so the old and new lists are loaded independently.
   */
  TarifeComboDataLocator comboLocatorTarifeStara = null;
  TarifeComboDataLocator comboLocatorTarifeNova = null;
  HashSet pkId;
  String sifra = null;
  /**
   * Set only by the int constructor; with the no-argument constructor it keeps the default 0.
   */
  private int idArtikla;

  private TextControl drugaSifra;
  private Form formArtikliPanel;
  private JButton jButtonUpisiNumericArtikli;
  private JButton jButtonUpisiStringArtikli;
  private JButton jButtonUpisiSviArtikli;
  private JLabel jLabel4;
  private LabelControl labelControl93;
  private LabelControl labelControl94;
  private LabelControl labelControl95;
  private LabelControl labelPoruka;
  private ComboBoxVOControl pdvCombo;
  private ComboBoxVOControl pdvComboNovo;
  private TextControl prvaSifra;


  /**
   * Builds the panel with no article id, leaving idArtikla at 0.
   */
  public IzmenaTarifaPanel() {
    jBinit();
  }

  /**
   * The id is stored before jBinit runs, so it is already set while the components and controller
   * are being created.
   */
  public IzmenaTarifaPanel(int idArtikla) {
    this.idArtikla = idArtikla;
    jBinit();
  }

  /**
   * initComponents must come first, because pdvCombo, pdvComboNovo and formArtikliPanel stay null
   * until it runs, and the combo configuration below dereferences them.
   */
  private void jBinit() {


    this.initComponents();

    {//Combo za staru tarifu
      comboLocatorTarifeStara = new TarifeComboDataLocator();
      // Both combos load rows of TarifeLookupVO through the locator; the class name given below
      // tells the control which value object type to build.
      pdvCombo.setComboDataLocator(comboLocatorTarifeStara);
      pdvCombo.setComboValueObjectClassName(
              "org.zaltefen.lastampkasa.VOObjekti.TarifeLookupVO");
      // All lookup columns are hidden first, then only tarifeId, tarifeStopa and tarifeNaziv are
      // shown, at preferred widths 10, 30 and 100.
      pdvCombo.setAllColumnVisible(false);

      // Same-named links copy the selected lookup row's tarifeId, tarifeStopa and tarifeNaziv into
      // the form attributes with those names, which hold the old tariff.
      pdvCombo.addCombo2ParentLink("tarifeId", "tarifeId");
      pdvCombo.setVisibleColumn("tarifeId", true);
      pdvCombo.setPreferredWidthColumn("tarifeId", 10);
      //Primer za prosirivanje links :  "tarifeStopa"
      pdvCombo.addCombo2ParentLink("tarifeStopa", "tarifeStopa");
      pdvCombo.setVisibleColumn("tarifeStopa", true);
      pdvCombo.setPreferredWidthColumn("tarifeStopa", 30);
      pdvCombo.addCombo2ParentLink("tarifeNaziv", "tarifeNaziv");
      pdvCombo.setVisibleColumn("tarifeNaziv", true);
      pdvCombo.setPreferredWidthColumn("tarifeNaziv", 100);
    }

    {//combo za novu tarifu
      comboLocatorTarifeNova = new TarifeComboDataLocator();
      pdvComboNovo.setComboDataLocator(comboLocatorTarifeNova);
      pdvComboNovo.setComboValueObjectClassName(
              "org.zaltefen.lastampkasa.VOObjekti.TarifeLookupVO");
      pdvComboNovo.setAllColumnVisible(false);
      // The new tariff's values go into the attributes tarifeIdNovo, tarifeStopaNovo and
      // tarifeNazivNovo, so they do not overwrite the old tariff's attributes in the same value
      // object.
      pdvComboNovo.addCombo2ParentLink("tarifeId", "tarifeIdNovo");
      pdvComboNovo.setVisibleColumn("tarifeId", true);
      pdvComboNovo.setPreferredWidthColumn("tarifeId", 10);
      //Primer za prosirivanje links :  "tarifeStopa"
      pdvComboNovo.addCombo2ParentLink("tarifeStopa", "tarifeStopaNovo");
      pdvComboNovo.setVisibleColumn("tarifeStopa", true);
      pdvComboNovo.setPreferredWidthColumn("tarifeStopa", 30);
      pdvComboNovo.addCombo2ParentLink("tarifeNaziv", "tarifeNazivNovo");
      pdvComboNovo.setVisibleColumn("tarifeNaziv", true);
      pdvComboNovo.setPreferredWidthColumn("tarifeNaziv", 100);

    }

    // The controller is built after both combos are configured and is then handed to the form.
    this.formController = new IzmenaTarifaDetaljController(this);
    formArtikliPanel.setFormController(this.formController);

    // The form starts read-only, and the switch to INSERT is queued with invokeLater, so it runs
    // on the event thread after construction returns.
    formArtikliPanel.setMode(Consts.READONLY);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        formArtikliPanel.setMode(Consts.INSERT);
        // The row count is checked so that an empty lookup list leaves the combo unselected; when
        // rows exist, the first row becomes the default selection in each combo.
        if (pdvCombo.getRowCount() > 0) {
          pdvCombo.setSelectedIndex(0);
        }

        if (pdvComboNovo.getRowCount() > 0) {
          pdvComboNovo.setSelectedIndex(0);
        }

      }
    });

  }

  /**
   * Returns the form that holds the IzmenaTarifeVO values for the controller or any other caller.
   */
  public Form getFormArtikliPanel() {
    return formArtikliPanel;
  }

  /**
   * Exposes the message label placed in row 6 of the form.
   */
  public LabelControl getPoruka() {
    return labelPoruka;
  }

  /**
   * Places the controls in the form's GridBagLayout by row: row 0 holds the help text, rows 1 and
   * 2 the interval code fields, row 3 the old tariff combo, row 4 the new tariff combo, row 5 the
   * three buttons and row 6 the message label.
   */
  private void initComponents() {
    formArtikliPanel = new Form();
    labelControl93 = new LabelControl();
    pdvComboNovo = new ComboBoxVOControl();
    pdvCombo = new ComboBoxVOControl();
    labelControl94 = new LabelControl();
    labelControl95 = new LabelControl();
    labelPoruka = new LabelControl();
    jButtonUpisiStringArtikli = new JButton();
    jLabel4 = new JLabel();
    prvaSifra = new TextControl();
    drugaSifra = new TextControl();
    jButtonUpisiNumericArtikli = new JButton();
    jButtonUpisiSviArtikli = new JButton();

    // The panel's own preferred size is small; the GroupLayout at the end sizes it around the
    // form's preferred size.
    setPreferredSize(new Dimension(150, 100));

    formArtikliPanel.setVOClassName(
            "org.zaltefen.lastampkasa.VOObjekti.IzmenaTarifeVO");
    formArtikliPanel.setLayout(new GridBagLayout());

    labelControl93.setText(
            "<html>Koristi se kod promene<br>\n" +
            "tarifa za sve artikle.<br>\n" +
            "Promena pdv_a sa stare na novu stopu<br>\n" +
            "promena zakona ili prelazak cele<br>\n" +
            "tarife sa staru na novu stopu.<br>\n" +
            "Prvo morate uneti novu tarifu !!!<br>\n" +
            "Posle izmene tarifa morate pustiti<br>\n" +
            "Sifarnici-artikli-obrada artikli-Artikli PLU<br>\n<br></html>");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    // The help text spans all three grid columns, so it sits above the labels and the controls.
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formArtikliPanel.add(labelControl93, gridBagConstraints);

    // The combo is bound to tarifeIdNovo, while the foreign key name tarifeId tells it which
    // lookup column to match against that value.
    pdvComboNovo.setAttributeName("tarifeIdNovo");
    pdvComboNovo.setForeignKeyAttributeName("tarifeId");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formArtikliPanel.add(pdvComboNovo, gridBagConstraints);

    // The old tariff combo needs no separate foreign key name, because its form attribute and its
    // lookup column share the name tarifeId.
    pdvCombo.setAttributeName("tarifeId");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    formArtikliPanel.add(pdvCombo, gridBagConstraints);

    labelControl94.setLabel("Nova stopa");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formArtikliPanel.add(labelControl94, gridBagConstraints);

    labelControl95.setLabel("Stara stopa");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formArtikliPanel.add(labelControl95, gridBagConstraints);

    labelPoruka.setLabel("Poruka");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 3;
    formArtikliPanel.add(labelPoruka, gridBagConstraints);


    jButtonUpisiStringArtikli.setText("<html>Upiši interval<br>\nstring sifra artikla</tml>");
    jButtonUpisiStringArtikli.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonUpisiStringArtikliActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    formArtikliPanel.add(jButtonUpisiStringArtikli, gridBagConstraints);

    jLabel4.setText("Interval artikala");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formArtikliPanel.add(jLabel4, gridBagConstraints);

    // The two code fields are bound to pocetnaSifra and krajnjaSifra, the start and end of the
    // article interval.
    prvaSifra.setAttributeName("pocetnaSifra");
    // The key listener moves focus along after Enter or Tab (see prvaSifraKeyReleased).
    prvaSifra.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        prvaSifraKeyReleased(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    // ipadx adds 30 pixels to the field's minimum width.
    gridBagConstraints.ipadx = 30;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    formArtikliPanel.add(prvaSifra, gridBagConstraints);

    drugaSifra.setAttributeName("krajnjaSifra");
    drugaSifra.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        drugaSifraKeyReleased(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 30;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    formArtikliPanel.add(drugaSifra, gridBagConstraints);

    jButtonUpisiNumericArtikli.setText("<html>Upiši interval<br>\nnumeric sifra artikla</html>");
    jButtonUpisiNumericArtikli.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonUpisiNumericArtikliActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 5;
    formArtikliPanel.add(jButtonUpisiNumericArtikli, gridBagConstraints);

    jButtonUpisiSviArtikli.setText("<html>Upišl<br>\nsvi artikli</tml>");
    jButtonUpisiSviArtikli.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jButtonUpisiSviArtikliActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    formArtikliPanel.add(jButtonUpisiSviArtikli, gridBagConstraints);

    // The form keeps its preferred size inside the panel, with a default leading gap and a
    // trailing gap of at least 40 pixels that grows with the panel.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.
                    createSequentialGroup().
                    addContainerGap().
                    addComponent(formArtikliPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.
                    DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                    addContainerGap(40, Short.MAX_VALUE)));
    layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.
                    createSequentialGroup().
                    addContainerGap().
                    addComponent(formArtikliPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.
                    DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                    addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

  }

  /**
   * Only delegates; the controller reads the interval and the tariffs itself.
   */
  private void jButtonUpisiStringArtikliActionPerformed(ActionEvent evt) {
    formController.promeniTarifuString();
  }

  /**
   * The key handlers form a focus chain on key release: Enter or Tab in prvaSifra moves to
   * drugaSifra, and from there to pdvCombo. Other keys are ignored.
   */
  private void prvaSifraKeyReleased(KeyEvent evt) {
    if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
      drugaSifra.requestFocus();
    }
  }

  private void drugaSifraKeyReleased(KeyEvent evt) {
    if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
      pdvCombo.requestFocus();
    }
  }

  /**
   * Delegates the numeric-interval variant to the controller.
   */
  private void jButtonUpisiNumericArtikliActionPerformed(ActionEvent evt) {
    formController.promeniTarifuNumeric();
  }

  /**
   * Delegates the all-articles change, which doesn't use the interval fields in this panel.
   */
  private void jButtonUpisiSviArtikliActionPerformed(ActionEvent evt) {
    formController.promeniTarifuSviArtikli();
  }

  /**
   * Returns the raw field text with no trimming or checks, so the result may be empty.
   */
  public String getPrvaSifra() {
    return this.prvaSifra.getText();
  }

  /**
   * Returns the end-of-interval text as typed, with no trimming or checks, the same as
   * getPrvaSifra.
   */
  public String getDrugaSifra() {
    return this.drugaSifra.getText();
  }
}
