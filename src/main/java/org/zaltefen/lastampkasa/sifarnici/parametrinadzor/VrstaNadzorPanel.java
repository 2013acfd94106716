/*
 * Builds the screen for viewing and editing nadzor vrsta records: a grid that lists every row,
 * above a form that shows one row. jBint wires them together. It creates the form and grid
 * controllers with this panel as their shared host, gives the grid its controller both as
 * controller and as data locator, and calls poveziSaGrid so the form follows the grid's selection,
 * keyed on nadzorVrstaId. The optional caller class, caller controller and method names let
 * another screen use this panel as a picker, because the grid controller invokes the named method
 * when Enter is pressed on a row. Saving goes through snimiPodatke, which runs on Enter in the
 * description field and, after an insert, starts a copy so the next entry can be typed at once.
 */
package org.zaltefen.lastampkasa.sifarnici.parametrinadzor;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.zaltefen.lastampkasa.VOObjekti.NadzorVrstaVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/**
 * Prikaz i korekcija vrsta nadzora
 *
 */
public class VrstaNadzorPanel extends JPanel {

    /**
     * Both controllers are created in jBint, after initComponents, and each keeps a reference back
     * to this panel; they are null until then.
     */
    VrstaNadzorDetaljController formController = null;
    VrstaNadzorGridController gridController = null;
    /**
     * Attribute names the form treats as the grid's key. poveziSaGrid replaces the set on every
     * call with a new one that holds only nadzorVrstaId.
     */
    HashSet pkTarife;
    /**
     * Id of the row that loadDataCompleted should select after each load; zero, the default,
     * selects the first row.
     */
    int tarifeSifra = 0;
    
    /**
     * Caller data from the four-argument constructor. With the no-argument constructor all of it
     * stays null, and the grid controller ignores Enter. funkcijaEnter must name a public method
     * of controllerKlasa that takes a single int.
     */
    private Class controllerKlasa;
    private GridController controllerPoziv = null;
    private String funkcijaPrimKey = null;
    private String funkcijaEnter=null;
    

    public VrstaNadzorPanel() 
    {
        jBint();
    }

    public VrstaNadzorPanel(Class controllerKlasa,GridController controllerPoziv, String funkcijaPrimKey,String funkcijaEnter) {
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter=funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        jBint();
    }

    private void jBint() {
        // initComponents must run first, because the controllers, the grid wiring and poveziSaGrid
        // all use components it creates.
        initComponents();
        formController = new VrstaNadzorDetaljController(this);
        gridController = new VrstaNadzorGridController(this);

        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);

        gridTarifePdv.setOrderWithLoadData(false);

