/*
 * Feeds and handles a partner lookup grid held by a PartneriSkracenoFrame. loadData reads the
 * search condition from the frame's header panel, builds one of four SQL query shapes and runs it
 * through QueryUtil on a connection obtained when the controller is created. loadDataCompleted
 * then picks a row and reloads the detail form. Row changes, double-clicks and Enter pass the
 * selected partner id to a method named by the frame, using reflection. deleteRecords removes the
 * selected partners by id. Every load and every delete ends with a commit on the shared
 * connection.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.JedanViseTabeleZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.PartneriGridVO;
import org.openide.util.Exceptions;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * The grid calls loadData, deleteRecords and exportGrid, and the user-event callbacks all read the
 * selection from frame.getGrid(), so the frame must already hold its grid and panels before any of
 * them run.
 */
public class PartneriSkracenoGridController extends GridController implements GridDataLocator{
    //referenca na roditeljsku formu
    private PartneriSkracenoFrame frame = null;
    /**
     * Taken once, when the controller is built, and reused by every load and delete; each of those
     * ends with a commit in its finally block.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    /**
     * The frame must not be null, because every callback dereferences it without a check.
     */
    public PartneriSkracenoGridController(PartneriSkracenoFrame frame) {
        this.frame = frame;
    }
    
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormArtikliPanel().setMode(Consts.READONLY);
        frame.getFormArtikliPanel().reload();

