/*
 * Collects an old password, a new password and its confirmation in an OpenSwing form, checks them,
 * and then passes the form's PromenaLozinkeVO to a method that is looked up by name on a class and
 * instance supplied by the caller. The constructor stores the caller's class, instance, method
 * name and user name. It then builds the controls, attaches a PromenaLozinkeDetaljController and
 * writes the user name into the value object. Enter-key handlers check fields as the user moves
 * through them, and the Promeni button runs the final checks and the reflective call. Login names
 * "postgres" and "admin" from Konekcija skip every old-password check.
 */
package org.zaltefen.lastampkasa.sifarnici.referenti;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.PromenaLozinkeVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;

public class PromenaLozinkeDialog extends javax.swing.JDialog {

    /**
     * The class in which funkcijaPromenaLozinke is looked up; it must expose a public method of
     * that name taking exactly one PromenaLozinkeVO, or getMethod throws NoSuchMethodException.
     */
    private Class controllerKlasa;
    /**
     * The instance the looked-up method is invoked on; for an instance method it must belong to
     * controllerKlasa, or invoke throws IllegalArgumentException.
     */
    private FormController controllerPoziv = null;
    private String funkcijaPromenaLozinke = null;
    private String korisnik = null;
    /**
     * Package-private, so other classes in this package can reach the form controller created in
     * the constructor.
     */
    PromenaLozinkeDetaljController promenaLozinkeController = null;

    public PromenaLozinkeDialog(java.awt.Frame parent, boolean modal, Class controllerKlasa, FormController controllerPoziv, String funkcijaPromenaLozinke, String korisnik) {
        super(parent, modal);
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPromenaLozinke = funkcijaPromenaLozinke;
        this.controllerKlasa = controllerKlasa;
        this.korisnik = korisnik;
        // Must run before the next lines, because formPromenaLozinke stays null until
        // initComponents creates it.
        initComponents();
        promenaLozinkeController = new PromenaLozinkeDetaljController(this);
        formPromenaLozinke.setFormController(promenaLozinkeController);
        // The form's current value object receives the user name here, so the object later handed
        // to the caller's method already carries korisnik.
        PromenaLozinkeVO vo = (PromenaLozinkeVO) formPromenaLozinke.getVOModel().getValueObject();
        vo.setKorisnik(korisnik);
    }

    /**
     * These getters expose the controls and the form to code outside the dialog, which has no
     * other access to the private fields.
     */
    public TextControl getStaraLozinka() {
        return staraLozinka;
    }

    public TextControl getNovaLozinka() {
        return novaLozinka;
    }

    public TextControl getVerifikacija() {
        return verifikacija;
    }

