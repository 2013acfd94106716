/*
 * Builds a Swing panel that looks up a business partner by registration number, bank account or
 * tax number, and lets the user save the record in an OpenSwing form. jBinit sets the process-wide
 * HTTPS socket factory, creates the controller, lays out the controls, registers the two combo
 * domains and finally switches the detail form to insert mode on the event thread. Each search
 * button starts its own thread that calls one controller method (pretragaMaticniBroj,
 * pretragaTekuci or pretragaPib) and wraps it in a progress indicator. Pressing Enter in the
 * form's matični broj field calls snimiPodatke, which saves and, after an insert, prepares the
 * next entry. Public getters expose the forms and controls to the controller, which receives this
 * panel when it is constructed.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.java.Consts;

/** Okvir za rad sa šifarnikom partnera kroz otvoreni servis sa NBS
 *
 */
public class PartneriWebNbsFrame extends javax.swing.JPanel {
    /**Inicijalizujemo kontroler*/
    PartneriWebNbsFrameController stnController=null;
    

    /**
     * Value-to-label list for the partner type combo, built in jBinit under the id VRSTAPARTNERA.
     */
    private Domain vrstaPartneraDomain=null;
    /**
     * Value-to-label list for the VAT status combo, built in jBinit under the id VRSTAPDV.
     */
    private Domain vrstaPdvDomain=null;

    /**
     * Stored only by the three-argument constructor and handed out through getControllerKlasa; the
     * no-argument constructor leaves it null.
     */
    private Class controllerKlasa;
    /**
     * Caller's form controller, passed in by the three-argument constructor and returned by
     * getControllerPoziv; null when the no-argument constructor is used.
     */
    private FormController controllerPoziv=null;
    /**
     * Text passed in with the caller's controller and returned unchanged by getFunkcijaOsvezi;
     * nothing else in this class reads it.
     */
    private String funkcijaOsvezi;
    

    /**
     * Kreira novu formu
     */
    public PartneriWebNbsFrame() {
       
    
        
      // With this constructor controllerKlasa, controllerPoziv and funkcijaOsvezi stay null, so
      // their getters return null.
      jBinit();
    }
    
    /**Kreiramo frejm za rad procitajua partnere*/

    public PartneriWebNbsFrame(Class controllerKlasa,FormController controllerPoziv,String funkcijaOsvezi) {
      // The three values are assigned before jBinit so they are already set when the controller is
      // created there with a reference to this panel.
      this.controllerKlasa=controllerKlasa;
       this.controllerPoziv=controllerPoziv;
         this.funkcijaOsvezi=funkcijaOsvezi; 
         
      System.out.println("Usao u konstruktor...");
      jBinit();
      
    
    }

