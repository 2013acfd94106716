package org.zaltefen.lastampkasa.svedi;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lasta.lastampkasaapi.UpitTxtExporter;
import org.zaltefen.lastampkasa.VOObjekti.PeriodicniIzvestajVO;
import org.zaltefen.lastampkasa.VOObjekti.PresekStanjaGridVO;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PresekStanjaGridController extends GridController implements GridDataLocator {

    private SvediKasuFrame frame = null; //sadrzi pointer na formu na kojoj je grid  
    private final Connection conn = Konekcija.uzmiKonekciju();
    private PrikazSifarnikaDokument psd;
    private String mestoProdaje;
    private String adresaProdaje;
    private String opstinaProdaje;
    private String stampac;
    private int velicinaFonta;
    private int velicina_rolne;
    private int vrstaFonta;
    private int kodnaStrana;
    private int latinicaKodnaStrana;
    private int cirilicaKodnaStrana;
    private int byteGs;

    public PresekStanjaGridController(SvediKasuFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            // preuzima vrednosti sa forme zaglavlja
            SvediZaglavljeVO voZagl = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            String sql;
            if (voZagl.getDatumDnizv() == null) {
                sql = "SELECT kasa_dok.smena as smena, "
                        + "sum(kasa_dok.gotovina-kasa_dok.kusur) as gotovina, "
                        + "sum(kasa_dok.iznoscek) as iznoscek, "
                        + "sum(kasa_dok.iznoskartica) as iznoskartica, "
                        + "sum(kasa_dok.iznoskupac) as iznoskupac, "
                        + "sum(kasa_dok.kusur) as kusur, "
                        + "sum(kasa_dok.vaucher) as vaucher, "
                        + "sum(kasa_dok.mobilni) as mobilni, "
                        + "sum(kasa_dok.ostalo_placanje) as ostalo_placanje, "
                        + "sum(kasa_dok.iznos_avansa) as iznos_avansa, "
                        + "sum((select sum(kasa_tran.vrednost_stavka) as iznosracuna "
                        + "FROM kasa_tran WHERE kasa_tran.kasa_dok_id = kasa_dok.kasa_dok_id)) as vrednost "
                        + "FROM kasa_dok,tip_racuna_mp, tip_transakcije_mp "
                        + "WHERE kasa_dok.prodajna_mesta_id = ? "
                        + "AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id "
                        + "AND kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id "
                        + "AND kasa_dok.datum_dnizv is NULL "
                        + "AND tip_racuna_mp.sifra = ? "
                        + "GROUP BY kasa_dok.smena "
                        + "ORDER BY kasa_dok.smena";

            } else {
                sql = "SELECT kasa_dok.smena as smena, "
                        + "sum(kasa_dok.gotovina-kasa_dok.kusur) as gotovina, "
                        + "sum(kasa_dok.iznoscek) as iznoscek, "
                        + "sum(kasa_dok.iznoskartica) as iznoskartica, "
                        + "sum(kasa_dok.iznoskupac) as iznoskupac, "
                        + "sum(kasa_dok.kusur) as kusur, "
                        + "sum(kasa_dok.vaucher) as vaucher, "
                        + "sum(kasa_dok.mobilni) as mobilni, "
                        + "sum(kasa_dok.ostalo_placanje) as ostalo_placanje, "
                        + "sum(kasa_dok.iznos_avansa) as iznos_avansa, "
                        + "sum((select sum(kasa_tran.vrednost_stavka) as iznosracuna "
                        + "FROM kasa_tran WHERE kasa_tran.kasa_dok_id = kasa_dok.kasa_dok_id)) as vrednost "
                        + "FROM kasa_dok,tip_racuna_mp, tip_transakcije_mp "
                        + "WHERE kasa_dok.prodajna_mesta_id = ? "
                        + "AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id "
                        + "AND kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id "
                        + "AND kasa_dok.datum_dnizv = ? "
                        + "AND kasa_dok.vreme_dnizv = ? "
                        + "AND tip_racuna_mp.sifra = ? "
                        + "GROUP BY kasa_dok.smena "
                        + "ORDER BY kasa_dok.smena";

            }
            System.out.println(sql);

            ArrayList values = new ArrayList();
            values.add(voZagl.getProdajnaMestaId());
            if (voZagl.getDatumDnizv() != null) {
                values.add(voZagl.getDatumDnizv());
                values.add(voZagl.getStrVremeSvodjenja());
            }
            values.add(voZagl.getStatusFiskal());

            // mapirati field-ove object-a sa db poljima
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("smena", "smena");
            attribute2dbField.put("gotovina", "gotovina");
            attribute2dbField.put("iznoscek", "iznoscek");
            attribute2dbField.put("iznoskartica", "iznoskartica");
            attribute2dbField.put("iznoskupac", "iznoskupac");
            attribute2dbField.put("kusur", "kusur");
            attribute2dbField.put("iznosracuna", "iznosracuna");
            attribute2dbField.put("vaucher", "vaucher");
            attribute2dbField.put("mobilni", "mobilni");
            attribute2dbField.put("ostaloPlacanje", "ostalo_placanje");
            attribute2dbField.put("iznosAvansa", "iznos_avansa");


            Response res = QueryUtil.getQuery(
                    conn,
                    sql,
                    values,
                    attribute2dbField,
                    valueObjectType,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    new HashMap()),
                    25,
                    false);

            if (!res.isError()) 
            {

                List rows = ((VOListResponse) res).getRows();
                PreparedStatement pstmt = null;
                ResultSet rset = null;

                try {

                    if (voZagl.getDatumDnizv() == null) 
                    {
                        sql = "select count(*) from kasa_dok, tip_racuna_mp, tip_transakcije_mp "
                                + "WHERE kasa_dok.prodajna_mesta_id = ? "
                                + "AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id "
                                + "AND kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id  "
                                + "AND tip_racuna_mp.sifra = ? "
                                + "AND kasa_dok.smena = ? AND kasa_dok.datum_dnizv is NULL";

                    } else 
                    {
                        sql = "select count(*) from kasa_dok, tip_racuna_mp, tip_transakcije_mp "
                                + "WHERE kasa_dok.prodajna_mesta_id = ? "
                                + "AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id "
                                + "AND kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id  "
                                + "AND tip_racuna_mp.sifra = ? "
                                + "AND kasa_dok.smena = ? AND kasa_dok.datum_dnizv = ? "
                                + "AND kasa_dok.vreme_dnizv = ?";
                    }

                    pstmt = conn.prepareStatement(sql);
                    pstmt.setObject(1, voZagl.getProdajnaMestaId());
                    pstmt.setObject(2, voZagl.getStatusFiskal());
                    if (voZagl.getDatumDnizv() != null) 
                    {
                        pstmt.setObject(4, voZagl.getDatumDnizv());
                        pstmt.setObject(5, voZagl.getStrVremeSvodjenja());
                    }

                    for (Iterator it = rows.iterator(); it.hasNext();) 
                    {
                        PresekStanjaGridVO vo = (PresekStanjaGridVO) it.next();
                        pstmt.setInt(3, vo.getSmena());
                        rset = pstmt.executeQuery();
                        vo.setHasOrderRows(rset.next());
                        rset.close();
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        rset.close();
                    } catch (Exception e) {
                    }
                    try {
                        pstmt.close();
                    } catch (Exception e) {
                    }
                }

            }

            return res;
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {

        if (attributedName.equals("iznosRacuna")
                || attributedName.equals("gotovina")
                || attributedName.equals("iznoscek")
                || attributedName.equals("iznoskupac")
         
                || attributedName.equals("vaucher")
                || attributedName.equals("mobilni")
                || attributedName.equals("ostaloPlacanje")
                || attributedName.equals("iznosAvansa")
                || attributedName.equals("iznoskartica")) 
        {
            
            BigDecimal vrednost = (BigDecimal) value;
            if(vrednost != null && vrednost.compareTo( BigDecimal.ZERO) == -1)
                return new Color(255, 100, 100);
        }
        return super.getBackgroundColor(row, attributedName, value);
    }  
    
    @Override 
    public void exportGrid(ExportOptions exportOptions)
    {
        GridExportOptions gridOpts = ((GridExportOptions)exportOptions.getComponentsExportOptions().get(0));
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String naslov = "Presek stanja za datum\n" + 
                     vo.getDatumDnizv() + "-" + vo.getProdajnaMestaNaziv();
        gridOpts.setTitle(naslov);    
    }    
    
    @Override 
    public void loadDataCompleted(boolean error)
    {
        if(frame.getGridPresekStanja().getVOListTableModel().getRowCount() > 0)
            frame.getGridPresekStanja().setRowSelectionInterval(0, 0);
        else
             frame.getGridPresekStanja().setRowSelectionInterval(-1, -1);
            
        int row = frame.getGridPresekStanja().getSelectedRow();
        if(row != -1)
        {
            frame.getGridPresekStanjaSmena().clearData();
            frame.getGridPresekStanjaSmena().reloadData();
        }
    }    
    
    @Override
    public void rowChanged(int rowNumber) 
    {
        if(rowNumber == -1)
            return;
        frame.getGridPresekStanjaSmena().clearData();
        frame.getGridPresekStanjaSmena().reloadData();
    }        
    public void stampajPresekStanja() 
    {
        Object[] options = {"Da", "Ne"};
        int izbor =  JOptionPane.showOptionDialog(frame,"Da li \u0160tampate presek stanja ?",  "\u0160tampa preseka stanja", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,  
                                                   null, options, options[0]); 
        if(izbor == 0)
            stampaPresekaStanja();
    }  
    
    
    private void stampaPresekaStanja()
    {
        
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if(vo.getFunkcija() == null || vo.getFunkcija().length() == 0)
        {
            JOptionPane.showMessageDialog(frame,"Nije dodeljena funcija\nza fiskalni ure\u0111aj");
            return;
        }
        try {
            
            // poziva metodu fiskalnog uredjaja po imenu funkcije
            String aMethod = vo.getFunkcija().trim().concat("PresekStanja");
            Method metod = this.getClass().getMethod(aMethod);
            metod.invoke(this);
            
            
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        }        
    }
    
    public void stampajDnevniIzvestaj() 
    {
        Object[] options = {"Da", "Ne"};
        int izbor =  JOptionPane.showOptionDialog(frame,"Da li \u0160tampate dnevni izve\u0161taj ?",  "\u0160tampa dnevnog iyve\u0161taja", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,  
                                                   null, options, options[0]); 
        if(izbor == 0)
            stampaDnevnogIzvestaja();
    }
    
    public void obrisiArtikle() 
    {
        Object[] options = {"Da", "Ne"};
        int izbor =  JOptionPane.showOptionDialog(frame,"Da li Bri\u0161ete artikle ?",  "Brisanje Artikala", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,  
                                                   null, options, options[0]); 
        if(izbor == 0)
            brisanjeArtikalaFiskalni();
    } 
    
    public void pripremiCsvFile() 
    {
        Object[] options = {"Da", "Ne"};
        int izbor =  JOptionPane.showOptionDialog(frame,"Da li Pravite csv fajl ?",  "Csv fajl ais_dp", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,  
                                                   null, options, options[0]); 
        if(izbor == 0)
            napraviCsvFileAis();
    }     
    
    private void napraviCsvFileAis()
    {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        
        String query = "SELECT ceo_red FROM ais_dnevni_promet_csv "
                + "(" + vo.getProdajnaMestaId() + ",'" + vo.getDatumDnizv() + "')";

        System.out.println(query);
        
        String imeFajla = ParametriNadzor.getStringVrednost("DPROM_CSV");
        
         File file = new File(imeFajla);
         UpitTxtExporter exp = new UpitTxtExporter();
         if (file != null) {
             try {
                 exp.exportTable(conn,query, file, "");
                 OptionPane.showMessageDialog(null, "Zavr\u0161en prenos u CSV:\n" + file.getPath(), "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
             } catch (IOException ex) {
                 Logger.getLogger(PresekStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
             }
        }        
    }   
    
    
    private void stampaDnevnogIzvestaja()
    {
        
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if(vo.getFunkcija() == null || vo.getFunkcija().length() == 0)
        {
            JOptionPane.showMessageDialog(frame,"Nije dodeljena funcija\nza fiskalni ure\u0111aj");
            return;
        }
        try {
            
            String aMethod = vo.getFunkcija().trim().concat("DnevniIzvestaj");
            Method metod = this.getClass().getMethod(aMethod);
            metod.invoke(this);
            
            
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        }        
    }
    
    private void brisanjeArtikalaFiskalni()
    {
         SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
         if(vo.getFunkcija() == null || vo.getFunkcija().length() == 0)
         {
             JOptionPane.showMessageDialog(frame,"Nije dodeljena funcija\nza fiskalni ure\u0111aj");
             return;
         }
         try 
         {

             String aMethod = vo.getFunkcija().trim().concat("BrisanjeArtikala");
             Method metod = this.getClass().getMethod(aMethod);
             metod.invoke(this);


         } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
             Exceptions.printStackTrace(ex);
        }        
    }
    
    private void periodicniIzvestajFiskalni(PeriodicniIzvestajVO voPeriod)
    {
         SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
         if(vo.getFunkcija() == null || vo.getFunkcija().length() == 0)
         {
             JOptionPane.showMessageDialog(frame,"Nije dodeljena funcija\nza fiskalni ure\u0111aj");
             return;
         }
         try 
         {

             String aMethod = vo.getFunkcija().trim().concat("PeriodicniIzvestaj");
             Method metod = this.getClass().getMethod(aMethod,PeriodicniIzvestajVO.class);
             metod.invoke(this,voPeriod);


         } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
             Exceptions.printStackTrace(ex);
        }        
    }    
  
    
    public void flinkPresekStanja()
    {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "XFP.INP";
        
        try(PrintStream ps = new PrintStream(fajlZaStampu))
        {
            
            String sK = "X,1,______,_,__;";
            ps.println(sK);
        }
        catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } 
    }
    
    public void flinkDnevniIzvestaj()
    {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "ZFP.INP";
        
        try(PrintStream ps = new PrintStream(fajlZaStampu))
        {
            
            String sK = "Z,1,______,_,__;";
            ps.println(sK);
        }
        catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } 
    }    
    
    public void flinkBrisanjeArtikala()
    {
        
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "BrisanjeART.inp";
        try(PrintStream ps = new PrintStream(fajlZaStampu))
        {
            
            String sK = "O,1,______,_,__;ALL";
            ps.println(sK);
        }
        catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }    
    }    
    
    public void flinkPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod)
    {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "PFP.INP";
        
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        String pocDat = sdf.format(voperiod.getPocetniDatum()); 
        pocDat = pocDat.replace("/",""); 
        
        String kraDat = sdf.format(voperiod.getKrajnjiDatum()); 
        kraDat = kraDat.replace("/","");
        
        try(PrintStream ps = new PrintStream(fajlZaStampu))
        {
            
            String sK = "R,1,______,_,__;6;" + pocDat + ";" + kraDat + ";";
            ps.println(sK);
        }
        catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } 
    }      
}
