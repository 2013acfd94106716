/*
 * Holds one row of values in an OpenSwing value object: an int id, three Strings and seven
 * BigDecimal amounts. Every accessor passes its field straight through, so no amount is derived
 * from another here. For example, setting kolicina or cena leaves vrednost, brutoVrednost, popust
 * and procPopust as they were.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PartnerArtiklGridVO extends ValueObjectImpl {

   /**
    * Primitive int, so an unset row reports 0 here, while every BigDecimal field reports null.
    */
   private int artikliId;
   private String sifraArtikla;
   private String nazivArtikla;
   private String jmer;
   /**
    * Null until set, so any arithmetic on getKolicina() or the other amounts needs a null check
    * first.
    */
   private BigDecimal kolicina;
   private BigDecimal cena;
   private BigDecimal vrednost;
   private BigDecimal brutoVrednost;
   private BigDecimal brutoCena;
   /**
    * popust and procPopust are independent fields; nothing here converts one into the other or
    * checks their range.
    */
   private BigDecimal popust;
   private BigDecimal procPopust;

   public PartnerArtiklGridVO() {
   }


   public int getArtikliId() {
      return artikliId;
   }


   public void setArtikliId(int artikliId) {
      this.artikliId = artikliId;
   }


   public BigDecimal getCena() {
      return cena;
   }


   public void setCena(BigDecimal cena) {
      this.cena = cena;
   }


   public String getJmer() {
      return jmer;
   }


   public void setJmer(String jmer) {
      this.jmer = jmer;
   }


   public BigDecimal getKolicina() {
      return kolicina;
   }


   public void setKolicina(BigDecimal kolicina) {
      this.kolicina = kolicina;
   }


   public String getNazivArtikla() {
      return nazivArtikla;
   }


   public void setNazivArtikla(String nazivArtikla) {
      this.nazivArtikla = nazivArtikla;
   }


   public String getSifraArtikla() {
      return sifraArtikla;
   }


   public void setSifraArtikla(String sifraArtikla) {
      this.sifraArtikla = sifraArtikla;
   }

   public BigDecimal getVrednost() {
      return vrednost;
   }

   /**
    * Stores the value as given, without checking it against kolicina and cena.
    */
   public void setVrednost(BigDecimal vrednost) {
      this.vrednost = vrednost;
   }

   public BigDecimal getBrutoVrednost() {
      return brutoVrednost;
   }

   public void setBrutoVrednost(BigDecimal brutoVrednost) {
      this.brutoVrednost = brutoVrednost;
   }

   public BigDecimal getBrutoCena() {
      return brutoCena;
   }

   public void setBrutoCena(BigDecimal brutoCena) {
      this.brutoCena = brutoCena;
   }

   public BigDecimal getPopust() {
      return popust;
   }

   public void setPopust(BigDecimal popust) {
      this.popust = popust;
   }

   public BigDecimal getProcPopust() {
      return procPopust;
   }

   public void setProcPopust(BigDecimal procPopust) {
      this.procPopust = procPopust;
   }
}
