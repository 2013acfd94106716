/*
 * Loads the payment details of one cash document into a form's value object. loadData takes the
 * document id from the owning frame and binds it as the only parameter of the database function
 * prikazi_placanje. QueryUtil maps the result columns, covering payment amounts by method,
 * partner, transaction and tax-reference fields, onto ZakljuciMpRacunDetaljVO. No grid parameters
 * are involved. Errors come back as an ErrorResponse rather than being thrown.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.ZakljuciMpRacunDetaljVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.server.QueryUtil;

public class PrikazSpecifikacijeMpRacunaFrameController extends FormController {
    /**
     * Source of the cash document id read in loadData; loadData needs it set through the
     * one-argument constructor.
     */
    private PrikazPlacanjaMpRacuna frame = null;
       /**
        * Fetched once when the controller is created and used for the single query in loadData.
        */
       private final Connection conn = Konekcija.uzmiKonekciju();

public PrikazSpecifikacijeMpRacunaFrameController() {
    }

    public PrikazSpecifikacijeMpRacunaFrameController(PrikazPlacanjaMpRacuna frame) {
        this.frame=frame;}
    /**
     * The valueObjectClass argument is not used; the result type is always
     * ZakljuciMpRacunDetaljVO.
     */
    public Response loadData(Class valueObjectClass) {
        try {
                        // Each column is selected by its o_ name so the map below can match it to
                        // an attribute; the order of the select list does not affect the mapping.
                        String sql = "SELECT o_kasa_dok_id,o_popust_dokument,o_popust_dokument_iznos,o_gotovina,o_kusur,o_iznos_cek,"+
                         "o_cek,o_iznos_kartica,o_kartica,o_iznos_kupac,o_partneri_id,o_vaucher,o_mobilni,o_ostalo_placanje,"+
                         "o_tip_racuna_mp_id,o_tip_transakcije_mp_id,o_partneri_sifra,o_partneri_naziv,o_partneri_mesto,"+
                        "o_partneri_pib,o_sifra,o_naziv,o_sifra_transakcije,o_naziv_transakcije,o_identifikacija_kupca,"+
                        "o_broj_identifikacije,o_opciono_polje_kupca,o_broj_opcionog_polja,o_ref_dat_dok_poreska,o_ref_broj_dok_poreska,o_ref_kasa_dok_id,"+
                        "o_broj_dok_poreska,o_dat_dok_poreska,o_prikaz_ident_kupca,o_prikaz_opciono_polje,o_vrednost_racuna,o_iznos_avansa"+
                    " FROM prikazi_placanje(?)";
            // A single placeholder, bound to the frame's kasa document id.
            ArrayList values = new ArrayList();
            values.add(frame.getIdKasaDok());

            // Attribute names must match the ZakljuciMpRacunDetaljVO properties exactly, odd
            // spellings such as brojDdokPoreska included, or the column has no target.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("kasaDokId","o_kasa_dok_id");
            attribute2dbField.put("popustDokument", "o_popust_dokument");
            attribute2dbField.put("popustDokumentIznos", "o_popust_dokument_iznos");
            attribute2dbField.put("gotovina", "o_gotovina");
            attribute2dbField.put("kusur", "o_kusur");
            attribute2dbField.put("iznosCek", "o_iznos_cek");
            attribute2dbField.put("cek", "o_cek");
            attribute2dbField.put("iznosKartica", "o_iznos_kartica");
            attribute2dbField.put("kartica", "o_kartica");
            attribute2dbField.put("iznosKupac", "o_iznos_kupac");
            attribute2dbField.put("partneriId", "o_partneri_id");
            attribute2dbField.put("vaucher", "o_vaucher");
            attribute2dbField.put("mobilni", "o_mobilni");
            attribute2dbField.put("ostaloPlacanje","o_ostalo_placanje");
            attribute2dbField.put("tipRacunaMpId","o_tip_racuna_mp_id");
            attribute2dbField.put("tipTransakcijeMpId","o_tip_transakcije_mp_id");
            attribute2dbField.put("partneriSifra","o_partneri_sifra");
            attribute2dbField.put("partneriNaziv","o_partneri_naziv");
            attribute2dbField.put("partneriMesto","o_partneri_mesto");
            attribute2dbField.put("partneriPib","o_partneri_pib");
            attribute2dbField.put("sifra","o_sifra");
            attribute2dbField.put("naziv","o_naziv");
            attribute2dbField.put("sifraTransakcije","o_sifra_transakcije");
            attribute2dbField.put("nazivTransakcije","o_naziv_transakcije");
            attribute2dbField.put("vrednostRacuna","o_vrednost_racuna");
            attribute2dbField.put("iznosAvansa","o_iznos_avansa");
            // These four customer-identification attributes use names that differ from their
            // columns, e.g. idIdentifikacijaKupca reads o_identifikacija_kupca, so a column
            // renamed on either side must be updated here.
            attribute2dbField.put("idIdentifikacijaKupca","o_identifikacija_kupca");
            attribute2dbField.put("brojIdentifikacijeKupca","o_broj_identifikacije");
            attribute2dbField.put("idOpispoljaKupca","o_opciono_polje_kupca");
            attribute2dbField.put("brojOpisaPoljaKupca","o_broj_opcionog_polja");
            // The ref* attributes take the referenced tax document date and number and the
            // referenced kasa document id.
            attribute2dbField.put("refDatDokPoreska","o_ref_dat_dok_poreska");
            attribute2dbField.put("refBrojDokPoreska","o_ref_broj_dok_poreska");
            attribute2dbField.put("refKasaDokId","o_ref_kasa_dok_id");
            attribute2dbField.put("brojDdokPoreska","o_broj_dok_poreska");
            attribute2dbField.put("datDokPoreska","o_dat_dok_poreska");
            // The two prikazi* attributes come from the function's display columns for customer
            // identification and the optional customer field.
            attribute2dbField.put("prikaziIdentifikacijuKupca","o_prikaz_ident_kupca");
            attribute2dbField.put("prikaziOpcionoPoljeKupca","o_prikaz_opciono_polje");



            // u frame-u je parametar kasaDokId
            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, ZakljuciMpRacunDetaljVO.class, "Y",
                    "N",false);
        } catch (Exception ex) {
            // Any exception, including a failing query or a missing frame, is returned as an
            // ErrorResponse with its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

}
