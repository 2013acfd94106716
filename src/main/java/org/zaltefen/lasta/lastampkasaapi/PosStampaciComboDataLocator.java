/*
 * Loads POS printer rows, ordered by id, for a combo box. ComboUpit maps seven columns, including
 * the code page settings, onto PosStampaciLookupVO attributes.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.PosStampaciLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** POS stampaci. */
public class PosStampaciComboDataLocator extends ItemsDataLocator {

    public Response loadData(Class valueObjectType) {
        // Each attribute name on the left of a pair must match a PosStampaciLookupVO property, and
        // each column name must match the select list.
        return ComboUpit.ucitaj(PosStampaciLookupVO.class,
                "SELECT pos_stampaci_id, naziv_stampaca, byte_gs, latinica_kodna_strana, cirilica_kodna_strana, "
                + "cp855_1251, funkcija FROM pos_stampaci ORDER BY pos_stampaci_id",
                new String[]{"posStampaciId", "pos_stampaci_id", "nazivStampaca", "naziv_stampaca", "byteGs", "byte_gs",
                    "latinicaKodnaStrana", "latinica_kodna_strana", "cirilicaKodnaStrana", "cirilica_kodna_strana",
                    "cp8551251", "cp855_1251", "funkcija", "funkcija"});
    }
}
