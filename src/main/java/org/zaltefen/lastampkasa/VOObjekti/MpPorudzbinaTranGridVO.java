/*
 * Holds one line row of a grid: the document id, the line's own id, the artikli id, and the
 * article's sifra, naziv, jmer and kolicina. As an OpenSwing ValueObjectImpl, its columns are
 * bound by attribute name through the getter and setter pairs, so each pair must keep matching
 * names and types.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MpPorudzbinaTranGridVO  extends ValueObjectImpl {
    /**
     * Unlike the String attributes, which read null, the three ids are primitive ints and read 0
     * until set.
     */
    private int mpPorudzbinaDokId;
    private int mpPorudzbinaTranId;
    private int artikliId;
    private String sifra;
    private String nazivArtikla;
    private String jmerArtikla;
    /**
     * BigDecimal keeps kolicina exact with its scale, and it is null until set, so callers doing
     * arithmetic must handle null.
     */
    private BigDecimal kolicina;

    public int getMpPorudzbinaTranId() {
        return mpPorudzbinaTranId;
    }

    public void setMpPorudzbinaTranId(int mpPorudzbinaTranId) {
        this.mpPorudzbinaTranId = mpPorudzbinaTranId;
    }

    public int getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(int artikliId) {
        this.artikliId = artikliId;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public int getMpPorudzbinaDokId() {
        return mpPorudzbinaDokId;
    }

    public void setMpPorudzbinaDokId(int mpPorudzbinaDokId) {
        this.mpPorudzbinaDokId = mpPorudzbinaDokId;
    }
    
}
