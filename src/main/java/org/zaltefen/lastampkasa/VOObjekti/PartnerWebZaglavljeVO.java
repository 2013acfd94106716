/*
 * Carries five string values between code that fills them through the setters and code that reads
 * them through the getters, with no validation and no derived values. Every field starts as null
 * and stays null until its setter is called, so readers must expect null for any value that was
 * never set.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PartnerWebZaglavljeVO extends ValueObjectImpl {

    private String maticniBrojZaglavlje;
    /**
     * The three numbered tekuci fields are independent; setting one never touches the other two.
     */
    private String tekuci1Zaglavlje;
    private String tekuci2Zaglavlje;
    private String tekuci3Zaglavlje;
    private String pibZaglavlje;

    public PartnerWebZaglavljeVO() {
    }

    public String getMaticniBrojZaglavlje() {
        return maticniBrojZaglavlje;
    }

    public void setMaticniBrojZaglavlje(String maticniBrojZaglavlje) {
        this.maticniBrojZaglavlje = maticniBrojZaglavlje;
    }

    public String getTekuci1Zaglavlje() {
        return tekuci1Zaglavlje;
    }

    public void setTekuci1Zaglavlje(String tekuci1Zaglavlje) {
        this.tekuci1Zaglavlje = tekuci1Zaglavlje;
       
    }

    public String getTekuci2Zaglavlje() {
        return tekuci2Zaglavlje;
    }

    public void setTekuci2Zaglavlje(String tekuci2Zaglavlje) {
        this.tekuci2Zaglavlje = tekuci2Zaglavlje;
    }

    public String getTekuci3Zaglavlje() {
        return tekuci3Zaglavlje;
    }

    public void setTekuci3Zaglavlje(String tekuci3Zaglavlje) {
        this.tekuci3Zaglavlje = tekuci3Zaglavlje;
    }

    public String getPibZaglavlje() {
        return pibZaglavlje;
    }

    public void setPibZaglavlje(String pibZaglavlje) {
        this.pibZaglavlje = pibZaglavlje;
    }
    
    
   
}
