/*
 * Drives a price calculation form: each edited input is copied into the form's value object, and
 * the chain from supplier price through discount, costs, wholesale margin, retail margin and VAT
 * is recomputed. Every derived figure is written both to the value object and to the matching
 * frame control. validateControl is the entry point the form calls for each edited attribute.
 * izracunajCenu recomputes the whole chain, izracunajMpCenu only the retail part from the current
 * wholesale price, and izracunajVpCenu works backwards from a retail price. One database
 * connection, taken when the controller is built, serves three id lookups, each committed after
 * its query.
 */
package org.zaltefen.lastampkasa.cenovnik;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.KalkulacijaCenaCenovnikVO;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;

public class KalkulacijaCenaCenovnikFrameController extends FormController {
    private KalkulacijaCenaCenovnik frame = null;
    /**
     * Obtained once per controller and shared by vratiObjekt, vratiArtikal and vratiVrstuObjekta.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public KalkulacijaCenaCenovnikFrameController(KalkulacijaCenaCenovnik frame) {
        this.frame = frame;
    }

    /**
     * Accepts every value, since it always returns true; its work is the recalculation triggered
     * for each known attribute. The changed value is stored into the value object before
     * recalculating because the calculation methods read only from the value object.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("artNabavkaUsloviId")) {
            // Deferred to the event queue, so it runs after the current validation finishes. It
            // then copies the chosen conditions' price, margin and discount into the editable
            // fields and pushes them to the controls with pull before the full recalculation.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
                    vo.setCenaDobavljaca(vo.getCenaDobavljacaUslov());
                    vo.setProcenatRuc(vo.getMarzaUslov());
                    vo.setRabatString(vo.getRabatStringUslov());
                    frame.getForm().pull("cenaDobavljaca");
                    frame.getForm().pull("procenatRuc");
                    frame.getForm().pull("rabatString");
                    izracunajCenu();
                }
            });

        }
        if (attributeName.equals("cenaDobavljaca")) {
            KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
            BigDecimal cenaDobavljaca = (BigDecimal) newValue;
            vo.setCenaDobavljaca(cenaDobavljaca);
            izracunajCenu();
        }
        if (attributeName.equals("akciza")) {
            KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
            BigDecimal akciza = (BigDecimal) newValue;
            vo.setAkciza(akciza);
            izracunajCenu();
        }
        if (attributeName.equals("rabatString")) {
            KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
            String noviRabat = (String) newValue;
            vo.setRabatString(noviRabat);
            izracunajCenu();
        }
        if (attributeName.equals("stopaPdv")) {
            KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
            BigDecimal noviPdv = (BigDecimal) newValue;
            vo.setStopaPdv(noviPdv);
            izracunajCenu();
        }
        if (attributeName.equals("procenatTrosak")) {
            KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setProcenatTrosak(bdc);
            izracunajCenu();
        }
        if (attributeName.equals("fiksniTrosak")) {
            KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setFiksniTrosak(bdc);
            izracunajCenu();
        }
        if (attributeName.equals("procenatRuc")) {
            KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setProcenatRuc(bdc);
            izracunajCenu();
        }
        if (attributeName.equals("fiksnaRuc")) {
            KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setFiksnaRuc(bdc);
            izracunajCenu();
        }
        // Only the retail part is recomputed here, so a wholesale price typed by hand is kept
        // instead of being overwritten by izracunajCenu.
        if (attributeName.equals("vpCena")) {
            KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setVpCena(bdc);
            izracunajMpCenu();
        }
        // Editing the retail price triggers no recalculation.
        if (attributeName.equals("mpCena")) {
        }

        if (attributeName.equals("procenatRucMp")) {
            KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setProcenatRucMp(bdc);
            izracunajMpCenu();
        }
        if (attributeName.equals("fiksnaRucMp")) {
            KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setFiksnaRucMp(bdc);
            izracunajMpCenu();
        }

        return true;
    }

    // splits a discount string such as "10+5" into its percentages
    public ArrayList<BigDecimal> getBigDecimalFromString(String str) {
        // Example: "10+5" gives [10, 5]. Pieces that are blank after trimming are skipped, so
        // "10++5" or a trailing "+" still gives two numbers. A piece that is not a number makes
        // the BigDecimal constructor throw NumberFormatException.
        ArrayList<BigDecimal> list = new ArrayList<BigDecimal>();
        String delimiter = "\\+";
        String[] temp;

        temp = str.split(delimiter);
        for (int i = 0; i < temp.length; i++) {
            if (temp[i].trim().length() > 0) {
                list.add(new BigDecimal(temp[i].trim()));
            }
        }
        return list;
    }

    /**
     * Goes through Double.toString, so 0.1 becomes the BigDecimal 0.1 rather than the exact binary
     * expansion the double holds.
     */
    public BigDecimal getBigDecimalFromDouble(Double number) {
        String strNumber = number.toString();
        return new BigDecimal(strNumber);
    }

