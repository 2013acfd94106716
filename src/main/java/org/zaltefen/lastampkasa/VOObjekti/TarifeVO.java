/*
 * Holds 33 fields as an OpenSwing value object, with one getter and setter per field and no logic
 * beyond storing and returning. The accessors are not declared in field order, but only property
 * names matter for binding. Ten of the String fields each have a twin with an Rg suffix, and no
 * code links a field to its twin, so updating one leaves the other unchanged. The int fields read
 * 0 until set, and the String and BigDecimal fields start null.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TarifeVO extends ValueObjectImpl {

    /**
     * Primitive int, unlike the Integer id in TarifeGridVO, so a missing id cannot be represented
     * and reads 0.
     */
    private int tarifeId;
    private String tarifeNaziv;
    /**
     * BigDecimal keeps the scale it was given. A rate set as 20 and one set as 20.00 are not equal
     * under equals, though compareTo treats them as the same.
     */
    private BigDecimal tarifeStopa;
    /**
     * tarifeFiskal, tarifeVrsta, indStope and redosled are primitive ints that default to 0, and
     * nothing here limits their range.
     */
    private int tarifeFiskal;
    private int tarifeVrsta;
    /**
     * Every konto field is a String, so values keep leading zeros exactly. "0123" and "123" stay
     * distinct.
     */
    private String kontoId;
    private String kontoPrimrn;
    private String kontoDatavans;
    private String kontoUvozdob;
    private String kontoUslInLic;
    private String kontoVracPdv;
    private String kontoIzdatRn;
    private String kontoPrimAvans;
    private String kontoSopstPot;
    private String kontoProdajaim;
    private String kontoMaloprod;
    private int indStope;
    private String konto9;
    private String oznakaPrihod;
    /**
     * Stored only. Nothing in this class sorts by it, and an unset value reads 0, the same as a
     * real 0.
     */
    private int redosled;
    /**
     * These ten Rg-suffixed fields mirror the ten fields from kontoPrimrn to kontoMaloprod. Each
     * pair is set and read separately.
     */
    private String kontoPrimrnRg;
    private String kontoDatavansRg;
    private String kontoUvozdobRg;
    private String kontoUslInLicRg;
    private String kontoVracPdvRg;
    private String kontoIzdatRnRg;
    private String kontoPrimAvansRg;
    private String kontoSopstPotRg;
    private String kontoProdajaimRg;
    private String kontoMaloprodRg;
    private String kontoPorDuznikPr;
    private String kontoPorDuznikIr;
    /**
     * Spelled oznakaFiskalizacija, while TarifeGridVO uses oznakaFiskalizacije. Code that binds by
     * property name must use the spelling of the class it targets.
     */
    private String oznakaFiskalizacija;

    /**
     * Only calls the superclass constructor, so a new instance has all Strings and the rate null
     * and all ints 0 until the setters are called.
     */
    public TarifeVO() {
        super();
    }

    public int getIndStope() {
        return indStope;
    }

    public void setIndStope(int indStope) {
        this.indStope = indStope;
    }

    public String getKonto9() {
        return konto9;
    }

    public void setKonto9(String konto9) {
        this.konto9 = konto9;
    }

    public String getKontoDatavans() {
        return kontoDatavans;
    }

    public void setKontoDatavans(String kontoDatavans) {
        this.kontoDatavans = kontoDatavans;
    }

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
    }

    public String getKontoIzdatRn() {
        return kontoIzdatRn;
    }

    public void setKontoIzdatRn(String kontoIzdatRn) {
        this.kontoIzdatRn = kontoIzdatRn;
    }

    public String getKontoMaloprod() {
        return kontoMaloprod;
    }

    public void setKontoMaloprod(String kontoMaloprod) {
        this.kontoMaloprod = kontoMaloprod;
    }

    public String getKontoPrimAvans() {
        return kontoPrimAvans;
    }

    public void setKontoPrimAvans(String kontoPrimAvans) {
        this.kontoPrimAvans = kontoPrimAvans;
    }

    public String getKontoPrimrn() {
        return kontoPrimrn;
    }

    public void setKontoPrimrn(String kontoPrimrn) {
        this.kontoPrimrn = kontoPrimrn;
    }

    public String getKontoProdajaim() {
        return kontoProdajaim;
    }

    public void setKontoProdajaim(String kontoProdajaim) {
        this.kontoProdajaim = kontoProdajaim;
    }

    public String getKontoSopstPot() {
        return kontoSopstPot;
    }

    public void setKontoSopstPot(String kontoSopstPot) {
        this.kontoSopstPot = kontoSopstPot;
    }

    public String getKontoUslInLic() {
        return kontoUslInLic;
    }

    public void setKontoUslInLic(String kontoUslInLic) {
        this.kontoUslInLic = kontoUslInLic;
    }

    public String getKontoUvozdob() {
        return kontoUvozdob;
    }

    public void setKontoUvozdob(String kontoUvozdob) {
        this.kontoUvozdob = kontoUvozdob;
    }

    public String getKontoVracPdv() {
        return kontoVracPdv;
    }

    public void setKontoVracPdv(String kontoVracPdv) {
        this.kontoVracPdv = kontoVracPdv;
    }

    public String getOznakaPrihod() {
        return oznakaPrihod;
    }

    public void setOznakaPrihod(String oznakaPrihod) {
        this.oznakaPrihod = oznakaPrihod;
    }

    public int getTarifeFiskal() {
        return tarifeFiskal;
    }

    public void setTarifeFiskal(int tarifeFiskal) {
        this.tarifeFiskal = tarifeFiskal;
    }

    public int getTarifeId() {
        return tarifeId;
    }

    /**
     * Takes a primitive int, so passing a null Integer throws NullPointerException before the
     * field is touched.
     */
    public void setTarifeId(int tarifeId) {
        this.tarifeId = tarifeId;
    }

    public String getTarifeNaziv() {
        return tarifeNaziv;
    }

    public void setTarifeNaziv(String tarifeNaziv) {
        this.tarifeNaziv = tarifeNaziv;
    }

    public BigDecimal getTarifeStopa() {
        return tarifeStopa;
    }

    /**
     * Stores the reference as given. Because BigDecimal is immutable, the caller cannot alter it
     * afterwards, and passing null clears the rate.
     */
    public void setTarifeStopa(BigDecimal tarifeStopa) {
        this.tarifeStopa = tarifeStopa;
    }

    public int getTarifeVrsta() {
        return tarifeVrsta;
    }

    public void setTarifeVrsta(int tarifeVrsta) {
        this.tarifeVrsta = tarifeVrsta;
    }

    public int getRedosled() {
        return redosled;
    }

    public void setRedosled(int redosled) {
        this.redosled = redosled;
    }

    public String getKontoPrimrnRg() {
        return kontoPrimrnRg;
    }

    public void setKontoPrimrnRg(String kontoPrimrnRg) {
        this.kontoPrimrnRg = kontoPrimrnRg;
    }

    public String getKontoDatavansRg() {
        return kontoDatavansRg;
    }

    public void setKontoDatavansRg(String kontoDatavansRg) {
        this.kontoDatavansRg = kontoDatavansRg;
    }

    public String getKontoUvozdobRg() {
        return kontoUvozdobRg;
    }

    public void setKontoUvozdobRg(String kontoUvozdobRg) {
        this.kontoUvozdobRg = kontoUvozdobRg;
    }

    public String getKontoUslInLicRg() {
        return kontoUslInLicRg;
    }

    public void setKontoUslInLicRg(String kontoUslInLicRg) {
        this.kontoUslInLicRg = kontoUslInLicRg;
    }

    public String getKontoVracPdvRg() {
        return kontoVracPdvRg;
    }

    public void setKontoVracPdvRg(String kontoVracPdvRg) {
        this.kontoVracPdvRg = kontoVracPdvRg;
    }

    public String getKontoIzdatRnRg() {
        return kontoIzdatRnRg;
    }

    public void setKontoIzdatRnRg(String kontoIzdatRnRg) {
        this.kontoIzdatRnRg = kontoIzdatRnRg;
    }

    public String getKontoPrimAvansRg() {
        return kontoPrimAvansRg;
    }

    public void setKontoPrimAvansRg(String kontoPrimAvansRg) {
        this.kontoPrimAvansRg = kontoPrimAvansRg;
    }

    public String getKontoSopstPotRg() {
        return kontoSopstPotRg;
    }

    public void setKontoSopstPotRg(String kontoSopstPotRg) {
        this.kontoSopstPotRg = kontoSopstPotRg;
    }

    public String getKontoProdajaimRg() {
        return kontoProdajaimRg;
    }

    public void setKontoProdajaimRg(String kontoProdajaimRg) {
        this.kontoProdajaimRg = kontoProdajaimRg;
    }

    public String getKontoMaloprodRg() {
        return kontoMaloprodRg;
    }

    public void setKontoMaloprodRg(String kontoMaloprodRg) {
        this.kontoMaloprodRg = kontoMaloprodRg;
    }

    public String getKontoPorDuznikPr() {
        return kontoPorDuznikPr;
    }

    public void setKontoPorDuznikPr(String kontoPorDuznikPr) {
        this.kontoPorDuznikPr = kontoPorDuznikPr;
    }

    public String getKontoPorDuznikIr() {
        return kontoPorDuznikIr;
    }

    public void setKontoPorDuznikIr(String kontoPorDuznikIr) {
        this.kontoPorDuznikIr = kontoPorDuznikIr;
    }

    public String getOznakaFiskalizacija() {
        return oznakaFiskalizacija;
    }

    public void setOznakaFiskalizacija(String oznakaFiskalizacija) {
        this.oznakaFiskalizacija = oznakaFiskalizacija;
    }

}
