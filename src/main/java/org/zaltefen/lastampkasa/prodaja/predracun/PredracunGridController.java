/*
 * Loads the grid rows from a database function and sends the user's chosen document back to the
 * caller that opened the panel. `loadData` calls `predracun_mpracun` with the frame's three ids
 * and maps its `o_`-prefixed result columns onto `PredracunGridVO` attributes. A double click, the
 * Enter key and the frame's coin button all lead to `pripremiFiskalniRacun`. That method confirms
 * the choice and invokes, by reflection, the method named by the frame on the caller's controller
 * object. One connection is taken when the controller is created and used for every load.
 */
package org.zaltefen.lastampkasa.prodaja.predracun;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.PredracunGridVO;
import org.openide.util.Exceptions;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class PredracunGridController extends GridController implements GridDataLocator
{
    private PredracunFrame frame = null;
    /**
     * The connection is obtained once, when the controller is constructed, and then reused for
     * every `loadData` call.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public PredracunGridController(PredracunFrame gridFrame)
    {
    frame = gridFrame;
    }

    @Override
    public void doubleClick(int rowNumber,ValueObject persistentObject)
    {
    pripremiFiskalniRacun();
    }

    @Override
    public void enterButton(int rowNumber,ValueObject persistentObject)
    {
    pripremiFiskalniRacun();
    }

    @Override
    public void loadDataCompleted(boolean error)
    { 
    //ova metoda je samo implementirana da bi postala neutralna
    }

    //prebojava kolonu stopa
    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value)
    {
        // Only the attribute "stopa" gets the fixed background (255,100,100); every other cell
        // uses the default colour.
        if(attributedName.equals("stopa"))
        {
        return new Color(255,100,100);
        }else
        {
        return super.getBackgroundColor(row,attributedName,value);
        }
    }
    
    @Override
    public Response loadData(int action,int startIndex,Map filteredColumns,ArrayList currentSortedColumns,ArrayList currentSortedVersusColumns,Class valueObjectType,Map otherGridParams)
    {
        try
        {
        // The three ids are concatenated into the function call. For example, ids 5, 2 and 7 give
        // `predracun_mpracun(5,2,7)`. Rows come newest first: by `o_broj` descending, then by
        // `o_datum` descending.
        String sql = "SELECT o_dokumenta_id, o_vrstadokumenta_id, o_broj, o_datum, o_knjizen, o_partneri_sifra, o_kratak_naziv, o_vrednost, o_naziv_objekta FROM predracun_mpracun("+frame.getSubjektId()+","+frame.getObjektId()+","+frame.getVrstadokumentaId()+") ORDER BY o_broj DESC , o_datum DESC";

        Map attribute2dbField = new HashMap(); // mapiranje polja u grid sa poljem u bazi koja je sa prefiksom o_, dok su getteri/setteri i Field vezani za tabelu...
        attribute2dbField.put("dokumentaId","o_dokumenta_id");
        attribute2dbField.put("vrstadokumentaId","o_vrstadokumenta_id");
        attribute2dbField.put("broj","o_broj");
        attribute2dbField.put("datum","o_datum");
        attribute2dbField.put("knjizen","o_knjizen");
        attribute2dbField.put("partneriSifra","o_partneri_sifra");
        attribute2dbField.put("kratakNaziv","o_kratak_naziv");
        attribute2dbField.put("vrednost","o_vrednost");
        attribute2dbField.put("nazivObjekta","o_naziv_objekta");

        // "1" and "0" are the database values read as true and false for boolean attributes such
        // as `knjizen`. The grid's filters and sort columns travel in `GridParams`.
        return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,PredracunGridVO.class,"1","0",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
        }catch(Exception ex)
        {
        // Any failure is returned as an `ErrorResponse` carrying the exception message instead of
        // being thrown to the grid.
        return new ErrorResponse(ex.getMessage());
        }
    }
    
    @Override
    public void exportGrid(ExportOptions exportOptions)
    {
        // Takes the first component export entry as the grid options and only sets its title; all
        // other export settings stay unchanged.
        GridExportOptions gridOpts=(GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Predracuni";
        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber)
    {
        //ova metoda je samo implementirana da bi postala neutralna
    }
    
    public void pripremiFiskalniRacun()
    {
    // -1 means no row is selected, and then nothing happens.
    int row = frame.getGrid().getSelectedRow();
    
    if(row != -1)
      {
       PredracunGridVO gridVO = (PredracunGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);

       String poruka= "id Dokumenta: "+gridVO.getDokumentaId()+"\n\nVD: "+gridVO.getVrstadokumentaId()+"\n\nBroj: "+gridVO.getBroj()+"\n\nŠifra: "+gridVO.getPartneriSifra()+"\n\nNaziv: "+gridVO.getKratakNaziv()+"\n\nPripremate fiskalni račun ?\n\n"; 

       Object[] options = {"Da","Ne"};
       int izbor = JOptionPane.showOptionDialog(frame,
       poruka,"Fiskalni račun",
       JOptionPane.YES_NO_OPTION,
       JOptionPane.QUESTION_MESSAGE,null,options,options[1]);
      
       // `YES_OPTION` is 0, which matches the index of "Da" in the custom options.
       if(izbor == JOptionPane.YES_OPTION)
       {                  
         try
          {
              // The lookup finds only a public method with exactly one `int` parameter. The
              // `Integer` id is unboxed when the method is invoked. Any reflection failure is
              // printed through `Exceptions` and the panel stays open.
              Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaVrati(),int.class);
              metod.invoke(frame.getControllerPoziv(), gridVO.getDokumentaId());
          }catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException ex)
          {
              Exceptions.printStackTrace(ex);
          }
       }
      }
    }
}
