/*
 * Builds a Swing panel for editing a hierarchy of groups. A tree of groups sits on the left; on
 * the right are a form for the selected group and two tabbed grids that link the group to menu
 * entries and document types, with cita/pise/brise/rasknjizi flags. The constructor runs jBint,
 * which does the setup in order: it creates the components, builds the four controllers (each
 * receives this panel), registers the domain and language, binds the form, grids and tree to their
 * controllers, and adds the tree popup menu and drag-and-drop. Work that needs a fully built panel
 * is deferred through SwingUtilities.invokeLater: the first form reload and, when the caller
 * passed ukucanNaziv, a search that selects the first group whose name contains that text. The
 * controllers reach the shared components through the public getters further down.
 */
package org.zaltefen.lastampkasa.sifarnici.referenti;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.zaltefen.lasta.lastampkasaapi.MeniComboDataLocator;
import org.zaltefen.lasta.lastampkasaapi.VrstaDokumentaSviComboDataLocator;
import org.zaltefen.lastampkasa.VOObjekti.GrupePoslaVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.ComboVOColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.tree.client.TreeDragNDropListener;
import org.openswing.swing.tree.client.TreePanel;
import org.openswing.swing.tree.java.OpenSwingTreeNode;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * A JPanel rather than a window, so the caller places it in its own container. Every component
 * field is null until initComponents has run inside jBint.
 */
public  final class  GrupePoslaFrame extends JPanel{

    /**
     * Form controller bound to formPanel in jBint. The "Obriši celu grupu" popup item also calls
     * obrisiCeluGrupu() on it directly.
     */
    GrupePoslaFrameController grupeController = null;
    //drag node
    private DefaultMutableTreeNode dragNode = null;
    // kontroler koji vlaci podatke Tree
    private GrupePoslaTreeFrameController treeController = null;
    // lokator za combo menija
    MeniComboDataLocator meniComboLocator = null;
    // lokator za combo vrsta dokumenta
    VrstaDokumentaSviComboDataLocator vdComboLocator = null;
    //kontroleri tabela u tabbpanu
    GrupeMeniGridController grupeMeniController = null;
    /**
     * Used as both controller and data locator of gridVd, just as grupeMeniController is for
     * gridMeni.
     */
    GrupeVdGridController grupeVdController = null;
    /**
     * Set only by the four-argument constructor and exposed through getControllerKlasa; it stays
     * null when the no-argument constructor is used.
     */
    private Class controllerKlasa;
    //kontroler iz spoljasnjeg frejma
    private FormController controllerPoziv = null;
    // id kljuc funkcije u okviru prozora
    private String funkcijaPrimKey = null;
    // naziv ukucan pri pozivu frejma
    private String ukucanNaziv = null;

        /**
         * No caller context: controllerKlasa, controllerPoziv, funkcijaPrimKey and ukucanNaziv
         * stay null, so the deferred name search in jBint is skipped.
         */
        public GrupePoslaFrame()
        {
            jBint();
        }
      
         /**
          * The four fields are assigned before jBint so they already hold their values while the
          * controllers are created and when the deferred name search reads ukucanNaziv.
          */
         public GrupePoslaFrame( Class controllerKlasa,FormController controllerPoziv,String funkcijaPrimKey,String ukucanNaziv)
        {
           this.controllerPoziv=controllerPoziv;
           this.funkcijaPrimKey=funkcijaPrimKey;
           this.controllerKlasa=controllerKlasa;
           this.ukucanNaziv  = ukucanNaziv;
           jBint();
         }
         

