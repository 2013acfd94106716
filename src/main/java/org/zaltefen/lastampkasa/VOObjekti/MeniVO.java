/*
 * The fullest menu value object here, holding ids, text fields, an icon name, a tooltip, a
 * position and two activity fields. Each field is declared next to its accessor pair, and every
 * setter stores its argument as given.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MeniVO extends ValueObjectImpl{

    /**
     * The constructor takes no arguments and sets nothing, so ints start at 0, the boolean at
     * false and Strings at null.
     */
    public MeniVO() {
    }

    private int meniId;

    public void setMeniId(int meniId) {
        this.meniId = meniId;
    }

    public int getMeniId() {
        return meniId;
    }
    private String nazivMeni;

    public void setNazivMeni(String nazivMeni) {
        this.nazivMeni = nazivMeni;
    }

    public String getNazivMeni() {
        return nazivMeni;
    }
    private String opisMeni;

    public void setOpisMeni(String opisMeni) {
        this.opisMeni = opisMeni;
    }

    public String getOpisMeni() {
        return opisMeni;
    }
    private String nivoMeni;

    public void setNivoMeni(String nivoMeni) {
        this.nivoMeni = nivoMeni;
    }

    public String getNivoMeni() {
        return nivoMeni;
    }
    private String meniTabela;

    public void setMeniTabela(String meniTabela) {
        this.meniTabela = meniTabela;
    }

    public String getMeniTabela() {
        return meniTabela;
    }
    private String meniForma;

    public void setMeniForma(String meniForma) {
        this.meniForma = meniForma;
    }

    public String getMeniForma() {
        return meniForma;
    }

    /**
     * aktivan is an int and aktivanBol is a separate boolean. Neither setter updates the other, so
     * code that writes one and later reads the other gets a value that was never updated, unless
     * it sets both.
     */
    private int aktivan;

    public int getAktivan() {
        return aktivan;
    }

    public void setAktivan(int aktivan) {
        this.aktivan = aktivan;
    }

    /**
     * podMeni and nadmeniId are both ints that read 0 when unset, so a stored 0 cannot be told
     * apart from a value never filled in.
     */
    private int podMeni;

    public int getPodMeni() {
        return podMeni;
    }

    public void setPodMeni(int podMeni) {
        this.podMeni = podMeni;
    }
    private int nadmeniId;
    
    public int getNadmeniId() {
        return nadmeniId;
    }

    public void setNadmeniId(int nadmeniId) {
        this.nadmeniId = nadmeniId;
    }
    private String iconName;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    private String tooltip;

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    private int pozicija;

    public int getPozicija() {
        return pozicija;
    }

    public void setPozicija(int pozicija) {
        this.pozicija = pozicija;
    }

    private boolean aktivanBol;

    /**
     * The getter uses the is prefix, the JavaBean form for a primitive boolean, so bean-based
     * tools see this property as aktivanBol.
     */
    public boolean isAktivanBol() {
        return aktivanBol;
    }

    public void setAktivanBol(boolean aktivanBol) {
        this.aktivanBol = aktivanBol;
    }
   
       

    

}
