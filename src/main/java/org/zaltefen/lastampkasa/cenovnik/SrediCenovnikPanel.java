/*
 * Swing panel that bulk-edits the general price list table cenovnik_opsti for one objekti_id. It
 * can scale the retail price mp_cena by a percentage or a coefficient, with rounding, or set one
 * price date datum_cene. Input comes through an OpenSwing form bound to SrediCeneCenovnikVO. Each
 * button pushes the form into that value object, asks for confirmation, then runs one UPDATE on a
 * new thread using the panel's shared connection and commits. All three updates narrow rows
 * through the same article subquery, by tariff (the chosen one or all) and by the panel's producer
 * id. When an update ends, the message and the caller's reflective refresh are posted back to the
 * Swing event thread, and the progress bar is stopped there.
 */
package org.zaltefen.lastampkasa.cenovnik;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.TarifeComboDataLocator;
import org.zaltefen.lastampkasa.VOObjekti.SrediCeneCenovnikVO;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.util.java.Consts;

public class SrediCenovnikPanel extends JPanel {

    TarifeComboDataLocator comboLocatorTarife = null;
    SrediCenovnikFrameController formControler = null;
    /**
     * Taken once by the field initializer, before either constructor body runs, and shared by all
     * three update methods; each commits on it after its statement, from its own worker thread.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /** objekti_id za koji se menja cenovnik */
    private int objektiId;
    /**
     * Bound twice into IZBOR_ARTIKALA: 0 removes the producer filter, and any other value keeps
     * only that producer's articles. The no-argument constructor leaves this and objektiId at 0.
     */
    private int proizvodjaciId;
    /**
     * Name of a public method with no parameters, looked up on controllerKlasa and invoked on
     * controllerPoziv after each update to reload the price list items.
     */
    String funkcijaOsvezi = null;
    private Class controllerKlasa;
    /**
     * Target of that refresh call. When it is null, as after the no-argument constructor, the
     * refresh is skipped but the progress bar is still stopped.
     */
    private FormController controllerPoziv = null;
    private DateControl datumCene;
    private Form formSrediStavke;
    private CheckBoxControl goreDole;
    private CheckBoxControl izborTarife;
    private JProgressBar jProgressBar1;
    private NumericControl koeficijent;
    private JButton koeficijentCenaMp;
    private LabelControl labelControl1;
    private LabelControl labelPoruka;
    private ComboBoxVOControl pdvCombo;
    private NumericControl procenat;
    private JButton procenatMpCena;
    private JButton srediDatumCene;
    private NumericControl zaokruzenje;

    public SrediCenovnikPanel() {
        jBinit();
    }

    public SrediCenovnikPanel(
            Class controllerKlasa,
            FormController controllerPoziv,
            String funkcijaOsvezi,
            int objektiId,
            int proizvodjaciId) {
        this.funkcijaOsvezi = funkcijaOsvezi;
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.objektiId = objektiId;
        this.proizvodjaciId = proizvodjaciId;
        jBinit();
    }

