/*
 * Holds one item line of a cash-register document in a shorter form: ids, a code and a name, and
 * BigDecimal quantity, price, discount and value fields. Every field has its own getter and
 * setter, and nothing is computed, so kolicina times cena is never checked against vrednost. Int
 * ids read 0 until set, and the other fields read null.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MpKasaTranGridVO extends ValueObjectImpl {

    private int artikliId;
    private int kasaTranId;
    private int kasaDokId;
    /**
     * sifraKod and naziv take the place of the separate code, name and unit fields in
     * MpKasaTranDetaljVO, and this row has no pdv, osnovica or tarifa fields.
     */
    private String sifraKod;
    private String naziv;
    private BigDecimal kolicina;
    private BigDecimal cena;
    private BigDecimal popust;
    private BigDecimal vrednost;
    private BigDecimal vrednostStavka;
    /**
     * vrednostPopust and popust are kept apart; setting one does not change the other.
     */
    private BigDecimal vrednostPopust;
    /**
     * cenaStavka and vrednostStavka are separate from cena and vrednost; none of these is filled
     * in from another.
     */
    private BigDecimal cenaStavka;

    public String getSifraKod () {
        return sifraKod;
    }

    public void setSifraKod (String sifraKod) {
        this.sifraKod = sifraKod;
    }

    public String getNaziv () {
        return naziv;
    }

    public void setNaziv (String naziv) {
        this.naziv = naziv;
    }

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

    public BigDecimal getVrednostStavka () {
        return vrednostStavka;
    }

    public void setVrednostStavka (BigDecimal vrednostStavka) {
        this.vrednostStavka = vrednostStavka;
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

    public BigDecimal getVrednost () {
        return vrednost;
    }

    public void setVrednost (BigDecimal vrednost) {
        this.vrednost = vrednost;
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
