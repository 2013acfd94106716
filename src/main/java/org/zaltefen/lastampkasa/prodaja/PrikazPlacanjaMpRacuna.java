/*
 * A read-only panel that shows how one retail receipt was paid, together with the buyer, the
 * receipt type and the fiscal number. initComponents builds a single openswing form bound to
 * ZakljuciMpRacunDetaljVO from a flat array of attribute and label pairs. The constructor then
 * attaches a PrikazSpecifikacijeMpRacunaFrameController built with this panel and fixes the form
 * in READONLY mode. prikaziPlacanje refreshes the values by reloading the form through that
 * controller.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import org.openswing.swing.client.BoundControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** Prikaz placanja jednog racuna (prikazi_placanje): iznosi po vrstama placanja, kupac, tip racuna i fiskalni broj. */
public class PrikazPlacanjaMpRacuna extends javax.swing.JPanel {

    /**
     * Receipt key fixed at construction; the panel itself only hands it out through getIdKasaDok.
     */
    private final int idKasaDok;
    private PrikazSpecifikacijeMpRacunaFrameController formController = null;
    private Form formPlacanje;

    public PrikazPlacanjaMpRacuna(int idKasaDok) {
        this.idKasaDok = idKasaDok;
        // initComponents is what creates formPlacanje, so it must run before the form is given its
        // controller and mode, or those calls would hit a null field.
        initComponents();
        formController = new PrikazSpecifikacijeMpRacunaFrameController(this);
        formPlacanje.setFormController(formController);
        // The panel only displays values; READONLY keeps every bound control out of edit.
        formPlacanje.setMode(Consts.READONLY);
    }

    public int getIdKasaDok() {
        return idKasaDok;
    }

    public void prikaziPlacanje(int idKasaDok) {
        // The reload goes through the controller set in the constructor, which produces the value
        // object the form displays.
        formPlacanje.executeReload();
    }

    private void initComponents() {
        formPlacanje = new Form();
        formPlacanje.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.ZakljuciMpRacunDetaljVO");
        formPlacanje.setLayout(new GridBagLayout());
        // Entries come in pairs, attribute name first and label second, so the length must stay
        // even; there are 23 pairs, and pair k sits at indexes 2k and 2k+1.
        String[] polja = {"vrednostRacuna", "Iznos računa", "popustDokument", "Popust na račun %", "popustDokumentIznos", "Iznos popusta",
            "gotovina", "Gotovina", "kusur", "Kusur", "iznosCek", "Ček", "iznosKartica", "Kartica", "iznosKupac", "Firma (virman)",
            "vaucher", "Vaučer", "mobilni", "Instant plaćanje", "ostaloPlacanje", "Ostalo", "iznosAvansa", "Avans",
            "partneriSifra", "Šifra kupca", "partneriNaziv", "Naziv kupca", "partneriPib", "PIB kupca", "naziv", "Tip računa",
            "nazivTransakcije", "Tip transakcije", "prikaziIdentifikacijuKupca", "Identifikacija kupca",
            "prikaziOpcionoPoljeKupca", "Opciono polje kupca", "brojDdokPoreska", "Broj fiskalnog računa", "datDokPoreska", "Datum fiskalnog računa",
            "refBrojDokPoreska", "Referentni broj", "refDatDokPoreska", "Referentni datum"};
        for (int i = 0; i < polja.length; i += 2) {
            LabelControl labela = new LabelControl();
            labela.setLabel(polja[i + 1]);
            // The first 12 pairs (i from 0 to 22, up to iznosAvansa) are amounts and get
            // two-decimal numeric controls; from partneriSifra at i = 24 on, the fields are text.
            BoundControl kontrola = i < 24 ? new NumericControl() : new TextControl();
            if (kontrola instanceof NumericControl) {
                ((NumericControl) kontrola).setDecimals(2);
            }
            kontrola.setAttributeName(polja[i]);
            // Disabled for both edit and insert, so no control becomes editable whatever the form
            // mode.
            kontrola.setEnabledOnEdit(false);
            kontrola.setEnabledOnInsert(false);
            // Pairs fill 12 rows per column block: i = 22 gives row 11, column 0; i = 26 gives row
            // 13 % 12 = 1, column 26 / 24 * 2 = 2; the last pair (i = 44) lands in row 10 of
            // columns 2 and 3.
            int red = i / 2 % 12, kolona = i / 24 * 2;
            formPlacanje.add(labela, new GridBagConstraints(kolona, red, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
            // The control sits right of its label, stretches horizontally with weight 1 and gets
            // 150 pixels of extra width.
            formPlacanje.add(kontrola, new GridBagConstraints(kolona + 1, red, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 150, 0));
        }
        setLayout(new java.awt.BorderLayout());
        add(formPlacanje);
    }
}
