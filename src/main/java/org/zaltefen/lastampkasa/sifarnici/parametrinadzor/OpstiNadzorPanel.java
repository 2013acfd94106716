/*
 * Provides a Swing panel for browsing and editing records: a grid of rows filtered by the value
 * chosen in a value-object combo box, with a detail form below it. The constructor wires up the
 * controls in a fixed order. It first builds them, then gives the grid to an
 * OpstiNadzorGridController (which acts as both its controller and its data locator) and the form
 * to an OpstiNadzorDetaljFrameController. Next it sets up a TIPPOLJA domain and the client
 * settings, and links the form to the grid on the nadzorId key. The grid does not load by itself,
 * so a change in the combo or its reload button clears and refills it. Insert, edit, Escape and
 * Enter drive the form, and a successful insert starts a copy for the next entry.
 */
package org.zaltefen.lastampkasa.sifarnici.parametrinadzor;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.NadzorVrstaComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class OpstiNadzorPanel extends javax.swing.JPanel {

  /**
   * Locator that feeds varijantaCombo its rows; also returned by getNadzorVrstaComboLocator.
   */
  NadzorVrstaComboDataLocator comboLocatorVarijanta = null;
  /**
   * One instance serves the grid as both its controller and its data locator; see the constructor.
   */
  OpstiNadzorGridController gridOpstiNadzorController = null;

  OpstiNadzorDetaljFrameController opstiNadzorDetaljController = null;

  /**
   * Set of key attribute names used to link the form to the grid. It stays null until
   * poveziSaGridNormativ runs, and each call replaces it with a new set.
   */
  HashSet pkNormativId;
  public OpstiNadzorPanel() {
    // domains collects Domain objects keyed by domain id and is handed to ClientSettings below;
    // xmlFiles maps a language code to a resource path.
    Hashtable domains = new Hashtable();
    Hashtable xmlFiles = new Hashtable();
    new Properties();
    ButtonsAuthorizations auth = new ButtonsAuthorizations();
    auth.addButtonAuthorization("F1",true,true,true);
    // Must come first: every control used below is created in initComponents, so wiring them
    // earlier would hit null fields.
    initComponents();
    // vezivanje grida za  kontroler
    gridOpstiNadzorController = new OpstiNadzorGridController(this);
    gridNormativ.setController(gridOpstiNadzorController);
    gridNormativ.setGridDataLocator(gridOpstiNadzorController);
    gridNormativ.setOrderWithLoadData(false);
    // vezivanje forme  za kontroler
    opstiNadzorDetaljController = new OpstiNadzorDetaljFrameController(this);
    formUnosNormativa.setFormController(opstiNadzorDetaljController);
    // The form opens read-only; the insert and edit buttons linked to it in initComponents take it
    // out of that mode.
    formUnosNormativa.setMode(Consts.READONLY);

    // vezivanje combo za  varijante normativa
    comboLocatorVarijanta = new NadzorVrstaComboDataLocator();
    varijantaCombo.setComboDataLocator(comboLocatorVarijanta);
    // Sifra Varijante VO
    varijantaCombo.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.NadzorVrstaVO");
    // All combo columns are hidden first, then only nadzorVrstaId (width 20) and nadzorVrstaOpis
    // (width 120) are shown again, each linked to the same-named parent attribute.
    varijantaCombo.setAllColumnVisible(false);
		varijantaCombo.addCombo2ParentLink("nadzorVrstaId", "nadzorVrstaId");
		varijantaCombo.setVisibleColumn("nadzorVrstaId", true);
		varijantaCombo.setPreferredWidthColumn("nadzorVrstaId", 20);
		varijantaCombo.addCombo2ParentLink("nadzorVrstaOpis", "nadzorVrstaOpis");
		varijantaCombo.setVisibleColumn("nadzorVrstaOpis", true);
		varijantaCombo.setPreferredWidthColumn("nadzorVrstaOpis", 120);

    //Tip Polja za domen

    Domain tipPoljaDomain = new Domain("TIPPOLJA");
    tipPoljaDomain.addDomainPair("S","String");
    tipPoljaDomain.addDomainPair("L","Long");
    tipPoljaDomain.addDomainPair("I","Integer");
    tipPoljaDomain.addDomainPair("N","Numeric");
    tipPoljaDomain.addDomainPair("D","Date");
    domains.put(tipPoljaDomain.getDomainId(),tipPoljaDomain);

     String noviXmlEn = "xml/Resources_en.xml";
     String noviXmlSr = "xml/Resources_sr.xml";
     xmlFiles.put("EN",noviXmlEn);
     xmlFiles.put("SR",noviXmlSr);
    // The domains map and resource files take effect through this ClientSettings instance; the
    // setDomainId calls below name the TIPPOLJA id registered in that map.
    new ClientSettings(new XMLResourcesFactory(xmlFiles, false),domains);
    // "SR" selects the xml/Resources_sr.xml entry put into xmlFiles above.
    ClientSettings.getInstance().setLanguage("SR");
    // punjenje combe na gridu za utipne kodove
    tipPoljaGrid.setDomainId("TIPPOLJA");
    tipPoljaPanel.setDomainId("TIPPOLJA");

    // formiraj vezu sa gridom po pk nadzorId
    poveziSaGridNormativ();
  // sacekaj dok se ucita panel da bi dobio fokus
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        if(varijantaCombo.getRowCount()>0)
          varijantaCombo.setSelectedIndex(0);
      }
    });
  }


  // Geteri
	public GridControl getGridNormativ() {
		// Getters expose the panel's controls and controllers to code outside this class.
		return gridNormativ;
	}
	public Form getFormUnosNormativa() {
		return formUnosNormativa;
	}
	public NadzorVrstaComboDataLocator getNadzorVrstaComboLocator() {
		return comboLocatorVarijanta;
	}
	public ComboBoxVOControl getVarijantaVOCombo() {
		return varijantaCombo;
  }
  public OpstiNadzorGridController getNormativController() {
		return gridOpstiNadzorController;
	}
  /**
   * Returns the field bound to the attribute nadzorSkraceno.
   */
  public org.openswing.swing.client.TextControl getTextSifraSirovine() {
		return nadzorSkraceno;
	}
  /**
   * Returns the field bound to the attribute nadzorOpis.
   */
  public org.openswing.swing.client.TextControl getNazivSirovine() {
		return nazivSirovine;
	}

  /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        varijantaCombo = new org.openswing.swing.client.ComboBoxVOControl();
        otvoriVrstuNadzora = new javax.swing.JButton();
        jPanel11 = new javax.swing.JPanel();
        deleteButton4 = new org.openswing.swing.client.DeleteButton();
        reloadButton5 = new org.openswing.swing.client.ReloadButton();
        navigatorBar5 = new org.openswing.swing.client.NavigatorBar();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        gridNormativ = new org.openswing.swing.client.GridControl();
        integerColumn4 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn5 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn6 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        tipPoljaGrid = new org.openswing.swing.table.columns.client.ComboColumn();
        jPanel12 = new javax.swing.JPanel();
        insertButton2 = new org.openswing.swing.client.InsertButton();
        editButton2 = new org.openswing.swing.client.EditButton();
        copyButton2 = new org.openswing.swing.client.CopyButton();
        saveButton2 = new org.openswing.swing.client.SaveButton();
        reloadButton6 = new org.openswing.swing.client.ReloadButton();
        navigatorBar6 = new org.openswing.swing.client.NavigatorBar();
        formUnosNormativa = new org.openswing.swing.form.client.Form();
        numericControl14 = new org.openswing.swing.client.NumericControl();
        nazivSirovine = new org.openswing.swing.client.TextControl();
        labelControl29 = new org.openswing.swing.client.LabelControl();
        labelControl31 = new org.openswing.swing.client.LabelControl();
        labelControl32 = new org.openswing.swing.client.LabelControl();
        labelControl33 = new org.openswing.swing.client.LabelControl();
        labelControl34 = new org.openswing.swing.client.LabelControl();
        nadzorSkraceno = new org.openswing.swing.client.TextControl();
        vrednostNadzor = new org.openswing.swing.client.TextControl();
        tipPoljaPanel = new org.openswing.swing.client.ComboBoxControl();
        osveziVrsteNadzora = new javax.swing.JButton();
        parametriNadzora = new javax.swing.JButton();
        labelStatus = new org.openswing.swing.client.LabelControl();

        // The combo's value is read and written under this attribute name, which matches the
        // parent link set in the constructor.
        varijantaCombo.setAttributeName("nadzorVrstaId");
        // The handler does not check evt.getStateChange(), so each item event delivered clears and
        // reloads the grid.
        varijantaCombo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                varijantaComboItemStateChanged(evt);
            }
        });

        // The icon comes from the classpath. If the resource is missing, getResource returns null
        // and new ImageIcon(null) throws a NullPointerException while the panel is being built.
        // The two buttons below use the same icon.
        otvoriVrstuNadzora.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/trazi.gif")));
        otvoriVrstuNadzora.setToolTipText("<html>Ažuriraj vrste<br>\nnadzora</html>");
        otvoriVrstuNadzora.setAlignmentY(0.0F);
        otvoriVrstuNadzora.setFocusable(false);
        otvoriVrstuNadzora.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriVrstuNadzora.setPreferredSize(new java.awt.Dimension(18, 18));
        otvoriVrstuNadzora.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriVrstuNadzoraActionPerformed(evt);
            }
        });

        // Left-aligned FlowLayout with zero gaps keeps the grid toolbar buttons flush together.
        jPanel11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel11.add(deleteButton4);

        // The button is also handed to the grid through setReloadButton; this listener adds its
        // own clearData and reloadData.
        reloadButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton5ActionPerformed(evt);
            }
        });

        jPanel11.add(reloadButton5);

        jPanel11.add(navigatorBar5);

        jPanel11.add(exportButton1);

        // With auto load off the grid stays empty until reloadData is called, from the combo
        // listener or a reload button.
        gridNormativ.setAutoLoadData(false);
        // Buttons and the navigator are registered with the grid so it can drive them.
        gridNormativ.setDeleteButton(deleteButton4);
        gridNormativ.setExportButton(exportButton1);
        gridNormativ.setNavBar(navigatorBar5);
        gridNormativ.setReloadButton(reloadButton5);
        gridNormativ.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.NadzorGridVO");

        // Hidden key columns keep nadzorId and nadzorVrstaId in each row's value object; nadzorId
        // is the key the form uses in linkGrid.
        integerColumn4.setColumnName("nadzorId");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setHeaderColumnName("iD");
        gridNormativ.getColumnContainer().add(integerColumn4);

        integerColumn1.setColumnName("nadzorVrstaId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("VrstaId");
        gridNormativ.getColumnContainer().add(integerColumn1);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("nadzorSkraceno");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Skraćeno");
        gridNormativ.getColumnContainer().add(textColumn5);

        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("nadzorOpis");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Opis");
        textColumn6.setPreferredWidth(250);
        gridNormativ.getColumnContainer().add(textColumn6);

        textColumn1.setColumnName("nadzorVrednost");
        textColumn1.setHeaderColumnName("Vrednost");
        textColumn1.setPreferredWidth(120);
        gridNormativ.getColumnContainer().add(textColumn1);

        // Shows nadzorType through the TIPPOLJA domain set in the constructor, so codes appear as
        // their text.
        tipPoljaGrid.setColumnName("nadzorType");
        tipPoljaGrid.setHeaderColumnName("Type polja");
        gridNormativ.getColumnContainer().add(tipPoljaGrid);

        jPanel12.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Only a mouse release moves focus to nadzorSkraceno; pressing the button from the
        // keyboard does not run this listener.
        insertButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });

        jPanel12.add(insertButton2);

        editButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton2MouseReleased(evt);
            }
        });

        jPanel12.add(editButton2);

        jPanel12.add(copyButton2);

        jPanel12.add(saveButton2);

        reloadButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton6ActionPerformed(evt);
            }
        });

        jPanel12.add(reloadButton6);

        jPanel12.add(navigatorBar6);

        // The form uses NadzorVO while the grid rows are NadzorGridVO; the two are matched through
        // the nadzorId attribute given to linkGrid.
        formUnosNormativa.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.NadzorVO");
        formUnosNormativa.setCopyButton(copyButton2);
        formUnosNormativa.setEditButton(editButton2);
        formUnosNormativa.setInsertButton(insertButton2);
        formUnosNormativa.setReloadButton(reloadButton6);
        formUnosNormativa.setSaveButton(saveButton2);
        formUnosNormativa.setLayout(new java.awt.GridBagLayout());

        // The id field can never be edited, and setCanCopy(false) keeps its value out of a copied
        // record.
        numericControl14.setAttributeName("nadzorId");
        numericControl14.setCanCopy(false);
        numericControl14.setEnabled(false);
        numericControl14.setEnabledOnEdit(false);
        numericControl14.setEnabledOnInsert(false);
        // Grid positions: column 0 holds labels, with values in columns 1 and 3. Row 0 has
        // Skraćeno and Id, row 1 has Opis spanning 5 columns, and row 2 has Type polja and
        // Vrednost.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formUnosNormativa.add(numericControl14, gridBagConstraints1);

        nazivSirovine.setAttributeName("nadzorOpis");
        nazivSirovine.setCanCopy(false);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 200;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formUnosNormativa.add(nazivSirovine, gridBagConstraints1);

        labelControl29.setLabel("Id");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
        formUnosNormativa.add(labelControl29, gridBagConstraints1);

        labelControl31.setLabel("Skraćeno");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
        formUnosNormativa.add(labelControl31, gridBagConstraints1);

        labelControl32.setLabel("Vrednost");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
        formUnosNormativa.add(labelControl32, gridBagConstraints1);

        labelControl33.setLabel("Type polja");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
        formUnosNormativa.add(labelControl33, gridBagConstraints1);

        labelControl34.setLabel("Opis");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
        formUnosNormativa.add(labelControl34, gridBagConstraints1);

        nadzorSkraceno.setAttributeName("nadzorSkraceno");
        // Text typed here is turned to upper case; the key listener below handles Escape.
        nadzorSkraceno.setUpperCase(true);
        nadzorSkraceno.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                nadzorSkracenoKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formUnosNormativa.add(nadzorSkraceno, gridBagConstraints1);

        // Enter in this field saves the form through snimiPodatkeNormativ.
        vrednostNadzor.setAttributeName("nadzorVrednost");
        vrednostNadzor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                vrednostNadzorKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipadx = 150;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formUnosNormativa.add(vrednostNadzor, gridBagConstraints1);

        // Bound to nadzorType like the grid column; its domain is set in the constructor.
        tipPoljaPanel.setAttributeName("nadzorType");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        formUnosNormativa.add(tipPoljaPanel, gridBagConstraints1);

        osveziVrsteNadzora.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/trazi.gif")));
        osveziVrsteNadzora.setToolTipText("<html>Osveži vrste<br>\nnadzora</html>");
        osveziVrsteNadzora.setAlignmentY(0.0F);
        osveziVrsteNadzora.setFocusable(false);
        osveziVrsteNadzora.setMargin(new java.awt.Insets(0, 0, 0, 0));
        osveziVrsteNadzora.setPreferredSize(new java.awt.Dimension(18, 18));
        osveziVrsteNadzora.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                osveziVrsteNadzoraActionPerformed(evt);
            }
        });

        parametriNadzora.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/trazi.gif")));
        parametriNadzora.setToolTipText("<html>Osveži nadzor<br>\nu memoriji da ne bi<br>\nizlazili iz programa</html>");
        parametriNadzora.setAlignmentY(0.0F);
        parametriNadzora.setFocusable(false);
        parametriNadzora.setMargin(new java.awt.Insets(0, 0, 0, 0));
        parametriNadzora.setPreferredSize(new java.awt.Dimension(18, 18));
        // Runs two static ParametriNadzor calls and then updates the status label.
        parametriNadzora.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                parametriNadzoraActionPerformed(evt);
            }
        });

        labelStatus.setLabel("status");

        // Horizontal layout: one column holding the combo row (the combo, three icon buttons and
        // the status label), the two toolbars, the grid and the form, each at a fixed or preferred
        // width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formUnosNormativa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(varijantaCombo, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(otvoriVrstuNadzora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(osveziVrsteNadzora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(parametriNadzora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, 297, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridNormativ, GroupLayout.PREFERRED_SIZE, 621, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertical order: combo row, grid toolbar, grid, form toolbar, form. Only the grid can
        // grow (preferred 113, maximum Short.MAX_VALUE), so extra height goes to the grid.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(varijantaCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(otvoriVrstuNadzora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(osveziVrsteNadzora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(parametriNadzora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridNormativ, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formUnosNormativa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

  /**
   * Delegates to the grid controller; this panel does nothing more.
   */
  private void otvoriVrstuNadzoraActionPerformed(ActionEvent evt) {
    gridOpstiNadzorController.otvoriVarijante();
  }

  /**
   * Puts the cursor in the first form field after the insert button's mouse release.
   */
  private void insertButton2MouseReleased(MouseEvent evt) {
    nadzorSkraceno.requestFocus();
  }

  /**
   * Same focus move as insert, for edit mode.
   */
  private void editButton2MouseReleased(MouseEvent evt) {
    nadzorSkraceno.requestFocus();

  }

  /**
   * Asks for confirmation first. On YES the form goes read-only, and if the grid has at least one
   * row, the form is linked again and reloaded from the grid. With an empty grid only the mode
   * changes. On NO this listener changes nothing.
   */
  private void reloadButton6ActionPerformed(ActionEvent evt) {
    // Prekida se dodavanje i obustavlja se upis podataka za normativ
		int izbor = org.openswing.swing.client.OptionPane.showConfirmDialog(this,"Da li obustavljate promene ?","Prekid ažuriranja",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.INFORMATION_MESSAGE);
		if (izbor == JOptionPane.YES_OPTION) {
			formUnosNormativa.setMode(Consts.READONLY);
      // The row-count check means the form is reloaded only when the grid has a row to reload
      // from.
      if(gridNormativ.getVOListTableModel().getRowCount()>0) {
        poveziSaGridNormativ();
        formUnosNormativa.reload();
      }
		}

  }

  /**
   * Clears first so rows from the previous selection are gone before the grid's data locator loads
   * again.
   */
  private void varijantaComboItemStateChanged(ItemEvent evt) {
    gridNormativ.clearData();
		gridNormativ.reloadData();
  }

  /**
   * Escape cancels editing like reloadButton6, but without a confirmation dialog; any other key is
   * ignored here.
   */
  private void nadzorSkracenoKeyReleased(KeyEvent evt) {
		if (evt.getKeyCode() == evt.VK_ESCAPE) {
			// poništi izmene podatka
      formUnosNormativa.setMode(Consts.READONLY);
      // As in reloadButton6ActionPerformed, the link and reload happen only when the grid has
      // rows.
      if(gridNormativ.getVOListTableModel().getRowCount()>0) {
        poveziSaGridNormativ();
        formUnosNormativa.reload();
      }
    }
  }

  /**
   * Only Enter saves; other keys pass through unhandled.
   */
  private void vrednostNadzorKeyReleased(KeyEvent evt) {
    if(evt.getKeyCode()==evt.VK_ENTER) {
      snimiPodatkeNormativ();
    }
  }

  /**
   * Reloads the combo items, then selects the first one, which fires the item listener and reloads
   * the grid. If the reloaded combo is empty, no item is selected and the grid is not reloaded.
   */
  private void osveziVrsteNadzoraActionPerformed(ActionEvent evt) {
    varijantaCombo.reloadItems();
    if(varijantaCombo.getRowCount()>0)
      varijantaCombo.setSelectedIndex(0);
  }

  /**
   * The two static calls run in this order, and the status label is then set to a fixed text that
   * no other code in this file changes.
   */
  private void parametriNadzoraActionPerformed(ActionEvent evt) {
    ParametriNadzor.sacuvajParametreNadzora();
    ParametriNadzor.sacuvajPocetniKrajnjiDatum();
    labelStatus.setText("Sačuvan nadzor !");
  }

  /**
   * Clears and reloads the grid on each press, on top of the handling the grid gets from
   * setReloadButton.
   */
  private void reloadButton5ActionPerformed(ActionEvent evt) {
    gridNormativ.clearData();
    gridNormativ.reloadData();
  }

	/**
	 * Final and public so the constructor and the cancel handlers can call it safely. Each call
	 * builds a new key set holding only nadzorId and links the form to the grid again, with
	 * navigatorBar6 as the form's navigator.
	 */
	public final void poveziSaGridNormativ() {
		//pkNormativId je liniski PK za vod VO objekat
		pkNormativId = new HashSet();
		pkNormativId.add("nadzorId");
    formUnosNormativa.linkGrid(gridNormativ, pkNormativId,  true, true, true, navigatorBar6);
	}

  /**
   * snimi podatke  za normativ
   */
  public void snimiPodatkeNormativ() {
    // The mode is read before save() because a successful save can change it. Example: from
    // INSERT, a successful save calls copy() and refocuses nadzorSkraceno; from EDIT it does
    // nothing more. A failed save shows an error dialog and puts focus back on nadzorSkraceno.
    int modeForme = formUnosNormativa.getMode();
    if(formUnosNormativa.save()) {
      if(modeForme == Consts.INSERT) {
        formUnosNormativa.copy();
        nadzorSkraceno.requestFocus();
      }
    } else {
      OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
      nadzorSkraceno.requestFocus();
    }
  }


    /**
     * Control fields are all created in initComponents, and the constructor uses them only after
     * that call.
     */
    private org.openswing.swing.client.CopyButton copyButton2;
    private org.openswing.swing.client.DeleteButton deleteButton4;
    private org.openswing.swing.client.EditButton editButton2;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.form.client.Form formUnosNormativa;
    private org.openswing.swing.client.GridControl gridNormativ;
    private org.openswing.swing.client.InsertButton insertButton2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn4;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private org.openswing.swing.client.LabelControl labelControl29;
    private org.openswing.swing.client.LabelControl labelControl31;
    private org.openswing.swing.client.LabelControl labelControl32;
    private org.openswing.swing.client.LabelControl labelControl33;
    private org.openswing.swing.client.LabelControl labelControl34;
    private org.openswing.swing.client.LabelControl labelStatus;
    private org.openswing.swing.client.TextControl nadzorSkraceno;
    private org.openswing.swing.client.NavigatorBar navigatorBar5;
    private org.openswing.swing.client.NavigatorBar navigatorBar6;
    private org.openswing.swing.client.TextControl nazivSirovine;
    private org.openswing.swing.client.NumericControl numericControl14;
    private javax.swing.JButton osveziVrsteNadzora;
    private javax.swing.JButton otvoriVrstuNadzora;
    private javax.swing.JButton parametriNadzora;
    private org.openswing.swing.client.ReloadButton reloadButton5;
    private org.openswing.swing.client.ReloadButton reloadButton6;
    private org.openswing.swing.client.SaveButton saveButton2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn5;
    private org.openswing.swing.table.columns.client.TextColumn textColumn6;
    private org.openswing.swing.table.columns.client.ComboColumn tipPoljaGrid;
    private org.openswing.swing.client.ComboBoxControl tipPoljaPanel;
    private org.openswing.swing.client.ComboBoxVOControl varijantaCombo;
    private org.openswing.swing.client.TextControl vrednostNadzor;

}
