/*
 * Feeds the grid of entered articles for the current inventory document: each popis_tran row
 * joined with its article (code, name, unit) and its tariff rate, sorted by article code and then
 * entry id. The document id is read from the frame's odluka panel on every load, so reloading
 * after a document change shows that document's rows. Beyond loading, the controller colours the
 * "zaliha" column and sets a fixed title on exports. Double-click and end-of-load callbacks are
 * left empty, so this grid does not drive the frame's form.
 */
package org.zaltefen.lastampkasa.popis;

import java.awt.Color;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.PopListaArtikalGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PopisDokVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class PopListaArtikalGridController extends GridController implements GridDataLocator {

  /**
   * Taken from Konekcija once, when the controller is built, and reused by every load.
   */
  private Connection conn;
  /**
   * Owning window, used only to read the current inventory document.
   */
  PopisnaListaTemp frame=null;

  public PopListaArtikalGridController(PopisnaListaTemp f) {
    conn=Konekcija.uzmiKonekciju();
    frame = f;
  }

  /**
   * Empty on purpose in effect: double-clicking a row here triggers no action.
   */
  public void doubleClick(int rowNumber, ValueObject persistentObject) {
  }

  /**
   * Nothing is updated after a load, unlike the other popis grids, which reset the label or the
   * selection.
   */
  public void loadDataCompleted(boolean error) {
  }
  


  /**
   * Every cell of the "zaliha" attribute gets the same light red (255, 100, 100) whatever its row
   * or value; other columns keep the default colour.
   */
  public Color getBackgroundColor(int row,String attributedName,Object value) {
    if (attributedName.equals("zaliha"))
        return new Color(255, 100, 100);
    return super.getBackgroundColor(row,attributedName,value);
  }
  
  public Response loadData(int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {
    try {

      // Read at each load; a missing value object makes getPopisDokId throw, which ends in the
      // catch below.
      PopisDokVO vob = (PopisDokVO)frame.getOdluka().getVOModel().getValueObject();
      // The joins are in the WHERE clause, so a popis_tran row with no matching article or tariff
      // row does not show in the grid.
      String sql = "SELECT popis_tran.popis_tran_id,popis_tran.popis_dok_id," +
                    "artikli.sifra,artikli.naziv,artikli.jedinicamere1,popis_tran.kolicina,popis_tran.stanje,popis_tran.cena,popis_tran.artikli_id," +
                    "tarife.tarifestopa FROM popis_tran, artikli, tarife WHERE popis_tran.artikli_id = artikli.artikli_id AND " +
                    "popis_tran.tarife_id = tarife.tarife_id AND popis_tran.popis_dok_id = " + vob.getPopisDokId() + " " +
                    "ORDER BY artikli.sifra, popis_tran.popis_tran_id";
                     


      // Maps each PopListaArtikalGridVO attribute to its column, including the tariff rate from
      // tarife, so grid filtering and sorting work on the right table.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("popisTranId","popis_tran.popis_tran_id");
      attribute2dbField.put("popisDokId","popis_tran.popis_dok_id");
      attribute2dbField.put("sifraArtikla","artikli.sifra");
      attribute2dbField.put("nazivArtikla","artikli.naziv");
      attribute2dbField.put("jmer","artikli.jedinicamere1");
      attribute2dbField.put("kolicina","popis_tran.kolicina");
      attribute2dbField.put("stanje","popis_tran.stanje");
      attribute2dbField.put("artikliId","popis_tran.artikli_id");
      attribute2dbField.put("cena","popis_tran.cena");
      attribute2dbField.put("tarifeStopa","tarife.tarifestopa");

      // No bound parameters are needed because the document id is already in the SQL text;
      // GridParams carries the grid's paging, filter and sort state.
      return QueryUtil.getQuery(conn,sql,new ArrayList(),
        attribute2dbField,PopListaArtikalGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns, currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
    } catch (Exception ex) {
      // Any failure reaches the grid as an ErrorResponse carrying the exception message.
      return new ErrorResponse(ex.getMessage());
    }
  }

  /**
   * Prosledjuje naslov u grid sa unetim popisanim artiklima
   * @param exportOptions ExportOptions
   */
  public void exportGrid(ExportOptions exportOptions) {
    // The first component export options are cast to GridExportOptions; if they are of another
    // type, the cast throws.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    // A fixed title, so every export of this grid has the same heading.
    String naslov = "Popisna lista uneti artikli";
    gridOpts.setTitle(naslov);
  }

}
