package org.zaltefen.lastampkasa.svedi;

import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.zaltefen.lastampkasa.prodaja.StampaRacuna;
import org.openide.util.Exceptions;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PresekStanjaGridController extends GridController implements GridDataLocator {
    private SvediKasuFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    
    private String mestoProdaje;  //naziv prodajnog mesta
    private String adresaProdaje; //adresa prodajnog mesta
    private String opstinaProdaje;
    private String stampac; // ime stampaca za stampu
    private int velicinaFonta;
    private int velicina_rolne;
    private int vrstaFonta;
    private int kodnaStrana;
    private int latinicaKodnaStrana;
    private int cirilicaKodnaStrana;
    private int byteGs; // za 1 se posle ESC salje i bajt 29
    
    public void intrasterStampa4() throws SQLException {
        SvediZaglavljeVO voZagl = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = voZagl.getPutanjaFiskalni()+"TSFPR.INP";

        try (PrintStream ps= new PrintStream(fajlZaStampu)) {
            String sK;

            String query1;
            
            if( voZagl.getDatumDnizv()==null )
                query1 = "SELECT sum(kasa_dok.gotovina-kasa_dok.kusur), sum(kasa_dok.iznoscek), sum(kasa_dok.iznoskartica), sum(kasa_dok.iznoskupac), sum(kasa_dok.kusur) FROM kasa_dok WHERE kasa_dok.prodajna_mesta_id = ? AND kasa_dok.datum_dnizv is NULL AND (kasa_dok.fiskal = ? OR ?=9)";
            else
                query1 = "SELECT sum(kasa_dok.gotovina-kasa_dok.kusur), sum(kasa_dok.iznoscek), sum(kasa_dok.iznoskartica), sum(kasa_dok.iznoskupac), sum(kasa_dok.kusur) FROM kasa_dok WHERE kasa_dok.prodajna_mesta_id = ? AND kasa_dok.datum_dnizv = ? AND kasa_dok.vreme_dnizv = ? AND (kasa_dok.fiskal = ? OR ?=9)";

            
            PreparedStatement stmt1 = conn.prepareStatement(query1);
            int param = 1;
            stmt1.setObject(param++, voZagl.getProdajnaMestaId());
            if( voZagl.getDatumDnizv()!=null ) {
                stmt1.setObject(param++, voZagl.getDatumDnizv());
                stmt1.setString(param++, voZagl.getStrVremeSvodjenja());
            }
            stmt1.setObject(param++, voZagl.getStatusFiskal());
            stmt1.setObject(param++, voZagl.getStatusFiskal());
            ResultSet rset1 = stmt1.executeQuery();

            if (rset1.next()) {
                BigDecimal ukupanp = rset1.getBigDecimal(1).add(rset1.getBigDecimal(2)).add(rset1.getBigDecimal(3)).add(rset1.getBigDecimal(4));
                sK="38,1,______,_,__;";
                ps.println(sK);
                sK="42,1,______,_,__;------------------------------;";
                ps.println(sK);
                sK="42,1,______,_,__;    SPECIFIKACIJA PAZARA:;";
                ps.println(sK);
                sK="42,1,______,_,__;------------------------------;";
                ps.println(sK);            
                
                sK="42,1,______,_,__;Gotovina:"+StampaRacuna.padLeft(rset1.getBigDecimal(1).toString(),15)+";";
                ps.println(sK);
                sK="42,1,______,_,__;Cekovi  :"+StampaRacuna.padLeft(rset1.getBigDecimal(2).toString(),15)+";";
                ps.println(sK);
                sK="42,1,______,_,__;Kartice :"+StampaRacuna.padLeft(rset1.getBigDecimal(3).toString(),15)+";";
                ps.println(sK);
                sK="42,1,______,_,__;Firme   :"+StampaRacuna.padLeft(rset1.getBigDecimal(4).toString(),15)+";";
                ps.println(sK);            
                sK="42,1,______,_,__;------------------------------;";
                ps.println(sK);   
                sK="42,1,______,_,__;Ukupno  :"+StampaRacuna.padLeft(ukupanp.toString(),15)+";";
                ps.println(sK);            
                sK="42,1,______,_,__;------------------------------;";
                ps.println(sK);            

                sK="39,1,______,_,__;"; // kraj iskucavanja
                ps.println(sK);


                ps.close();
                rset1.close();
            }           
            
            
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        

    }    
    
    public int vratiIdSubjekta(int idProdajnoMesto) {
        String query;
        int idSubjekta=0;
        
        try {
            query = "select profitni_centri.subjekti_id FROM prodajna_mesta,lokacije, objekti,profitni_centri WHERE prodajna_mesta.lokacije_id = lokacije.lokacije_id AND lokacije.objekti_id = objekti.objekti_id AND objekti.profitni_centri_id = profitni_centri.profitni_centri_id AND prodajna_mesta.prodajna_mesta_id ="+idProdajnoMesto;
            System.out.println(query);

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                idSubjekta=rset.getInt(1);
            }
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }finally{
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        
        return idSubjekta;
    }
    
    
    private void parametriZaPoresku(int idProdajnaMesta) {
        String query;
        
        try {
            query = "SELECT prodajna_mesta.mesto_prodaje,prodajna_mesta.adresa_prodaje,prodajna_mesta.opstina_prodaje,prodajna_mesta.stampac_pos,prodajna_mesta.velicina_fonta,prodajna_mesta.velicina_rolne,prodajna_mesta.vrsta_fonta,prodajna_mesta.kodna_strana,prodajna_mesta.lat_kod_str,prodajna_mesta.cir_kod_str,prodajna_mesta.byte_gs FROM prodajna_mesta WHERE prodajna_mesta.prodajna_mesta_id = "+idProdajnaMesta;   
                        
            System.out.println(query);

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                mestoProdaje=rset.getString(1);  //naziv prodajnog mesta
                adresaProdaje=rset.getString(2); //adresa prodajnog mesta
                opstinaProdaje=rset.getString(3);
                stampac = rset.getString(4); // ime stampaca za stampu
                velicinaFonta = rset.getInt(5);
                velicina_rolne = rset.getInt(6);
                vrstaFonta = rset.getInt(7);
                kodnaStrana = rset.getInt(8);
                latinicaKodnaStrana = rset.getInt(9);
                cirilicaKodnaStrana = rset.getInt(10);                
                byteGs = rset.getInt(11);
                
            }
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Ispisuje red, menjajuci kodnu stranu izmedju latinice (CP852) i cirilice (CP855).
     * @param escpos printer
     * @param line tekst koji se ispisuje
     * @throws java.io.IOException 
     */
    private void printStringCp855(EscPos escpos, String line) throws IOException {
            EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.CP855_Cyrillic;
            EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;

            Boolean latinica = true;
            String stampaj="";
            
            escpos.setCharacterCodeTable(chtableLatin);                                        
            escpos.write(27);  // ESC

            if(byteGs==1)
                escpos.write(29); 

            escpos.write(0x74); //Select character code table
            escpos.write(latinicaKodnaStrana); 

            for (int j = 0; j < line.length(); j++) {
                if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                    if (latinica) {
                        escpos.write(stampaj);
                        stampaj="";
                        latinica=false;
                        escpos.setCharacterCodeTable(chtableCir);
                        escpos.write(27);  // ESC
                        if(byteGs==1)
                            escpos.write(29);
                        escpos.write(0x74); //Select character code table
                        escpos.write(cirilicaKodnaStrana);
                    }
                    stampaj+=line.charAt(j);                
                } else {
                    if (!latinica) {
                        escpos.write(stampaj);
                        stampaj="";
                        latinica=true;
                        escpos.setCharacterCodeTable(chtableLatin);
                        escpos.write(27);  // ESC
                        if(byteGs==1)
                            escpos.write(29);
                        
                        escpos.write(0x74); //Select character code table
                        escpos.write(latinicaKodnaStrana);
                        
                    }                    
                    stampaj+=line.charAt(j);                 
                }
            }
            escpos.writeLF(stampaj);
        
    }

    /**
     * Isto kao i za CP855_Cyrillic, samo sa WCP1251 za cirilicu.
     * @param escpos printer
     * @param line tekst koji se ispisuje na rolni
     * @throws IOException 
     */
    private void printStringCp1251(EscPos escpos, String line) throws IOException {
        
        
            EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.WCP1251_Cyrillic;
            EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;

            Boolean latinica = true;
            String stampaj="";
            
            escpos.setCharacterCodeTable(chtableLatin);                                        
            escpos.write(27);  // ESC
            if(byteGs==1)
                escpos.write(29);

            escpos.write(0x74); //Select character code table
            escpos.write(latinicaKodnaStrana); 

            for (int j = 0; j < line.length(); j++) {
                if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                    if (latinica) {
                        escpos.write(stampaj);
                        stampaj="";
                        latinica=false;
                        escpos.setCharacterCodeTable(chtableCir);
                        escpos.write(27);  // ESC
                        if(byteGs==1)
                            escpos.write(29);
                        escpos.write(0x74); //Select character code table
                        
                        escpos.write(cirilicaKodnaStrana);
                    }
                    stampaj+=line.charAt(j);
                } else {
                    if (!latinica) {
                        escpos.write(stampaj);
                        stampaj="";
                        latinica=true;
                        escpos.setCharacterCodeTable(chtableLatin);
                        escpos.write(27);  // ESC
                        if(byteGs==1)
                            escpos.write(29);
                        
                        escpos.write(0x74); //Select character code table
                        escpos.write(latinicaKodnaStrana); 
                    }                    
                    stampaj+=line.charAt(j);                   
                }
            }
            escpos.writeLF(stampaj);            
    }
    /**
     * Ispisuje red centriran, slazuci bajtove u jedan niz: latinica u cp852,
     * cirilica u cp1251, uz izbor kodne strane pri svakoj promeni pisma.
     * @param escpos - printer
     * @param line - string koji se ispisuje
     * @throws IOException
     */
    private void printStringCp1251Birch(EscPos escpos, String line) throws IOException {
            Style styleBirch = new Style();
            styleBirch.setJustification(EscPosConst.Justification.Center);
            
            if(vrstaFonta==1)
                styleBirch.setFontSize(Style.FontSize._1,Style.FontSize._1);
            
            if(velicina_rolne==1){
                styleBirch.setFontName(Style.FontName.Font_B);
            }
            
            if(vrstaFonta==1)
                styleBirch.setFontSize(Style.FontSize._1,Style.FontSize._1);
            
            escpos.setStyle(styleBirch);

            Boolean latinica = true;
            int elem=0;
            
            Integer biteLatinica= latinicaKodnaStrana;
            byte bitLat = biteLatinica.byteValue();
            
            Integer biteCirilica= cirilicaKodnaStrana;
            byte bitCir = biteCirilica.byteValue();
            
            
            // najvise 4 bajta po znaku, uz pocetni izbor kodne strane i zavrsni LF
            byte[] to_send = new byte[4*line.length()+4];  
            
            to_send[elem++]=0x1B;
            if(byteGs==1)
                escpos.write(29); 
            to_send[elem++]=0x74;
            to_send[elem++]=bitLat;

            for (int j = 0; j < line.length(); j++) {
                if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                    if (latinica) {
                        latinica=false;
                        to_send[elem++] = 0x1B;
                        to_send[elem++] = 0x74; 
                        if(byteGs==1)
                            escpos.write(29);
                        to_send[elem++] = bitCir; 
                    }
                    to_send[elem++] = Character.toString(line.charAt(j)).getBytes("cp1251")[0];
                    
                } else {
                    if (!latinica) {
                        latinica=true;
                        to_send[elem++] = 0x1B;
                        to_send[elem++] = 0x74;
                        if(byteGs==1)
                            escpos.write(29);                         
                        to_send[elem++] = bitLat;
                    }
                    to_send[elem++] = Character.toString(line.charAt(j)).getBytes("cp852")[0];
                }
            }            
            to_send[elem] = 0x0A; 
            escpos.write(to_send,0,elem+1);
       
    }

    /**
     * Ispisuje red, menjajuci kodnu stranu izmedju latinice (CP852) i cirilice (WCP1251)
     * preko setPrinterCharacterTable.
     * @param escpos printer
     * @param line tekst koji se ispisuje
     * @throws java.io.IOException 
     */
    public void printStringCP1251CP(EscPos escpos, String line) throws IOException {
        
            EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.WCP1251_Cyrillic;
            EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;

            Boolean latinica = true;
            String stampaj="";
            
            escpos.setPrinterCharacterTable(latinicaKodnaStrana);

            for (int j = 0; j < line.length(); j++) {
                if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                    if (latinica) {
                        escpos.write(stampaj);
                        stampaj="";
                        latinica=false;
                        escpos.setCharacterCodeTable(chtableCir);
                        escpos.setPrinterCharacterTable(cirilicaKodnaStrana);
                    }
                    stampaj+=line.charAt(j);
                } else {
                    if (!latinica) {
                        escpos.write(stampaj);
                        stampaj="";
                        latinica=true;
                        escpos.setCharacterCodeTable(chtableLatin);
                        escpos.setPrinterCharacterTable(latinicaKodnaStrana);
                    }                    
                    stampaj+=line.charAt(j);
                }
            }
            escpos.writeLF(stampaj);                         
    }    

    /**
     * Ispisuje red u CP866; slova ћ Ћ ј Ј њ Њ ђ Ђ љ Љ џ Џ salje kao znakove
     * iz korisnickog skupa (ESC % 1 ... ESC % 0).
     * @param escpos printer
     * @param line tekst koji se ispisuje
     * @throws java.io.IOException
     */
    public void printStringCP866(EscPos escpos, String line) throws IOException {
        EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.CP866_Cyrillic_2;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean latinica = true;
        String stampaj="";
        
        escpos.setCharacterCodeTable(chtableLatin);                                        
    
        String tshe = "45b"; // ћ
        String tsheC = "40b"; // Ћ
        
        String je = "458"; // ј
        String jeC = "408"; // Ј
        
        String nje = "45a"; // њ
        String njeC = "40a"; // Њ
                
        String dj = "452"; // ђ
        String djC = "402"; // Ђ

        String lj = "459"; // љ
        String ljC = "409"; // Љ
        
        String dz = "45f"; // џ
        String dzC = "40f"; // Џ

        int spec_cirilica_code=0;
        
        for (int j = 0; j < line.length(); j++) {
            if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                if (latinica) {
                    escpos.write(stampaj);
                    stampaj="";
                    latinica=false;
                    escpos.setCharacterCodeTable(chtableCir);
                }

                if(tshe.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 65 ; //  0x41;
                }

                if(tsheC.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 66; //0x42;            
                }else if(je.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 67 ; //0x43;            
                }
                else if(jeC.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 68 ; //0x44;
                }else if(nje.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 69 ; //0x45;
                }else if(njeC.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 70 ; //0x46;
                }else if(dj.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 71 ; //0x47;
                }else if(djC.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 72 ; //0x48;
                }else if(lj.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 73 ; //0x49;
                }else if(ljC.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 74 ; //0x4A; 
                }else if(dz.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 75 ; //0x4B;
                }else if(dzC.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 76 ; //0x4C;
                }
                
                if(spec_cirilica_code!=0){
                    escpos.write(stampaj);
                    stampaj="";
                    
                    escpos.write(27);
                    escpos.write(37);
                    escpos.write(1);
                    escpos.write(spec_cirilica_code);
                    escpos.write(27);
                    escpos.write(37);
                    escpos.write(0);
                    spec_cirilica_code=0;
                    
                }else{
                    stampaj+=line.charAt(j);
                }

            } else {
                if (!latinica) {
                    escpos.write(stampaj);
                    stampaj="";
                    latinica=true;                    
                    escpos.setCharacterCodeTable(chtableLatin);
                }                    
                stampaj+=line.charAt(j);
            }
        }

    escpos.writeLF(stampaj); 
 } 
 
}
