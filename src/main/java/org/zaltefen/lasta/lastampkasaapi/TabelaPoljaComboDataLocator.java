/*
 * Lists the columns of one table from information_schema.columns, with name, data type and
 * position, in declared column order. The schema and table come from the two setters and are bound
 * as query parameters.
 */
package org.zaltefen.lasta.lastampkasaapi;

import org.zaltefen.lastampkasa.VOObjekti.TabelaPoljaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/** Kolone zadate tabele (information_schema.columns) po redosledu. */
public class TabelaPoljaComboDataLocator extends ItemsDataLocator {

    private String shema;
    private String tabela;

    public Response loadData(Class valueObjectType) {
        // The schema is bound first and the table second, matching the order of the ? marks;
        // either one left null yields no rows.
        return ComboUpit.ucitaj(TabelaPoljaLookupVO.class,
                "SELECT column_name, data_type, ordinal_position FROM information_schema.columns WHERE "
                + "table_schema = ? AND table_name = ? ORDER BY ordinal_position",
                new String[]{"columnName", "column_name", "dataType", "data_type", "ordinalPosition", "ordinal_position"}, shema, tabela);
    }

    public void setShema(String shema) {
        this.shema = shema;
    }

    public void setTabela(String tabela) {
        this.tabela = tabela;
    }
}
