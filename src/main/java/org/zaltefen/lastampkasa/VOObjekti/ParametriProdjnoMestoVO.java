/*
 * Groups many settings in a mutable OpenSwing value object that has only int and String fields and
 * no logic. Each setter stores its argument unchanged, and each getter returns it. The int fields
 * read 0 until set, and the String fields read null, so callers cannot tell an unset number from a
 * real 0. Nothing keeps related fields in step, for example the two pairs of code-page numbers, so
 * each field must be set on its own.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ParametriProdjnoMestoVO extends ValueObjectImpl {

   /**
    * Primitive int, so an instance that was never filled reports 0 here.
    */
   private int prodajnaMestaId;
   /**
    * Plain int with no range check; the setter accepts any value, including negatives.
    */
   private int radiVan;
   /**
    * Kept as raw text; nothing here parses or checks it as a URL, and the same holds for
    * httpUrlLpfr and httpPosTerminal.
    */
   private String httpUrlAdresa;
   private String certificat;
   private String lozinka;
   private String pacVrednost;
   private String stampac;
   private int velicinaFonta;
   private int vrstaQrcoda;
   private int velicinaRolne;
   private int lineSpacing;
   private int vrstaFonta;
   private String httpUrlLpfr;
   private String token;
   private String jidLpfr;
   private String pinLpfr;
   private int vpfrLpfr;
   /**
    * Stored separately from latKodStr, cirKodStr, latinicaKodnaStrana and cirilicaKodnaStrana;
    * setting one leaves the others unchanged.
    */
   private int kodnaStrana;
   private int velicinaQrcoda;
   private int latKodStr;
   private int cirKodStr;
   private String mestoProdaje;
   private String adresaProdaje;
   private String opstinaProdaje;
   private int posStampaciId;
   private String nazivStampaca;
   /**
    * Held in an int, so values outside a single byte's range are stored as given; nothing here
    * narrows the value to a byte.
    */
   private int byteGs;
   /**
    * These two fields are independent of latKodStr and cirKodStr above; no setter copies between
    * the pairs, so a caller that uses both pairs must fill each one.
    */
   private int latinicaKodnaStrana;
   private int cirilicaKodnaStrana;
   /**
    * Plain int with no range check, like the other numeric settings.
    */
   private int cp8551251;
   private String funkcija;
   /**
    * Defaults to 0 until set; the setter accepts any int.
    */
   private int brojComPorta;
   private String httpPosTerminal;

   /**
    * Leaves all int fields at 0 and all String fields at null; the public no-argument form allows
    * creation through reflection.
    */
   public ParametriProdjnoMestoVO() {
   }


   public int getProdajnaMestaId() {
      return prodajnaMestaId;
   }


   public void setProdajnaMestaId(int prodajnaMestaId) {
      this.prodajnaMestaId = prodajnaMestaId;
   }


   public String getHttpUrlAdresa() {
      return httpUrlAdresa;
   }


   /**
    * Stores the text exactly as given, including surrounding spaces or a null value.
    */
   public void setHttpUrlAdresa(String httpUrlAdresa) {
      this.httpUrlAdresa = httpUrlAdresa;
   }


   public String getCertificat() {
      return certificat;
   }


   public void setCertificat(String certificat) {
      this.certificat = certificat;
   }


   public String getLozinka() {
      return lozinka;
   }


   public void setLozinka(String lozinka) {
      this.lozinka = lozinka;
   }


   public String getPacVrednost() {
      return pacVrednost;
   }


   public void setPacVrednost(String pacVrednost) {
      this.pacVrednost = pacVrednost;
   }


   public int getVelicinaFonta() {
      return velicinaFonta;
   }


   public void setVelicinaFonta(int velicinaFonta) {
      this.velicinaFonta = velicinaFonta;
   }


   public int getVrstaQrcoda() {
      return vrstaQrcoda;
   }


   public void setVrstaQrcoda(int vrstaQrcoda) {
      this.vrstaQrcoda = vrstaQrcoda;
   }


   public int getRadiVan() {
      return radiVan;
   }


   public void setRadiVan(int radiVan) {
      this.radiVan = radiVan;
   }


   public int getVelicinaRolne() {
      return velicinaRolne;
   }


   public void setVelicinaRolne(int velicinaRolne) {
      this.velicinaRolne = velicinaRolne;
   }


   public int getLineSpacing() {
      return lineSpacing;
   }


   public void setLineSpacing(int lineSpacing) {
      this.lineSpacing = lineSpacing;
   }


   public String getStampac() {
      return stampac;
   }


   public void setStampac(String stampac) {
      this.stampac = stampac;
   }


   public int getVrstaFonta() {
      return vrstaFonta;
   }


   public void setVrstaFonta(int vrstaFonta) {
      this.vrstaFonta = vrstaFonta;
   }


   public String getHttpUrlLpfr() {
      return httpUrlLpfr;
   }


   public void setHttpUrlLpfr(String httpUrlLpfr) {
      this.httpUrlLpfr = httpUrlLpfr;
   }


   public String getToken() {
      return token;
   }


   public void setToken(String token) {
      this.token = token;
   }


   public String getJidLpfr() {
      return jidLpfr;
   }


   public void setJidLpfr(String jidLpfr) {
      this.jidLpfr = jidLpfr;
   }


   public String getPinLpfr() {
      return pinLpfr;
   }


   public void setPinLpfr(String pinLpfr) {
      this.pinLpfr = pinLpfr;
   }


   public int getVpfrLpfr() {
      return vpfrLpfr;
   }


   public void setVpfrLpfr(int vpfrLpfr) {
      this.vpfrLpfr = vpfrLpfr;
   }


   public int getKodnaStrana() {
      return kodnaStrana;
   }


   public void setKodnaStrana(int kodnaStrana) {
      this.kodnaStrana = kodnaStrana;
   }


   public int getVelicinaQrcoda() {
      return velicinaQrcoda;
   }


   public void setVelicinaQrcoda(int velicinaQrcoda) {
      this.velicinaQrcoda = velicinaQrcoda;
   }

   public int getLatKodStr() {
      return latKodStr;
   }


   public void setLatKodStr(int latKodStr) {
      this.latKodStr = latKodStr;
   }


   public int getCirKodStr() {
      return cirKodStr;
   }


   public void setCirKodStr(int cirKodStr) {
      this.cirKodStr = cirKodStr;
   }


   public String getMestoProdaje() {
      return mestoProdaje;
   }


   public void setMestoProdaje(String mestoProdaje) {
      this.mestoProdaje = mestoProdaje;
   }


   public String getAdresaProdaje() {
      return adresaProdaje;
   }


   public void setAdresaProdaje(String adresaProdaje) {
      this.adresaProdaje = adresaProdaje;
   }


   public String getOpstinaProdaje() {
      return opstinaProdaje;
   }


   public void setOpstinaProdaje(String opstinaProdaje) {
      this.opstinaProdaje = opstinaProdaje;
   }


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


   public String getFunkcija() {
      return funkcija;
   }


   public void setFunkcija(String funkcija) {
      this.funkcija = funkcija;
   }


   public int getBrojComPorta() {
      return brojComPorta;
   }


   public void setBrojComPorta(int brojComPorta) {
      this.brojComPorta = brojComPorta;
   }


   public String getHttpPosTerminal() {
      return httpPosTerminal;
   }


   public void setHttpPosTerminal(String httpPosTerminal) {
      this.httpPosTerminal = httpPosTerminal;
   }

}
