package org.zaltefen.lastampkasa.prodaja;

import com.github.anastaciocintra.escpos.EscPos;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.openide.util.Exceptions;

public class StampaRacuna {
    
private final Connection conn = Konekcija.uzmiKonekciju();
private String journalString;
private String verUrlString;

    
        private BufferedImage generateQRcode(String data, String path, String charset, Map map,int h, int w)
	throws WriterException, IOException
	{
	  //the BitMatrix class represents the 2D matrix of bits
	  //MultiFormatWriter is a factory class that finds the appropriate Writer subclass for the BarcodeFormat requested
	  
          Map<EncodeHintType, Object> hintMap = new HashMap<EncodeHintType, Object>();
          hintMap.put(EncodeHintType.MARGIN, 0);
          
          BitMatrix matrix = new MultiFormatWriter().encode(new String(data.getBytes(charset), charset), BarcodeFormat.QR_CODE, w, h,hintMap);
	  BufferedImage image = MatrixToImageWriter.toBufferedImage(matrix);
          
          // center the code horizontally on a 528 pixel wide white strip
          int white = (528 - w)/2;
          BufferedImage newImage = new BufferedImage(image.getWidth() + (2*white), image.getHeight(),image.getType());
          Graphics g = newImage.getGraphics();
          g.setColor(Color.white);
          g.fillRect(0, 0, image.getWidth() + 2*white, image.getHeight());
          g.drawImage(image, white, 0, null);
            
          g.dispose();
          
          
	  return newImage;
	}
        
        public void setRacunJournal(String journal) {
        journalString = journal;
        }
        
        public String getRacunJournal(){
            return journalString;
        }
        
     public void setVerifUrlString(String verUrlString) {
        this.verUrlString= verUrlString;
        }
        
     public String getverUrlString(){
            return verUrlString;
        }    

        
private Double vratiIznosRacuna(int idKasaDokId){
        Double iznosRacuna = 0.0;    
    try {
            Statement stmt = conn.createStatement();
            String query="SELECT sum(round(kasa_tran.vrednost_stavka,2)) FROM kasa_tran WHERE kasa_tran.kasa_dok_id = " + idKasaDokId;
            ResultSet rset=stmt.executeQuery(query);
            if (rset.next()){
                Double vrednostStavka = rset.getDouble(1);
                BigDecimal bdRound = new BigDecimal(vrednostStavka.doubleValue()).setScale(2, RoundingMode.HALF_UP);
                double vrednostStavkaRound = bdRound.doubleValue();
                iznosRacuna = vrednostStavkaRound;
            }
    } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
       }
     return iznosRacuna;  
}