    public void izracunajCenu() { //rekurzivna formula nabavna-nabavna*stavka+nabavna...

        // A null supplier price or excise counts as zero. The discounts compound: each percentage
        // applies to the value left after the previous one. Example: price 100, excise 0, discount
        // "10+5" gives 10 and then 90*5/100=4.5, so the total discount is 14.5 and the remaining
        // value is 85.5.
        KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
        BigDecimal vrednostStavke = new BigDecimal(0);
        BigDecimal stavkaRabat = new BigDecimal(0);
        BigDecimal totalRabat = new BigDecimal(0);
        BigDecimal nabavnaCena = (vo.getCenaDobavljaca() == null) ? new BigDecimal(0) : vo.getCenaDobavljaca();
        BigDecimal akciza = (vo.getAkciza() == null) ? new BigDecimal(0) : vo.getAkciza();
        BigDecimal nabavnaCenaBezAkcize = nabavnaCena.add((akciza).negate());
        vrednostStavke = nabavnaCenaBezAkcize;
        if (vo.getRabatString() != null && vo.getRabatString().length() > 0) {
            vrednostStavke = nabavnaCenaBezAkcize;
            ArrayList<BigDecimal> rabat = getBigDecimalFromString(vo.getRabatString());
            for (int j = 0; j < rabat.size(); j++) {
                if (rabat.get(j) != null) {
                    // Division by 100 always ends in a finite decimal, so the exact divide without
                    // a scale cannot throw here.
                    stavkaRabat = vrednostStavke.multiply(rabat.get(j)).divide(new BigDecimal(100));
                }
                if (stavkaRabat != null) {
                    totalRabat = totalRabat.add(stavkaRabat);
                    vrednostStavke = vrednostStavke.add(stavkaRabat.negate());
                }
            }
        }
        vo.setVrednostRabat(totalRabat);
        frame.getVrednostRabat().setValue(vo.getVrednostRabat());



        // Percentage costs are taken on the discounted value, then the fixed cost is added.
        // Example: 2% of 85.5 is 1.71, plus a fixed cost of 1 gives 2.71.
        BigDecimal vrednostTrosak = vrednostStavke.multiply(vo.getProcenatTrosak()).divide(new BigDecimal(100));
        vrednostTrosak = vrednostTrosak.add(vo.getFiksniTrosak());
        vo.setVrednostTrosak(vrednostTrosak);
        frame.getVrednostTrosak().setValue(vrednostTrosak);


        // Cost price = supplier price - total discount + costs - excise. Continuing the example:
        // 100 - 14.5 + 2.71 - 0 = 88.21.
        nabavnaCena = nabavnaCena.add(totalRabat.negate()).add(vrednostTrosak).add(akciza.negate());
        vo.setCenaKostanja(nabavnaCena);
        frame.getCenaKostanja().setValue(vo.getCenaKostanja());

        // The wholesale margin is a percentage of the cost price plus a fixed amount, and the
        // wholesale price is the cost price plus that margin.
        BigDecimal vrednostRuc = nabavnaCena.multiply(vo.getProcenatRuc()).divide(new BigDecimal(100));
        vrednostRuc = vrednostRuc.add(vo.getFiksnaRuc());
        vo.setVrednostRuc(vrednostRuc);
        frame.getVrednostRuc().setValue(vrednostRuc);

        BigDecimal vpCena = nabavnaCena.add(vrednostRuc);
        vo.setVpCena(vpCena);
        frame.getVpCena().setValue(vpCena);

        // The retail margin is applied to the wholesale price. VAT is then taken on wholesale
        // price plus retail margin and added to give the retail price.
        BigDecimal vrednostRucMp = vpCena.multiply(vo.getProcenatRucMp()).divide(new BigDecimal(100));
        vrednostRucMp = vrednostRucMp.add(vo.getFiksnaRucMp());
        vo.setVrednostRucMp(vrednostRucMp);
        frame.getVrednostRucMp().setValue(vrednostRucMp);

        BigDecimal mpCena = vpCena.add(vrednostRucMp);
        BigDecimal pdv = mpCena.multiply(vo.getStopaPdv()).divide(new BigDecimal(100));
        vo.setPdv(pdv);
        frame.getVrednostPdv().setValue(pdv);

        mpCena = mpCena.add(pdv);

        vo.setMpCena(mpCena);
        frame.getMpCena().setValue(mpCena);

    }

