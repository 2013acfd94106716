/*
 * Controls the sale header form and fills defaults for a new header. When the sales point, shift
 * or posting date changes, it reloads the item grid, and a sales-point change also adjusts the
 * item form. The sales-point settings come from prodajna_mesta and its linked vage_barkod row
 * through one JDBC connection. Each setting has its own query, and each value is pushed onto the
 * frame, which also turns the price and discount editors on or off. Every query helper commits
 * conn in its finally block, so each lookup ends its own transaction whether it succeeds or fails.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class KasaMpZaglavljeFrameController extends FormController {

    private MpKasaFrame frame = null;
    
    /**
     * The connection is taken once, when the controller is built, and all five query helpers share
     * it. They open and close only their own Statement and ResultSet.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public KasaMpZaglavljeFrameController(MpKasaFrame frame) {
        this.frame = frame;

    }

    @Override
    public void loadDataCompleted(boolean error) {

    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        if (attributeName.equals("prodajnaMestaId")) {

            Integer staraVrednost = (Integer) oldValue;
            Integer novaVrednost = (Integer) newValue;
            // A value of 0 or 2 locks the price editor in every mode, and any other value unlocks
            // it. 0 is also returned when the point has no row or the query fails. For example, a
            // point whose cena column is 1 enables the price field, and
            // setOtvorenaZatvorenaCena(true) records that state.
            int dozvoljenaCena = getUnosCene(novaVrednost);
            if ((dozvoljenaCena == 0) || (dozvoljenaCena == 2)) {

                frame.getCena().setEnabled(false);
                frame.getCena().setEnabledOnInsert(false);
                frame.getCena().setEnabledOnEdit(false);
                
                frame.setOtvorenaZatvorenaCena(false);

            } else {

                frame.getCena().setEnabled(true);
                frame.getCena().setEnabledOnInsert(true);
                frame.getCena().setEnabledOnEdit(true);
                
                frame.setOtvorenaZatvorenaCena(true);

            }

            int imaPopusta = getUnosPopusta(novaVrednost);
            // Discount follows the opposite pattern: only 1 or 2 open the discount field and make
            // the discount grid editable on edit. Any other value closes both, including the 0
            // returned for an unknown point or a failed query.
            switch (imaPopusta) {
                case 1: {                    
                    frame.getPopust().setEnabled(true);
                    frame.getPopust().setEnabledOnInsert(true);
                    frame.getPopust().setEnabledOnEdit(true);
                    
                    frame.getPopustGrid().setEditableOnEdit(true);
                    
                    frame.setOtvorenZatvorenPopust(true);
                    break;
                }
                case 2: {                    
                    frame.getPopust().setEnabled(true);
                    frame.getPopust().setEnabledOnInsert(true);
                    frame.getPopust().setEnabledOnEdit(true);
                    
                    frame.getPopustGrid().setEditableOnEdit(true);
                    
                    frame.setOtvorenZatvorenPopust(true);
                    break;
                }
                default: {                    
                    frame.getPopust().setEnabled(false);
                    frame.getPopust().setEnabledOnInsert(false);
                    frame.getPopust().setEnabledOnEdit(false);
                    
                    frame.getPopustGrid().setEditableOnEdit(false);
                    
                    frame.setOtvorenZatvorenPopust(false);
                    break;
                }
            }
            
            // These three lookups only store per-point settings on the frame: the scale barcode
            // masks, the default quantity mode and the radi_van value.
            setKodoviVage(novaVrednost);
            
            setNacinKolicinaDefault(novaVrednost);
            
            setRadiVanDefault(novaVrednost);

            // The cashier list is reloaded after the point changes, and its first entry is
            // selected when it has rows, so the selection comes from the freshly loaded list.
            frame.getKasir().reloadItems();
            if (frame.getKasir().getRowCount() > 0) {
                frame.getKasir().setSelectedIndex(0);
            }

            // The item grid is refreshed only when a point was already chosen. On the first pick
            // the old value is null or 0 and the reload is skipped. For example, 0 -> 5 leaves the
            // grid as it is, while 5 -> 7 clears and reloads it.
            if (staraVrednost != null && staraVrednost != 0) {
                
                promenjenProdMes((int) newValue);
            }

        }

        if (attributeName.equals("smena")) {
            promenjenaSmena((int) newValue);
        }

        if (attributeName.equals("datum")) {
            
            Date datum = (Date) newValue;
            
            // A date refused by the posting-date check still clears and reloads the grid, and then
            // returning false makes the form keep the old value. An accepted date reloads the grid
            // and the change goes through.
            if (!ParametriNadzor.kontrolaDatumaKnjizenja(datum)) {
                
                promenjenDatum((Date) oldValue);
                
                return false;
                
            } else {
                
                promenjenDatum((Date) newValue);
            }

            
        }

        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {

        KasaZaglavljeVO vo = (KasaZaglavljeVO) persistentObject;

        if (frame.getProdajnaMesta().getRowCount() > 0) {
            frame.getProdajnaMesta().setSelectedIndex(0);
        }

        if (frame.getKasir().getRowCount() > 0) {
            frame.getKasir().setSelectedIndex(0);
        }

        // The default is today unless the posting-date check refuses it; in that case
        // ParametriNadzor.getKrajnjiJavaSqlDate() supplies the date.
        java.sql.Date defDatum = getCurrentJavaSqlDate();
        
        if (!ParametriNadzor.kontrolaDatumaKnjizenja(defDatum)) {
            
            defDatum = ParametriNadzor.getKrajnjiJavaSqlDate();
            
        }
        
        vo.setDatum(defDatum);

        vo.setSmena(1);

        vo.setRererentiId(Konekcija.uzmiIdReferenta());

    }

    /**
     * The result is built from java.util.Date.getTime(), so it carries the full current
     * millisecond value, time of day included.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
    
    /**
     * Focus moves to the item grid, which is then emptied and reloaded from its own data source.
     * promenjenaSmena and promenjenDatum run the same three steps.
     */
    public void promenjenProdMes(int prodMes) {

        frame.getGridDokStavke().requestFocus();

        frame.getGridDokStavke().clearData();

        frame.getGridDokStavke().reloadData();

    }
    
    public void promenjenaSmena(int smena) {

        frame.getGridDokStavke().requestFocus();

        frame.getGridDokStavke().clearData();

        frame.getGridDokStavke().reloadData();
    }
    
    public void promenjenDatum(java.sql.Date datum) {

        frame.getGridDokStavke().requestFocus();

        frame.getGridDokStavke().clearData();

        frame.getGridDokStavke().reloadData();
    }
    
    /**
     * Returns the point's cena value and also copies it to the frame through setDozvoljenaCena; a
     * missing row sets both to 0. On an SQLException the method returns 0, but the frame keeps its
     * previous value. The id is an int, so the concatenated query only ever holds digits.
     */
    private int getUnosCene(int prodajnaMestaId) {
            int unosCene=0;
            try (Statement stmt = conn.createStatement())
            {
        
            String query = "SELECT prodajna_mesta.cena FROM prodajna_mesta WHERE prodajna_mesta.prodajna_mesta_id = " + prodajnaMestaId;
            
                try (ResultSet rset = stmt.executeQuery(query)) {
                    
                    if (rset.next()) {
                     
                        unosCene=rset.getInt(1);
                        
                        frame.setDozvoljenaCena(rset.getInt(1));
                        
                    } else {
                        
                        frame.setDozvoljenaCena(0);
                        
                    }
                    
                }
               
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            } finally {
                try {
                    // Committing in finally ends the read transaction on conn after both success
                    // and failure. A failed commit is only printed.
                    conn.commit();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        return unosCene;
    }
    
    /**
     * Works like getUnosCene, but for the popust column. The value goes to setDozvoljenPopust and
     * is returned, with 0 for a missing row. On an exception the method returns 0 while the frame
     * keeps its old value.
     */
    private int getUnosPopusta(int prodajnaMestaId) {
            int unosPopusta=0;
            try (Statement stmt = conn.createStatement())
            {
        
            String query = "SELECT prodajna_mesta.popust FROM prodajna_mesta WHERE prodajna_mesta.prodajna_mesta_id = " + prodajnaMestaId;
            
                try (ResultSet rset = stmt.executeQuery(query)) {
                    
                    if (rset.next()) {
                     
                        unosPopusta=rset.getInt(1);
                        
                        frame.setDozvoljenPopust(rset.getInt(1));
                        
                    } else {
                        
                        frame.setDozvoljenPopust(0);
                        
                    }
                    
                }
               
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            } finally {
                try {
                    conn.commit();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        return unosPopusta;
    }

    private void setKodoviVage(int prodajnaMestaId) {
        try (Statement stmt = conn.createStatement()) {

            // This is an inner join on vage_barkod_id. A point with no matching vage_barkod row
            // gives no result, which sets both masks to null.
            String query = "SELECT vage_barkod.maska_tezina, vage_barkod.maska_komada FROM prodajna_mesta,vage_barkod WHERE prodajna_mesta.vage_barkod_id = vage_barkod.vage_barkod_id AND prodajna_mesta.prodajna_mesta_id = " + prodajnaMestaId;

            try (ResultSet rset = stmt.executeQuery(query)) {

                if (rset.next()) {

                    frame.setMaskaTezinskiKod(rset.getString(1));
                    frame.setMaskaKomadniKod(rset.getString(2));

                } else {

                    frame.setMaskaTezinskiKod(null);
                    frame.setMaskaKomadniKod(null);
                }

            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    private void setNacinKolicinaDefault(int prodajnaMestaId) {
        try (Statement stmt = conn.createStatement()) {

            String query = "SELECT prodajna_mesta.nacin_kolicina FROM prodajna_mesta WHERE prodajna_mesta.prodajna_mesta_id = " + prodajnaMestaId;

            try (ResultSet rset = stmt.executeQuery(query)) {

                if (rset.next()) {

                    // A point with no row sets the quantity mode to 0. A failed query leaves the
                    // frame's previous value unchanged.
                    frame.setNacinKolicina(rset.getInt(1));

                } else {

                    frame.setNacinKolicina(0);

                }

            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    private void setRadiVanDefault(int prodajnaMestaId) {
        try (Statement stmt = conn.createStatement()) {

            String query = "SELECT prodajna_mesta.radi_van FROM prodajna_mesta WHERE prodajna_mesta.prodajna_mesta_id = " + prodajnaMestaId;

            try (ResultSet rset = stmt.executeQuery(query)) {

                if (rset.next()) {

                    // The radi_van int goes to setRadiVan, and 0 is used when the point has no
                    // row.
                    frame.setRadiVan(rset.getInt(1));

                } else {

                    frame.setRadiVan(0);

                }

            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

}
