/*
 * Loads and saves one point of sale's settings row in the prodajna_mesta table for the frame's
 * detail form, and reacts to edits of its fields. loadData reads the row whose id the frame
 * reports, and updateRecord writes every column back by that id. validateControl sends
 * point-of-sale id edits to the header value object. Printer id edits trigger a pos_stampaci
 * lookup that overwrites the printer fields of the form's value object. All statements run on one
 * connection taken when the controller is built, and both the update and the printer lookup call
 * commit on it when they finish.
 */
package org.zaltefen.lastampkasa.sifarnici.parametrisvi;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.ParametriProdjnoMestoVO;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class ParametriPmesFrameControllerSvi extends FormController {
    
    /**
     * Supplies the point-of-sale id for loading and both form panels; it must be set before any
     * callback runs, since every method dereferences it.
     */
    private ParametriPmesFrameSvi frame=null;
    /**
     * Last point-of-sale id passed to promenjenProdMes; starts at 0.
     */
    private int prodMes=0;

    /**
     * Shared by every query in this controller; commit is called explicitly after updates and
     * printer lookups.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    
    public ParametriPmesFrameControllerSvi(ParametriPmesFrameSvi frame) {
        this.frame=frame;
        
    }
    @Override
    public Response loadData(Class aClass) {
        Statement stmt = null;
        
        try
        {
            stmt = conn.createStatement();
           //prodajno_mesto
           String sql = "SELECT prodajna_mesta.prodajna_mesta_id, prodajna_mesta.http_url_adresa, prodajna_mesta.certificat, prodajna_mesta.lozinka, prodajna_mesta.pac_vrednost, prodajna_mesta.velicina_fonta, prodajna_mesta.radi_van, prodajna_mesta.vrsta_qrcoda, prodajna_mesta.velicina_rolne, prodajna_mesta.line_spacing, prodajna_mesta.stampac_pos, prodajna_mesta.vrsta_fonta, prodajna_mesta.http_url_lpfr, prodajna_mesta.token, prodajna_mesta.jid_lpfr, prodajna_mesta.pin_lpfr, prodajna_mesta.vpfr_lpfr, prodajna_mesta.kodna_strana, prodajna_mesta.velicina_qrcoda, prodajna_mesta.lat_kod_str, prodajna_mesta.cir_kod_str, prodajna_mesta.mesto_prodaje, prodajna_mesta.adresa_prodaje, prodajna_mesta.opstina_prodaje, prodajna_mesta.pos_stampaci_id, prodajna_mesta.byte_gs FROM prodajna_mesta WHERE prodajna_mesta.prodajna_mesta_id = "+frame.getProdajnoMesto();
           
            ResultSet rset = stmt.executeQuery(sql);
            // Only the first row is read, so at most one settings object is returned for the id.
            if (rset.next()) {
                // Columns are read by position, so each getter index must follow the SELECT list
                // order; for example index 11 is stampac_pos and goes to setStampac. getInt yields
                // 0 for a SQL NULL, and getString yields null.
                ParametriProdjnoMestoVO vo=new ParametriProdjnoMestoVO();
                vo.setProdajnaMestaId(rset.getInt(1));
                vo.setHttpUrlAdresa(rset.getString(2));
                vo.setCertificat(rset.getString(3));
                vo.setLozinka(rset.getString(4));
                vo.setPacVrednost(rset.getString(5));
                vo.setVelicinaFonta(rset.getInt(6));
                vo.setRadiVan(rset.getInt(7));
                vo.setVrstaQrcoda(rset.getInt(8));
                vo.setVelicinaRolne(rset.getInt(9));
                vo.setLineSpacing(rset.getInt(10));
                vo.setStampac(rset.getString(11));
                vo.setVrstaFonta(rset.getInt(12));
                vo.setHttpUrlLpfr(rset.getString(13));
                vo.setToken(rset.getString(14));
                vo.setJidLpfr(rset.getString(15));
                vo.setPinLpfr(rset.getString(16));
                vo.setVpfrLpfr(rset.getInt(17));
                vo.setKodnaStrana(rset.getInt(18));
                vo.setVelicinaQrcoda(rset.getInt(19));
                vo.setLatKodStr(rset.getInt(20));
                vo.setCirKodStr(rset.getInt(21));
                vo.setMestoProdaje(rset.getString(22));
                vo.setAdresaProdaje(rset.getString(23));
                vo.setOpstinaProdaje(rset.getString(24));
                vo.setPosStampaciId(rset.getInt(25));
                vo.setByteGs(rset.getInt(26));
                return new VOResponse(vo);
                
            } else {
                // A missing row gives the form an error response rather than an empty object.
                return new ErrorResponse("Ne Postoji.");
            }
        }
        catch (SQLException ex)
        {
            // Any SQL failure reaches the form as an error response carrying the driver's message.
            return new ErrorResponse(ex.getMessage());
        }
         finally
        {
            try
            {
                if(stmt!=null)
                {
                    // Closing the statement also closes its result set; a failure while closing is
                    // ignored.
                    stmt.close();
                }
            }
            catch (SQLException e){}
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        
        PreparedStatement stmt = null;
        try
        {
            // The 25 editable columns are bound first and the id is bound last, as parameter 26 in
            // the WHERE clause.
            stmt = conn.prepareStatement("update prodajna_mesta set http_url_adresa=?, certificat=?, lozinka=?, pac_vrednost=?, velicina_fonta=?, radi_van=?, vrsta_qrcoda=?, velicina_rolne=?, line_spacing=?, stampac_pos=?, vrsta_fonta=?, http_url_lpfr=?, token=?, jid_lpfr=?, pin_lpfr=?, vpfr_lpfr=?, kodna_strana=?, velicina_qrcoda=?, lat_kod_str=?, cir_kod_str=?, mesto_prodaje=?, adresa_prodaje=?, opstina_prodaje=?, pos_stampaci_id=?, byte_gs=? where prodajna_mesta_id = ?");
           
            // persistentObject must be a ParametriProdjnoMestoVO. oldPersistentObject is not read,
            // so every column is written whether it changed or not.
            ParametriProdjnoMestoVO vo=(ParametriProdjnoMestoVO)persistentObject;
            stmt.setString(1, vo.getHttpUrlAdresa());
            stmt.setString(2, vo.getCertificat());
            stmt.setString(3, vo.getLozinka());
            stmt.setString(4, vo.getPacVrednost());
            stmt.setInt(5, vo.getVelicinaFonta());
            stmt.setInt(6, vo.getRadiVan());
            stmt.setInt(7, vo.getVrstaQrcoda());
            stmt.setInt(8, vo.getVelicinaRolne());
            stmt.setInt(9, vo.getLineSpacing());
            stmt.setString(10, vo.getStampac());
            stmt.setInt(11, vo.getVrstaFonta());
            stmt.setString(12,vo.getHttpUrlLpfr());
            stmt.setString(13, vo.getToken());
            stmt.setString(14, vo.getJidLpfr());
            stmt.setString(15, vo.getPinLpfr());
            stmt.setInt(16, vo.getVpfrLpfr());
            stmt.setInt(17, vo.getKodnaStrana());
            stmt.setInt(18, vo.getVelicinaQrcoda());
            stmt.setInt(19, vo.getLatKodStr());
            stmt.setInt(20, vo.getCirKodStr());
            stmt.setString(21, vo.getMestoProdaje());
            stmt.setString(22, vo.getAdresaProdaje());
            stmt.setString(23, vo.getOpstinaProdaje());
            stmt.setInt(24, vo.getPosStampaciId());
            stmt.setInt(25, vo.getByteGs());
            stmt.setInt(26, vo.getProdajnaMestaId());
            // The update count is not checked, so if no row has this id nothing changes and the
            // value object is still returned as success.
            stmt.execute();
            return new VOResponse(vo);
        }
        catch (SQLException ex)
        {
            return new ErrorResponse(ex.getMessage());
        }
        finally
        {
           try
            {
                
                if(stmt!=null)
                {
                    stmt.close();
                }
                // commit runs after the close on every path, including after a SQLException.
                // Failures in close or commit are only printed and do not change the returned
                // response.
                conn.commit();
            }
            catch (SQLException ex)
            {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        
        
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Always ends by returning true, so no edit is rejected here. For both handled attributes
        // newValue must be a non-null Integer, because it is unboxed to int.
        if(attributeName.equals("prodajnaMestaId"))
        {
             // The id is stored in the header panel's value object, where promenjenPosStampac
             // later reads it.
             SvediZaglavljeVO vo=(SvediZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
            vo.setProdajnaMestaId((Integer) newValue);
            promenjenProdMes((Integer) newValue);
        }
        if(attributeName.equals("posStampaciId"))
        {
            promenjenPosStampac((Integer) newValue);
        }
        return true;
    }
    
    /**
     * Only records and prints the id; this method does not reload the form.
     */
    public void promenjenProdMes(int prodMesto)
    {
        System.out.println("Pridajno mestiId:..."+prodMesto);
        
        prodMes=prodMesto;
        System.out.println("Pridajno mestiId za load:..."+prodMes);
        
        
    }
    
    private void promenjenPosStampac(int idPosStampac)
    {
        // The point-of-sale id comes from the header value object, not from this form's value
        // object.
        SvediZaglavljeVO vo=(SvediZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
        System.out.println("Prodajno mesto..."+vo.getProdajnaMestaId());
        System.out.println("Pos stampac......"+idPosStampac);
        
        azurirajStampacProdajnoMesto(vo.getProdajnaMestaId(), idPosStampac);
        
    }
    
    // Copies the chosen POS printer's settings into the form's value object and refreshes the fields.
    private void azurirajStampacProdajnoMesto(int idProdajnoMesto,int idPosStampac)
    { 
         // Changes this form's current value object in place; they reach the database only when
         // the record is saved through updateRecord.
         ParametriProdjnoMestoVO vo=(ParametriProdjnoMestoVO)frame.getFormPanel().getVOModel().getValueObject();
         Statement stmt = null;
         
         try
         {
             stmt = conn.createStatement();
             String query = "SELECT pos_stampaci.pos_stampaci_id,pos_stampaci.naziv_stampaca,pos_stampaci.byte_gs,pos_stampaci.latinica_kodna_strana,pos_stampaci.cirilica_kodna_strana,pos_stampaci.cp855_1251,pos_stampaci.opis,pos_stampaci.funkcija,pos_stampaci.velicina_fonta,pos_stampaci.vrsta_qrcoda,pos_stampaci.velicina_rolne,pos_stampaci.line_spacing,pos_stampaci.velicina_qrcoda,pos_stampaci.nacin_stampe,pos_stampaci.vrsta_fonta FROM pos_stampaci WHERE pos_stampaci.pos_stampaci_id = "+idPosStampac;
            ResultSet rset = stmt.executeQuery(query);
            // If no printer has this id, the value object and the fields stay as they were.
            if (rset.next()) {
                // Mapping is by position: column 2 goes to stampac, column 6 to kodnaStrana and
                // column 14 to radiVan. Columns 1, 7 and 8 are selected but not copied.
                vo.setStampac(rset.getString(2));
                vo.setByteGs(rset.getInt(3));
                vo.setLatKodStr(rset.getInt(4));
                vo.setCirKodStr(rset.getInt(5));
                vo.setKodnaStrana(rset.getInt(6));
                vo.setVelicinaFonta(rset.getInt(9));
                vo.setVrstaQrcoda(rset.getInt(10));          
                vo.setVelicinaRolne(rset.getInt(11));
                vo.setLineSpacing(rset.getInt(12));
                vo.setVelicinaQrcoda(rset.getInt(13));
                vo.setRadiVan(rset.getInt(14));
                vo.setVrstaFonta(rset.getInt(15));
                // pull copies one value object attribute into its bound control. Each of the
                // twelve attributes set above is pulled, so the screen matches the value object.
                frame.getFormPanel().pull("stampac");
                frame.getFormPanel().pull("radiVan");
                frame.getFormPanel().pull("velicinaFonta");
                frame.getFormPanel().pull("vrstaQrcoda");
                frame.getFormPanel().pull("velicinaRolne");
                frame.getFormPanel().pull("lineSpacing");
                frame.getFormPanel().pull("vrstaFonta");
                frame.getFormPanel().pull("kodnaStrana");
                frame.getFormPanel().pull("velicinaQrcoda");
                frame.getFormPanel().pull("latKodStr");
                frame.getFormPanel().pull("cirKodStr");
                frame.getFormPanel().pull("byteGs");
            }
            
         } catch (SQLException ex) {
            // Errors are only printed. If a getter throws partway through, the values already set
            // stay in the value object but none are pulled to the screen.
            Exceptions.printStackTrace(ex);
         }
        finally {
            try {                
                if(stmt!=null)
                {
                    stmt.close();
                }
                // Commits on the shared connection even though only a read ran, which also commits
                // anything else pending on it.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        
    }
    
}
