/*
 * Holds one document line: the line and document ids, the artikli id, the article's sifraArtikal,
 * textArtikal, naziv, jmer and opis, and a kolicina. Its attribute names differ from
 * MpPorudzbinaTranGridVO, which has sifra and no text or opis attributes. Code moving values
 * between the two classes must therefore map sifra to sifraArtikal by hand. OpenSwing binds each
 * attribute through its getter and setter, so renaming one changes its binding name.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MpPorudzbinaTranVO extends ValueObjectImpl {
    private int mpPorudzbinaTranId;
    private int mpPorudzbinaDokId;
    private int artikliId;
    /**
     * sifraArtikal and textArtikal are separate attributes, and setting one never updates the
     * other.
     */
    private String sifraArtikal;
    private String textArtikal;
    private String nazivArtikla;
    private String jmerArtikla;
    /**
     * kolicina is a BigDecimal, so it keeps the scale it was given and is null until set.
     */
    private BigDecimal kolicina;
    private String opisArtikla;
    

    public int getMpPorudzbinaTranId() {
        return mpPorudzbinaTranId;
    }

    public void setMpPorudzbinaTranId(int mpPorudzbinaTranId) {
        this.mpPorudzbinaTranId = mpPorudzbinaTranId;
    }

    public int getMpPorudzbinaDokId() {
        return mpPorudzbinaDokId;
    }

    public void setMpPorudzbinaDokId(int mpPorudzbinaDokId) {
        this.mpPorudzbinaDokId = mpPorudzbinaDokId;
    }

    public int getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(int artikliId) {
        this.artikliId = artikliId;
    }

    public String getSifraArtikal() {
        return sifraArtikal;
    }

    public void setSifraArtikal(String sifraArtikal) {
        this.sifraArtikal = sifraArtikal;
    }

    public String getTextArtikal() {
        return textArtikal;
    }

    public void setTextArtikal(String textArtikal) {
        this.textArtikal = textArtikal;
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

    public String getOpisArtikla() {
        return opisArtikla;
    }

    public void setOpisArtikla(String opisArtikla) {
        this.opisArtikla = opisArtikla;
    }
    
}
