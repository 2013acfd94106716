package org.zaltefen.lastampkasa.svedi;

import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lasta.lastampkasaapi.WaitDialog;
import org.zaltefen.lastampkasa.VOObjekti.DnevniPrometPeriodVO;
import org.zaltefen.lastampkasa.VOObjekti.DnevniPrometVO;
import org.zaltefen.lastampkasa.VOObjekti.PeriodicniIzvestajVO;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.ZakljuciProdajuVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PresekStanjaGridController extends GridController
        implements GridDataLocator {

    private SvediKasuFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    private PrikazSifarnikaDokument psd;

    public void poslinkBrisanjeArtikala() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajl1 = vo.getPutanjaFiskalni().substring(0, 8);
        String fajl2 = vo.getPutanjaFiskalni().substring(11, 12);
        // brisanje artikla na kasi sa hendlovanje
        String fajlZaStampu = fajl1 + "ukasu" + fajl2 + "ik.sys";

        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = "";
            ps.println(sK);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public void poslinkPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajl1 = vo.getPutanjaFiskalni().substring(0, 8);
        String fajl2 = vo.getPutanjaFiskalni().substring(11, 12);
        String fajlZaStampu = fajl1 + "ukasu" + fajl2 + "pi.sys";

        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String pocDat = sdf.format(voperiod.getPocetniDatum());
        pocDat = pocDat.replace("/", "");
        String kraDat = sdf.format(voperiod.getKrajnjiDatum());
        kraDat = kraDat.replace("/", "");
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = pocDat;
            ps.println(sK);
            sK = kraDat;
            ps.println(sK);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public void zakljuciProdaju() {
                SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if (vo.getProdajnaMestaId() == null) {
            JOptionPane.showMessageDialog(frame, "Morate odabrati prodajno mesto\nili ste izgubili konekciju");
            return;
        }
        String vremez;
        if (vo.getStrVremeSvodjenja() != null) {
            vremez = vo.getStrVremeSvodjenja().replace(":", "");
            vremez = vremez.substring(0, 4);
        } else {
            vremez = vo.getStrVremeSvodjenja();
        }
        ZakljucenjeProdajaFrame prf = new ZakljucenjeProdajaFrame(PresekStanjaGridController.class,
                this, "prekidZakljucenja", "prekidZakljuciProdaju",
                "vratiZakljucenjeProdaje", vo.getDatumDnizv(), vremez);
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, prf, "Zakljuci prodaju");
    }

    public void prekidZakljucenja() {
        psd.skloniPrikazSifarnik();
    }

    public void prekidZakljuciProdaju(ZakljuciProdajuVO vo) {
        psd.skloniPrikazSifarnik();
        SvediZaglavljeVO zaglVO = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String vemePren = vo.getVremeZakljucenja();
        Date datumPren = vo.getDatumZakljucenja();
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Zaključujete prodaju ?\nDatum:" + datumPren + "\nVreme:" + vemePren + "\n",
                "Zaključrnje prodaje",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            try {
                String t = vo.getVremeZakljucenja().substring(0, 2) + ":" + vo.getVremeZakljucenja().substring(2, 4);
                DateFormat formatter = new SimpleDateFormat("HH:mm");
                Time timeValue = new Time(formatter.parse(t).getTime());
                try (PreparedStatement stmt = conn.prepareStatement("update kasa_dok set datum_dnizv = ?, vreme_dnizv = ? "
                        + "where datum_dnizv is null AND datum = ? AND prodajna_mesta_id = ?")) {
                    stmt.setDate(1, vo.getDatumZakljucenja());
                    stmt.setTime(2, timeValue);
                    stmt.setDate(3, vo.getDatumZakljucenja());
                    stmt.setObject(4, zaglVO.getProdajnaMestaId());
                    WaitDialog.setPoruka("Zaključujem, sačekajte...");
                    WaitDialog.showDialog();
                    stmt.execute();
                    WaitDialog.hideDialog();
                    frame.getOsveziButton().doClick();
                    frame.getOsveziArtikliButton().doClick();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            } catch (ParseException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public void vratiZakljucenjeProdaje(ZakljuciProdajuVO vo) {
        psd.skloniPrikazSifarnik();
        SvediZaglavljeVO zaglVO = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Vraćate zaključenje prodaje ?",
                "Vraćanje Zaključrnja prodaje",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            try {
                String t = vo.getVremeZakljucenja().substring(0, 2) + ":" + vo.getVremeZakljucenja().substring(2, 4);
                DateFormat formatter = new SimpleDateFormat("HH:mm");
                Time timeValue = new Time(formatter.parse(t).getTime());

                try (PreparedStatement stmt = conn.prepareStatement("update kasa_dok set datum_dnizv = null, vreme_dnizv = null "
                        + "where datum_dnizv = ? AND vreme_dnizv = ? AND prodajna_mesta_id = ?")) {
                    stmt.setDate(1, vo.getDatumZakljucenja());
                    stmt.setTime(2, timeValue);
                    stmt.setObject(3, zaglVO.getProdajnaMestaId());
                    WaitDialog.setPoruka("Vraćam, sačekajte...");
                    WaitDialog.showDialog();
                    stmt.execute();
                    WaitDialog.hideDialog();
                    frame.getOsveziButton().doClick();
                    frame.getOsveziArtikliButton().doClick();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            } catch (ParseException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    // ovo se radi samo u periodima kad nema nikog na kasi
    private void uskladjivanjeArtikalaFiskal() {
        CallableStatement call = null;
        try {
            int izbor = OptionPane.showConfirmDialog(frame,
                    "Podaci se manjaju kada su sve kase\n"
                    + "završile sa radom, na kraju dana\n"
                    + "posle urađenih svih dnevnih izveštaja\n"
                    + "Da li menjate nazive i stope ?", "Promena naziva i stopa", 0, 1);
            if (izbor != 0) {
                return;
            }
            WaitDialog.setPoruka("Promena podataka...");
            WaitDialog.showDialog();
            call = conn.prepareCall("{call update_artikli_plu()}");
            call.executeQuery();
            WaitDialog.hideDialog();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (call != null) {
                    call.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    public void napraviDnevniPrometPeriod() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        DnevniPrometPeriodFrame prf = new DnevniPrometPeriodFrame(PresekStanjaGridController.class,
                this, "prekidZakljucenja", "dnevniPrometPeriod");
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, prf, "Dnevni promet period");
    }

    public void dnevniPrometPeriod(DnevniPrometPeriodVO vo) {
        psd.skloniPrikazSifarnik();
        SvediZaglavljeVO zaglVO = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Formirate dnevni promet period ?",
                "Dnevni promet period",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            try {
                String pt = vo.getPocetnoVreme().substring(0, 2) + ":" + vo.getPocetnoVreme().substring(2, 4) + ":00";
                DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                Time timeValuePocetak = new Time(formatter.parse(pt).getTime());
                String kt = vo.getKrajnjeVreme().substring(0, 2) + ":" + vo.getKrajnjeVreme().substring(2, 4) + ":59";
                Time timeValueKraj = new Time(formatter.parse(kt).getTime());

                try {
                    String upit = "SELECT mpkasa_dnevni_promet_time_fis(?,?,?,?,?,?,?)";
                    System.out.println(upit);
                    WaitDialog.setPoruka("Dnevni promet period");
                    WaitDialog.showDialog();
                    PreparedStatement stmt = conn.prepareStatement(upit);
                    stmt.setObject(1, zaglVO.getProdajnaMestaId());
                    stmt.setObject(2, vo.getDatumKnjizenja());
                    stmt.setObject(3, vo.getVrstaDokumentaId());
                    stmt.setObject(4, vo.getPocetniDatum());
                    stmt.setTime(5, timeValuePocetak);
                    stmt.setObject(6, vo.getKrajnjiDatum());
                    stmt.setTime(7, timeValueKraj);
                    ResultSet rest = stmt.executeQuery();
                    rest.close();
                    stmt.close();
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(frame, "Završeno formiranje Dnevnog prometa period");
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            } catch (ParseException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public void napraviDnevniPromet() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if (vo.getDatumDnizv() == null) {
            JOptionPane.showMessageDialog(frame, "Morate odabrati datum zaključenja");
            return;
        }
        if (vo.getStrVremeSvodjenja() == null) {
            JOptionPane.showMessageDialog(frame, "Morate odabrati vreme zaključenja");
            return;
        }
        String vremez = vo.getStrVremeSvodjenja().replace(":", "");
        vremez = vremez.substring(0, 4);

        DnevniPrometFrame prf = new DnevniPrometFrame(PresekStanjaGridController.class,
                this, "prekidZakljucenja", "dnevniPromet", vo.getDatumDnizv(), vremez);
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, prf, "Dnevni promet");
    }

    public void dnevniPromet(DnevniPrometVO vo) {
        psd.skloniPrikazSifarnik();
        SvediZaglavljeVO zaglVO = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Formirate dnevni promet ?",
                "Dnevni promet",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            try {
                String t = vo.getVremeZakljucenja().substring(0, 2) + ":" + vo.getVremeZakljucenja().substring(2, 4);
                DateFormat formatter = new SimpleDateFormat("HH:mm");
                Time timeValue = new Time(formatter.parse(t).getTime());
                try {
                    String upit = "SELECT * FROM  mpkasa_dnevni_promet_fis(?,?,?,?,?)";
                    System.out.println(upit);
                    WaitDialog.setPoruka("Dnevni promet");
                    WaitDialog.showDialog();
                    PreparedStatement stmt = conn.prepareStatement(upit);
                    stmt.setObject(1, zaglVO.getProdajnaMestaId());
                    stmt.setObject(2, vo.getDatumKnjizenja());
                    stmt.setObject(3, vo.getVrstaDokumentaId());
                    stmt.setObject(4, vo.getDatumZakljucenja());
                    stmt.setTime(5, timeValue);
                    ResultSet rest = stmt.executeQuery();
                    rest.close();
                    stmt.close();
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(frame, "Završeno formiranje Dnevnog prometa");
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            } catch (ParseException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public void napraviPeriodicniIzvestaj() {

        PeriodicniIzvestajFrame prf = new PeriodicniIzvestajFrame(PresekStanjaGridController.class,
                this, "prekidZakljucenja", "periodicniIzvestaj");
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, prf, "Periodicni izvestaj");
    }

    public void periodicniIzvestaj(PeriodicniIzvestajVO vo) {
        psd.skloniPrikazSifarnik();
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li štampate periodični izveštaj ?",
                "Periodični iyveštaj",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            periodicniIzvestajFiskalni(vo);
        }
    }

    public void stampa4() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if (vo.getFunkcija() == null || vo.getFunkcija().length() == 0
                || (!vo.getFunkcija().equals("intraster") && !vo.getFunkcija().equals("fiskalizacija"))) {
            JOptionPane.showMessageDialog(frame, "Nije dodeljena funcija\nza fiskalni uređaj");
            System.out.println(vo.getFunkcija());
            return;
        }

        try {
            String aMethod = vo.getFunkcija().trim().concat("Stampa4");
            Method metod = getClass().getMethod(aMethod);
            metod.invoke(this);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    
}
