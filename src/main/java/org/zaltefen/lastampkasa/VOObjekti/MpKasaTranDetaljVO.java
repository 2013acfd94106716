/*
 * Holds one item line of a cash-register document as a plain bean with ids, item text and
 * BigDecimal amounts, each read and written only through its own accessor pair. Nothing is
 * computed here: quantity, price, discount, base, tax and totals are stored as given, so keeping
 * them consistent is up to the caller. One accessor pair is named differently from its field,
 * which matters because ValueObjectImpl subclasses expose properties by accessor name.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MpKasaTranDetaljVO extends ValueObjectImpl {

    private int artikliId;
    private int kasaTranId;
    /**
     * kasaDokId and kasaTranId are primitive ints, so an unset line reports 0 for both.
     */
    private int kasaDokId;

    private String nazivArtikla;
    private String sifraArtikla;
    private String jmerArtikla;
    private BigDecimal kolicina;
    private BigDecimal cena;
    private BigDecimal popust;
    /**
     * vrednost, pdv and osnovica are independent: a line with osnovica 100 and pdv 20 keeps
     * whatever vrednost was set, since no accessor adds the two.
     */
    private BigDecimal vrednost;
    private BigDecimal pdv;
    private BigDecimal osnovica;
    /**
     * Stored in tarifeId but exposed as getTarifaId and setTarifaId, so the bean property is
     * tarifaId; any binding by name must use tarifaId, and renaming only the field changes nothing
     * outside.
     */
    private BigDecimal tarifeId;
    private BigDecimal vrednostStavka;
    private BigDecimal vrednostPopust;
    private BigDecimal cenaStavka;


    public BigDecimal getKolicina () {
        return kolicina;
    }

    public void setKolicina (BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public BigDecimal getCena () {
        return cena;
    }

    public void setCena (BigDecimal cena) {
        this.cena = cena;
    }

    public BigDecimal getPopust () {
        return popust;
    }

    public void setPopust (BigDecimal popust) {
        this.popust = popust;
    }

    public String getNazivArtikla () {
        return nazivArtikla;
    }

    public void setNazivArtikla (String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public int getArtikliId () {
        return artikliId;
    }

    public void setArtikliId (int artikliId) {
        this.artikliId = artikliId;
    }

    public int getKasaTranId () {
        return kasaTranId;
    }

    public void setKasaTranId (int kasaTranId) {
        this.kasaTranId = kasaTranId;
    }

    public int getKasaDokId () {
        return kasaDokId;
    }

    public void setKasaDokId (int kasaDokId) {
        this.kasaDokId = kasaDokId;
    }


    public String getSifraArtikla () {
        return sifraArtikla;
    }

    public void setSifraArtikla (String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }

    public String getJmerArtikla () {
        return jmerArtikla;
    }

    public void setJmerArtikla (String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public BigDecimal getVrednost () {
        return vrednost;
    }

    public void setVrednost (BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

    public BigDecimal getPdv () {
        return pdv;
    }

    public void setPdv (BigDecimal pdv) {
        this.pdv = pdv;
    }

    public BigDecimal getOsnovica () {
        return osnovica;
    }

    public void setOsnovica (BigDecimal osnovica) {
        this.osnovica = osnovica;
    }

    /**
     * Returns tarifeId under the property name tarifaId, as a BigDecimal.
     */
    public BigDecimal getTarifaId () {
        return tarifeId;
    }

    public void setTarifaId (BigDecimal tarifaId) {
        this.tarifeId = tarifaId;
    }

    public BigDecimal getVrednostStavka () {
        return vrednostStavka;
    }

    public void setVrednostStavka (BigDecimal vrednostStavka) {
        this.vrednostStavka = vrednostStavka;
    }

    public BigDecimal getVrednostPopust () {
        return vrednostPopust;
    }

    public void setVrednostPopust (BigDecimal vrednostPopust) {
        this.vrednostPopust = vrednostPopust;
    }

    public BigDecimal getCenaStavka () {
        return cenaStavka;
    }

    public void setCenaStavka (BigDecimal cenaStavka) {
        this.cenaStavka = cenaStavka;
    }
}