    /**
     * Runs the whole setup in a fixed order: SSL socket factory, controller, generated components,
     * form mode, combo domains, then a deferred switch to insert mode. The controller is created
     * before initComponents, so at that moment every control field is still null and the
     * controller's constructor must not reach them through the getters.
     */
    private void jBinit() {
     
        
         Hashtable domains = new Hashtable();
        Hashtable translations = new Hashtable();
      
        Properties trans = new Properties();
      
         ButtonsAuthorizations auth = new ButtonsAuthorizations();
      auth.addButtonAuthorization("F1", true, true, true);
 
      // SSL kontekst sa podrazumevanim proverama sertifikata iz keystore-a

    
       
      System.out.println("pre trast...");
        TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager() {
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }
                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            }
        };
     
 
        // Install the SSL context with the default trust managers
        SSLContext sc;
       
        // Builds an SSL context and installs its factory before any search can run, because the
        // searches start only from button handlers wired later in initComponents.
        try {
            sc = SSLContext.getInstance("SSL");
              try {
                  // Null key managers and null trust managers make the context fall back to the
                  // platform defaults, so server certificates are checked against the JVM's
                  // default trust store.
                  sc.init(null, null, new SecureRandom());
              } catch (KeyManagementException ex) {
                  Exceptions.printStackTrace(ex);
              }
            // This is a static, JVM-wide setting: every HttpsURLConnection created afterwards that
            // does not set its own factory uses it, not only the ones made for this panel.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
        }
   System.out.println("posle trast...");
        
        
        // The controller is given this panel, which is how it later reaches the forms and controls
        // through the public getters.
        stnController=new PartneriWebNbsFrameController(this);
        
         initComponents();
        // Must follow initComponents, because formPanel is created there and is null until then.
        formPanel.setFormController(stnController);
        // The form starts read-only here and is moved to insert mode only by the deferred task at
        // the end of jBinit.
        formPanel.setMode(Consts.READONLY);

    // Partner type codes run from 0 to 4 with one label each; the domain id must match the string
    // given to vrstaCombo.setDomainId below.
    vrstaPartneraDomain=new Domain("VRSTAPARTNERA");
    vrstaPartneraDomain.addDomainPair(new Integer(0), "0-Pravno lice");
    vrstaPartneraDomain.addDomainPair(new Integer(1), "1-Fizičko lice");
    vrstaPartneraDomain.addDomainPair(new Integer(2), "2-Povezano lice");
    vrstaPartneraDomain.addDomainPair(new Integer(3), "3-Radnici u firmi");
    vrstaPartneraDomain.addDomainPair(new Integer(4), "4-Interni partner");

 
    // Domains are keyed by their id, the same key the combos use in setDomainId.
    domains.put(vrstaPartneraDomain.getDomainId(),vrstaPartneraDomain);

     // VAT status codes are 0, 3, 4, 5 and 6; codes 1 and 2 have no label in this list.
     vrstaPdvDomain=new Domain("VRSTAPDV");
    vrstaPdvDomain.addDomainPair(new Integer(0), "0-PDV domaći");
    vrstaPdvDomain.addDomainPair(new Integer(3), "3-PDV INO");
    vrstaPdvDomain.addDomainPair(new Integer(4), "4-Poljoprovrednik");
    vrstaPdvDomain.addDomainPair(new Integer(5), "5-Nije u PDV_u");
    vrstaPdvDomain.addDomainPair(new Integer(6), "6-Kosovo");
    
