/*
 * Lists receipt types for a combo box and can move one chosen type to the top of the list.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.TipRacunaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Tipovi racuna; tip racuna dokumenta je prvi, osim kod refundacije (sifra transakcije 1). */
public class TipRacunaComboDataLocator extends ItemsDataLocator {

    private int idTipRacuna;
    /**
     * 0 means the chosen type is moved to the top; any other value switches that off.
     */
    private int refundacija;

    public Response loadData(Class valueObjectType) {
        // ORDER BY first sorts on a boolean that is true only for the row equal to idTipRacuna,
        // and only when refundacija is 0; DESC puts that row first. Rows are then ordered by
        // redosled and sifra. For example, idTipRacuna 3 with refundacija 0 puts type 3 on top,
        // while refundacija 1 makes the test false for every row.
        return ComboUpit.ucitaj(TipRacunaLookupVO.class,
                "SELECT tip_racuna_mp_id, sifra, naziv FROM tip_racuna_mp ORDER BY "
                + "tip_racuna_mp_id = ? AND ? = 0 DESC, redosled, sifra",
                new String[]{"tipRacunaMpId", "tip_racuna_mp_id", "sifra", "sifra", "naziv", "naziv"}, idTipRacuna, refundacija);
    }

    public void setIdTipRacuna(int idTipRacuna) {
        this.idTipRacuna = idTipRacuna;
    }

    public void setRefundacija(int refundacija) {
        this.refundacija = refundacija;
    }
}
