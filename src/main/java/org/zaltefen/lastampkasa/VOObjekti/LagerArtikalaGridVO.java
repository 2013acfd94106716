/*
 * Holds one stock grid row for an article: its quantity, price and value as BigDecimal, plus an
 * id, code, name, unit, rate and bar code. Each field is stored and returned as given, with no
 * calculation and no checks.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class LagerArtikalaGridVO extends ValueObjectImpl {

    private BigDecimal stanje;
    private BigDecimal cena;
    /**
     * vrednost is not derived from stanje and cena here. For example, after setStanje(3) and
     * setCena(10.50), getVrednost still returns null until setVrednost is called.
     */
    private BigDecimal vrednost;
    // svojstva artikla
    private int artikliId;
    /**
     * sifraArtikla is a String separate from the int artikliId above, so a code such as 007 keeps
     * its leading zeros.
     */
    private String sifraArtikla;
    private String nazivArtikla;
    private String jmer;
    /**
     * stopa is stored as given; nothing here limits its range or its scale.
     */
    private BigDecimal stopa;
    private String barKod;

    public String getBarKod() {
        return barKod;
    }

    public void setBarKod(String barKod) {
        this.barKod = barKod;
    }

    public BigDecimal getCena() {
        return cena;
    }

    public void setCena(BigDecimal cena) {
        this.cena = cena;
    }

    public int getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(int artikliId) {
        this.artikliId = artikliId;
    }

    public String getJmer() {
        return jmer;
    }

    public void setJmer(String jmer) {
        this.jmer = jmer;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public BigDecimal getStanje() {
        return stanje;
    }

    public void setStanje(BigDecimal stanje) {
        this.stanje = stanje;
    }

    public BigDecimal getStopa() {
        return stopa;
    }

    public void setStopa(BigDecimal stopa) {
        this.stopa = stopa;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }


}
