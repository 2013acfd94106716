/*
 * Panel for copying a menu table. It shows the source table name read-only, asks for a new name,
 * and hands the result back to a caller through reflection. The caller passes its controller
 * class, the controller object, the name of a confirm method that takes one String and the name of
 * a cancel method that takes none. Kopiraj calls the first with the typed name prefixed by
 * menijava, and Odustani calls the second. The form runs under KreiranjeTabeleMeniFrameController,
 * which fills in the source name and rejects names of tables that already exist.
 */
package org.zaltefen.lastampkasa.sifarnici.menu;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.zaltefen.lastampkasa.VOObjekti.MeniTabeleLookupVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.util.java.Consts;

public class KreiranjeTabeleMeni extends JPanel {
    
    /**
     * Created in jBinit and attached to the form. It reaches the source name, the input field and
     * the message label through the getters below.
     */
    KreiranjeTabeleMeniFrameController formController=null;
    private FormController controllerPoziv=null;
    /**
     * Class searched by name for the two callback methods. Class.getMethod finds only public
     * methods, so both callbacks must be public.
     */
    private Class controllerKlasa;
    /**
     * Name of the confirm method, called with one String argument.
     */
    private String funkcijaKnjizi;
    /**
     * Name of the cancel method, called with no arguments.
     */
    private String funkcijaPonisti;
    /**
     * Source menu table name, copied into the VO as staraTabelaMeni when a new value object is
     * created.
     */
    private String tabelaMeni;
    private Form formKnjizenje;
    private JButton jButton1;
    private JButton jButton2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private TextControl novaTabela;
    private LabelControl porukaNovaTabela;
    private TextControl staraTabela;

    
    
    /**
     * Builds only the form and leaves the controller class, the controller object and the method
     * names null.
     */
    public KreiranjeTabeleMeni() {
        jBinit();
    }

    public KreiranjeTabeleMeni(
            Class controllerKlasa,
            FormController controllerPoziv,
            String funkcijaKnjizi,
            String funkcijaPonisti,
            String tabelaMeni) {
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.funkcijaKnjizi = funkcijaKnjizi;
        this.funkcijaPonisti = funkcijaPonisti;
        this.tabelaMeni = tabelaMeni;
        jBinit();
    }

    /**
     * Order matters: the components must exist before the controller is attached. The form starts
     * in mode 0 and switches to mode 1 only after pending events have run, so the new-name field
     * gets focus once the panel is on screen.
     */
    private void jBinit() {
        initComponents();
        formController= new KreiranjeTabeleMeniFrameController(this);
        formKnjizenje.setFormController(formController);
        formKnjizenje.setMode(Consts.READONLY);
        // posle prikaza forma prelazi u mod unosa
        SwingUtilities.invokeLater(new Runnable() {
            @Override
             public void run() {
                // Entering this mode makes the form create its value object. That calls
                // createPersistentObject, which fills in the source table name.
                formKnjizenje.setMode(Consts.INSERT);
                novaTabela.requestFocus();
            }
        });
    }

    public Form getFormKnjizenje() {
        return formKnjizenje;
    }

    public String getTabelaMeni() {
        return tabelaMeni;
    }

    public TextControl getStaraTabela() {
        return staraTabela;
    }

    public TextControl getNovaTabela() {
        return novaTabela;
    }

    public LabelControl getPorukaNovaTabela() {
        return porukaNovaTabela;
    }
    
                          
    /**
     * Lays out the form on a GridBagLayout. The source label and the read-only source field sit at
     * column 1, rows 0 and 1. The new-name label is at row 2. The menijava+ prefix label is at
     * column 0, row 3, beside the input, and the message label is at row 4. GroupLayout places the
     * two buttons below the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        formKnjizenje = new Form();
        labelControl3 = new LabelControl();
        staraTabela = new TextControl();
        labelControl4 = new LabelControl();
        novaTabela = new TextControl();
        porukaNovaTabela = new LabelControl();
        labelControl5 = new LabelControl();
        jButton1 = new JButton();
        jButton2 = new JButton();

        // Controls bind to this VO class through their attribute names, here staraTabelaMeni and
        // tabelaMeni.
        formKnjizenje.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.MeniTabeleLookupVO");
        formKnjizenje.setLayout(new GridBagLayout());

        labelControl3.setLabel("Tabela za meni koja se kopira");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKnjizenje.add(labelControl3, gridBagConstraints);

        // Disabled in every mode, so the source name is display only.
        staraTabela.setAttributeName("staraTabelaMeni");
        staraTabela.setCanCopy(false);
        staraTabela.setEnabled(false);
        staraTabela.setEnabledOnEdit(false);
        staraTabela.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKnjizenje.add(staraTabela, gridBagConstraints);

        // Shows the fixed prefix that the Kopiraj handler and proveriTabelu put in front of the
        // typed name.
        labelControl4.setLabel("menijava+");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKnjizenje.add(labelControl4, gridBagConstraints);

        // Marked required. The controller's validateControl checks changes under this attribute
        // name.
        novaTabela.setAttributeName("tabelaMeni");
        novaTabela.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Adds 150 pixels of internal width so that longer names fit.
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKnjizenje.add(novaTabela, gridBagConstraints);

        // Starting text. validateControl replaces it with a red warning when the name is already
        // taken.
        porukaNovaTabela.setLabel("Poruka nova tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKnjizenje.add(porukaNovaTabela, gridBagConstraints);

        labelControl5.setLabel("Nova tabela za meni");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formKnjizenje.add(labelControl5, gridBagConstraints);

        jButton1.setText("Kopiraj");
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Odustani");
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formKnjizenje, GroupLayout.PREFERRED_SIZE, 326, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formKnjizenje, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    /**
     * Reads the typed name from the form's VO; if the name is null, it shows a dialog and stops.
     * Otherwise it finds the public method funkcijaKnjizi(String) on controllerKlasa and invokes
     * it on controllerPoziv with the prefixed name. For example, a typed name kasa becomes
     * menijavakasa. Reflection failures, including an exception thrown inside the callback and
     * wrapped in InvocationTargetException, are only printed.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        try {
           MeniTabeleLookupVO vo= (MeniTabeleLookupVO)formKnjizenje.getVOModel().getValueObject();
           if (vo.getTabelaMeni()==null){
                  OptionPane.showMessageDialog(this,"Nova tabela ne moze biti prazna \nPoništite kopiranje\n", "AisPmm (greška)",JOptionPane.INFORMATION_MESSAGE);
                  return;
            }
           Method metod = controllerKlasa.getMethod(funkcijaKnjizi, new Class[]{String.class});
           metod.invoke(controllerPoziv, new Object[]{"menijava"+vo.getTabelaMeni()});
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        try {
            // The cancel method is looked up with no parameter types, so it must be public and
            // take no arguments. Failures are printed in the same way as for Kopiraj.
            Method metod = controllerKlasa.getMethod(funkcijaPonisti);
            metod.invoke(controllerPoziv);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_jButton2ActionPerformed
                 
}