    public Form getFormPromenaLozinke() {
        return formPromenaLozinke;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        formPromenaLozinke = new org.openswing.swing.form.client.Form();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        staraLozinka = new org.openswing.swing.client.PasswordControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        novaLozinka = new org.openswing.swing.client.PasswordControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        verifikacija = new org.openswing.swing.client.PasswordControl();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();

        // Closing the window releases the dialog just like Poništi does, without invoking the
        // caller's method.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The form builds its value object from this class name, and each control is bound to a
        // property of it through its attribute name.
        formPromenaLozinke.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.PromenaLozinkeVO");

        labelControl1.setLabel("Stara lozinka");

        // This binding is what lets getStaraLozinka on the value object return what was typed
        // here; novaLozinka and verifikacija are bound the same way.
        staraLozinka.setAttributeName("staraLozinka");
        // Enter is handled on key release, so the check runs after the key has been processed by
        // the field.
        staraLozinka.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                staraLozinkaKeyReleased(evt);
            }
        });

        labelControl2.setLabel("Nova lozinka");

        novaLozinka.setAttributeName("novaLozinka");
        novaLozinka.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                novaLozinkaKeyReleased(evt);
            }
        });

        labelControl3.setLabel("Verifikacija");

        verifikacija.setAttributeName("verifikacija");
        verifikacija.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                verifikacijaKeyReleased(evt);
            }
        });

        jButton1.setText("Promeni");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Poni\u0161ti");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout formPromenaLozinkeLayout = new GroupLayout(formPromenaLozinke);
        formPromenaLozinke.setLayout(formPromenaLozinkeLayout);
        // The labels share a right-aligned column, and the three password fields share a column
        // that can stretch; the old-password field asks for a preferred width of 190.
        formPromenaLozinkeLayout.setHorizontalGroup(
            formPromenaLozinkeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPromenaLozinkeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPromenaLozinkeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(formPromenaLozinkeLayout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2))
                    .addGroup(formPromenaLozinkeLayout.createSequentialGroup()
                        .addGroup(formPromenaLozinkeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelControl1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelControl2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelControl3, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(formPromenaLozinkeLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(verifikacija, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(novaLozinka, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(staraLozinka, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        formPromenaLozinkeLayout.setVerticalGroup(
            formPromenaLozinkeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPromenaLozinkeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPromenaLozinkeLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(staraLozinka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPromenaLozinkeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelControl2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(novaLozinka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPromenaLozinkeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelControl3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(verifikacija, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(31, 31, 31)
                .addGroup(formPromenaLozinkeLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formPromenaLozinke, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formPromenaLozinke, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the preferred sizes of the laid-out form.
        pack();
    }// </editor-fold>//GEN-END:initComponents

private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
    // Poništi closes the dialog without reading the form or calling the caller's method.
    dispose();
}//GEN-LAST:event_jButton2ActionPerformed

private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
    try {
        // Reads the bound value object rather than the controls, so the checks below see whatever
        // the form binding has written into it.
        PromenaLozinkeVO vo = (PromenaLozinkeVO) formPromenaLozinke.getVOModel().getValueObject();
        // test da li su popunjena obavezna polja
        if (Konekcija.uzmiKorisnika().equals("postgres") || Konekcija.uzmiKorisnika().equals("admin")) {
            // An empty string counts as missing; the message and the return keep the dialog open
            // so the user can fill the field.
            if (vo.getNovaLozinka().length() == 0
                    || vo.getVerifikacija().length() == 0) {
                OptionPane.showMessageDialog(null, "Nova lozinka i \n verifikacija\nMoraju biti popunjene\n",
                        "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
                return;
            }
        } else {
            if (vo.getStaraLozinka().length() == 0
                    || vo.getNovaLozinka().length() == 0
                    || vo.getVerifikacija().length() == 0) {
                OptionPane.showMessageDialog(null, "Stara lozinka \nNova lozinka i \n verifikacija\nMoraju biti popunjene\n",
                        "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        // test novu lozinku i verifikaciju
        if (!vo.getNovaLozinka().equals(vo.getVerifikacija())) {
            OptionPane.showMessageDialog(null, "Pogrešna verifikacija\n",
                    "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
            verifikacija.requestFocus();
            return;
        }
        Method metod;
        // Looks up a public method named funkcijaPromenaLozinke whose only parameter is
        // PromenaLozinkeVO, then invokes it on controllerPoziv with the checked value object.
        metod = controllerKlasa.getMethod(funkcijaPromenaLozinke, PromenaLozinkeVO.class);
        metod.invoke(controllerPoziv, vo);
    } catch (IllegalAccessException ex) {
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
    // Reached after a successful call or any caught exception; the validation failures above
    // return early and leave the dialog open.
    dispose();
}//GEN-LAST:event_jButton1ActionPerformed

/**
 * For users other than "postgres" and "admin", Enter on a filled field compares the typed
 * characters with Konekcija.uzmiLozinku() using Arrays.equals. Typing abc matches a stored
 * {'a','b','c'} and shows no message. A mismatch clears the field and refocuses it. On a match,
 * this handler does not move focus.
 */
private void staraLozinkaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_staraLozinkaKeyReleased
    if (evt.getKeyCode() == evt.VK_ENTER) {
        // Privileged users skip the comparison and go straight to the new-password field.
        if (Konekcija.uzmiKorisnika().equals("postgres") || Konekcija.uzmiKorisnika().equals("admin")) {
            novaLozinka.requestFocus();
            return;
        }
        if (staraLozinka.getText().length() == 0) {
            staraLozinka.requestFocus();
        } else {
            char[] stLoz = staraLozinka.getText().toCharArray();
            if (!Arrays.equals(stLoz, Konekcija.uzmiLozinku())) {
                OptionPane.showMessageDialog(null, "Pogrešna stara lozinka\nMožete menjati\n samo svoju lozinku\n",
                        "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                staraLozinka.setText(null);
                staraLozinka.requestFocus();
            }
        }
    }
}//GEN-LAST:event_staraLozinkaKeyReleased

/**
 * Enter on an empty new-password field keeps focus there; a filled field is left to normal focus
 * handling.
 */
private void novaLozinkaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_novaLozinkaKeyReleased
    if (evt.getKeyCode() == evt.VK_ENTER) {
        if (novaLozinka.getText().length() == 0) {
            novaLozinka.requestFocus();
        }
    }
}//GEN-LAST:event_novaLozinkaKeyReleased

/**
 * Same rule for the confirmation field: Enter while it is empty keeps focus in it.
 */
private void verifikacijaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_verifikacijaKeyReleased
    if (evt.getKeyCode() == evt.VK_ENTER) {
        if (verifikacija.getText().length() == 0) {
            verifikacija.requestFocus();
        }
    }
}//GEN-LAST:event_verifikacijaKeyReleased
    // Variables declaration//GEN-BEGIN:variables
    private org.openswing.swing.form.client.Form formPromenaLozinke;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.LabelControl labelControl3;
    private org.openswing.swing.client.PasswordControl novaLozinka;
    private org.openswing.swing.client.PasswordControl staraLozinka;
    private org.openswing.swing.client.PasswordControl verifikacija;
    // End of variables declaration//GEN-END:variables
}
