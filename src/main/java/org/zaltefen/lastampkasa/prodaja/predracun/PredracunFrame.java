/*
 * Shows a panel with a toolbar and a grid of `PredracunGridVO` rows, and sets up
 * `PredracunGridController` as both the grid's controller and its data source. The panel stores
 * the caller's controller class, the controller object, a method name and three ids. The grid
 * controller reads these back through the getters, both to build its query and to call the caller
 * back with the chosen document id. The reload button and the coin button each ask for
 * confirmation before they act. The coin button then hands over to the controller's
 * `pripremiFiskalniRacun`, which asks a second time.
 */
package org.zaltefen.lastampkasa.prodaja.predracun;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;

public class PredracunFrame extends JPanel
{
    PredracunGridController gridController;
        
    HashSet pkId;
    String sifra = null;
    
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
    private String funkcijaVrati = null;
    private Integer subjektId;
    private Integer objektId;
    private Integer vrstadokumenta;
    
    private TextColumn broj;
    private CheckBoxColumn checkBoxknjizen;
    private DateColumn datum;
    private ExportButton exportButton1;
    private GridControl gridPredracun;
    private IntegerColumn integerColumn1;
    private JButton jButton18;
    private JPanel jPanel1;
    private TextColumn kratakNaziv;
    private NavigatorBar navigatorBar1;
    private TextColumn nazivObjekta;
    private TextColumn partneriSifra;
    private ReloadButton reloadButton1;
    private DecimalColumn vrednost;
    private IntegerColumn vrstadokumentaId;

    /**
     * Leaves the caller class, the controller object, the method name and the three ids null, so
     * every getter below returns null.
     */
    public PredracunFrame ()
    {
    jBint();
    }
    
    /**
     * The fields are assigned before `jBint` runs because the grid controller created there reads
     * them through the getters. The three ids become the arguments of the database function in
     * `loadData`. `funkcijaVrati` must name a public method of `controllerKlasa` that takes one
     * `int`, and it is invoked on `controllerPoziv`.
     */
    public PredracunFrame (Class controllerKlasa,FormController controllerPoziv,String funkcijaVrati,Integer subjektId,Integer objektId,Integer vrstadokumentaId)
    {
      this.controllerPoziv = controllerPoziv;
      this.funkcijaVrati = funkcijaVrati;
      this.controllerKlasa = controllerKlasa;
      
      this.subjektId = subjektId;
      this.objektId = objektId;
      this.vrstadokumenta = vrstadokumentaId;   
      jBint();
    }

    /**
     * The components must exist before the controller is attached, because the controller is bound
     * to `gridPredracun`. The language resources are set up after that, from the two XML paths
     * keyed by language code.
     */
    private void jBint()
    {
        Hashtable<String, Domain> domains = new Hashtable<String, Domain>();
        Hashtable<String,String> xmlFiles = new Hashtable<String,String>();
        Properties translatedComponents = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        // Registers function id F1 with all three boolean flags set to true.
        auth.addButtonAuthorization("F1",true,true,true);
        initComponents();

        // Passing `this` lets the controller reach the grid and the caller data set in the
        // constructor.
        gridController = new PredracunGridController(this);
        gridPredracun.setController(gridController);
        gridPredracun.setGridDataLocator(gridController);
        // With false, column sorting is applied to the rows already loaded instead of calling
        // `loadData` again. The query's own `ORDER BY` gives the initial order.
        gridPredracun.setOrderWithLoadData(false);
      
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";  
        
        xmlFiles.put("EN",noviXmlEn);
        xmlFiles.put("SR",noviXmlSr);

        ClientSettings clientSettings = new ClientSettings(new XMLResourcesFactory(xmlFiles,false),domains);
        // The language is set on the instance returned by `getInstance`, after the
        // `ClientSettings` above has been built from the EN/SR resource map.
        ClientSettings.getInstance().setLanguage("SR");
    }

    public GridControl getGrid(){
    return gridPredracun;
    }

    public FormController getControllerPoziv()
    {
    return controllerPoziv;
    }

    public String getFunkcijaVrati()
    {
    return funkcijaVrati;
    }
    
    public Class getControllerKlasa()
    {
    return controllerKlasa;
    }
    
    public Integer getSubjektId()
    {
    return subjektId;
    }
    
    public Integer getObjektId()
    {
    return objektId;
    }
    
    public Integer getVrstadokumentaId()
    {
    return vrstadokumenta;
    }
    
    /**
     * Builds the toolbar and the grid columns. Every column name must match an attribute of
     * `PredracunGridVO` and a key of the attribute-to-field map in
     * `PredracunGridController.loadData`, otherwise that column gets no data.
     */
    private void initComponents()//GEN-BEGIN:initComponents 
    {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        jButton18 = new JButton();
        gridPredracun = new GridControl();
        integerColumn1 = new IntegerColumn();
        vrstadokumentaId = new IntegerColumn();
        broj = new TextColumn();
        datum = new DateColumn();
        partneriSifra = new TextColumn();
        kratakNaziv = new TextColumn();
        nazivObjekta = new TextColumn();
        vrednost = new DecimalColumn();
        checkBoxknjizen = new CheckBoxColumn();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // The icon is loaded from the classpath, relative to the root because the path begins with
        // a slash.
        jButton18.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif")));
        jButton18.setToolTipText("<html>Pripremi fiskalni<br>\n"+ 
        "račun</html>"); 
        jButton18.setMargin(new Insets(0, 0, 0, 0));
        jButton18.setPreferredSize(new Dimension(32, 32));
        // The listener only forwards to `jButton18ActionPerformed`, which asks for confirmation
        // first.
        jButton18.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton18ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton18);

