package org.zaltefen.lastampkasa.prodaja;

import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.escpos.image.Bitonal;
import com.github.anastaciocintra.escpos.image.BitonalThreshold;
import com.github.anastaciocintra.escpos.image.CoffeeImageImpl;
import com.github.anastaciocintra.escpos.image.RasterBitImageWrapper;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.Character.UnicodeBlock;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.openide.util.Exceptions;

public class StampaRacuna {
    // ovde se pamte podaci iz zaglavlja

    private KasaZaglavljeVO voZagl;
    private int velicina_rolne;
    private int vrstaFonta;
    private int velicinaQrcoda;

    private BigDecimal iznosAvansaStampa, iznosPdvAvansStampa;

    private String referentniDokumentAvans;
    private String referentniDatumAvans;
    private int latinicaKodnaStrana;
    private int cirilicaKodnaStrana;
    private int byteGs;

    private final Connection conn = Konekcija.uzmiKonekciju();

    NumberFormat nfSrbija = NumberFormat.getInstance(new Locale("de", "DE"));

    private int imaRazlikuZaUplatu;

    /**
     * 855 kodno stranica
     *
     * @param escpos
     * @param line
     * @throws IOException
     */
    private void printStringCp855(EscPos escpos, String line) throws IOException {
        EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.CP855_Cyrillic;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean latinica = true;
        String stampaj = "";
        escpos.setCharacterCodeTable(chtableLatin);
        escpos.write(27);
        if (byteGs == 1) {
            escpos.write(29);
        }
        escpos.write(116);
        escpos.write(latinicaKodnaStrana);

        for (int j = 0; j < line.length(); j++) {
            if (UnicodeBlock.of(line.charAt(j)).equals(UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                    escpos.write(27);
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    escpos.write(116);
                    escpos.write(cirilicaKodnaStrana);
                }
                stampaj += line.charAt(j);
            } else {
                if (latinica == false) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                    escpos.write(27);
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    escpos.write(116);
                    escpos.write(latinicaKodnaStrana);
                }
                stampaj += line.charAt(j);
            }
        }
        escpos.writeLF(stampaj);
    }

    /**
     * 1251 kodna stranica
     *
     * @param escpos
     * @param line
     * @throws IOException
     */
    private void printStringCp1251(EscPos escpos, String line) throws IOException {
        EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.WCP1251_Cyrillic;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean latinica = true;
        String stampaj = "";
        escpos.setCharacterCodeTable(chtableLatin);
        escpos.write(27);
        if (byteGs == 1) {
            escpos.write(29);
        }
        escpos.write(116);
        escpos.write(latinicaKodnaStrana);

        for (int j = 0; j < line.length(); j++) {
            if (UnicodeBlock.of(line.charAt(j)).equals(UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                    escpos.write(27);
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    escpos.write(116);
                    escpos.write(cirilicaKodnaStrana);
                }
                stampaj += line.charAt(j);
            } else {
                if (latinica == false) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                    escpos.write(27);
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    escpos.write(116);
                    escpos.write(latinicaKodnaStrana);
                }
                stampaj += line.charAt(j);
            }
        }
        escpos.writeLF(stampaj);
    }

    /**
     * 1251 kodna stranica
     *
     * @param escpos
     * @param line
     * @throws IOException
     */
    private void printStringCp1251Birch(EscPos escpos, String line) throws IOException {
        Style styleBirch = new Style();
        styleBirch.setJustification(EscPosConst.Justification.Center);
        if (vrstaFonta == 1) {
            styleBirch.setFontSize(Style.FontSize._1, Style.FontSize._1);
        }
        if (velicina_rolne == 1) {
            styleBirch.setFontName(Style.FontName.Font_B);
        }
        if (vrstaFonta == 1) {
            styleBirch.setFontSize(Style.FontSize._1, Style.FontSize._1);
        }
        escpos.setStyle(styleBirch);
        Boolean latinica = true;
        int elem = 0;
        Integer biteLatinica = latinicaKodnaStrana;
        byte bitLat = biteLatinica.byteValue();
        Integer biteCirilica = cirilicaKodnaStrana;
        byte bitCir = biteCirilica.byteValue();
        // each character may need a 3-byte code page switch before it, plus the leading switch and the line feed
        byte[] to_send = new byte[4 * line.length() + 4];
        to_send[elem++] = (byte) 27;
        if (byteGs == 1) {
            escpos.write(29);
        }

        to_send[elem++] = (byte) 116;
        to_send[elem++] = (byte) bitLat;

        for (int j = 0; j < line.length(); j++) {
            if (UnicodeBlock.of(line.charAt(j)).equals(UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    latinica = false;
                    to_send[elem++] = (byte) 27;
                    to_send[elem++] = (byte) 116;
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    to_send[elem++] = (byte) bitCir;
                }
                to_send[elem++] = (Character.toString(line.charAt(j)).getBytes("cp1251")[0]);
            } else {
                if (latinica == false) {
                    latinica = true;
                    to_send[elem++] = (byte) 27;
                    to_send[elem++] = (byte) 116;
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    to_send[elem++] = (byte) bitLat;
                }
                to_send[elem++] = (Character.toString(line.charAt(j)).getBytes("cp852")[0]);
            }
        }
        to_send[elem] = (byte) 10;
        escpos.write(to_send, 0, elem + 1);

    }

    public void printStringCP1251CP(EscPos escpos, String line) throws IOException {
        Style styleBirch = new Style();
        styleBirch.setJustification(EscPosConst.Justification.Center);
        if (vrstaFonta == 1) {
            styleBirch.setFontSize(Style.FontSize._1, Style.FontSize._1);
        }
        if (velicina_rolne == 1) {
            styleBirch.setFontName(Style.FontName.Font_B);
        }
        escpos.setStyle(styleBirch);
        EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.WCP1251_Cyrillic;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;

        Boolean latinica = true;
        String stampaj = "";
        escpos.setCharacterCodeTable(chtableLatin);
        escpos.setPrinterCharacterTable(latinicaKodnaStrana);
        for (int j = 0; j < line.length(); j++) {
            if (UnicodeBlock.of(line.charAt(j)).equals(UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                    escpos.setPrinterCharacterTable(cirilicaKodnaStrana);
                }
                stampaj += line.charAt(j);
            } else {
                if (latinica == false) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                    escpos.setPrinterCharacterTable(latinicaKodnaStrana);
                }
                stampaj += line.charAt(j);
            }
        }
        escpos.writeLF(stampaj);
    }

    /**
     * 866 kodna stranica
     *
     * @param escpos
     * @param line
     * @throws IOException
     */
    public void printStringCP866(EscPos escpos, String line) throws IOException {
        EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.CP866_Cyrillic_2;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean latinica = true;
        String stampaj = "";
        escpos.setCharacterCodeTable(chtableLatin);
        String tshe = "45b";
        String tsheC = "40b";
        String je = "458";
        String jeC = "408";
        String nje = "45a";
        String njeC = "40a";
        String dj = "452";
        String djC = "402";
        String lj = "459";
        String ljC = "409";
        String dz = "45f";
        String dzC = "40f";
        int spec_cirilica_code = 0;

        for (int j = 0; j < line.length(); j++) {
            if (UnicodeBlock.of(line.charAt(j)).equals(UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                }
                if (tshe.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 65;
                }
                if (tsheC.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 66;
                } else if (je.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 67;
                } else if (jeC.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 68;
                } else if (nje.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 69;
                } else if (njeC.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 70;
                } else if (dj.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 71;
                } else if (djC.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 72;
                } else if (lj.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 73;
                } else if (ljC.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 74;
                } else if (dz.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 75;
                } else if (dzC.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 76;
                }
                if (spec_cirilica_code != 0) {
                    escpos.write(stampaj);
                    stampaj = "";
                    escpos.write(0x1B);
                    escpos.write(0x25);
                    escpos.write(0x01);
                    escpos.write(spec_cirilica_code);
                    escpos.write(0x1B);
                    escpos.write(0x25);
                    escpos.write(0x00);
                    spec_cirilica_code = 0;
                } else {
                    stampaj += line.charAt(j);
                }
            } else {
                if (latinica == false) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                }
                stampaj += line.charAt(j);
            }
        }
        escpos.writeLF(stampaj);
    }

    private void upisipodatkeKasaDokKasaDokOpis(String brojRacuna, String datumRacuna, Integer idKasaDok, String verifikacijaUrl, String journalString) {
        if (brojRacuna.length() > 0) {
            try {
                PreparedStatement stmt = conn.prepareStatement("update kasa_dok set broj_dok_poreska=?, dat_dok_poreska = ?, fiskal = ? where kasa_dok_id = ?");
                stmt.setString(1, brojRacuna);
                stmt.setString(2, datumRacuna);
                stmt.setInt(3, 1);
                stmt.setInt(4, idKasaDok);
                stmt.execute();
                stmt.close();
                conn.commit();
                ubaciUrlKasaDokOpis(idKasaDok, verifikacijaUrl, journalString);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    private String vratiPovracaj(int idDokumenta) {
        String povracaj = "";
        try {
            String query = "SELECT kasa_dok.kusur FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                BigDecimal bdPovracaj = rset.getBigDecimal(1);
                if (bdPovracaj.compareTo(BigDecimal.ZERO) <= 0) {
                    povracaj = "0,00";
                } else {
                    povracaj = nfSrbija.format(bdPovracaj);
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        System.out.println("povracaj:" + povracaj);
        return povracaj;
    }

    private String vratiRazlikuZaUplatu(int idDokumenta) {
        String razlikaZaUplatu = "";
        try {
            String query = "SELECT kasa_dok.iznos_avansa,a.iznos_racuna from kasa_dok left OUTER JOIN (select kasa_tran.kasa_dok_id, sum(kasa_tran.vrednost_stavka) as iznos_racuna from kasa_tran GROUP BY kasa_tran.kasa_dok_id ) a on a.kasa_dok_id = kasa_dok.kasa_dok_id WHERE kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                BigDecimal vrednostRacuna = rset.getBigDecimal(2);

                BigDecimal iznosAvansaUplata = rset.getBigDecimal(1);
                BigDecimal bdRazlikaZaUplatu = vrednostRacuna.add(iznosAvansaUplata.negate());
                if (vrednostRacuna.compareTo(iznosAvansaUplata) <= 0) {
                    razlikaZaUplatu = "0,00";
                    imaRazlikuZaUplatu = 0;
                } else {
                    razlikaZaUplatu = nfSrbija.format(bdRazlikaZaUplatu);
                    imaRazlikuZaUplatu = 1;
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        System.out.println("povracaj:" + razlikaZaUplatu);
        return razlikaZaUplatu;
    }

    private boolean vratiPotpisFiskal(int idDokumenta) {
        boolean tacno = false;
        try {
            String query = "SELECT tip_racuna_mp.sifra,tip_transakcije_mp.sifra FROM kasa_dok, tip_racuna_mp, tip_transakcije_mp WHERE kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id AND kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                if (rset.getInt(1) == 2 && rset.getInt(2) == 1) {
                    tacno = true;
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    private int vratiTipRacuna(int idDokumenta) {
        int tipRacuna = 0;
        try {
            String query = "SELECT tip_racuna_mp.sifra,tip_transakcije_mp.sifra FROM kasa_dok, tip_racuna_mp, tip_transakcije_mp WHERE kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id AND kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                tipRacuna = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tipRacuna;
    }

    private boolean ocitajAvansZaDokument(int idDokumenta) {
        boolean tacno = false;
        try {
            String query = "SELECT kasa_dok.iznos_avansa,kasa_dok.iznos_avansa_pdv FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                if (rset.getBigDecimal(1).compareTo(BigDecimal.ZERO) == 1) {
                    iznosAvansaStampa = rset.getBigDecimal(1);
                    iznosPdvAvansStampa = rset.getBigDecimal(2);
                    tacno = true;
                } else {
                    iznosAvansaStampa = new BigDecimal(0);
                    iznosPdvAvansStampa = new BigDecimal(0);
                    tacno = false;
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    private boolean ocitajReferntniDokumentaZaAvans(int idDokumenta) {
        boolean tacno = false;
        try {
            String query = "SELECT kasa_dok.broj_dok_poreska,kasa_dok.dat_dok_poreska FROM kasa_dok WHERE kasa_dok.ref_avans_id = " + idDokumenta;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                referentniDokumentAvans = rset.getString(1);
                referentniDatumAvans = rset.getString(2);
                tacno = true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    private void ubaciUrlKasaDokOpis(int kasaDokId, String url, String journal) {
        try {
            if (upisanKasaDokOpis(kasaDokId) == false) {
                PreparedStatement stmt = conn.prepareStatement("insert into  kasa_dok_opis ( vrednost_url, vrednost_journal, kasa_dok_id) values(?,?,?)");
                stmt.setString(1, url);
                stmt.setString(2, journal);
                stmt.setInt(3, kasaDokId);
                stmt.execute();
            } else {
                PreparedStatement stmt = conn.prepareStatement("update kasa_dok_opis  set vrednost_url = ?,vrednost_journal = ? WHERE kasa_dok_id = ?");
                stmt.setString(1, url);
                stmt.setString(2, journal);
                stmt.setInt(3, kasaDokId);
                stmt.execute();
                conn.commit();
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

    private boolean upisanKasaDokOpis(Integer kasaDokId) {
        boolean upisanKasaDokOpis = false;
        try {
            String query = "SELECT kasa_dok_opis.kasa_dok_opis_id FROM kasa_dok_opis WHERE kasa_dok_opis.kasa_dok_id = " + kasaDokId;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                upisanKasaDokOpis = true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return upisanKasaDokOpis;
    }

    private void napraviQrCode(String qrCodeText, EscPos escpos) {
        try {
            String qrCodePath = voZagl.getFolderOut() + System.getProperty("file.separator") + "Qr_temp.png";
            String path = qrCodePath;
            String myCodeText = qrCodeText;
            String charset = "UTF-8";
            Map<EncodeHintType, ErrorCorrectionLevel> hashMap = new HashMap<>();
            hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            int size = velicinaQrcoda;

            BufferedImage image = null;
            image = generateQRcode(myCodeText, path, charset, hashMap, size, size);
            System.out.println("QR Code created successfully.");

            // print the image as a bitonal raster
            ImageHelper helper = new ImageHelper();
            Bitonal algorithm = new BitonalThreshold();
            RasterBitImageWrapper imageWrapper = new RasterBitImageWrapper();
            helper.write(escpos, new CoffeeImageImpl(image), imageWrapper, algorithm);

        } catch (WriterException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

}
