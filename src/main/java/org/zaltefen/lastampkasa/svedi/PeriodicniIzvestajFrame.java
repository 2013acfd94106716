/*
 * Shows a two-date form and passes the chosen period back to a calling controller by reflection.
 * The caller supplies a class, an instance of it and the names of two public methods. The print
 * button pushes the form into its VO, checks that both dates are filled and invokes the report
 * method with the VO. The cancel button invokes the no-argument method. The form opens in insert
 * mode, with both dates set by the form controller created in jBinit and focus on the start date.
 */
package org.zaltefen.lastampkasa.svedi;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.zaltefen.lastampkasa.VOObjekti.PeriodicniIzvestajVO;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * Unos perioda za periodicni izvestaj; dugmad vracaju izbor kontroleru pozivaocu (refleksijom):
 * funkcijaPeriodicniIzvestaj(PeriodicniIzvestajVO) ili funkcijaPrekid().
 */
public class PeriodicniIzvestajFrame extends JPanel {

    /**
     * The callback methods are looked up on this class by name. getMethod finds only public
     * methods, so both callbacks must be public.
     */
    private Class controllerKlasa;
    /**
     * Target of the reflective calls. It must be an instance of controllerKlasa, or invoke throws
     * IllegalArgumentException.
     */
    private PresekStanjaGridController controllerPoziv;
    /**
     * Name of a callback that takes no parameters.
     */
    private String funkcijaPrekid;
    /**
     * Name of a callback that takes one PeriodicniIzvestajVO parameter.
     */
    private String funkcijaPeriodicniIzvestaj;

    private DateControl dateControlPocetni;
    private DateControl dateControlKrajnji;
    private Form formPeriod;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private JButton odustaniButton;
    private JButton stampajButton;

    public PeriodicniIzvestajFrame(Class controllerKlasa, PresekStanjaGridController controllerPoziv,
                                   String funkcijaPrekid, String funkcijaPeriodicniIzvestaj) {
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrekid = funkcijaPrekid;
        this.funkcijaPeriodicniIzvestaj = funkcijaPeriodicniIzvestaj;
        jBinit();
    }

    private void jBinit() {
        initComponents();
        // The form creates its value object when it enters insert mode and passes it here. Both
        // dates then start from SvediMpZaglavljeFrameController.getCurrentJavaSqlDate().
        formPeriod.setFormController(new FormController() {
            public void createPersistentObject(ValueObject persistentObject) {
                PeriodicniIzvestajVO vo = (PeriodicniIzvestajVO) persistentObject;
                vo.setPocetniDatum(SvediMpZaglavljeFrameController.getCurrentJavaSqlDate());
                vo.setKrajnjiDatum(SvediMpZaglavljeFrameController.getCurrentJavaSqlDate());
            }
        });
        // Insert mode gives the form a new VO through the controller above and keeps both date
        // fields editable.
        formPeriod.setMode(Consts.INSERT);
        // The focus request is deferred until pending events have run, so it is made after the
        // current construction step finishes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dateControlPocetni.requestFocus();
            }
        });
    }

    public Form getForm() {
        return formPeriod;
    }

    private void initComponents() {
        formPeriod = new Form();
        labelControl1 = new LabelControl();
        dateControlPocetni = new DateControl();
        labelControl2 = new LabelControl();
        dateControlKrajnji = new DateControl();
        stampajButton = new JButton();
        odustaniButton = new JButton();

        // The form creates this VO class by name, so the attribute names given to the date
        // controls below must match its properties.
        formPeriod.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.PeriodicniIzvestajVO");
        formPeriod.setLayout(new GridBagLayout());

        labelControl1.setLabel("Početni datum");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPeriod.add(labelControl1, gridBagConstraints);

        dateControlPocetni.setAttributeName("pocetniDatum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        formPeriod.add(dateControlPocetni, gridBagConstraints);

        labelControl2.setLabel("Krajnji datum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPeriod.add(labelControl2, gridBagConstraints);

        dateControlKrajnji.setAttributeName("krajnjiDatum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        formPeriod.add(dateControlKrajnji, gridBagConstraints);

        stampajButton.setText("Periodični izveštaj");
        stampajButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampajButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        formPeriod.add(stampajButton, gridBagConstraints);

        odustaniButton.setText("Odustani");
        odustaniButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                poziv(funkcijaPrekid);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        formPeriod.add(odustaniButton, gridBagConstraints);

        // GroupLayout keeps the form at its preferred size in both directions, with standard
        // container gaps around it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formPeriod, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formPeriod, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    private void stampajButtonActionPerformed(ActionEvent evt) {
        // push copies the values typed into the controls into the VO before it is read.
        formPeriod.push();
        PeriodicniIzvestajVO vo = (PeriodicniIzvestajVO) formPeriod.getVOModel().getValueObject();
        // An empty start or end date stops here with a message, and no callback runs.
        if (vo.getPocetniDatum() == null || vo.getKrajnjiDatum() == null) {
            OptionPane.showMessageDialog(this, "Pogrešan unos perioda", "Periodični izveštaj", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Passing the VO as the single vararg selects the one-parameter callback.
        poziv(funkcijaPeriodicniIzvestaj, vo);
    }

    // poziv metoda kontrolera iz druge klase preko refleksije
    private void poziv(String funkcija, PeriodicniIzvestajVO... vo) {
        // With no VO, poziv(funkcijaPrekid) looks up funkcijaPrekid() and invokes it with an empty
        // argument array. With a VO, it looks up a method that takes PeriodicniIzvestajVO.
        try {
            Method metod = vo.length == 0 ? controllerKlasa.getMethod(funkcija) : controllerKlasa.getMethod(funkcija, PeriodicniIzvestajVO.class);
            // The vararg array doubles as invoke's argument list, so its length always matches the
            // parameter count of the method just found.
            metod.invoke(controllerPoziv, (Object[]) vo);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            // A missing or inaccessible method, or an exception thrown inside the callback
            // (wrapped in InvocationTargetException), is only logged, and the panel stays as it
            // is.
            Logger.getLogger(PeriodicniIzvestajFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