    /**
     * Same retail and VAT steps as the end of izracunajCenu, but starting from the wholesale price
     * already in the value object rather than one derived from the supplier price.
     */
    public void izracunajMpCenu() {
        KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
        BigDecimal vpCena = vo.getVpCena();
        BigDecimal vrednostRucMp = vpCena.multiply(vo.getProcenatRucMp()).divide(new BigDecimal(100));
        vrednostRucMp = vrednostRucMp.add(vo.getFiksnaRucMp());
        vo.setVrednostRucMp(vrednostRucMp);
        frame.getVrednostRucMp().setValue(vrednostRucMp);

        BigDecimal mpCena = vpCena.add(vrednostRucMp);
        BigDecimal pdv = mpCena.multiply(vo.getStopaPdv()).divide(new BigDecimal(100));
        vo.setPdv(pdv);
        frame.getVrednostPdv().setValue(pdv);

        mpCena = mpCena.add(pdv);
        vo.setMpCena(mpCena);
        frame.getMpCena().setValue(mpCena);
    }

    /**
     * Reverses the VAT step only: the retail margin is not taken out, so the result is the retail
     * price without VAT.
     */
    public void izracunajVpCenu() {
        KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
        BigDecimal mpCena = vo.getMpCena();
        BigDecimal sto = new BigDecimal(100);
        // percentage of the retail price that is VAT
        BigDecimal prstd = (sto.multiply(vo.getStopaPdv())).divide(sto.add(vo.getStopaPdv()), 5, BigDecimal.ROUND_FLOOR);
        BigDecimal pdv = mpCena.multiply(prstd).divide(new BigDecimal(100));
        vo.setPdv(pdv);
        frame.getVrednostPdv().setValue(pdv);

        BigDecimal vpCena = mpCena.add(pdv.negate());
        vo.setVpCena(vpCena);
        frame.getVpCena().setValue(vpCena);
    }

    /**
     * Builds "sifra-naziv", with "-mesto" appended only when mesto is not null. Returns null when
     * no row matches or the query fails.
     */
    public String vratiObjekt(int id) {
        String naziv = null;
        try {
            Statement stmt = conn.createStatement();
            String query = "SELECT objekti.objekti_sifra, objekti.naziv, objekti.mesto " + "FROM objekti " + "WHERE objekti.objekti_id = " + id;

            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                naziv = rset.getString("objekti_sifra").concat("-").concat(rset.getString("naziv"));
                naziv = naziv.concat((rset.getString("mesto") == null ? "" : "-".concat(rset.getString("mesto"))));
            }
            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // Runs in finally, so the transaction on the shared connection is committed
                // whether or not the query succeeded.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return naziv;
    }

    /**
     * Returns "sifra-naziv" of the article. As a side effect, it also stores the article's tariff
     * VAT rate into the value object and the VAT rate control. Returns null when no row matches or
     * the query fails.
     */
    public String vratiArtikal(int id) {
        String naziv = null;
        try {
            Statement stmt = conn.createStatement();
            String query = "SELECT artikli.sifra, artikli.naziv, tarife.tarifestopa " + "FROM artikli,tarife " + "WHERE artikli.tarife_id = tarife.tarife_id AND artikli.artikli_id = " + id;

            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                naziv = rset.getString("sifra").concat("-").concat(rset.getString("naziv"));
                KalkulacijaCenaCenovnikVO vo = (KalkulacijaCenaCenovnikVO) frame.getForm().getVOModel().getValueObject();
                vo.setStopaPdv(rset.getBigDecimal("tarifestopa"));
                frame.getStopaPdv().setValue(vo.getStopaPdv());
            }
            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return naziv;
    }

    /**
     * Returns 0 when no row matches or the query fails, the same value a stored zero would give.
     */
    public int vratiVrstuObjekta(int id) {
        int vrstaObjekta = 0;
        try {
            Statement stmt = conn.createStatement();
            String query = "SELECT objekti.vrsta " + "FROM objekti " + "WHERE objekti.objekti_id = " + id;

            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                vrstaObjekta = rset.getInt("vrsta");
            }
            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return vrstaObjekta;
    }
}
