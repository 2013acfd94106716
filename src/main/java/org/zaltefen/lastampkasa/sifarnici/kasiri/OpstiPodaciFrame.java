/*
 * Builds a Swing panel that shows and edits the single general-data row through an OpenSwing Form.
 * The constructor creates the controller, builds the widgets, binds the form to the controller and
 * reloads it, so the row appears as soon as the panel exists. Each control names a value-object
 * attribute, and the Form reads and writes that attribute. The edit, save and reload buttons drive
 * the form's mode changes and call back into the controller's load and update methods. The form's
 * GridBagLayout pairs a label in column 0 with an input in column 1 on each row.
 */
package org.zaltefen.lastampkasa.sifarnici.kasiri;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/**
 * Ovo je prazna stablice i samo postoji 1 row Zbog Opsti Podataka
 */
public class OpstiPodaciFrame extends JPanel {

    /**
     * Created before initComponents and given this panel; setFormController in the constructor
     * depends on it, because the form hands all loading and saving to it.
     */
    OpstiPodaciGridController stnController = null;
    public OpstiPodaciFrame() {
        // The controller's constructor only stores this reference, so none of the widgets that
        // initComponents has not yet built are touched here.
        stnController = new OpstiPodaciGridController(this);
    initComponents();
    // Binding must follow initComponents because formPanel stays null until that method has run.
    formPanel.setFormController(stnController);
    // Mode 0 is OpenSwing's read-only mode, so the fields stay locked until the edit button is
    // pressed.
    formPanel.setMode(Consts.READONLY);
    // reload calls the controller's loadData, which fills the form from the first opsti_podaci row
    // or returns an error response when no row exists.
    formPanel.reload();
    }

    /**
     * The controls are created in no particular order, but gridy lines them up: row 0 id, row 1
     * verzija, row 2 serijskiBroj, row 3 proizvodjac, row 4 racunStampa, each label in column 0
     * beside its input in column 1.
     */
    private void initComponents() {
    detailButtonsPanel = new JPanel();
    editButton1 = new EditButton();
    saveButton1 = new SaveButton();
    reloadButton1 = new ReloadButton();
    formPanel = new Form();
    numericControl1 = new NumericControl();
    labelControl1 = new LabelControl();
    primalac = new TextControl();
    tekuciracun = new TextControl();
    labelControl10 = new LabelControl();
    labelControl13 = new LabelControl();
    tekuciracun1 = new TextControl();
    labelControl11 = new LabelControl();
    tekuciracun2 = new TextControl();
    labelControl12 = new LabelControl();

    detailButtonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    detailButtonsPanel.add(editButton1);
    detailButtonsPanel.add(saveButton1);
    detailButtonsPanel.add(reloadButton1);

    // The Form builds instances of this class for its data, so every attribute name set on a
    // control below must match a property of OpstiPodaciVO.
    formPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.OpstiPodaciVO");
    // Registering the buttons lets the form enable or disable them as it changes mode and run
    // edit, save and reload when they are clicked.
    formPanel.setEditButton(editButton1);
    formPanel.setReloadButton(reloadButton1);
    formPanel.setSaveButton(saveButton1);
    formPanel.setLayout(new GridBagLayout());

    // The id is shown but stays locked in every mode, because updateRecord uses it as the key of
    // its WHERE clause; grouping adds thousands separators to the number.
    numericControl1.setAttributeName("opstiPodaciId");
    numericControl1.setEnabled(false);
    numericControl1.setEnabledOnEdit(false);
    numericControl1.setEnabledOnInsert(false);
    numericControl1.setGrouping(true);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    formPanel.add(numericControl1, gridBagConstraints);

    labelControl1.setLabel("Id");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl1, gridBagConstraints);

    // The field named primalac edits the verzija attribute on row 1; ipadx adds 350 pixels to its
    // width, and the other inputs share columns 1 and 2 with fill HORIZONTAL, so they stretch to
    // the same width.
    primalac.setAttributeName("verzija");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 350;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    formPanel.add(primalac, gridBagConstraints);

    // The field named tekuciracun edits proizvodjac on row 3, next to labelControl12 in column 0
    // of the same row.
    tekuciracun.setAttributeName("proizvodjac");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    formPanel.add(tekuciracun, gridBagConstraints);

    // The label text is read from the NetBeans resource bundle for this class at run time; this
    // label sits on row 4 beside racunStampa.
    labelControl10.setText(NbBundle.getMessage(OpstiPodaciFrame.class, "OpstiPodaciFrame.labelControl10.text")); // NOI18N
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl10, gridBagConstraints);

    labelControl13.setText(NbBundle.getMessage(OpstiPodaciFrame.class, "OpstiPodaciFrame.labelControl13.text")); // NOI18N
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl13, gridBagConstraints);

    // tekuciracun1 edits serijskiBroj on row 2, paired with labelControl11.
    tekuciracun1.setAttributeName("serijskiBroj");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    formPanel.add(tekuciracun1, gridBagConstraints);

    labelControl11.setText(NbBundle.getMessage(OpstiPodaciFrame.class, "OpstiPodaciFrame.labelControl11.text")); // NOI18N
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl11, gridBagConstraints);

    // tekuciracun2 edits racunStampa on row 4, paired with labelControl10.
    tekuciracun2.setAttributeName("racunStampa");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    formPanel.add(tekuciracun2, gridBagConstraints);

    labelControl12.setText(NbBundle.getMessage(OpstiPodaciFrame.class, "OpstiPodaciFrame.labelControl12.text")); // NOI18N
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl12, gridBagConstraints);

    // The button bar sits above the form and both keep their preferred sizes, with the bar fixed
    // at 107 pixels wide; the final gap of up to Short.MAX_VALUE keeps both at the top when the
    // panel grows taller.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(detailButtonsPanel, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(detailButtonsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    }


    private EditButton editButton1;
    private Form formPanel;
    private JPanel detailButtonsPanel;
    private NumericControl numericControl1;
    private LabelControl labelControl13;
    private LabelControl labelControl10;
    private TextControl primalac;
    private TextControl tekuciracun;
    private TextControl tekuciracun1;
    private LabelControl labelControl11;
    private TextControl tekuciracun2;
    private LabelControl labelControl12;
    private LabelControl labelControl1;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
}
