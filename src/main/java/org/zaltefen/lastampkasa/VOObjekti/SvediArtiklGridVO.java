/*
 * Holds one row of item data: four BigDecimal amounts (kolicina, cena, vrednost, stopa) plus an
 * id, code, name and unit, each with a plain getter and setter and no computation. vrednost is
 * stored independently of the other amounts. Setting kolicina 2 and cena 10.50 leaves vrednost
 * null until a caller sets 21.00 itself.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SvediArtiklGridVO extends ValueObjectImpl {

    /**
     * BigDecimal is immutable, so a reference passed to a setter cannot be changed from outside
     * this object. All four amounts start null.
     */
    private BigDecimal kolicina;
    private BigDecimal cena;
    private BigDecimal vrednost;
    /**
     * Primitive, so it reads 0 until set and cannot represent a missing id.
     */
    private int artikliId;
    private String sifraArtikla;
    private String nazivArtikla;
    private String jmer;
    private BigDecimal stopa;

    public SvediArtiklGridVO() {
        super();
    }

    public int getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(int artikliId) {
        this.artikliId = artikliId;
    }

    public BigDecimal getCena() {
        return cena;
    }

    public void setCena(BigDecimal cena) {
        this.cena = cena;
    }

    public String getJmer() {
        return jmer;
    }

    public void setJmer(String jmer) {
        this.jmer = jmer;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public BigDecimal getStopa() {
        return stopa;
    }

    public void setStopa(BigDecimal stopa) {
        this.stopa = stopa;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

}