        //ako ima kontroler koji je pozvao
        if(frame.getControllerPoziv() != null){
            // Looks up the method named by getFunkcijaEnter on getControllerKlasa, with one int
            // parameter, and calls it with the partner id; a missing method or an exception it
            // throws is only printed, so the double-click itself never fails.
            try {
                //selektovani red
                int row = frame.getGrid().getSelectedRow();

                //nadji sta se nalazi u tom redu od modela
                PartneriGridVO gridVO = (PartneriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                //i u odgovarajucem kontroleru pozovi metodu da se postavi tekuci red...
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{int.class} );

                // The int id is boxed into the argument array, and Method.invoke unboxes it again
                // for the int parameter.
                metod.invoke(frame.getControllerPoziv(), new Object[]{gridVO.getPartneriId()});
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // A calling controller and a calling panel can both be set, and then both get the id, the
        // controller first; the method is still resolved on getControllerKlasa, so invoke only
        // succeeds if the panel is an instance of that class, and otherwise the
        // IllegalArgumentException is caught and printed.
        if(frame.getPanelPoziv() != null){
            try {
                //selektovani red
                int row = frame.getGrid().getSelectedRow();

                //nadji sta se nalazi u tom redu od modela
                PartneriGridVO gridVO = (PartneriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                //i u odgovarajucem panelu pozovi metodu da se postavi tekuci red...
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{int.class} );

                metod.invoke(frame.getPanelPoziv(), new Object[]{gridVO.getPartneriId()});
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {
        //ako ima kontroler koji je pozvao
        if(frame.getControllerPoziv() != null){
            // Same reflective call as in doubleClick, resolved from getFunkcijaEnter, so Enter and
            // double-click reach the same caller method.
            try { 
                //selektovani red
                int row = frame.getGrid().getSelectedRow();

                //nadji sta se nalazi u tom redu od modela
                PartneriGridVO gridVO = (PartneriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                //i u odgovarajucem kontroleru pozovi metodu da se postavi tekuci red...
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{int.class} );

                metod.invoke(frame.getControllerPoziv(), new Object[]{gridVO.getPartneriId()});
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // Panel branch; it needs the same method signature on getControllerKlasa as the controller
        // branch.
        if(frame.getPanelPoziv() != null){
            try {
                //selektovani red
                int row = frame.getGrid().getSelectedRow();

                //nadji sta se nalazi u tom redu od modela
                PartneriGridVO gridVO = (PartneriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                //i u odgovarajucem panelu pozovi metodu da se postavi tekuci red...
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{int.class} );

                metod.invoke(frame.getPanelPoziv(), new Object[]{gridVO.getPartneriId()});
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    @Override
    public void loadDataCompleted(boolean error) {
        int selektujRed=-1;
        // When a code was given, rows are scanned for the String in model column 1, and the first
        // match wins because of the break; for example, with "P12" and rows "P01", "P12",
        // selektujRed becomes 1.
        if(frame.getSifru() !=null){
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed=-1;
            for(int i=0;i<brojRedova;i++){
                String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                if(frame.getSifru().equals(nasaoSifru)){
                    selektujRed = i;
                    break;
                }
            }
        }
        // No code given, or no row matched: row 0 is selected if there are rows, and otherwise the
        // interval (-1, -1) is set, so getSelectedRow below returns -1.
        if(selektujRed == -1){  //sifra nije nadjena, selektuje se prvi red
            if(frame.getGrid().getVOListTableModel().getRowCount() > 0)
                frame.getGrid().setRowSelectionInterval(0, 0);
            else
                frame.getGrid().setRowSelectionInterval(-1,-1); //nema nijednog reda da se selektuje
        } else { 
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        } 
        //selektuje se tekuci red i otvara formu za njega
        int row = frame.getGrid().getSelectedRow();

        // poveziSaGrid is called even for an empty grid; only the form reload depends on there
        // being a selected row.
        frame.poveziSaGrid();
        //samo ako ima red ide dalje
        if(row != -1){
            frame.getFormArtikliPanel().setMode(Consts.READONLY);
            frame.getFormArtikliPanel().executeReload();
        }
    }
    
    /**
     * Returns the superclass colour for every cell, so no cell gets its own colour here.
     */
    @Override
    public Color getBackgroundColor(int row,java.lang.String attributedName,java.lang.Object value) {
        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            String operatorPretrage = null;
            String uslovPretrage=null;
            ArrayList vrednosti = new ArrayList();
            BigDecimal uslovPretrageNum = BigDecimal.ZERO;
            
            //uslovi pretrage iz zaglavlja
            JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormJVZaglavljePanel().getVOModel().getValueObject();
            // A data type containing "character" takes the text path: the values are uppercased
            // and bound as parameters, and the queries below compare them against upper(column),
            // so matching ignores case.
            if(vo.getDataType().contains("character")){
                //tekst pretrage se prosledjuje kao parametar upita
                switch(vo.getUslovPretrage()){
                    // ~~ is PostgreSQL's LIKE. With prviText "ab", code 0 binds "%AB%" (contains),
                    // code 1 binds "AB%" (starts with) and code 2 binds "%AB" (ends with).
                    case 0:
                        operatorPretrage = " ~~ ?";
                        vrednosti.add("%"+vo.getPrviText().toUpperCase()+"%");
                        break;
                    case 1:
                        operatorPretrage = " ~~ ?";
                        vrednosti.add(vo.getPrviText().toUpperCase()+"%");
                        break;
                    case 2:
                        operatorPretrage = " ~~ ?";
                        vrednosti.add("%"+vo.getPrviText().toUpperCase());
                        break;
                    case 3:
                        operatorPretrage = " = ?";
                        vrednosti.add(vo.getPrviText().toUpperCase());
                        break;
                    case 4:
                        operatorPretrage = " <> ?";
                        vrednosti.add(vo.getPrviText().toUpperCase());
                        break;
                    // BETWEEN binds two values, prviText then drugiText, in the order of the two
                    // placeholders.
                    case 5:
                        operatorPretrage = " BETWEEN ? AND ?";
                        vrednosti.add(vo.getPrviText().toUpperCase());
                        vrednosti.add(vo.getDrugiText().toUpperCase());
                        break;
                }
            } else {
                //znaci nije karakterni podatak nego je numerički:)
                switch(vo.getUslovPretrage()){
                    // In the numeric path the codes mean different operators (0 <, 1 <=, 2 >, 3
                    // >=, 4 =, 5 <>, 6 BETWEEN), and the numbers are written straight into the SQL
                    // text, so vrednosti stays empty; for example, code 3 with prviNum 100 gives "
                    // >= 100".
                    case 0:
                        operatorPretrage = " < "+vo.getPrviNum();
                        break;
                    case 1:
                        operatorPretrage = " <= "+vo.getPrviNum();
                        break;
                    case 2:
                        operatorPretrage = " > "+vo.getPrviNum();
                        break;
                    case 3:
                        operatorPretrage = " >= "+vo.getPrviNum();
                        break;
                    case 4:
                        operatorPretrage = " =  "+vo.getPrviNum();
                        break;
                    case 5:
                        operatorPretrage = " <>  "+vo.getPrviNum();
                        break;
                    case 6:
                        operatorPretrage = " BETWEEN "+vo.getPrviNum()+" AND "+vo.getDrugiNum();                    
                        break;
                }
            }
           
            // The filter column's header shows the searched column's name; the partneri branch
            // below may replace it with "Mesto".
            frame.getFilterColumn().setHeaderColumnName(vo.getColumnName());

            String sql;
            
            /*kad je tabela partneri onda se ne radi join vec sa samom tabelom partneri
            //upit je učitaj mi redom partnere_id,partneri_sifra, kratak_naziv, i pib
            //ako nije tabela partneri onda uzmi partnere_id, partneri_sifra,kratak_naziv sa partnera
            // i vrednost prikazane kolone
            */
            if(vo.getTableName().equals("partneri")) {
                // When the partneri table itself is searched, the extra "filter" column shows the
                // searched column, unless that column is sifra, kratak_naziv, pib or mesto, which
                // are shown as mesto under the header "Mesto".
                String poljeFilter;
                //ako je nesto od dole onda drugačije formiraj prikaz za koleknu
                if(vo.getColumnName().equals("partneri_sifra")||vo.getColumnName().equals("kratak_naziv")||
                        vo.getColumnName().equals("pib")||vo.getColumnName().equals("mesto")){
                    poljeFilter = vo.getTableName()+".mesto";
                    frame.getFilterColumn().setHeaderColumnName("Mesto");
                }else{
                    poljeFilter = vo.getTableName()+"."+vo.getColumnName();
                }
                
                //ako se poziva bez pretrage (vo inicijalni je sve nule i prazno)
                if(vo.getPrviText().length() == 0 && vo.getPrviNum() != null && vo.getPrviNum().compareTo(BigDecimal.ZERO) == 0 &&
                        vo.getDrugiText().length()==0 && vo.getDrugiNum() != null && vo.getDrugiNum().compareTo(BigDecimal.ZERO) == 0) {
                    // The no-search case is all four header values being empty or zero. vrednosti
                    // is cleared because the text switch may already have added a value (code 0
                    // adds "%%"), and this query has no placeholders; the checks also require
                    // getPrviText and getDrugiText to be non-null.
                    vrednosti.clear();
                    // Unfiltered queries are sorted by partner code. Filtered queries on partneri
                    // add a WHERE clause on the searched column (wrapped in upper() for text) and
                    // sort by that column.
                    sql = "SELECT partneri.partneri_id,partneri.partneri_sifra,sifra_string_to_numeric(partneri.partneri_sifra) as sifranum,partneri.kratak_naziv,partneri.pib,"+
                            poljeFilter+" as filter FROM partneri ORDER BY partneri.partneri_sifra";
                } else
                    //znaci sa pretragom 
                    if(vo.getDataType().contains("character"))
                        sql="SELECT partneri.partneri_id,partneri.partneri_sifra,sifra_string_to_numeric(partneri.partneri_sifra) as sifranum,partneri.kratak_naziv,partneri.pib,"+
                            poljeFilter+" as filter FROM partneri WHERE upper("+vo.getTableName()+"."+vo.getColumnName()+") "
                            +operatorPretrage+" ORDER BY "+vo.getTableName()+"."+vo.getColumnName();
                    else 
                        sql ="SELECT partneri.partneri_id,partneri.partneri_sifra,sifra_string_to_numeric(partneri.partneri_sifra) as sifranum,partneri.kratak_naziv,partneri.pib,"+
                            poljeFilter+" as filter FROM partneri WHERE partneri."+vo.getColumnName()
                            +operatorPretrage+" ORDER BY "+vo.getTableName()+"."+vo.getColumnName();
            } else { //nije tabela partneri
                //ako su karakterni podaci
                if(vo.getDataType().contains("character")) {
                    // For any other table, the rows are joined to partneri on partneri_id and the
                    // searched column becomes "filter", so a partner with several matching rows in
                    // that table appears once for each row.
                    sql="SELECT partneri.partneri_id,partneri.partneri_sifra,sifra_string_to_numeric(partneri.partneri_sifra) as sifranum,partneri.kratak_naziv,partneri.pib,"+
                       vo.getTableName()+"."+vo.getColumnName()+" as filter FROM "+ vo.getTableName()+",partneri WHERE partneri.partneri_id = "+vo.getTableName()+
                            ".partneri_id AND upper("+vo.getTableName()+"."+vo.getColumnName()+") "
                            +operatorPretrage+" ORDER BY "+vo.getTableName()+"."+vo.getColumnName();
                } else { //numerički podaci
                    // Numeric variant of the join: no upper(), and operatorPretrage already holds
                    // the literal numbers.
                    sql="SELECT partneri.partneri_id,partneri.partneri_sifra,sifra_string_to_numeric(partneri.partneri_sifra) as sifranum,partneri.kratak_naziv,partneri.pib,"+
                       vo.getTableName()+"."+vo.getColumnName()+" as filter FROM "+ vo.getTableName()+",partneri WHERE partneri.partneri_id = "+vo.getTableName()+
                            ".partneri_id AND "+vo.getTableName()+"."+vo.getColumnName()
                            +operatorPretrage+" ORDER BY "+vo.getTableName()+"."+vo.getColumnName();
                }
            }
    
            // Maps VO attribute names to SQL column expressions, so QueryUtil can fill
            // PartneriGridVO and apply the grid's own filters and sorting to the right columns.
            Map attribute2dbField = new HashMap();   
            attribute2dbField.put("partneriId","partneri.partneri_id");
            attribute2dbField.put("partneriSifra", "partneri.partneri_sifra");
            attribute2dbField.put("sifraNum", "sifranum");
            attribute2dbField.put("kratakNaziv", "partneri.kratak_naziv");
            attribute2dbField.put("mesto", "partneri.mesto");
            // This second put for "mesto" replaces the first, so the mesto attribute is filled
            // from the "filter" column, which holds whichever column was searched.
            attribute2dbField.put("mesto", "filter");
            attribute2dbField.put("pib", "partneri.pib");

            // Runs sql with the vrednosti entries bound to the ? placeholders in list order,
            // together with the grid's paging, filter and sort settings packed in GridParams.
            return QueryUtil.getQuery(
              conn,
              sql,
              vrednosti, 
              attribute2dbField,
              PartneriGridVO.class,
              "Y",
              "N",
              new GridParams(
                action,
                startIndex,
                filteredColumns,
                currentSortedColumns,
                currentSortedVersusColumns,
                otherGridParams
              ),
              false
            );
        } catch (Exception ex) {
            // Only the message reaches the grid; the stack trace is not kept.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try{
               // The commit runs after both successful and failed loads; a failing commit is
               // printed, and it never replaces the response being returned.
               conn.commit();
            }catch(SQLException ex){
                Exceptions.printStackTrace(ex);
            }

        }    
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from partneri WHERE partneri_id = ?");
            //pošto mogu da selektujem više redova jedno do drugog onda PersistentObjects ima više zapisa
            //što znaci da može ovako. Brisaće ih jednog za drugim u tabeli partneri
            for(int i=0;i<persistentObjects.size();i++){
                PartneriGridVO vo = (PartneriGridVO) persistentObjects.get(i);

                // Each row is a separate execute, and the finally block commits, so deletes made
                // before a failing row stay done; with three rows and the second one failing, the
                // first is removed and an ErrorResponse is returned.
                stmt.setInt(1, vo.getPartneriId());
                stmt.execute();
            }
            
            // Queued on the event thread so it runs after the grid has handled this response; it
            // selects the last row, and with no rows left the index becomes -1.
            SwingUtilities.invokeLater(new Runnable() {
                @Override public void run() {
                    //posle brisanja selektuj poslednji red u gridu
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
                    frame.getGrid().getSelectedRow();
                }
            });
            // VOResponse(true) tells the grid the delete succeeded, so it removes the rows from
            // its model.
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Errors while closing the statement or committing are swallowed, so they never change
            // the response that was already chosen.
            try {
                if (stmt != null)
                    stmt.close();
                
               conn.commit();
            } catch (SQLException e) {
            }
        }
    }     
    
    
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Assumes the export holds at least one component, with the grid's options first; only the
        // title is set, and the remaining options are left as they are.
        GridExportOptions gridOpts =(GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Partneri";
        gridOpts.setTitle(naslov);
    }
    
    @Override
    public void rowChanged(int rowNumber) {
        // -1 means there is no row, so there is nothing to show or to report to the caller.
        if(rowNumber == -1)
            return;
        
        // The form is reloaded only in read-only mode, so moving through rows does not reload a
        // form that is in another mode.
        if (frame.getFormArtikliPanel().getMode() ==  Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormArtikliPanel().reload();
        }        
        
        //ako ima kontroler koji je pozvao
        if(frame.getControllerPoziv() != null){
            // Moving the selection uses getFunkcijaPrimKey instead of getFunkcijaEnter, so the
            // caller can treat browsing differently from confirming; each exception type gets its
            // own catch but is handled the same way.
            try { 
                //selektovani red
                int row = frame.getGrid().getSelectedRow();

                //nadji sta se nalazi u tom redu od modela
                PartneriGridVO gridVO = (PartneriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                //i u odgovarajucem kontroleru pozovi metodu da se postavi tekuci red...
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), new Class[]{int.class} );

                metod.invoke(frame.getControllerPoziv(), new Object[]{gridVO.getPartneriId()});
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
        
        // Panel branch of the row-change notification; as above, the method comes from
        // getControllerKlasa.
        if(frame.getPanelPoziv() != null){
            try {
                //selektovani red
                int row = frame.getGrid().getSelectedRow();

                //nadji sta se nalazi u tom redu od modela
                PartneriGridVO gridVO = (PartneriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                //i u odgovarajucem panelu pozovi metodu da se postavi tekuci red...
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), new Class[]{int.class} );

                metod.invoke(frame.getPanelPoziv(), new Object[]{gridVO.getPartneriId()});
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
    }
}