        formPanel.setFormController(formController);
        // The form starts read-only and already linked, so the first grid load can fill it
        // straight away.
        formPanel.setMode(Consts.READONLY);
        poveziSaGrid();
    }
    
    public GridControl getGrid() {
        return gridTarifePdv;
    }
    
     public Form getFormPanel() {

        return formPanel;

    }
     
     /**
      * Exposed so that the grid controller can start an insert through this button when a load
      * returns no rows.
      */
     public InsertButton getInsertStavke(){
     
         return insertButton1;
     }
     
          public TextControl getTarifeNaziv() {
        return tipDokumentaOpis;
    }
      
       /**
        * The id field, which the grid controller focuses after it starts an insert on an empty
        * table.
        */
       public NumericControl getTarifeId() {
        return tipDokumenta;
    }
        
       public HashSet getPkTarife(){
       
           return pkTarife;
       }
       
    public GridController getControllerPoziv() {
        return controllerPoziv;
    }

    public String getFunkcijaPrimKey() {
        return funkcijaPrimKey;
    }
    
    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }
    
    
    public Class getControllerKlasa(){
    
        return controllerKlasa;
        }

   
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Netbeans generisani kod
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        tipDokumenta = new NumericControl();
        labelControl1 = new LabelControl();
        tipDokumentaOpis = new TextControl();
        labelControl2 = new LabelControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // The toolbar in jPanel1 belongs to the grid: its delete, export, filter and reload
        // buttons and its navigator all act on the grid's rows.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // Grid rows are built as NadzorVrstaGridVO, the class that loadData passes to QueryUtil
        // and that deleteRecords casts to.
        gridTarifePdv.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.NadzorVrstaGridVO");

        // Column names must equal VO attribute names and the keys of attribute2dbField in the grid
        // controller's loadData. Column 0 holds the integer id that loadDataCompleted reads.
        integerColumn1.setColumnName("nadzorVrstaId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Oznaka");
        integerColumn1.setPreferredWidth(60);
        gridTarifePdv.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nadzorVrstaOpis");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv vrste");
        textColumn1.setPreferredWidth(300);
        gridTarifePdv.getColumnContainer().add(textColumn1);

        // The form edits NadzorVrstaVO, a different class from the grid's rows; the copy handler
        // casts the form's value object to it.
        formPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.NadzorVrstaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        // Bound to nadzorVrstaId, the id field is left out of copies and locked in edit mode, so
        // an existing record's id cannot be changed. Escape here drops the edit.
        tipDokumenta.setAttributeName("nadzorVrstaId");
        tipDokumenta.setCanCopy(false);
        tipDokumenta.setEnabledOnEdit(false);
        tipDokumenta.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                tipDokumentaKeyReleased(evt);
            }
        });

        labelControl1.setLabel("Oznaka");
        labelControl1.setToolTipText("Tip");

        // Required, and stored in upper case. Enter in this field saves through snimiPodatke.
        tipDokumentaOpis.setAttributeName("nadzorVrstaOpis");
        tipDokumentaOpis.setRequired(true);
        tipDokumentaOpis.setUpperCase(true);
        tipDokumentaOpis.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                tipDokumentaOpisKeyReleased(evt);
            }
        });

        labelControl2.setLabel("Opis vrste");
        labelControl2.setToolTipText("Opis dokumenta");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelControl1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tipDokumenta, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumentaOpis, GroupLayout.PREFERRED_SIZE, 329, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumenta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumentaOpis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(23, Short.MAX_VALUE))
        );

        // The form holds one tab that contains the id and description fields.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // These mouse listeners only move focus after a real click. doClick and keyboard
        // activation do not raise mouse events, so code that clicks buttons itself, as
        // snimiPodatke and the grid controller do, sets focus on its own.
        insertButton1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);

        editButton1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel2.add(editButton1);

        copyButton1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        // The action listener, not the mouse listener, fills in the copy's new id, so it runs for
        // doClick from snimiPodatke too.
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);

        // The second reload button cancels form edits after confirmation; the first reloads the
        // grid.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 408, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                        .addComponent(formPanel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void reloadButton1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_reloadButton1ActionPerformed
    {//GEN-HEADEREND:event_reloadButton1ActionPerformed

        // The form is relinked before the grid is cleared and reloaded so that it follows the new
        // rows; loadDataCompleted then chooses which row to select.
        poveziSaGrid();
        gridTarifePdv.clearData();

        gridTarifePdv.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void reloadButton2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_reloadButton2ActionPerformed
    {//GEN-HEADEREND:event_reloadButton2ActionPerformed
        // Asks before dropping changes; answering No leaves the form in whatever mode it was in.
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

        if (izbor == JOptionPane.YES_OPTION) {

            
            formPanel.setMode(Consts.READONLY);

            // The form is reloaded from the grid only when rows exist; with an empty grid it just
            // becomes read-only.
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                
                formPanel.reload();

            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    private void insertButton1MouseReleased(MouseEvent evt)//GEN-FIRST:event_insertButton1MouseReleased
    {//GEN-HEADEREND:event_insertButton1MouseReleased
        
        tipDokumenta.requestFocus();
        
       
    }//GEN-LAST:event_insertButton1MouseReleased

    private void tipDokumentaOpisKeyReleased(KeyEvent evt)//GEN-FIRST:event_tipDokumentaOpisKeyReleased
    {//GEN-HEADEREND:event_tipDokumentaOpisKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {

            snimiPodatke();


        }
    }//GEN-LAST:event_tipDokumentaOpisKeyReleased

    private void tipDokumentaKeyReleased(KeyEvent evt)//GEN-FIRST:event_tipDokumentaKeyReleased
    {//GEN-HEADEREND:event_tipDokumentaKeyReleased
         // Escape in the id field drops the current edit at once, without the confirmation that
         // the second reload button asks for.
         if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {

            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
           

        }
    }//GEN-LAST:event_tipDokumentaKeyReleased

    private void copyButton1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_copyButton1ActionPerformed
    {//GEN-HEADEREND:event_copyButton1ActionPerformed
         
        try {
            
            // The copy's id comes from formController.maxBroj. It is asked once for the visible
            // field and once for the value object. A SQLException is only printed.
            tipDokumenta.setValue(formController.maxBroj());
            
            NadzorVrstaVO vo=(NadzorVrstaVO) formPanel.getVOModel().getValueObject();
            
            vo.setNadzorVrstaId(formController.maxBroj());
        
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        
    }//GEN-LAST:event_copyButton1ActionPerformed

    private void editButton1MouseReleased(MouseEvent evt)//GEN-FIRST:event_editButton1MouseReleased
    {//GEN-HEADEREND:event_editButton1MouseReleased
        
        // Editing starts in the description field, because the id field is disabled in edit mode.
        tipDokumentaOpis.requestFocus();
        
    }//GEN-LAST:event_editButton1MouseReleased

    private void copyButton1MouseReleased(MouseEvent evt)//GEN-FIRST:event_copyButton1MouseReleased
    {//GEN-HEADEREND:event_copyButton1MouseReleased
        
        tipDokumenta.requestFocus();
        
        
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * Links the form to the grid with nadzorVrstaId as the key and navigatorBar2 as the form's
     * navigator. Callers run this before reloading the form, so the form reads the grid's current
     * selection.
     */
    public final void poveziSaGrid() {

        pkTarife = new HashSet();
        pkTarife.add("nadzorVrstaId");

        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridTarifePdv;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
    private NumericControl tipDokumenta;
    private TextControl tipDokumentaOpis;
    // End of variables declaration//GEN-END:variables

    public void snimiPodatke() {

        // The mode is read before save, so the check below uses the mode the user was working in
        // when Enter was pressed.
        int modeForme = formPanel.getMode();

        if (formPanel.save()) {

            if (modeForme == Consts.INSERT) {

                // After a successful insert, clicking copy starts the next record with a fresh id
                // from maxBroj, so rows can be added one after another with Enter.
                copyButton1.doClick();

                tipDokumenta.requestFocus();

            }
        } else {

            // When a save fails the message is shown, and focus returns to the id field only if
            // the dialog is closed with OK.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                tipDokumenta.requestFocus();
            }

        }
    }
    
    /**
     * Stores the id that the next grid load should select; zero selects the first row.
     */
    public void setSifru(int tarifeSifra){
    
        this.tarifeSifra=tarifeSifra;
    }
    
      public int getSifru(){
    
        return tarifeSifra;
    }
}
