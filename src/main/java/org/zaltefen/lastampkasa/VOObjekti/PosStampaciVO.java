/*
 * Carries the full printer configuration record as an OpenSwing ValueObjectImpl bean, with one
 * get/set pair per field. It repeats the lookup variant's seven properties and adds a description
 * and eight optional numeric settings. Reflective binding by property name means accessor names
 * define the attribute names seen by grids and forms.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PosStampaciVO extends ValueObjectImpl {

    /**
     * Identifier and code fields use primitive int, so an unset value is 0 and cannot signal
     * "absent". Code that must tell missing from zero has to use the Integer fields below.
     */
    private int posStampaciId;
    private String nazivStampaca;
    private int byteGs;
    private int latinicaKodnaStrana;
    private int cirilicaKodnaStrana;
    private int cp8551251;
    /**
     * Only this class has opis among the two printer beans, so it is lost if data passes through
     * PosStampaciLookupVO.
     */
    private String opis;
    private String funkcija;
    /**
     * From here on the settings are Integer, so each starts as null until set. Unboxing one into
     * an int, for example in arithmetic or an int parameter, throws NullPointerException when it
     * was never filled.
     */
    private Integer velicinaFonta;
    private Integer vrstaQrcoda;
    private Integer velicinaRolne;
    private Integer lineSpacing;
    private Integer velicinaQrcoda;
    private Integer vrstaFonta;
    private Integer nacinStampe;
    private Integer brojComPorta;

    public int getPosStampaciId() {
        return posStampaciId;
    }

    public void setPosStampaciId(int posStampaciId) {
        this.posStampaciId = posStampaciId;
    }

    public String getNazivStampaca() {
        return nazivStampaca;
    }

    public void setNazivStampaca(String nazivStampaca) {
        this.nazivStampaca = nazivStampaca;
    }

    public int getByteGs() {
        return byteGs;
    }

    public void setByteGs(int byteGs) {
        this.byteGs = byteGs;
    }

    public int getLatinicaKodnaStrana() {
        return latinicaKodnaStrana;
    }

    public void setLatinicaKodnaStrana(int latinicaKodnaStrana) {
        this.latinicaKodnaStrana = latinicaKodnaStrana;
    }

    public int getCirilicaKodnaStrana() {
        return cirilicaKodnaStrana;
    }

    public void setCirilicaKodnaStrana(int cirilicaKodnaStrana) {
        this.cirilicaKodnaStrana = cirilicaKodnaStrana;
    }

    public int getCp8551251() {
        return cp8551251;
    }

    public void setCp8551251(int cp8551251) {
        this.cp8551251 = cp8551251;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public String getFunkcija() {
        return funkcija;
    }

    public void setFunkcija(String funkcija) {
        this.funkcija = funkcija;
    }

    /**
     * Getters and setters pass the Integer reference through unchanged. A null stored here comes
     * back as null, not 0.
     */
    public Integer getVelicinaFonta() {
        return velicinaFonta;
    }

    public void setVelicinaFonta(Integer velicinaFonta) {
        this.velicinaFonta = velicinaFonta;
    }

    public Integer getVrstaQrcoda() {
        return vrstaQrcoda;
    }

    public void setVrstaQrcoda(Integer vrstaQrcoda) {
        this.vrstaQrcoda = vrstaQrcoda;
    }

    public Integer getVelicinaRolne() {
        return velicinaRolne;
    }

    public void setVelicinaRolne(Integer velicinaRolne) {
        this.velicinaRolne = velicinaRolne;
    }

    

    public Integer getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(Integer lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public Integer getVelicinaQrcoda() {
        return velicinaQrcoda;
    }

    public void setVelicinaQrcoda(Integer velicinaQrcoda) {
        this.velicinaQrcoda = velicinaQrcoda;
    }

    public Integer getVrstaFonta() {
        return vrstaFonta;
    }

    public void setVrstaFonta(Integer vrstaFonta) {
        this.vrstaFonta = vrstaFonta;
    }

    public Integer getNacinStampe() {
        return nacinStampe;
    }

    public void setNacinStampe(Integer nacinStampe) {
        this.nacinStampe = nacinStampe;
    }

    /**
     * The setter accepts null, which clears a previously stored port number.
     */
    public Integer getBrojComPorta() {
        return brojComPorta;
    }

    public void setBrojComPorta(Integer brojComPorta) {
        this.brojComPorta = brojComPorta;
    }

   

}
