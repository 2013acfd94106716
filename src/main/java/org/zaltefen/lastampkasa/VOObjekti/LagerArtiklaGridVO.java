/*
 * Row-shaped OpenSwing value object holding two ints, two Strings, twelve BigDecimal amounts and
 * two dates. It only stores what it is given and computes nothing.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class LagerArtiklaGridVO extends ValueObjectImpl {

    /**
     * idObjekta and sifraObjekta are primitive ints and read as 0 until set. Every BigDecimal,
     * Date and String field reads as null, so display or arithmetic code must handle null before
     * using them.
     */
    private int idObjekta;
    private int sifraObjekta;
    private String nazivObjekta;
    private String mestoObjekta;
    private BigDecimal stanje;
    private BigDecimal cenaZaliha;
    /**
     * vredZaliha is an independent field: nothing here derives it from stanje and cenaZaliha.
     * After changing either of those, the caller must set it again if the three are meant to
     * agree.
     */
    private BigDecimal vredZaliha;
    private BigDecimal prosNabCena;
    private Date datumUlaza;
    private Date datumIzlaza;
    private BigDecimal mpCena;
    private BigDecimal vpCena;
    private BigDecimal cenaDobavljaca;
    private BigDecimal deviznaCena;
    private BigDecimal cenaKostanja;
    private BigDecimal prodajnaCena;

    /**
     * The accessors follow no particular field order, and each pair only stores or returns its
     * single matching field.
     */
    public BigDecimal getCenaDobavljaca() {
        return cenaDobavljaca;
    }

    public void setCenaDobavljaca(BigDecimal cenaDobavljaca) {
        this.cenaDobavljaca = cenaDobavljaca;
    }

    public BigDecimal getCenaKostanja() {
        return cenaKostanja;
    }

    public void setCenaKostanja(BigDecimal cenaKostanja) {
        this.cenaKostanja = cenaKostanja;
    }

    public BigDecimal getCenaZaliha() {
        return cenaZaliha;
    }

    public void setCenaZaliha(BigDecimal cenaZaliha) {
        this.cenaZaliha = cenaZaliha;
    }

    public Date getDatumIzlaza() {
        return datumIzlaza;
    }

    public void setDatumIzlaza(Date datumIzlaza) {
        this.datumIzlaza = datumIzlaza;
    }

    public Date getDatumUlaza() {
        return datumUlaza;
    }

    public void setDatumUlaza(Date datumUlaza) {
        this.datumUlaza = datumUlaza;
    }

    public BigDecimal getDeviznaCena() {
        return deviznaCena;
    }

    public void setDeviznaCena(BigDecimal deviznaCena) {
        this.deviznaCena = deviznaCena;
    }

    public int getIdObjekta() {
        return idObjekta;
    }

    public void setIdObjekta(int idObjekta) {
        this.idObjekta = idObjekta;
    }

    public BigDecimal getMpCena() {
        return mpCena;
    }

    public void setMpCena(BigDecimal mpCena) {
        this.mpCena = mpCena;
    }

    public BigDecimal getProdajnaCena() {
        return prodajnaCena;
    }

    public void setProdajnaCena(BigDecimal prodajnaCena) {
        this.prodajnaCena = prodajnaCena;
    }

    public BigDecimal getProsNabCena() {
        return prosNabCena;
    }

    public void setProsNabCena(BigDecimal prosNabCena) {
        this.prosNabCena = prosNabCena;
    }

    public int getSifraObjekta() {
        return sifraObjekta;
    }

    public void setSifraObjekta(int sifraObjekta) {
        this.sifraObjekta = sifraObjekta;
    }

    public BigDecimal getStanje() {
        return stanje;
    }

    public void setStanje(BigDecimal stanje) {
        this.stanje = stanje;
    }

    public BigDecimal getVpCena() {
        return vpCena;
    }

    public void setVpCena(BigDecimal vpCena) {
        this.vpCena = vpCena;
    }

    public String getMestoObjekta() {
        return mestoObjekta;
    }

    public void setMestoObjekta(String mestoObjekta) {
        this.mestoObjekta = mestoObjekta;
    }

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public void setNazivObjekta(String nazivObjekta) {
        this.nazivObjekta = nazivObjekta;
    }

    public BigDecimal getVredZaliha() {
        return vredZaliha;
    }

    public void setVredZaliha(BigDecimal vredZaliha) {
        this.vredZaliha = vredZaliha;
    }
    
    
}
