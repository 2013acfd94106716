/*
 * Lists transaction types for a combo box, with the type set through setTipTransakcije placed
 * first.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.TipTransakcijeLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Tipovi transakcije; tip transakcije dokumenta je prvi. */
public class TipTransakcijeComboDataLocator extends ItemsDataLocator {

    private int tipTransakcije;

    public Response loadData(Class valueObjectType) {
        // The boolean tip_transakcije_mp_id = ? sorts DESC, so the row equal to tipTransakcije
        // comes first and the rest follow by redosled, then sifra. With the default 0, only a row
        // with id 0 is moved up.
        return ComboUpit.ucitaj(TipTransakcijeLookupVO.class,
                "SELECT tip_transakcije_mp_id, sifra, naziv, redosled FROM tip_transakcije_mp ORDER BY "
                + "tip_transakcije_mp_id = ? DESC, redosled, sifra",
                new String[]{"tipTransakcijeMpId", "tip_transakcije_mp_id", "sifraTransakcije", "sifra",
                    "nazivTransakcije", "naziv", "redosledTransakcije", "redosled"}, tipTransakcije);
    }

    public void setTipTransakcije(int tipTransakcije) {
        this.tipTransakcije = tipTransakcije;
    }
}
