/*
 * Holds six text values for an icon-creation step: an old and a new year, an old and a new call,
 * an extra piece of text and a working folder. Each is stored and returned unchanged, with no
 * checks.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KreirajIkonuVO extends ValueObjectImpl {

    /**
     * All six fields are Strings and read null until set; the years are text, not numbers, so no
     * range check applies.
     */
    private String staraGodina;
    private String novaGodina;
    private String stariPoziv;
    private String noviPoziv;
    private String dodatak;
    private String radniFolder;

    public String getStaraGodina() {
        return staraGodina;
    }

    public void setStaraGodina(String staraGodina) {
        this.staraGodina = staraGodina;
    }

    public String getNovaGodina() {
        return novaGodina;
    }

    public void setNovaGodina(String novaGodina) {
        this.novaGodina = novaGodina;
    }

    public String getStariPoziv() {
        return stariPoziv;
    }

    public void setStariPoziv(String stariPoziv) {
        this.stariPoziv = stariPoziv;
    }

    public String getNoviPoziv() {
        return noviPoziv;
    }

    public void setNoviPoziv(String noviPoziv) {
        this.noviPoziv = noviPoziv;
    }

    public String getDodatak() {
        return dodatak;
    }

    public void setDodatak(String dodatak) {
        this.dodatak = dodatak;
    }

    public String getRadniFolder() {
        return radniFolder;
    }

    public void setRadniFolder(String radniFolder) {
        this.radniFolder = radniFolder;
    }

}
