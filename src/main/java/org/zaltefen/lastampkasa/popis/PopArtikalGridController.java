/*
 * Supplies a grid with every popis_tran_all entry (shelf, article code, quantity, time) for the
 * one article shown in the frame's form, within the inventory document selected in the frame's
 * odluka panel. Both ids are read from the frame's value objects on each load, so the grid follows
 * whatever the frame holds when a reload happens. A map from attribute names to columns lets
 * QueryUtil add the grid's filters and sorting to the query and fill PopArtikalGridVO rows. After
 * each load the frame's message label is reset.
 */
package org.zaltefen.lastampkasa.popis;

import java.awt.Color;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.PopArtikalGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PopListaVO;
import org.zaltefen.lastampkasa.VOObjekti.PopisDokVO;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class PopArtikalGridController extends GridController implements GridDataLocator {

  private Connection conn;
  PopisnaListaTemp frame=null;

  public PopArtikalGridController(PopisnaListaTemp f) {
    conn=Konekcija.uzmiKonekciju();
    frame = f;
  }

  /**
   * Runs after every load, failed or not, and puts the label back to black "Poruka", so an earlier
   * coloured message does not stay on screen.
   */
  public void loadDataCompleted(boolean error) {
    frame.getLabelPoruka().setForeground(Color.black);
    frame.getLabelPoruka().setText("Poruka");

  }
  
  public Response loadData(int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {
    try {
      // If either panel holds no value object, the getter calls below throw a
      // NullPointerException, which the catch turns into an ErrorResponse.
      PopisDokVO vob = (PopisDokVO)frame.getOdluka().getVOModel().getValueObject();
      PopListaVO vo = (PopListaVO)frame.getFormPanel().getVOModel().getValueObject();

      // Both ids are numbers written straight into the text; with one article fixed, the order
      // comes down to popis_tran_all_id.
      String sql = "SELECT popis_tran_all.regal,artikli.sifra," +
                    "popis_tran_all.kolicina,popis_tran_all.vreme FROM popis_tran_all, artikli WHERE popis_tran_all.artikli_id = artikli.artikli_id AND " +
           "popis_tran_all.artikli_id = "+vo.getArtikliId()+" AND popis_tran_all.popis_dok_id = " + vob.getPopisDokId() + " " +
           "ORDER BY artikli.sifra,popis_tran_all.popis_tran_all_id";


      // Keys are PopArtikalGridVO attribute names and values are the qualified columns QueryUtil
      // uses when it turns the grid's filter and sort columns into SQL.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("regal", "popis_tran_all.regal");
      attribute2dbField.put("sifraArtikla","artikli.sifra");
      attribute2dbField.put("kolicina","popis_tran_all.kolicina");
      attribute2dbField.put("vreme","popis_tran_all.vreme");
      // The empty list means no bound parameters, because all values are already in the SQL text;
      // GridParams passes on the grid's action, start index, filters and sort state.
      return QueryUtil.getQuery(conn,sql,new ArrayList(),
        attribute2dbField,PopArtikalGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns, currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
    } catch (Exception ex) {
      // Any failure, including a missing document or article, reaches the grid as an ErrorResponse
      // with the exception message.
      return new ErrorResponse(ex.getMessage());
    }
  }
}