        // Linking these buttons to the grid lets the grid drive export, navigation and reload.
        // Export passes through the controller's `exportGrid`, which sets the title.
        gridPredracun.setExportButton(exportButton1);
        gridPredracun.setNavBar(navigatorBar1);
        gridPredracun.setReloadButton(reloadButton1);
        // The grid builds one instance of this class per row, so the class must provide getters
        // and setters for every column name below.
        gridPredracun.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.PredracunGridVO");
        
        // The column is hidden but still carries `dokumentaId`, which `pripremiFiskalniRacun`
        // passes to the caller's method.
        integerColumn1.setColumnName("dokumentaId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdArt");
        gridPredracun.getColumnContainer().add(integerColumn1);
        
        vrstadokumentaId.setColumnFilterable(true);
        vrstadokumentaId.setColumnName("vrstadokumentaId");
        vrstadokumentaId.setColumnSortable(true);
        vrstadokumentaId.setHeaderColumnName("VD");
        vrstadokumentaId.setPreferredWidth(40);
        gridPredracun.getColumnContainer().add(vrstadokumentaId);

        broj.setColumnFilterable(true);
        broj.setColumnName("broj");
        broj.setColumnSortable(true);
        broj.setHeaderColumnName("Broj");
        broj.setPreferredWidth(60);
        gridPredracun.getColumnContainer().add(broj);

        datum.setColumnFilterable(true);
        datum.setColumnName("datum");
        datum.setColumnSortable(true);
        datum.setHeaderColumnName("Datum");
        datum.setPreferredWidth(70);
        gridPredracun.getColumnContainer().add(datum);

        partneriSifra.setColumnFilterable(true);
        partneriSifra.setColumnName("partneriSifra");
        partneriSifra.setColumnSortable(true);
        partneriSifra.setHeaderColumnName("\u0160ifra");
        partneriSifra.setPreferredWidth(60);
        gridPredracun.getColumnContainer().add(partneriSifra);

        kratakNaziv.setColumnFilterable(true);
        kratakNaziv.setColumnName("kratakNaziv");
        kratakNaziv.setColumnSortable(true);
        kratakNaziv.setHeaderColumnName("Naziv");
        kratakNaziv.setPreferredWidth(250);
        gridPredracun.getColumnContainer().add(kratakNaziv);

        nazivObjekta.setColumnFilterable(true);
        nazivObjekta.setColumnName("nazivObjekta");
        nazivObjekta.setColumnSortable(true);
        nazivObjekta.setHeaderColumnName("Naziv objekta");
        nazivObjekta.setPreferredWidth(120);
        gridPredracun.getColumnContainer().add(nazivObjekta);

        vrednost.setColumnFilterable(true);
        vrednost.setColumnName("vrednost");
        vrednost.setColumnSortable(true);
        // Shows two decimal places for the value column.
        vrednost.setDecimals(2);
        vrednost.setHeaderColumnName("Vrednost");
        gridPredracun.getColumnContainer().add(vrednost);

        checkBoxknjizen.setColumnFilterable(true);
        checkBoxknjizen.setColumnName("knjizen");
        checkBoxknjizen.setColumnSortable(true);
        checkBoxknjizen.setHeaderColumnName("Kn");
        checkBoxknjizen.setPreferredWidth(30);
        gridPredracun.getColumnContainer().add(checkBoxknjizen);

        // Horizontally, the toolbar is fixed at 297 and the grid at 767. Vertically, the toolbar
        // keeps its preferred height and the grid starts at 237 but can grow up to
        // `Short.MAX_VALUE`, with zero gaps between them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 297, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridPredracun, GroupLayout.PREFERRED_SIZE, 767, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridPredracun, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }//GEN-END:initComponents

    /**
     * Only a YES answer clears the grid and reloads it. Reloading calls the controller's
     * `loadData` again with the same three ids; any other answer leaves the grid unchanged.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_reloadButton1ActionPerformed
    {//GEN-HEADEREND:event_reloadButton1ActionPerformed
         if (OptionPane.showConfirmDialog(this,"Da li obustavljate promene ?","Prekid ažuriranja",JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)
         {
         gridPredracun.clearData();
         gridPredracun.reloadData();
         }
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * The custom options make "Da" index 0, and "Ne" is preselected. Closing the dialog returns
     * -1, so only an explicit "Da" reaches the controller, which then asks for confirmation once
     * more.
     */
    private void jButton18ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton18ActionPerformed
    {//GEN-HEADEREND:event_jButton18ActionPerformed
        
    Object[] options = {"Da","Ne"};
    int izbor = JOptionPane.showOptionDialog(this,
    "Preuzimate predračun ?",
    "Predračuni",
    JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[1]);

    if(izbor == 0)
      {
       gridController.pripremiFiskalniRacun();
      }        
    }//GEN-LAST:event_jButton18ActionPerformed

}