        /**
         * The order of setup matters: components must exist before they are bound, the controllers
         * must exist before they are passed to formPanel, the grids and treePanel, and the first
         * reload is queued last so that it runs only after every binding is in place.
         */
        private void jBint()
        {
        
        // Both tables are filled below and handed to the ClientSettings constructor: domains maps
        // domain id to Domain, and xmlFiles maps language code to resource file path.
        Hashtable domains= new Hashtable();
        Hashtable xmlFiles= new Hashtable();
        Properties initCtx = new Properties();
        
       // add view button authorization
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1",true,true,true);
      
        initComponents();

        // Each controller receives this panel and can reach the components it needs through the
        // getters.
        grupeMeniController = new GrupeMeniGridController(this);
        grupeVdController = new GrupeVdGridController(this);
        treeController=new GrupePoslaTreeFrameController(this);
        grupeController = new GrupePoslaFrameController(this);
        // initialize form panel
       initComponents();
               // vrsta objekta domain
        Domain vrstaObjDomain = new Domain("OVLASSCENJE");
        vrstaObjDomain.addDomainPair(new Integer(0),"Pojedinačno");
        vrstaObjDomain.addDomainPair(new Integer(1),"Komplet");
        domains.put(vrstaObjDomain.getDomainId(),vrstaObjDomain);

        // add languages (for domains and messages) to the client settings singleton instance
        String noviXmlEn="xml/Resources_en.xml";
        String noviXmlSr="xml/Resources_sr.xml";
        // The keys "EN" and "SR" are the language codes; setLanguage below must use one of them.
        xmlFiles.put("EN",noviXmlEn);
        xmlFiles.put("SR",noviXmlSr);
        
        //initialize the singleton instance of CLientSetting with domain and xml file languages
        ClientSettings settings= new ClientSettings(new XMLResourcesFactory(xmlFiles,false),domains);
        // Selects the "SR" resources. The getResource lookups in the drag-and-drop dialog are
        // resolved against this language.
        ClientSettings.getInstance().setLanguage("SR");
        // The id must match the one the Domain was created with above, "OVLASSCENJE".
        dokumentaGrupa.setDomainId("OVLASSCENJE");
        meniGrupa.setDomainId("OVLASSCENJE");

       
        //setovanje kontrolera isforme povezivanje komponenti za unos i form
        formPanel.setFormController(grupeController);
        // The form starts read-only; its first data load happens later in the invokeLater block at
        // the end of jBint.
        formPanel.setMode(Consts.READONLY);
        
        // The locator supplies MeniLookupVO rows. Each addCombo2ParentLink copies a lookup
        // attribute into the same-named attribute of the grid row when a menu is chosen: meniId,
        // nivoMeni and nazivMeni. setAllColumnVisible(false) hides every lookup column, and only
        // nivoMeni (width 50) and nazivMeni (width 200) are made visible again in the dropdown.
        meniComboLocator =   new MeniComboDataLocator();
        meniGrupaComboVOColumn.setComboDataLocator(meniComboLocator);
        meniGrupaComboVOColumn.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.MeniLookupVO");
        meniGrupaComboVOColumn.setAllColumnVisible(false);
        meniGrupaComboVOColumn.addCombo2ParentLink("meniId","meniId");
        meniGrupaComboVOColumn.addCombo2ParentLink("nivoMeni","nivoMeni");
        meniGrupaComboVOColumn.setVisibleColumn("nivoMeni",true);
        meniGrupaComboVOColumn.setPreferredWidthColumn("nivoMeni",50);
        meniGrupaComboVOColumn.addCombo2ParentLink("nazivMeni","nazivMeni");
        meniGrupaComboVOColumn.setVisibleColumn("nazivMeni",true);
        meniGrupaComboVOColumn.setPreferredWidthColumn("nazivMeni",200);

         // Same pattern for document types: choosing a VrstaDokumentaLookupVO copies
         // vrstaDokumentaId and nazivDokumenta into the gridVd row, and only those two columns
         // show in the dropdown, at widths 50 and 200.
         vdComboLocator =   new VrstaDokumentaSviComboDataLocator();
         vdComboVOColumn.setComboDataLocator(vdComboLocator);
         vdComboVOColumn.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.VrstaDokumentaLookupVO");
         vdComboVOColumn.setAllColumnVisible(false);
         vdComboVOColumn.addCombo2ParentLink("vrstaDokumentaId","vrstaDokumentaId");
         vdComboVOColumn.setVisibleColumn("vrstaDokumentaId",true);
         vdComboVOColumn.setPreferredWidthColumn("vrstaDokumentaId",50);
         vdComboVOColumn.addCombo2ParentLink("nazivDokumenta","nazivDokumenta");
         vdComboVOColumn.setVisibleColumn("nazivDokumenta",true);
         vdComboVOColumn.setPreferredWidthColumn("nazivDokumenta",200);

         
         // One object serves as both grid controller and data locator. Because initComponents
         // turned off autoLoadData, rows arrive only on an explicit reload.
         gridMeni.setController(grupeMeniController);
         gridMeni.setGridDataLocator(grupeMeniController);

        //setOrderWithLoadData
        gridMeni.setOrderWithLoadData(false);
        // Same dual role for the document grid, again with auto-load turned off.
        gridVd.setController(grupeVdController);
        gridVd.setGridDataLocator(grupeVdController);

        //setOrderWithLoadData
        gridVd.setOrderWithLoadData(false);
        
         // setting parameters for TreePanel component...
        treePanel.setTreeController(treeController);
        // The tree loads its nodes through the same controller. Each node's icon and tooltip are
        // read from the iconName and tooltip attributes of its value object; leaves fall back to
        // node.gif. With every node expanded, getRowCount covers the whole tree, and the name
        // search below relies on that.
        treePanel.setTreeDataLocator(treeController);
        treePanel.setLeavesImageName("node.gif");
        treePanel.setExpandAllNodes(true);
        treePanel.setIconAttributeName("iconName");
        treePanel.setTooltipAttributeName("tooltip");
        
        // add popup menu items (right click) to the TreePanel component...
        //dodavanje grupe
        treePanel.addPopupMenuItem("Dodaj grupu",'D',true,new ActionListener() {
                 // Forces the form to READONLY and then clicks the form's insert button in code,
                 // so the form itself switches to insert mode. doClick fires no mouse events, so
                 // insertButton1MouseReleased does not run and the focus is moved to the name
                 // field here instead.
                 public void actionPerformed(ActionEvent e)
                   {
                     formPanel.setMode(Consts.READONLY);
                     insertButton1.doClick();
                     nazivGrupe.requestFocus();
                   }
                   });
        treePanel.addPopupSeparator();
        //izmenu grupe
        treePanel.addPopupMenuItem("Izmeni grupu",'O',true,new ActionListener() {
                 // Sets EDIT mode and clicks the form's edit button; as with insert, doClick
                 // bypasses the mouseReleased handler, so focus is set explicitly.
                 public void actionPerformed(ActionEvent e)
                   {
                     formPanel.setMode(Consts.EDIT);
                     editButton1.doClick();
                     nazivGrupe.requestFocus();
                     
                   }
                   });
        treePanel.addPopupSeparator();
        //brisanje grupe logicki
        treePanel.addPopupMenuItem("Obriši grupu",'O',true,new ActionListener() {
                 // Delegates to the form's own delete button, so the deletion goes through
                 // formPanel and its controller like a toolbar click.
                 public void actionPerformed(ActionEvent e)
                   {
                     deleteButton1.doClick();
                   }
                   });
        
        //brisanje cele grupe
        treePanel.addPopupMenuItem("Obriši celu grupu",'C',true,new ActionListener() {
                 // Only an explicit YES calls obrisiCeluGrupu; choosing NO or closing the dialog
                 // leaves everything unchanged.
                 public void actionPerformed(ActionEvent e)
                   {
                      NotifyDescriptor d = new NotifyDescriptor.Confirmation(
                                                                              "Da li brišete celu grupu ?\nJoš jednom proverite !!!!",
                                                                              "Brisanje komplet grupe",
                                                                              NotifyDescriptor.YES_NO_OPTION
                                                                                );

                      if (DialogDisplayer.getDefault().notify(d) ==  NotifyDescriptor.YES_OPTION)
                      {grupeController.obrisiCeluGrupu();}
                   }
                   });
        treePanel.addPopupSeparator();
        
        // show the delete menu items
        treePanel.addPopupMenuItem("Prikaži obriši",'P',true,new ActionListener() {
                 // The labels passed to setMenuItemVisible and setMenuItemEnabled must match the
                 // labels given to addPopupMenuItem exactly. This item shows both delete items,
                 // disables itself and enables "Sakri obriši".
                 public void actionPerformed(ActionEvent e)
                   {
                     treePanel.setMenuItemVisible("Obriši grupu",true);
                     treePanel.setMenuItemVisible("Obriši celu grupu",true);
                     treePanel.setMenuItemEnabled("Prikaži obriši",false);                    
                     treePanel.setMenuItemEnabled("Sakri obriši",true);
                   }
                   });
        // hide the delete menu items
        treePanel.addPopupMenuItem("Sakri obriši",'S',true,new ActionListener() {
                 // The reverse of "Prikaži obriši": it hides both delete items, re-enables
                 // "Prikaži obriši" and disables itself.
                 public void actionPerformed(ActionEvent e)
                   {
                     treePanel.setMenuItemVisible("Obriši grupu",false);
                     treePanel.setMenuItemVisible("Obriši celu grupu",false);
                     treePanel.setMenuItemEnabled("Prikaži obriši",true);
                     treePanel.setMenuItemEnabled("Sakri obriši",false);
                   }
                   });
        

         // enable drag&drop operations inside Tree and from Tree to external Trees
        // on drop the user chooses in a dialog whether to move or copy the node
        treePanel.enableDrag("TREE",new TreeDragNDropListener() {

          // Records the node that is selected when the drag starts; dropEnabled later moves or
          // copies this node. Returning true allows a drag from any node.
          public boolean dragEnabled() {
            // start of drag&drop: save reference of source node
            dragNode = treePanel.getSelectedNode();
            return true;
          }

          // showOptionDialog returns the index of the chosen button: 0 means move, 1 means copy,
          // and 2 (cancel) or -1 (dialog closed) leave the tree untouched. The method returns true
          // on every path.
          public boolean dropEnabled(DefaultMutableTreeNode node,String treeId) {
             // end of drag&drop: MOVE removes "dragNode" from its parent and adds it near "node",
             // COPY adds a new node without removing the source node
             int num = JOptionPane.showOptionDialog(GrupePoslaFrame.this,
                                                    ClientSettings.getInstance().getResources().getResource("Koja operacija?"),
                                                    ClientSettings.getInstance().getResources().getResource("Briši grupu"),
                                                    JOptionPane.DEFAULT_OPTION,
                                                    JOptionPane.QUESTION_MESSAGE,
                                                    null,
                                                    new Object[] {
                                                         ClientSettings.getInstance().getResources().getResource("Pomeri grupu"),
                                                         ClientSettings.getInstance().getResources().getResource("Kopiraj grupu"),                                                        
                                                         ClientSettings.getInstance().getResources().getResource("Otkaži")
                             },
          null
    );
             // A drop on a node without a parent (the root) returns before dragNode is removed, so
             // nothing changes. Otherwise dragNode is detached first, and only then is the target
             // index computed. Example: siblings [X, A, B], where X is dragged onto B whose id is
             // nonzero. After the removal they are [A, B], getIndex(B)+1 = 2, and the result is
             // [A, B, X].
             if (num==0) {
               // perform MOVE
               DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)node.getParent();
               if (parentNode ==null || dragNode.getParent()==null || dragNode.isNodeDescendant(node))
                 // prohibit MOVE or COPY of root node!!!
                 return true;
               ((DefaultMutableTreeNode)dragNode.getParent()).remove(dragNode); // remove from dragNode parent
               // A target whose GrupePoslaId is 0 takes the dropped node as its last child; any
               // other target gets it as the next sibling.
               if (((GrupePoslaVO)node.getUserObject()).getGrupePoslaId()==0)
                 // add dragNode as children of "node"
                 node.add(dragNode);
               else
                 // add dragNode as siblings of "node"
                 parentNode.insert(dragNode ,parentNode.getIndex(node)+1);
               // Repaints the tree and selects the moved node at its new path.
               treePanel.repaintTree();
               treePanel.getTree().setSelectionPath(new TreePath(dragNode.getPath()));
             }
             else if (num==1) {
              // perform COPY
               DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)node.getParent();
               if (parentNode ==null)
                 // prohibit MOVE or COPY of root node!!
                 return true;
               // The new node wraps the dragged node's user object, and the source node stays
               // where it is. Placement follows the same id-0 rule as move, but no index shift is
               // possible here because nothing is removed.
               DefaultMutableTreeNode newNode = new OpenSwingTreeNode(dragNode.getUserObject()); // create a new node

               if (((GrupePoslaVO)node.getUserObject()).getGrupePoslaId()==0)
                 // add newNode as a children of "node"
               {node.add(newNode);}
               else
                 // add newNode as a sibling of "node"
               {parentNode.insert(newNode,parentNode.getIndex(node)+1);}
               // Repaints the tree and selects the new copy.
               treePanel.repaintTree();
               treePanel.getTree().setSelectionPath(new TreePath(newNode.getPath()));
             }
             return true;

          }


        });


        // Deferred to the event queue so that it runs after construction completes. The form
        // reload comes first. The name search is queued as yet another later event, so it runs
        // after the reload and anything that reload posted.
        SwingUtilities.invokeLater(new Runnable() {
             public void run() {

               formPanel.reload();
               if (ukucanNaziv!=null && ukucanNaziv.length()>0)
               {
               SwingUtilities.invokeLater(new Runnable() {
             public void run() {
                  // Selects each visible row in turn from row 0 and stops at the first group whose
                  // nazivGrupe contains ukucanNaziv; String.contains is case-sensitive. That group
                  // is passed to treeController.leftClick. Example: ukucanNaziv "KASA" with rows
                  // "ROOT", "MAGACIN", "KASA 1" stops at row 2. If no row matches, nasao stays 0
                  // and row 1 is selected.
                  int nasao=0;
                for (int i=0;i<treePanel.getRowCount(); i++)
                 {
               treePanel.setSelectedIndex(i);
               GrupePoslaVO vo = (GrupePoslaVO)treePanel.getSelectedNode().getUserObject();
               if (vo.getNazivGrupe().contains(ukucanNaziv))
                 {
                   treeController.leftClick(treePanel.getSelectedNode());
                   nasao=1;
                   break;
                 }

                }
                 if (nasao==0)
                 {
                 treePanel.setSelectedIndex(1);
                 }
                  }
                   }
                    );
               }
               
             }
            }
           );


    }
  /**
   * The public getters below give the controllers, which receive this panel, access to the
   * components and to the constructor arguments.
   */
  public GrupePoslaFrameController getGrupeController() {
    return grupeController;
  }
  
  public  TreePanel getTreePanel()
      {return treePanel;}

  public   Form getFormPanel()
      {return formPanel;}

  /**
   * Text field bound to the zahtevanaSprema attribute of the form's GrupePoslaVO.
   */
  public   TextControl getZahtevanaSprema() {
        return zahtevanaSprema;
    }

    public GrupePoslaTreeFrameController getTreeController() {
        return treeController;
    }

    public TextControl getNazivGrupe() {
        return nazivGrupe;
    }

    public GridControl getGridMeni() {
        return gridMeni;
    }

    public GridControl getGridVd() {
        return gridVd;
    }
   /**
    * Null unless the four-argument constructor supplied it.
    */
   public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public String getFunkcijaPrimKey() {
        return funkcijaPrimKey;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    /**
     * Returns ukucanNaziv as passed to the constructor, or null for the no-argument constructor.
     */
    public String getUkucakNaziv() {
        return ukucanNaziv;
    }
    
  /**
   * Creates every component, binds the toolbar buttons to the form and the grids, and builds the
   * layout. Each call assigns fresh instances to all component fields, so any binding made on the
   * old instances does not carry over to the new ones.
   */
  private void initComponents() {

    jPanel2 = new JPanel();
    reloadButton1 = new ReloadButton();
    insertButton1 = new InsertButton();
    copyButton1 = new CopyButton();
    editButton1 = new EditButton();
    saveButton1 = new SaveButton();
    deleteButton1 = new DeleteButton();
    reloadButton2 = new ReloadButton();
    formPanel = new Form();
    numericControl1 = new NumericControl();
    nazivGrupe = new TextControl();
    nadgrupaId = new NumericControl();
    labelControl1 = new LabelControl();
    labelControl2 = new LabelControl();
    zahtevanaSprema = new TextControl();
    textControl2 = new TextControl();
    labelControl3 = new LabelControl();
    labelControl4 = new LabelControl();
    meniGrupa = new ComboBoxControl();
    labelControl5 = new LabelControl();
    labelControl6 = new LabelControl();
    dokumentaGrupa = new ComboBoxControl();
    jPanel4 = new JPanel();
    checkBoxControl1 = new CheckBoxControl();
    checkBoxControl3 = new CheckBoxControl();
    checkBoxControl4 = new CheckBoxControl();
    checkBoxControl2 = new CheckBoxControl();
    treePanel = new TreePanel();
    jTabbedPane1 = new JTabbedPane();
    jPanel1 = new JPanel();
    jPanel14 = new JPanel();
    insertButton6 = new InsertButton();
    editButton6 = new EditButton();
    deleteButton6 = new DeleteButton();
    copyButton2 = new CopyButton();
    reloadButton6 = new ReloadButton();
    saveButton2 = new SaveButton();
    exportButton5 = new ExportButton();
    navigatorBar5 = new NavigatorBar();
    gridMeni = new GridControl();
    integerColumn12 = new IntegerColumn();
    integerColumn11 = new IntegerColumn();
    meniGrupaComboVOColumn = new ComboVOColumn();
    jPanel3 = new JPanel();
    jPanel15 = new JPanel();
    insertButton7 = new InsertButton();
    editButton7 = new EditButton();
    deleteButton7 = new DeleteButton();
    copyButton3 = new CopyButton();
    reloadButton7 = new ReloadButton();
    saveButton3 = new SaveButton();
    exportButton6 = new ExportButton();
    navigatorBar6 = new NavigatorBar();
    gridVd = new GridControl();
    integerColumn13 = new IntegerColumn();
    integerColumn14 = new IntegerColumn();
    vdComboVOColumn = new ComboVOColumn();
    citaCheckBoxColumn = new CheckBoxColumn();
    piseCheckBoxColumn = new CheckBoxColumn();
    briseCheckBoxColumn = new CheckBoxColumn();
    rasknjiziCheckBoxColumn = new CheckBoxColumn();

    // Form toolbar with zero gaps, in this order: reloadButton1, insert, copy, edit, save, delete,
    // reloadButton2.
    jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // reloadButton1 is not bound to the form; its handler reloads the tree and the form, or starts
    // an insert when the tree is empty.
    reloadButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton1ActionPerformed(evt);
      }
    });

    jPanel2.add(reloadButton1);

    // Runs only on a real mouse release; keyboard activation and doClick from the tree popup do
    // not trigger it.
    insertButton1.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        insertButton1MouseReleased(evt);
      }
    });

    jPanel2.add(insertButton1);

    jPanel2.add(copyButton1);

    editButton1.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        editButton1MouseReleased(evt);
      }
    });

    jPanel2.add(editButton1);

    jPanel2.add(saveButton1);

    jPanel2.add(deleteButton1);

    reloadButton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton2ActionPerformed(evt);
      }
    });

    jPanel2.add(reloadButton2);

    // The form edits GrupePoslaVO objects. The setXButton calls let the form enable and disable
    // these buttons according to its mode; reloadButton2, not reloadButton1, is the form's reload
    // button.
    formPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.GrupePoslaVO");
    formPanel.setCopyButton(copyButton1);
    formPanel.setDeleteButton(deleteButton1);
    formPanel.setEditButton(editButton1);
    formPanel.setInsertButton(insertButton1);
    formPanel.setReloadButton(reloadButton2);
    formPanel.setSaveButton(saveButton1);
    formPanel.setLayout(new GridBagLayout());

    // The grupePoslaId field is disabled in every mode and excluded from copy, so the user never
    // types this key.
    numericControl1.setAttributeName("grupePoslaId");
    numericControl1.setCanCopy(false);
    numericControl1.setEnabled(false);
    numericControl1.setEnabledOnEdit(false);
    numericControl1.setEnabledOnInsert(false);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.ipadx = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    formPanel.add(numericControl1, gridBagConstraints);

    // Required and forced to upper case; pressing Escape in it cancels the edit (see
    // nazivGrupeKeyReleased).
    nazivGrupe.setAttributeName("nazivGrupe");
    nazivGrupe.setRequired(true);
    nazivGrupe.setUpperCase(true);
    nazivGrupe.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        nazivGrupeKeyReleased(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    formPanel.add(nazivGrupe, gridBagConstraints);

    // nadgrupaId is shown but never editable or copied, so it cannot be changed from this form.
    nadgrupaId.setAttributeName("nadgrupaId");
    nadgrupaId.setCanCopy(false);
    nadgrupaId.setEnabled(false);
    nadgrupaId.setEnabledOnEdit(false);
    nadgrupaId.setEnabledOnInsert(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    formPanel.add(nadgrupaId, gridBagConstraints);

    // Form grid: labels go in column 0 and fields start at column 1. Row 0 holds the id and
    // nadgrupa, row 1 the name across five columns, row 2 dokumenta plus the check boxes, row 3
    // meni, and rows 4 and 5 the two sprema fields.
    labelControl1.setLabel("Grupa");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl1, gridBagConstraints);

    labelControl2.setLabel("NadGrupa");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl2, gridBagConstraints);

    // Both text fields span four columns and fill horizontally, so their width follows the form.
    zahtevanaSprema.setAttributeName("zahtevanaSprema");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    formPanel.add(zahtevanaSprema, gridBagConstraints);

    textControl2.setAttributeName("raspolozivaSprema");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    formPanel.add(textControl2, gridBagConstraints);

    labelControl3.setLabel("Zahtevana SS");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl3, gridBagConstraints);

    labelControl4.setLabel("Raspolo\u017eiva SS");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl4, gridBagConstraints);

    // Filled from the domain set on meniGrupa in jBint.
    meniGrupa.setAttributeName("meniGrupa");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    formPanel.add(meniGrupa, gridBagConstraints);

    labelControl5.setLabel("Meni");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl5, gridBagConstraints);

    labelControl6.setLabel("Dokumenta");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPanel.add(labelControl6, gridBagConstraints);

    dokumentaGrupa.setAttributeName("dokumentaGrupa");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    formPanel.add(dokumentaGrupa, gridBagConstraints);

    // The check boxes are bound to cita, pise, brise and rasknjizi. Their gridx values 0 to 3 set
    // their on-screen order, not the order in which they are added.
    jPanel4.setLayout(new GridBagLayout());

    checkBoxControl1.setText("Cita");
    checkBoxControl1.setActionCommand("tekst");
    checkBoxControl1.setAttributeName("cita");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel4.add(checkBoxControl1, gridBagConstraints);

    checkBoxControl3.setText("rise");
    // The action command comes from the bundle of this class under that key; NbBundle.getMessage
    // throws MissingResourceException if the key is absent.
    checkBoxControl3.setActionCommand(NbBundle.getMessage(GrupePoslaFrame.class, "GrupePoslaFrame.checkBoxControl3.actionCommand"));
    checkBoxControl3.setAttributeName("brise");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel4.add(checkBoxControl3, gridBagConstraints);

    checkBoxControl4.setText("Rasknji\u017ei");
    checkBoxControl4.setAttributeName("rasknjizi");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel4.add(checkBoxControl4, gridBagConstraints);

    checkBoxControl2.setText("P\u0161e");
    checkBoxControl2.setAttributeName("pise");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    jPanel4.add(checkBoxControl2, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    formPanel.add(jPanel4, gridBagConstraints);

    jPanel14.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jPanel14.add(insertButton6);

    jPanel14.add(editButton6);

    jPanel14.add(deleteButton6);

    jPanel14.add(copyButton2);

    // The grid's reload button also clears gridMeni before reloading it (see
    // reloadButton6ActionPerformed).
    reloadButton6.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton6ActionPerformed(evt);
      }
    });

    jPanel14.add(reloadButton6);

    jPanel14.add(saveButton2);

    jPanel14.add(exportButton5);

    jPanel14.add(navigatorBar5);

    // Loads only on request. New rows are appended at the bottom, at most five per insert, and
    // each row is a GrupeMeniGridVO.
    gridMeni.setAutoLoadData(false);
    gridMeni.setCopyButton(copyButton2);
    gridMeni.setDeleteButton(deleteButton6);
    gridMeni.setEditButton(editButton6);
    gridMeni.setExportButton(exportButton5);
    gridMeni.setInsertButton(insertButton6);
    gridMeni.setInsertRowsOnTop(false);
    gridMeni.setMaxNumberOfRowsOnInsert(5);
    gridMeni.setNavBar(navigatorBar5);
    gridMeni.setReloadButton(reloadButton6);
    gridMeni.setSaveButton(saveButton2);
    gridMeni.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.GrupeMeniGridVO");
    // The column is hidden yet editable on insert and edit, so each row's grupePoslaId stays in
    // its value object without being shown.
    integerColumn12.setColumnName("grupePoslaId");
    integerColumn12.setColumnVisible(false);
    integerColumn12.setEditableOnEdit(true);
    integerColumn12.setEditableOnInsert(true);
    gridMeni.getColumnContainer().add(integerColumn12, null);

    // grupeMeniId is hidden and not required, so a new row passes validation without it.
    integerColumn11.setColumnName("grupeMeniId");
    integerColumn11.setColumnRequired(false);
    integerColumn11.setColumnVisible(false);
    integerColumn11.setEditableOnInsert(true);
    integerColumn11.setHeaderColumnName("Id");
    gridMeni.getColumnContainer().add(integerColumn11, null);

    // The combo column writes to meniId and is the only visible, sortable and filterable column of
    // gridMeni.
    meniGrupaComboVOColumn.setColumnFilterable(true);
    meniGrupaComboVOColumn.setColumnName("meniId");
    meniGrupaComboVOColumn.setColumnSortable(true);
    meniGrupaComboVOColumn.setEditableOnEdit(true);
    meniGrupaComboVOColumn.setEditableOnInsert(true);
    meniGrupaComboVOColumn.setHeaderColumnName("Meni");
    meniGrupaComboVOColumn.setPreferredWidth(350);
    gridMeni.getColumnContainer().add(meniGrupaComboVOColumn, null);

    // The toolbar sits above the grid, and the grid takes the extra vertical space, starting from
    // a minimum of 196.
    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(gridMeni, GroupLayout.PREFERRED_SIZE, 423, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, 435, Short.MAX_VALUE))
        .addContainerGap())
    );
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(gridMeni, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
        .addContainerGap())
    );

    // The first tab holds the menu grid.
    jTabbedPane1.addTab("Meni", jPanel1);

    jPanel15.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jPanel15.add(insertButton7);

    jPanel15.add(editButton7);

    jPanel15.add(deleteButton7);

    jPanel15.add(copyButton3);

    reloadButton7.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton7ActionPerformed(evt);
      }
    });

    jPanel15.add(reloadButton7);

    jPanel15.add(saveButton3);

    jPanel15.add(exportButton6);

    jPanel15.add(navigatorBar6);

    // Configured like gridMeni, but with GrupeVdGridVO rows.
    gridVd.setAutoLoadData(false);
    gridVd.setCopyButton(copyButton3);
    gridVd.setDeleteButton(deleteButton7);
    gridVd.setEditButton(editButton7);
    gridVd.setExportButton(exportButton6);
    gridVd.setInsertButton(insertButton7);
    gridVd.setInsertRowsOnTop(false);
    gridVd.setMaxNumberOfRowsOnInsert(5);
    gridVd.setNavBar(navigatorBar6);
    gridVd.setReloadButton(reloadButton7);
    gridVd.setSaveButton(saveButton3);
    gridVd.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.GrupeVdGridVO");
    // Hidden column that holds the group id, editable on insert and edit.
    integerColumn13.setAdditionalHeaderColumnName("grupePoslaId");
    integerColumn13.setColumnName("grupePoslaId");
    integerColumn13.setColumnVisible(false);
    integerColumn13.setEditableOnEdit(true);
    integerColumn13.setEditableOnInsert(true);
    gridVd.getColumnContainer().add(integerColumn13, null);

    integerColumn14.setColumnName("grupeVdId");
    integerColumn14.setColumnRequired(false);
    integerColumn14.setColumnVisible(false);
    integerColumn14.setEditableOnInsert(true);
    integerColumn14.setHeaderColumnName("Id");
    gridVd.getColumnContainer().add(integerColumn14, null);

    // The combo column writes to vrstaDokumentaId, sortable, at width 250.
    vdComboVOColumn.setColumnName("vrstaDokumentaId");
    vdComboVOColumn.setColumnSortable(true);
    vdComboVOColumn.setEditableOnEdit(true);
    vdComboVOColumn.setEditableOnInsert(true);
    vdComboVOColumn.setHeaderColumnName("Dokument");
    vdComboVOColumn.setPreferredWidth(250);
    gridVd.getColumnContainer().add(vdComboVOColumn, null);

    // The four flag columns are set up identically: filterable, sortable, editable on insert and
    // edit, width 35. Each is bound to its own attribute: cita, pise, brise, rasknjizi.
    citaCheckBoxColumn.setColumnDuplicable(true);
    citaCheckBoxColumn.setColumnFilterable(true);
    citaCheckBoxColumn.setColumnName("cita");
    citaCheckBoxColumn.setColumnSortable(true);
    citaCheckBoxColumn.setEditableOnEdit(true);
    citaCheckBoxColumn.setEditableOnInsert(true);
    citaCheckBoxColumn.setHeaderColumnName("\u010cita");
    citaCheckBoxColumn.setPreferredWidth(35);
    gridVd.getColumnContainer().add(citaCheckBoxColumn, null);

    piseCheckBoxColumn.setColumnDuplicable(true);
    piseCheckBoxColumn.setColumnFilterable(true);
    piseCheckBoxColumn.setColumnName("pise");
    piseCheckBoxColumn.setColumnSortable(true);
    piseCheckBoxColumn.setEditableOnEdit(true);
    piseCheckBoxColumn.setEditableOnInsert(true);
    piseCheckBoxColumn.setHeaderColumnName("Pi\u0161e");
    piseCheckBoxColumn.setPreferredWidth(35);
    gridVd.getColumnContainer().add(piseCheckBoxColumn, null);

    briseCheckBoxColumn.setColumnDuplicable(true);
    briseCheckBoxColumn.setColumnFilterable(true);
    briseCheckBoxColumn.setColumnName("brise");
    briseCheckBoxColumn.setColumnSortable(true);
    briseCheckBoxColumn.setEditableOnEdit(true);
    briseCheckBoxColumn.setEditableOnInsert(true);
    briseCheckBoxColumn.setHeaderColumnName("Bri\u0161e");
    briseCheckBoxColumn.setPreferredWidth(35);
    gridVd.getColumnContainer().add(briseCheckBoxColumn, null);

    rasknjiziCheckBoxColumn.setColumnDuplicable(true);
    rasknjiziCheckBoxColumn.setColumnFilterable(true);
    rasknjiziCheckBoxColumn.setColumnName("rasknjizi");
    rasknjiziCheckBoxColumn.setColumnSortable(true);
    rasknjiziCheckBoxColumn.setEditableOnEdit(true);
    rasknjiziCheckBoxColumn.setEditableOnInsert(true);
    rasknjiziCheckBoxColumn.setHeaderColumnName("Rask");
    rasknjiziCheckBoxColumn.setPreferredWidth(35);
    gridVd.getColumnContainer().add(rasknjiziCheckBoxColumn, null);

    // The toolbar sits above gridVd, which grows vertically from a minimum of 201.
    GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
    jPanel3.setLayout(jPanel3Layout);
    jPanel3Layout.setHorizontalGroup(
      jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel3Layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(gridVd, GroupLayout.PREFERRED_SIZE, 423, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel15, GroupLayout.PREFERRED_SIZE, 435, Short.MAX_VALUE))
        .addContainerGap())
    );
    jPanel3Layout.setVerticalGroup(
      jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel3Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jPanel15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(gridVd, GroupLayout.DEFAULT_SIZE, 201, Short.MAX_VALUE)
        .addContainerGap())
    );

    // The second tab holds the document grid.
    jTabbedPane1.addTab("Dokumenta", jPanel3);

    // The tree has a fixed width of 241 on the left and stretches to the full height. To its
    // right, the toolbar, the form and the tabs are stacked top to bottom with no gaps.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(treePanel, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 452, GroupLayout.PREFERRED_SIZE)
          .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(treePanel, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addGroup(layout.createSequentialGroup()
            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0)
            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, 0)
            .addComponent(jTabbedPane1)))
        .addContainerGap())
    );
  }

    /**
     * Moves focus to the name field after a mouse click on the form's insert button.
     */
    private void insertButton1MouseReleased(MouseEvent evt)
    {
         nazivGrupe.requestFocus();
        
    }

    /**
     * Moves focus to the name field after a mouse click on the form's edit button.
     */
    private void editButton1MouseReleased(MouseEvent evt)
    {
         nazivGrupe.requestFocus();
  
    }

    /**
     * Asks for confirmation first. On YES the form returns to READONLY and reloads, but only when
     * the tree has rows; on NO or a closed dialog, the current edit continues.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt)
    {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(
                                                  "Da li obustavljate promerne ?",
                                                  "Prekid ažuriranja",
                                                  NotifyDescriptor.YES_NO_OPTION
                                                    );

          if (DialogDisplayer.getDefault().notify(d) ==  NotifyDescriptor.YES_OPTION)
          {
              formPanel.setMode(Consts.READONLY);
              if (treePanel.getRowCount()>0)
                    { formPanel.reload();}

          }
    }

    /**
     * With groups present, it reloads the tree and then the form. With an empty tree, it switches
     * to READONLY and then calls insert, so the form opens ready for the first group.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt)
    {
          if (treePanel.getRowCount()>0)
                        { treePanel.reloadTree();
                            formPanel.reload();
             }
                else
                 {formPanel.setMode(Consts.READONLY);
                  formPanel.insert();}
    }

    /**
     * Escape drops the edit: READONLY mode followed by a reload restores the stored values in the
     * form.
     */
    private void nazivGrupeKeyReleased(KeyEvent evt)
    {
     if (evt.getKeyCode()==KeyEvent.VK_ESCAPE)
     { formPanel.setMode(Consts.READONLY);
       formPanel.reload();
          }
    }

    /**
     * clearData runs first, so old rows are gone before reloadData fetches the current ones.
     */
    private void reloadButton6ActionPerformed(ActionEvent evt)
    {
     gridMeni.clearData();
     gridMeni.reloadData();
    }

    private void reloadButton7ActionPerformed(ActionEvent evt)
    {

        gridVd.clearData();
        gridVd.reloadData();
    }
     /**
      * On a successful save the form opens a fresh insert, with focus on the name, ready for the
      * next group. On failure a message is shown, and focus returns to the name field only if
      * notify returns OK_OPTION.
      */
     public  void snimiPodatkeGrupe()
     {if (formPanel.save())
                      {
                          formPanel.insert();
                          nazivGrupe.requestFocus();
                      }
                      else
                      {
                        NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");

                        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION )
                        {
                            nazivGrupe.requestFocus();
                        }

                      }
     }
        

    // Variables declaration
    private CheckBoxColumn briseCheckBoxColumn;
    /**
     * checkBoxControl1 through checkBoxControl4 are bound to cita, pise, brise and rasknjizi
     * respectively.
     */
    private CheckBoxControl checkBoxControl1;
    private CheckBoxControl checkBoxControl2;
    private CheckBoxControl checkBoxControl3;
    private CheckBoxControl checkBoxControl4;
    private CheckBoxColumn citaCheckBoxColumn;
    private CopyButton copyButton1;
    private CopyButton copyButton2;
    private CopyButton copyButton3;
    private DeleteButton deleteButton1;
    private DeleteButton deleteButton6;
    private DeleteButton deleteButton7;
    private ComboBoxControl dokumentaGrupa;
    private EditButton editButton1;
    private EditButton editButton6;
    private EditButton editButton7;
    private ExportButton exportButton5;
    private ExportButton exportButton6;
    /**
     * Form bound to GrupePoslaVO and driven by grupeController.
     */
    private Form formPanel;
    private GridControl gridMeni;
    private GridControl gridVd;
    private InsertButton insertButton1;
    private InsertButton insertButton6;
    private InsertButton insertButton7;
    private IntegerColumn integerColumn11;
    private IntegerColumn integerColumn12;
    private IntegerColumn integerColumn13;
    private IntegerColumn integerColumn14;
    private JPanel jPanel1;
    private JPanel jPanel14;
    private JPanel jPanel15;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private ComboBoxControl meniGrupa;
    private ComboVOColumn meniGrupaComboVOColumn;
    private NumericControl nadgrupaId;
    private NavigatorBar navigatorBar5;
    private NavigatorBar navigatorBar6;
    /**
     * The name field that every insert, edit and save path focuses after it runs.
     */
    private TextControl nazivGrupe;
    private NumericControl numericControl1;
    private CheckBoxColumn piseCheckBoxColumn;
    private CheckBoxColumn rasknjiziCheckBoxColumn;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton6;
    private ReloadButton reloadButton7;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private SaveButton saveButton3;
    private TextControl textControl2;
    /**
     * Tree of groups, loaded by treeController, with the popup menu and drag-and-drop set up in
     * jBint.
     */
    private TreePanel treePanel;
    private ComboVOColumn vdComboVOColumn;
    private TextControl zahtevanaSprema;

}
