/*
 * Dialog that shows an existing user name read-only, next to a field for a new one. The caller
 * supplies a controller class, a controller instance and a method name. When "Promeni" is pressed
 * with a non-empty name, that public one-String method is called by reflection with the new name,
 * and then the dialog is disposed. Reflection failures are only logged through
 * Exceptions.printStackTrace. "Poništi" and the window close button dispose the dialog without
 * calling the controller.
 */
package org.zaltefen.lastampkasa.sifarnici.referenti;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;

public class PromenaKorisnikaDialog extends javax.swing.JDialog {
    /**
     * Class searched for the callback; it must have a public method named funkcijaPromenaKorisnika
     * that takes exactly one String.
     */
    private Class controllerKlasa;
    /**
     * Instance on which the callback is invoked; it must be an instance of controllerKlasa, or
     * invoke throws IllegalArgumentException.
     */
    private FormController controllerPoziv=null;
    private String funkcijaPromenaKorisnika=null;
    /**
     * Shown in the disabled field; never sent to the callback.
     */
    private String stariKorisnik=null;

    /** Creates new form PromenaKorisnikaDialog */
    public PromenaKorisnikaDialog(java.awt.Frame parent, boolean modal,Class controllerKlasa,FormController controllerPoziv,String funkcijaPromenaKorisnika,String stariKorisnik) {
        // With modal true, setVisible on this dialog blocks the caller until dispose.
        super(parent, modal);
        this.controllerPoziv=controllerPoziv;
        this.funkcijaPromenaKorisnika=funkcijaPromenaKorisnika;
        this.controllerKlasa=controllerKlasa;
        this.stariKorisnik=stariKorisnik;
        // Must run before the next line, because stariKorisnikDialog is created inside
        // initComponents.
        initComponents();
        stariKorisnikDialog.setValue(stariKorisnik);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        formPromenaKorisnika = new org.openswing.swing.form.client.Form();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        stariKorisnikDialog = new org.openswing.swing.client.TextControl();
        noviKorisnik = new org.openswing.swing.client.TextControl();

        // Closing the window disposes the dialog without invoking the callback.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The form binds its controls by attribute name to properties of this value object class.
        formPromenaKorisnika.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.PromenaKorisnikaVO");

        labelControl1.setLabel("Stari korisnik");

        labelControl2.setLabel("Novi korisnik");

        jButton1.setText("Promeni");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Poništi");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // Disabled in every form mode, so the old name can be seen but never edited.
        stariKorisnikDialog.setAttributeName("stariKorisnik");
        stariKorisnikDialog.setCanCopy(false);
        stariKorisnikDialog.setEnabled(false);
        stariKorisnikDialog.setEnabledOnEdit(false);
        stariKorisnikDialog.setEnabledOnInsert(false);

        // This attribute name ties the control to a property of the form's value object class.
        noviKorisnik.setAttributeName("noviKorisnik");

        // Horizontally: the labels form one trailing-aligned column, the text fields sit in a
        // second column at a preferred width of 191, and the two buttons form a row under both
        // columns.
        GroupLayout formPromenaKorisnikaLayout = new GroupLayout(formPromenaKorisnika);
        formPromenaKorisnika.setLayout(formPromenaKorisnikaLayout);
        formPromenaKorisnikaLayout.setHorizontalGroup(
            formPromenaKorisnikaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPromenaKorisnikaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPromenaKorisnikaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(formPromenaKorisnikaLayout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2))
                    .addGroup(formPromenaKorisnikaLayout.createSequentialGroup()
                        .addGroup(formPromenaKorisnikaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelControl1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelControl2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(formPromenaKorisnikaLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(stariKorisnikDialog, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
                            .addComponent(noviKorisnik, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        // Vertically: a 17 gap at the top, each label centred with its field, and a 51 gap before
        // the button row.
        formPromenaKorisnikaLayout.setVerticalGroup(
            formPromenaKorisnikaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPromenaKorisnikaLayout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addGroup(formPromenaKorisnikaLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stariKorisnikDialog, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPromenaKorisnikaLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(noviKorisnik, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(51, 51, 51)
                .addGroup(formPromenaKorisnikaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane holds only the form, at its preferred size.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formPromenaKorisnika, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formPromenaKorisnika, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Sizes the dialog to the preferred sizes of the layouts above.
        pack();
    }//GEN-END:initComponents

    /**
     * Cancels: disposes without calling the controller.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        this.dispose();
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        try {
        if(noviKorisnik.getText().length()==0) {
            // keep the dialog open until a new user name is entered
            noviKorisnik.requestFocus();
            return;
        }
        // getMethod finds only public methods, inherited ones included, whose single parameter is
        // exactly String; otherwise NoSuchMethodException is thrown.
        Method metod=controllerKlasa.getMethod(funkcijaPromenaKorisnika, String.class);
        // An exception thrown inside the callback reaches the catch blocks wrapped in
        // InvocationTargetException.
        metod.invoke(controllerPoziv, noviKorisnik.getText());
        } catch (IllegalAccessException ex) {
            // Each failure is logged only; the user gets no message.
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Reached after a successful call or any caught failure, but not after the empty-name
        // return, which leaves the dialog open.
        this.dispose();
    }//GEN-LAST:event_jButton1ActionPerformed
    

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.form.client.Form formPromenaKorisnika;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.TextControl noviKorisnik;
    private org.openswing.swing.client.TextControl stariKorisnikDialog;
    // End of variables declaration//GEN-END:variables
    
}