private void dodajSrpskuCirilicu(EscPos escpos) throws IOException{
    System.out.println("Dodajem srpsku cirilicu..............");
byte[] tshe =  {   3, 0, 0, 3, 0, 0, 31, -1, -4, 31, -1, -4, 3, 12, 0, 3, 12, 0, 3, 12, 0, 0, 12, 0, 0, 4, 0, 0, 3, -4, 0, 3, -4, 0, 0, 0 };
byte[] tsheC = {   48, 0, 0, 48, 0, 0, 63, -1, -4, 63, -1, -4, 48, 12, 0, 48, 12, 0, 48, 12, 0, 0, 12, 0, 0, 4, 0, 0, 3, -4, 0, 3, -4, 0, 0, 0 };
byte[] je =    {   0, 0, 0, 0, 0, 0, 0, 0, 112, 0, 0, 120, 0, 0, 12, 0, 0, 12, 0, 0, 12, 28, -64, 8, 28, -1, -8, 28, -1, -16, 0, 0, 0, 0, 0, 0 };
byte[] jeC =   {   0, 0, 0, 0, 0, 112, 0, 0, 120, 0, 0, 12, 0, 0, 12, 0, 0, 12, 0, 0, 12, 0, 0, 12, 0, 0, 12, 63, -1, -8, 63, -1, -16, 0, 0, 0 };
byte[] nje =   {   1, -1, -8, 1, -1, -8, 0, 6, 0, 0, 6, 0, 0, 6, 0, 1, -1, -8, 1, -1, -8, 0, 2, 32, 0, 12, 24, 0, 12, 24, 0, 3, -32, 0, 1, -64 };
byte[] njeC =  {   63, -1, -4, 63, -1, -4, 0, 24, 0, 0, 24, 0, 0, 24, 0, 63, -1, -4, 63, -1, -4, 0, 8, 16, 0, 48, 12, 0, 48, 12, 0, 15, -16, 0, 7, -32 };
byte[] djC =   {   48, 0, 0, 48, 0, 0, 63, -1, -8, 63, -1, -8, 48, 48, 0, 48, 96, 0, 48, -64, 24, 0, -64, 24, 0, 96, 24, 0, 48, 48, 0, 31, -32, 0, 15, -64 };
byte[] dj =    {   3, 0, 0, 3, 0, 0, 31, -1, -8, 31, -1, -8, 3, 12, 0, 3, 24, 0, 3, 48, 6, 0, 48, 6, 0, 24, 6, 0, 15, -4, 0, 7, -8, 0, 0, 0 };
byte[] lj =    {   0, 0, 56, 0, 0, 24, 1, -1, -8, 1, -1, -8, 1, -128, 0, 1, -128, 0, 1, -1, -8, 1, -1, -8, 0, 12, 24, 0, 12, 24, 0, 3, -32, 0, 1, -64 };
byte[] ljC =   {   0, 0, 28, 0, 0, 12, 63, -1, -4, 63, -1, -4, 48, 0, 0, 48, 0, 0, 63, -1, -4, 63, -1, -4, 0, 48, 12, 0, 48, 12, 0, 15, -16, 0, 7, -32 };
byte[] dz =    {   0, 0, 0, 0, 0, 0, 0, -1, -4, 0, -1, -4, 0, 0, 12, 0, 0, 15, 0, 0, 15, 0, 0, 12, 0, -1, -4, 0, -1, -4, 0, 0, 0, 0, 0, 0 };
byte[] dzC =   {   0, 0, 0, 63, -1, -4, 63, -1, -4, 0, 0, 12, 0, 0, 12, 0, 0, 15, 0, 0, 15, 0, 0, 12, 0, 0, 12, 63, -1, -4, 63, -1, -4, 0, 0, 0 };
// ESC & 3: define user characters 'A' to 'L', each 12 columns of 3 bytes
escpos.write(0x1b);

escpos.write(0x26);
escpos.write(3);

escpos.write(0x41);
escpos.write(0x4C);
escpos.write(12);
escpos.write(tshe, 0, tshe.length);

escpos.write(12);
escpos.write(tsheC, 0, tsheC.length);

escpos.write(12);
escpos.write(je, 0, je.length);

escpos.write(12);
escpos.write(jeC, 0, jeC.length);

escpos.write(12);
escpos.write(nje, 0, nje.length);

escpos.write(12);
escpos.write(njeC, 0, njeC.length);

escpos.write(12);
escpos.write(dj, 0, dj.length);

escpos.write(12);
escpos.write(djC, 0, djC.length);

escpos.write(12);
escpos.write(lj, 0, lj.length);

escpos.write(12);
escpos.write(ljC, 0, ljC.length);

escpos.write(12);
escpos.write(dz, 0, dz.length);

escpos.write(12);
escpos.write(dzC, 0, dzC.length);
System.out.print("Kraj dodavanja....");
}

private void updateTestStampaca(int idKasaDok){
        try {
             PreparedStatement stmt = conn.prepareStatement("update kasa_dok  set tip_racuna_mp_id = ?,tip_transakcije_mp_id = ? WHERE kasa_dok_id = ?");
            stmt.setInt(1, 1); 
            stmt.setInt(2, 1);
            stmt.setInt(3, idKasaDok);
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally{
             try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
         }
    }

}