    private void jBinit() {
        // The controls must exist before the date, form and combo settings below are applied to
        // them.
        initComponents();

        //  setoval za ispis vremena
        datumCene.setDateType(2);
        datumCene.setFormat(1);
        // Time is shown down to milliseconds, with a comma before them.
        datumCene.setTimeFormat("HH:mm:ss,SSS");

        //----------srediCenovnik----------------------------
        formControler = new SrediCenovnikFrameController(this);
        formSrediStavke.setFormController(formControler);
        // The form starts read-only; the switch to insert mode is deferred below.
        formSrediStavke.setMode(Consts.READONLY);
        // stting combo tarife 
        comboLocatorTarife = new TarifeComboDataLocator();
        pdvCombo.setComboDataLocator(comboLocatorTarife);
        pdvCombo.setComboValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.TarifeLookupVO");
        // All combo columns are hidden first, so only the two made visible below are displayed.
        pdvCombo.setAllColumnVisible(false);
        

        //tarife
        pdvCombo.addCombo2ParentLink("tarifeId", "tarifeId");
        pdvCombo.setVisibleColumn("tarifeId", true); // na formi se vidi
        pdvCombo.setPreferredWidthColumn("tarifeId", 10);
        pdvCombo.addCombo2ParentLink("tarifeStopa", "tarifeStopa");
        pdvCombo.setVisibleColumn("tarifeStopa", true); // na formi se vidi
        pdvCombo.setPreferredWidthColumn("tarifeStopa", 30);
        // tarifeNaziv is copied to the form but stays hidden in the list, because of
        // setAllColumnVisible(false).
        pdvCombo.addCombo2ParentLink("tarifeNaziv", "tarifeNaziv");

        // Runs on a later Swing event, after construction and the combo setup have finished. It
        // switches the form to insert mode so the fields accept input and preselects the first
        // tariff row.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                formSrediStavke.setMode(Consts.INSERT);
                pdvCombo.setSelectedIndex(0);

            }
        });

    }

    // forma
    public Form getForm() {
        return formSrediStavke;
    }

    private void initComponents() {


        formSrediStavke = new Form();
        zaokruzenje = new NumericControl();
        koeficijent = new NumericControl();
        pdvCombo = new ComboBoxVOControl();
        goreDole = new CheckBoxControl();
        izborTarife = new CheckBoxControl();
        procenatMpCena = new JButton();
        procenat = new NumericControl();
        labelControl1 = new LabelControl();
        koeficijentCenaMp = new JButton();
        datumCene = new DateControl();
        srediDatumCene = new JButton();
        labelPoruka = new LabelControl();
        jProgressBar1 = new JProgressBar();

 

        // The form builds its value object from this class; each control's attribute name below
        // must match one of its properties, which is how the handlers read the entered values.
        formSrediStavke.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.SrediCeneCenovnikVO");
        // Grid: row 0 holds the tariff combo and the one/all tariffs box; row 1 the rounding field
        // and its label; row 2 the percent field, its button and the up/down box; row 3 the
        // coefficient and its button; row 4 the price date, its button and the message label.
        formSrediStavke.setLayout(new GridBagLayout());

        zaokruzenje.setAttributeName("zaokruzenje");
        zaokruzenje.setDecimals(2);
        zaokruzenje.setGrouping(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formSrediStavke.add(zaokruzenje, gridBagConstraints);

        koeficijent.setAttributeName("koeficijent");
        // The coefficient allows four decimals, e.g. 1.0525, because it is used directly as the
        // price multiplier.
        koeficijent.setDecimals(4);
        koeficijent.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formSrediStavke.add(koeficijent, gridBagConstraints);

        pdvCombo.setAttributeName("tarifeId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formSrediStavke.add(pdvCombo, gridBagConstraints);

        goreDole.setText("Gore/Dole");
        // When checked, the percentage raises prices; when clear, it lowers them.
        goreDole.setAttributeName("goreDole");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formSrediStavke.add(goreDole, gridBagConstraints);

        izborTarife.setText("Jedna / Sve tarife");
        // Bound to sveTarife: when checked, the article filter ignores the chosen tariff.
        izborTarife.setAttributeName("sveTarife");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formSrediStavke.add(izborTarife, gridBagConstraints);

        procenatMpCena.setText("% Promena cena MP");
        procenatMpCena.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                procenatMpCenaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formSrediStavke.add(procenatMpCena, gridBagConstraints);

        procenat.setAttributeName("procenat");
        procenat.setDecimals(2);
        procenat.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formSrediStavke.add(procenat, gridBagConstraints);

        labelControl1.setLabel("Zaokru\u017eenje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formSrediStavke.add(labelControl1, gridBagConstraints);

        koeficijentCenaMp.setText("Koeficijent Promena cena MP");
        koeficijentCenaMp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                koeficijentCenaMpActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formSrediStavke.add(koeficijentCenaMp, gridBagConstraints);

        datumCene.setAttributeName("datumCene");
        datumCene.setTextAlignment(0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 50;
        formSrediStavke.add(datumCene, gridBagConstraints);

        srediDatumCene.setText("Sredi datum cene");
        srediDatumCene.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                srediDatumCeneActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formSrediStavke.add(srediDatumCene, gridBagConstraints);

        labelPoruka.setText("Poruka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formSrediStavke.add(labelPoruka, gridBagConstraints);

        // Stacks the form above the progress bar in one column; both may stretch horizontally,
        // while heights stay at their preferred size.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(formSrediStavke, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jProgressBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formSrediStavke, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));
    }

    /**
     * Percent button: reads the percent, the direction and the rounding from the form and hands
     * them to procenatPromenaCenaMp on a worker thread.
     */
    private void procenatMpCenaActionPerformed(ActionEvent evt) {                                            


        // push copies what was typed in the controls into the value object; without it the checks
        // below would see stale values.
        formSrediStavke.push();
        SrediCeneCenovnikVO vo = (SrediCeneCenovnikVO) formSrediStavke.getVOModel().getValueObject();

        // An empty percentage ends the handler with no dialog and no update.
        if (vo.getProcenat() != null) {
            int izbor = OptionPane.showConfirmDialog(this, "Menjate MP cenu sa unetim procentom"
                    + "\nprocenat %..." + vo.getProcenat() + "\nzaokruženje..." + vo.getZaokruzenje() + "\n", "AisPmm (Izmena cena procentom)", JOptionPane.YES_NO_OPTION);

            // Only YES starts the update; the red label and the moving bar stay until javiKraj and
            // osveziStavke reset them.
            if (izbor == JOptionPane.YES_OPTION) {
                labelPoruka.setForeground(Color.red);
                labelPoruka.setFont(new Font("Tahoma", Font.PLAIN, 12));
                labelPoruka.setText("Procenat MP...");
                jProgressBar1.setIndeterminate(true);
                // The update runs on a new thread so the event thread keeps painting; the value
                // object captured here is read from that thread.
                Runnable run = new Runnable() {

                    public void run() {

                        Cancellable ret = new Cancellable() {

                            @Override
                            public boolean cancel() {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };

                        // A checked goreDole gives 1 (raise) and a clear one gives 0 (lower), the
                        // flag procenatPromenaCenaMp tests.
                        int povecanje = 1;

                        if (!vo.isGoreDole()) {
                            povecanje = 0;
                        }

                        procenatPromenaCenaMp(vo.getProcenat(), povecanje, vo.getZaokruzenje());
                    }
                };
                Thread t = new Thread(run);
                t.start();
            }
        }
    }

    private void koeficijentCenaMpActionPerformed(ActionEvent evt) {                                            

        formSrediStavke.push();
        SrediCeneCenovnikVO vo = (SrediCeneCenovnikVO) formSrediStavke.getVOModel().getValueObject();

        // As with the percentage, an empty coefficient does nothing; the coefficient is passed
        // unchanged as the multiplier.
        if (vo.getKoeficijent() != null) {
            int izbor = OptionPane.showConfirmDialog(this, "Menjate MP cenu sa unetim koeficijentom"
                    + "\nKoeficijent..." + vo.getKoeficijent() + "\nZaokruženje..." + vo.getZaokruzenje() + "\n", "AisPmm (Izmena cena procentom)", JOptionPane.YES_NO_OPTION);

            if (izbor == JOptionPane.YES_OPTION) {
                labelPoruka.setForeground(Color.red);
                labelPoruka.setFont(new Font("Tahoma", Font.PLAIN, 12));
                labelPoruka.setText("Koeficijent MP...");
                jProgressBar1.setIndeterminate(true);
                Runnable run = new Runnable() {

                    public void run() {

                        Cancellable ret = new Cancellable() {

                            @Override
                            public boolean cancel() {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };

                        koeficijentPromenaCenaMp(vo.getKoeficijent(), vo.getZaokruzenje());
                    }
                };
                Thread t = new Thread(run);
                t.start();
            }
        }
    }

    private void srediDatumCeneActionPerformed(ActionEvent evt) {

        formSrediStavke.push();
        SrediCeneCenovnikVO vo = (SrediCeneCenovnikVO) formSrediStavke.getVOModel().getValueObject();
        // Without a date the handler returns before asking. izmenaDatumaCene rereads this same
        // value object, so the push here is what supplies its date.
        if (vo.getDatumCene() == null) {
            return;
        }

        int izbor = OptionPane.showConfirmDialog(this, "Menjate Datum cene"
                + "\nbitan kod promene cena"
                + "\niz dokumenata koji menjaju cene", "AisPmm (Izmena datuma cene)", JOptionPane.YES_NO_OPTION);

        if (izbor == JOptionPane.YES_OPTION) {
            labelPoruka.setForeground(Color.red);
            labelPoruka.setFont(new Font("Tahoma", Font.PLAIN, 12));
            labelPoruka.setText("Sredi datum...");
            jProgressBar1.setIndeterminate(true);
            // thread
            Runnable run = new Runnable() {

                public void run() {

                    Cancellable ret = new Cancellable() {

                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };

                    izmenaDatumaCene();
                }
            };

            Thread t = new Thread(run);
            t.start();
            // end thread
        }
    }

    /**
     * Turns a percentage into a multiplier and applies it to every matching mp_cena in one UPDATE,
     * rounded to zaokruzenje decimals, then commits and reports.
     */
    private void procenatPromenaCenaMp(BigDecimal procenatPovecanja, int povecanje, int zaokruzenje) {

        if (povecanje == 1) {
            // Raise: 10 becomes 1 + 0.10 = 1.10. Dividing by 100 always terminates, so divide
            // needs no rounding mode.
            procenatPovecanja = BigDecimal.ONE.add(procenatPovecanja.divide(new BigDecimal(100)));
        } else {
            // Lower: 10 becomes 1 - 0.10 = 0.90, so a price of 200.00 becomes 180.00. A percentage
            // above 100 gives a negative factor.
            procenatPovecanja = BigDecimal.ONE.add((procenatPovecanja.divide(new BigDecimal(100))).negate());
        }

        PreparedStatement stmt = null;
        // Set true only when the statement runs, and reset if closing or committing fails, so the
        // final message reflects both.
        boolean uspeh = false;

        try {
            // Parameters 1 to 3 are the factor, the decimal count for Round and objektiId; the
            // appended article filter takes 4 to 7. Example: 199.99 * 1.10 = 219.989, which rounds
            // to 2 decimals as 219.99.
            String sql = "UPDATE cenovnik_opsti  set mp_cena = Round(mp_cena*?,?) WHERE cenovnik_opsti.objekti_id = ?"
                    + IZBOR_ARTIKALA;
            stmt = conn.prepareStatement(sql);
            stmt.setBigDecimal(1, procenatPovecanja);
            stmt.setInt(2, zaokruzenje);
            stmt.setInt(3, objektiId);
            izborArtikala(stmt, 4);

            stmt.execute();
            uspeh = true;

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // commit runs in finally whether or not the update threw, inside the same try as
                // close, so a failure here marks the run as failed.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                uspeh = false;
            }
        }
        // Called on both success and failure, so the label is always reset and the bar always
        // stopped.
        javiKraj(uspeh ? "Kraj procenat MP !!!" : "Greška procenat MP !!!");

    }

    /**
     * Same update as the percentage path, but the factor is the entered coefficient as is: 1.05
     * turns 100.00 into 105.00, and 0.95 turns it into 95.00.
     */
    private void koeficijentPromenaCenaMp(BigDecimal koeficijent, int zaokruzenje) {

        PreparedStatement stmt = null;
        boolean uspeh = false;

        try {
            String sql = "UPDATE cenovnik_opsti  set mp_cena = Round(mp_cena*?,?) WHERE cenovnik_opsti.objekti_id = ?"
                    + IZBOR_ARTIKALA;
            stmt = conn.prepareStatement(sql);
            stmt.setBigDecimal(1, koeficijent);
            stmt.setInt(2, zaokruzenje);
            stmt.setInt(3, objektiId);
            izborArtikala(stmt, 4);

            stmt.execute();
            uspeh = true;

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                uspeh = false;
            }
        }
        javiKraj(uspeh ? "Kraj koeficijent MP !!!" : "Greška koeficijent MP !!!");

    }

    // updetuje se datum cene u cenovniku opsti
    private void izmenaDatumaCene() {
        // Reads the form's value object on the worker thread instead of taking the date as an
        // argument; it holds the date pushed by the button handler.
        SrediCeneCenovnikVO vo = (SrediCeneCenovnikVO) formSrediStavke.getVOModel().getValueObject();

        PreparedStatement stmt = null;
        boolean uspeh = false;

        try {
            // Sets one timestamp on every matching row. Parameters 1 and 2 are the date and
            // objektiId, so the article filter starts at 3.
            String sql = "UPDATE cenovnik_opsti  set datum_cene = ? WHERE cenovnik_opsti.objekti_id = ?"
                    + IZBOR_ARTIKALA;
            stmt = conn.prepareStatement(sql);
            stmt.setTimestamp(1, vo.getDatumCene());
            stmt.setInt(2, objektiId);
            izborArtikala(stmt, 3);

            stmt.execute();
            uspeh = true;

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                uspeh = false;
            }
        }
        javiKraj(uspeh ? "Kraj izmena datuma !!!" : "Greška izmena datuma !!!");
    }

    // artikli izabrane tarife (ili sve tarife) i proizvodjaca panela (0 = svi); izborArtikala puni njegova 4 parametra od parametra od
    private static final String IZBOR_ARTIKALA = " AND cenovnik_opsti.artikli_id IN (SELECT artikli.artikli_id FROM artikli "
            + "WHERE (? OR artikli.tarife_id = ?) AND (? = 0 OR artikli.proizvodjaci_id = ?))";

    /**
     * od is the index of the first filter placeholder: 4 for the two price updates, 3 for the date
     * update.
     */
    private void izborArtikala(PreparedStatement stmt, int od) throws SQLException {
        SrediCeneCenovnikVO vo = (SrediCeneCenovnikVO) formSrediStavke.getVOModel().getValueObject();
        stmt.setBoolean(od, vo.isSveTarife());
        // setObject with Types.INTEGER lets a null tarifeId bind as SQL NULL. With the flag false,
        // tarife_id = NULL is never true and nothing is updated; with the flag true, the OR still
        // holds.
        stmt.setObject(od + 1, vo.getTarifeId(), Types.INTEGER);
        // The same producer id fills both placeholders: once for the 0 test and once for the
        // comparison.
        stmt.setInt(od + 2, proizvodjaciId);
        stmt.setInt(od + 3, proizvodjaciId);
    }

    // na niti ekrana: poruka o kraju i refresh forme sa stavkama
    private void javiKraj(final String poruka) {
        // Called from the worker thread, so the label change and the refresh are posted to the
        // Swing event thread.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                // vrati pocetno stanje controll-la
                labelPoruka.setForeground(Color.black);
                labelPoruka.setFont(new Font("Tahoma", Font.PLAIN, 12));
                labelPoruka.setText(poruka);

                // ide to refresh forme sa stavkama
                osveziStavke();
            }
        });
    }

    // refresh forme sa stavkama cenovnika
    private void osveziStavke() {
        // The caller's refresh runs only when a controller was given; getMethod finds public
        // methods only, here one with no parameters.
        if (this.controllerPoziv != null) {
            try {
                Method metod = controllerKlasa.getMethod(funkcijaOsvezi);
                // A reflection failure, or an exception thrown by the refresh itself, is printed
                // and does not skip the progress bar step below.
                metod.invoke(controllerPoziv);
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
        }

        // Stops the bar started by the button handler; this is reached even when the refresh is
        // skipped or fails.
        jProgressBar1.setIndeterminate(false);

    }

    /**
     * Splits on each literal plus sign (escaped because + is a regex quantifier) and parses every
     * piece: "1.5+2+0.25" gives [1.5, 2, 0.25]. split drops trailing pluses, but an empty or
     * non-numeric piece, as in "1++2", "+1" or an empty string, throws NumberFormatException; a
     * null string throws NullPointerException.
     */
    public ArrayList<BigDecimal> getBigDecimalFromString(String str) {
        ArrayList<BigDecimal> list = new ArrayList<BigDecimal>();

        String delimiter = "\\+";

        String[] temp = str.split(delimiter);
        for (int i = 0; i < temp.length; i++) {
            list.add(new BigDecimal(temp[i]));
        }

        return list;
    }
}