domains.put(vrstaPdvDomain.getDomainId(),vrstaPdvDomain);
      
        // The combos refer to their domains only by these id strings, so a change to an id must be
        // made in both places.
        vrstaCombo.setDomainId("VRSTAPARTNERA");
        pdvCombo.setDomainId("VRSTAPDV");
     
        // Deferred to the event queue so it runs after the constructor has returned, giving the
        // caller time to add the panel to a window; requestFocus only takes effect on a component
        // that is displayable.
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Puts the detail form into insert mode, so a record filled in after a search
                    // is saved as a new partner unless the mode is changed first.
                    formPanel.setMode(Consts.INSERT);
                    // Focus goes to the search field for matični broj, not to the detail form,
                    // because a search is expected to come first.
                    maticniBrojZaglavlje.requestFocus();
                }

            });
   
 }
    
    
     
    /********************************************/
    
 
 // -----------------------------------------------------------------------

  public Form getFormPanel() {
    // Detail form bound to PartneriWebServisNbsVO; the controller is attached to it in jBinit.
    return formPanel;
  }


  public Form getFormPretraga() {
    // Search form bound to PartnerWebZaglavljeVO, which holds the matični broj, the three account
    // parts and the PIB entered as search keys.
    return formPretraga;
  }



  public TextControl getSifraArtikla() {
    // Despite the name, this control is bound to the attribute partneriSifra, the partner code in
    // the detail form.
    return sifraArtikla;
  }

  public TextControl getNazivArtikla() {
    // Despite the name, this control is bound to kratakNaziv, the partner's short name.
    return nazivArtikla;
  }

  public LabelControl getPoruka() {
    // Returns the label placed beside the button panel, not the one inside the detail form.
    return labelPoruka;
  }

  public LabelControl getPorukaStavka() {
    // Returns the message label placed in the first row of the detail form.
    return labelPorukaStavka;
  }

  public LabelControl getVreme() {
    // Returns the label in the top row of the search form.
    return labelVreme;
  }

    public TextControl getMaticniBroj() {
        // Returns the search field maticniBrojZaglavlje, not the detail field maticniBroj that
        // triggers saving on Enter.
        return maticniBrojZaglavlje;
    }

    public TextAreaControl getTekuciRacuni() {
        // Returns the multi-line field bound to tekuciRacuni in the detail form.
        return tekuciRacuni;
    }

    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public String getFunkcijaOsvezi() {
        return funkcijaOsvezi;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }
    
    
    

    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every control is created before any is configured or placed, so the layout code below
        // can refer to any of them.
        detailButtonsPanel = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton1 = new ReloadButton();
        formPretraga = new Form();
        pib = new TextControl();
        labelVreme = new LabelControl();
        labelControl10 = new LabelControl();
        labelControl11 = new LabelControl();
        trazimbr = new JButton();
        trazitekuci = new JButton();
        labelControl14 = new LabelControl();
        maticniBrojZaglavlje = new TextControl();
        tekuci3Zaglavlje = new TextControl();
        tekuci2Zaglavlje = new TextControl();
        tekuci1Zaglavlje = new TextControl();
        trazipib = new JButton();
        formPanel = new Form();
        artikliId = new NumericControl();
        sifraArtikla = new TextControl();
        nazivArtikla = new TextControl();
        labelControl1 = new LabelControl();
        labelControl2 = new LabelControl();
        textControl5 = new TextControl();
        labelControl12 = new LabelControl();
        textControl2 = new TextControl();
        textControl3 = new TextControl();
        textAreaControl1 = new TextAreaControl();
        textControl4 = new TextControl();
        vrstaCombo = new ComboBoxControl();
        pdvCombo = new ComboBoxControl();
        textControl6 = new TextControl();
        maticniBroj = new TextControl();
        textControl7 = new TextControl();
        labelControl3 = new LabelControl();
        labelControl4 = new LabelControl();
        labelControl5 = new LabelControl();
        labelControl6 = new LabelControl();
        textAreaControl2 = new TextAreaControl();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        checkBoxControl1 = new CheckBoxControl();
        labelControl13 = new LabelControl();
        tekuciRacuni = new TextAreaControl();
        jLabel3 = new JLabel();
        labelPorukaStavka = new LabelControl();
        labelPoruka = new LabelControl();

        // The four buttons sit side by side with no gaps; they are wired to formPanel further
        // down, not to formPretraga.
        detailButtonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        detailButtonsPanel.add(insertButton1);
        detailButtonsPanel.add(editButton1);
        detailButtonsPanel.add(saveButton1);
        detailButtonsPanel.add(reloadButton1);

        // The search form is filled from this value object class; each control's attribute name
        // must match one of its properties.
        formPretraga.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.PartnerWebZaglavljeVO");
        formPretraga.setLayout(new GridBagLayout());

        // Bound to pibZaglavlje and placed in the third row, spanning the three account columns.
        pib.setAttributeName("pibZaglavlje");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPretraga.add(pib, gridBagConstraints);

        labelVreme.setLabel("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPretraga.add(labelVreme, gridBagConstraints);

        labelControl10.setLabel("Matični broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPretraga.add(labelControl10, gridBagConstraints);

        labelControl11.setText("Tekući račun");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPretraga.add(labelControl11, gridBagConstraints);

        // The icon is loaded from the classpath next to this class; the same image is used for all
        // three search buttons.
        trazimbr.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/trazi.gif"))); // NOI18N
        trazimbr.setToolTipText("Traži");
        trazimbr.setMargin(new Insets(0, 0, 0, 0));
        // Each of the three search buttons calls its own handler, and each handler runs one
        // controller search on a new thread.
        trazimbr.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                trazimbrActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPretraga.add(trazimbr, gridBagConstraints);

        trazitekuci.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/trazi.gif"))); // NOI18N
        trazitekuci.setToolTipText("Traži");
        trazitekuci.setMargin(new Insets(0, 0, 0, 0));
        trazitekuci.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                trazitekuciActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPretraga.add(trazitekuci, gridBagConstraints);

        labelControl14.setText("PIB");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPretraga.add(labelControl14, gridBagConstraints);

        // Search key for matični broj; this is the field that receives focus when the panel first
        // opens.
        maticniBrojZaglavlje.setAttributeName("maticniBrojZaglavlje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPretraga.add(maticniBrojZaglavlje, gridBagConstraints);

        // The account number is entered in three parts on one row: 3, 13 and 2 characters at
        // columns 1, 2 and 3, so a full number is at most 18 characters. This third part is
        // narrowed with a negative ipadx to fit its 2 characters.
        tekuci3Zaglavlje.setAttributeName("tekuci3Zaglavlje");
        tekuci3Zaglavlje.setMaxCharacters(2);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = -30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPretraga.add(tekuci3Zaglavlje, gridBagConstraints);

        // Middle part of the account number, limited to 13 characters and widened by 60 pixels to
        // fit them.
        tekuci2Zaglavlje.setAttributeName("tekuci2Zaglavlje");
        tekuci2Zaglavlje.setMaxCharacters(13);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPretraga.add(tekuci2Zaglavlje, gridBagConstraints);

        // First part of the account number, limited to 3 characters.
        tekuci1Zaglavlje.setAttributeName("tekuci1Zaglavlje");
        tekuci1Zaglavlje.setMaxCharacters(3);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = -30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPretraga.add(tekuci1Zaglavlje, gridBagConstraints);

        trazipib.setIcon(new ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/sifarnici/trazi.gif"))); // NOI18N
        trazipib.setToolTipText("Traži");
        trazipib.setMargin(new Insets(0, 0, 0, 0));
        trazipib.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                trazipibActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPretraga.add(trazipib, gridBagConstraints);

        // The detail form saves through PartneriWebServisNbsVO, and these four buttons become its
        // insert, edit, reload and save buttons.
        formPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.PartneriWebServisNbsVO");
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        // The id is never typed in: it is disabled in both insert and edit mode and is not carried
        // over by copy(), so a copied record starts without one.
        artikliId.setAttributeName("partneriId");
        artikliId.setCanCopy(false);
        artikliId.setEnabledOnEdit(false);
        artikliId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(artikliId, gridBagConstraints);

        // Required and not copied, so after snimiPodatke copies a saved record the user must type
        // a new partner code; that is why focus returns to this field.
        sifraArtikla.setAttributeName("partneriSifra");
        sifraArtikla.setCanCopy(false);
        sifraArtikla.setRequired(true);
        // The handler this listener calls has an empty body, so key releases here have no effect.
        sifraArtikla.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraArtiklaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(sifraArtikla, gridBagConstraints);

        // Required field; with adresa, mesto, partneriSifra and dugiNaziv it is one of five
        // controls marked required in the detail form.
        nazivArtikla.setAttributeName("kratakNaziv");
        nazivArtikla.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(nazivArtikla, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl1, gridBagConstraints);

        labelControl2.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl2, gridBagConstraints);

        textControl5.setAttributeName("adresa");
        textControl5.setRequired(true);
        textControl5.setToolTipText("Adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(textControl5, gridBagConstraints);

        labelControl12.setText("Pbr/Mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl12, gridBagConstraints);

        // Postal code, limited to 5 characters and placed before the town on the same row.
        textControl2.setAttributeName("postanskiBroj");
        textControl2.setMaxCharacters(5);
        textControl2.setToolTipText("Poštanski broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(textControl2, gridBagConstraints);

        textControl3.setAttributeName("mesto");
        textControl3.setRequired(true);
        textControl3.setToolTipText("Mesti-Sedište");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(textControl3, gridBagConstraints);

        // Long name spans three columns, and ipady adds 40 pixels of height so more than one line
        // shows.
        textAreaControl1.setAttributeName("dugiNaziv");
        textAreaControl1.setRequired(true);
        textAreaControl1.setToolTipText("<html>Unos dugog naziva<br>\n partnera</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 40;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(textAreaControl1, gridBagConstraints);

        // Detail PIB, limited to 9 characters; it is separate from the search form's pibZaglavlje.
        textControl4.setAttributeName("pib");
        textControl4.setMaxCharacters(9);
        textControl4.setToolTipText("<html>Poreski indentifikacioni<br>\nbroj</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(textControl4, gridBagConstraints);

        // Items for this combo come from the VRSTAPARTNERA domain set in jBinit after
        // initComponents has run.
        vrstaCombo.setAttributeName("vrsta");
        vrstaCombo.setToolTipText("Vrsta partnera");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(vrstaCombo, gridBagConstraints);

        // Items for this combo come from the VRSTAPDV domain set in jBinit.
        pdvCombo.setAttributeName("indikatorPdv");
        pdvCombo.setToolTipText("PDV status partnera");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(pdvCombo, gridBagConstraints);

        // JMBG is limited to 13 characters.
        textControl6.setAttributeName("jmbg");
        textControl6.setMaxCharacters(13);
        textControl6.setToolTipText("<html>Jedinstven matični<br>\nbroj građana</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(textControl6, gridBagConstraints);

        maticniBroj.setAttributeName("maticniBroj");
        maticniBroj.setToolTipText("Matični broj");
        // Releasing Enter in this field saves the detail form through snimiPodatke; every other
        // key is ignored.
        maticniBroj.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                maticniBrojKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(maticniBroj, gridBagConstraints);

        textControl7.setAttributeName("sifraDelatnosti");
        textControl7.setToolTipText("<html>Šifra delatnosti</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(textControl7, gridBagConstraints);

        labelControl3.setLabel("Pib");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl3, gridBagConstraints);

        labelControl4.setLabel("Matični broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl4, gridBagConstraints);

        labelControl5.setLabel("JMbg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl5, gridBagConstraints);

        labelControl6.setLabel("Šifra delatnosti");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl6, gridBagConstraints);

        // Free-text note for the partner, shown under the label "Notes" in the same row.
        textAreaControl2.setAttributeName("opis");
        textAreaControl2.setToolTipText("<html>Unosite podsetnik<br>\nza partnera</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 50;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(textAreaControl2, gridBagConstraints);

        jLabel1.setText("Tekući Rn");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(jLabel1, gridBagConstraints);

        jLabel2.setText("<html>Dug<br>\n naziv</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(jLabel2, gridBagConstraints);

        checkBoxControl1.setText("devizno");
        checkBoxControl1.setAttributeName("devizno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        formPanel.add(checkBoxControl1, gridBagConstraints);

        labelControl13.setLabel("Adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl13, gridBagConstraints);

        // Accounts list for the partner, spanning three columns with 120 pixels of extra height;
        // the controller can reach it through getTekuciRacuni.
        tekuciRacuni.setAttributeName("tekuciRacuni");
        tekuciRacuni.setToolTipText("<html>Unosite tekuće račune<br>\ni banke za partnera</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 120;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(tekuciRacuni, gridBagConstraints);

        jLabel3.setText("Notes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(jLabel3, gridBagConstraints);

        // Sits in the top row of the detail form next to the id field.
        labelPorukaStavka.setLabel("Poruka stavka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelPorukaStavka, gridBagConstraints);

        // This label is not added to either form; the group layout below places it beside the
        // button panel.
        labelPoruka.setText("Poruka");

        // Stacks the search form, a row holding the button panel and labelPoruka, and then the
        // detail form, all left-aligned at their preferred sizes.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formPretraga, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(detailButtonsPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // labelPoruka is offset 15 pixels below the search form, while the button panel follows at
        // the standard related gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formPretraga, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(detailButtonsPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(15, 15, 15)
                        .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The search runs on a new thread, so the event thread is free while the controller's
     * pretragaMaticniBroj call lasts.
     */
    private void trazimbrActionPerformed(ActionEvent evt) {//GEN-FIRST:event_trazimbrActionPerformed
       Runnable run = new Runnable() {

         public void run() {
          // Pretraga se izvodi u posebnoj niti uz indikator napretka
          Cancellable clb = new Cancellable() {

           public boolean cancel() {
            throw new UnsupportedOperationException("Not supported yet.");
           }
          };
          // The progress handle is started before the controller call and finished after it
          // returns, so the indicator shows for exactly the time of the search.
          ProgressHandle p = ProgressHandleFactory.createHandle("Pretraga web service", clb);
          p.start();
          StatusDisplayer.getDefault().setStatusText("Pretraga web service...");
          // The controller reads its search keys through this panel's getters, so the search form
          // should be filled before the button is pressed.
          stnController.pretragaMaticniBroj();
          p.finish();
         }
        };

        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_trazimbrActionPerformed

    /**
     * Same pattern as the matični broj search, but the thread calls the controller's
     * pretragaTekuci.
     */
    private void trazitekuciActionPerformed(ActionEvent evt) {//GEN-FIRST:event_trazitekuciActionPerformed
       Runnable run = new Runnable() {

         public void run() {
          // Pretraga se izvodi u posebnoj niti uz indikator napretka
          Cancellable clb = new Cancellable() {

           public boolean cancel() {
            throw new UnsupportedOperationException("Not supported yet.");
           }
          };
          ProgressHandle p = ProgressHandleFactory.createHandle("Pretraga web service", clb);
          p.start();
          StatusDisplayer.getDefault().setStatusText("Pretraga web service...");
          // Runs the account search; the account is entered in the three parts of the search
          // form's second row.
          stnController.pretragaTekuci();
          p.finish();
         }
        };

        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_trazitekuciActionPerformed

    private void sifraArtiklaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_sifraArtiklaKeyReleased
        
      
    }//GEN-LAST:event_sifraArtiklaKeyReleased

    /**
     * Only Enter starts a save, and it acts on key release, so holding the key down does not save
     * more than once.
     */
    private void maticniBrojKeyReleased(KeyEvent evt) {//GEN-FIRST:event_maticniBrojKeyReleased
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
           snimiPodatke();
           
           }
     
    }//GEN-LAST:event_maticniBrojKeyReleased

  /**
   * Same pattern as the other searches, but the thread calls the controller's pretragaPib.
   */
  private void trazipibActionPerformed(ActionEvent evt) {//GEN-FIRST:event_trazipibActionPerformed
   Runnable run = new Runnable() {

         public void run() {
          // Pretraga se izvodi u posebnoj niti uz indikator napretka
          Cancellable clb = new Cancellable() {

           public boolean cancel() {
            throw new UnsupportedOperationException("Not supported yet.");
           }
          };
          ProgressHandle p = ProgressHandleFactory.createHandle("Pretraga web service", clb);
          p.start();
          StatusDisplayer.getDefault().setStatusText("Pretraga web service...");
          // Runs the PIB search using the pibZaglavlje field of the search form.
          stnController.pretragaPib();
          p.finish();
         }
        };

        Thread t = new Thread(run);
        t.start();
  }//GEN-LAST:event_trazipibActionPerformed
/**Snimi podatke sa ekrana u bazu podataka*/
    public void snimiPodatke() {
         // The mode is read before save() because saving can change the form's mode, and the
         // follow-up step depends on the mode that was in effect when saving began.
         int modeForme=this.formPanel.getMode();
          // save() returns false when saving fails, and only then is the error dialog shown.
          if(formPanel.save()) {
              // After a successful insert the form is copied into a new record, so fields such as
              // address and town carry over while the id and partner code, which are not copyable,
              // start empty. After a successful edit nothing further happens.
              if(modeForme==Consts.INSERT) {
              formPanel.copy();
              // Focus goes to the partner code because it is required and is not copied.
              sifraArtikla.requestFocus();
              }



        }
        else {
               // A failed save leaves the form in its current mode with the entered values still
               // in place, so the user can correct them and press Enter again.
               OptionPane.showMessageDialog(this,
            	  "Pogrešan upis\n pokusajte ponovo !!!\n","AisPmm (greška)",
            	  JOptionPane.INFORMATION_MESSAGE );
          sifraArtikla.requestFocus();
          }

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private NumericControl artikliId;
    private CheckBoxControl checkBoxControl1;
    private JPanel detailButtonsPanel;
    private EditButton editButton1;
    /**
     * Detail form for the partner record; its mode decides what snimiPodatke does after a save.
     */
    private Form formPanel;
    /**
     * Search form whose fields supply the keys for the three controller searches.
     */
    private Form formPretraga;
    private InsertButton insertButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelPoruka;
    private LabelControl labelPorukaStavka;
    private LabelControl labelVreme;
    /**
     * Detail-form matični broj; its Enter key saves the record.
     */
    private TextControl maticniBroj;
    /**
     * Search-form matični broj, returned by getMaticniBroj and focused when the panel opens.
     */
    private TextControl maticniBrojZaglavlje;
    private TextControl nazivArtikla;
    private ComboBoxControl pdvCombo;
    private TextControl pib;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    /**
     * Partner code control, not copied on insert and focused after every save attempt.
     */
    private TextControl sifraArtikla;
    private TextControl tekuci1Zaglavlje;
    private TextControl tekuci2Zaglavlje;
    private TextControl tekuci3Zaglavlje;
    private TextAreaControl tekuciRacuni;
    private TextAreaControl textAreaControl1;
    private TextAreaControl textAreaControl2;
    private TextControl textControl2;
    private TextControl textControl3;
    private TextControl textControl4;
    private TextControl textControl5;
    private TextControl textControl6;
    private TextControl textControl7;
    private JButton trazimbr;
    private JButton trazipib;
    private JButton trazitekuci;
    private ComboBoxControl vrstaCombo;
    // End of variables declaration//GEN-END:variables
}
