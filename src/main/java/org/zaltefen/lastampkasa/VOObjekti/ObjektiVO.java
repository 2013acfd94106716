/*
 * Holds a large set of values for one record as a mutable JavaBean built on OpenSwing's
 * ValueObjectImpl, with no logic of its own. Every getter returns its field unchanged, and every
 * setter stores its argument without checks or side effects. Primitive int and boolean fields
 * start at 0 and false, while the Integer, String and BigDecimal fields start at null. Several
 * fields share a name stem, such as objekatRepro, objekatReproSifra and objekatReproNaziv, or
 * objekatCene, objekatCeneSifra and objekatCeneNaziv. No setter touches any field but its own, so
 * any caller that changes one member of such a group must set the rest itself.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Property names follow from the get, is and set accessors under JavaBeans rules, so renaming an
 * accessor changes the name that any name-based binding must use.
 */
public class ObjektiVO extends ValueObjectImpl {

   /**
    * Primitive int, so an instance that was never filled reports 0 here instead of null, and an
    * unset value cannot be told apart from a real 0.
    */
   private int objektiId;
   private int profitniCentriId;
   private int profitniCentriSifra;
   private String nazivPc;
   private int subjektiId;
   private int subjektiSifra;
   private String kratakNaziv;
   private int objektiSifra;
   private String naziv;
   private String adresa;
   /**
    * Held as BigDecimal rather than text, so leading zeros in the input are not kept (for example
    * "01234" becomes 1234), and it is null until set.
    */
   private BigDecimal postBroj;
   private String mesto;
   private String liceZaKontakt;
   private int vrsta;
   /**
    * This field and the boolean flags after it are read through is-prefixed getters, so the
    * JavaBeans property name matches the field name, and each reads false until set.
    */
   private boolean imaLokacije;
   private boolean kategorije;
   private boolean serije;
   private boolean garancije;
   private boolean sifreZaRobu;
   private boolean analitikaRobe;
   /**
    * Null until set, so any arithmetic on getVrednostBoda() needs a null check first.
    */
   private BigDecimal vrednostBoda;
   private int cenaZaliha;
   private int skadistePogon;
   /**
    * Unlike the int fields, this Integer can be null; unboxing it, for example by assigning
    * getObjekatRepro() to an int, throws NullPointerException when it is null.
    */
   private Integer objekatRepro;
   /**
    * Independent of objekatRepro: setting that reference leaves this code and objekatReproNaziv
    * unchanged, and this field reads 0 while the Integer reads null.
    */
   private int objekatReproSifra;
   private String objekatReproNaziv;
   /**
    * Kept as an int, unlike the boolean flags around it, so it can hold more than two states; this
    * class gives none of its values a meaning.
    */
   private int negativneZalihe;
   private boolean dnevniPrometuTk;
   private boolean kr1uKnp;
   private int specifikacijaDp;
   private int vrstaCene;
   private int kontTreb;
   private boolean formiraCenovnik;
   private boolean radiPoCenovniku;
   private int cenaPrenos;
   private boolean zaduziObjekat;
   private int vrstaCeneCenovnik;
   /**
    * Nullable like objekatRepro, with the same unboxing hazard; objekatCeneSifra and
    * objekatCeneNaziv are stored separately and are not filled from it.
    */
   private Integer objekatCene;
   private int objekatCeneSifra;
   private String objekatCeneNaziv;
   private int ceneCenovnik;
   private boolean trenutnoStanjeMp;

   private boolean mpRestoran;
   private boolean trebujePlista;
   private int robaKomision;
   private int cenaRacun;
   /**
    * Nullable Integer; nazivUredjaja and putanjaFiskalni next to it are separate String fields,
    * and none of the three is set from the others.
    */
   private Integer fiskalniUredjajiId;
   private String nazivUredjaja;
   private String putanjaFiskalni;
   private boolean porudzbinaMp;
   /**
    * Stored as the given text; nothing here parses or checks the format.
    */
   private String ipAdresa;
   private String isoText;
   private boolean porucivanje;
   /**
    * Defaults to 0 like the other int fields, so records that never had it set all share the same
    * value.
    */
   private int redosled;
   private int porZakljucajCene;
   private int porZakljucajRabat;
   private String cocaColaId;

   /**
    * Leaves every field at its Java default; a public no-argument constructor is what reflective
    * creation through the class's default constructor requires.
    */
   public ObjektiVO() {
   }

   public int getVrstaCeneCenovnik() {
      return vrstaCeneCenovnik;
   }

   public void setVrstaCeneCenovnik(int vrstaCeneCenovnik) {
      this.vrstaCeneCenovnik = vrstaCeneCenovnik;
   }

   public String getAdresa() {
      return adresa;
   }


   public void setAdresa(String adresa) {
      this.adresa = adresa;
   }


   public int getCenaPrenos() {
      return cenaPrenos;
   }


   public void setCenaPrenos(int cenaPrenos) {
      this.cenaPrenos = cenaPrenos;
   }


   public int getCenaZaliha() {
      return cenaZaliha;
   }


   public void setCenaZaliha(int cenaZaliha) {
      this.cenaZaliha = cenaZaliha;
   }


   public String getLiceZaKontakt() {
      return liceZaKontakt;
   }


   public void setLiceZaKontakt(String liceZaKontakt) {
      this.liceZaKontakt = liceZaKontakt;
   }


   public String getMesto() {
      return mesto;
   }


   public void setMesto(String mesto) {
      this.mesto = mesto;
   }


   public String getNaziv() {
      return naziv;
   }


   public void setNaziv(String naziv) {
      this.naziv = naziv;
   }


   public int getObjektiId() {
      return objektiId;
   }


   public void setObjektiId(int objektiId) {
      this.objektiId = objektiId;
   }


   public int getObjektiSifra() {
      return objektiSifra;
   }


   public void setObjektiSifra(int objektiSifra) {
      this.objektiSifra = objektiSifra;
   }


   public BigDecimal getPostBroj() {
      return postBroj;
   }


   /**
    * Stores the reference as given; because BigDecimal is immutable, the caller cannot later
    * change the value held here through that reference.
    */
   public void setPostBroj(BigDecimal postBroj) {
      this.postBroj = postBroj;
   }


   public int getProfitniCentriId() {
      return profitniCentriId;
   }


   public void setProfitniCentriId(int profitniCentriId) {
      this.profitniCentriId = profitniCentriId;
   }


   public int getSkadistePogon() {
      return skadistePogon;
   }


   public void setSkadistePogon(int skadistePogon) {
      this.skadistePogon = skadistePogon;
   }


   public int getSpecifikacijaDp() {
      return specifikacijaDp;
   }


   public void setSpecifikacijaDp(int specifikacijaDp) {
      this.specifikacijaDp = specifikacijaDp;
   }


   public BigDecimal getVrednostBoda() {
      return vrednostBoda;
   }


   public void setVrednostBoda(BigDecimal vrednostBoda) {
      this.vrednostBoda = vrednostBoda;
   }


   public int getVrsta() {
      return vrsta;
   }


   public void setVrsta(int vrsta) {
      this.vrsta = vrsta;
   }


   public int getVrstaCene() {
      return vrstaCene;
   }


   public void setVrstaCene(int vrstaCene) {
      this.vrstaCene = vrstaCene;
   }


   public String getKratakNaziv() {
      return kratakNaziv;
   }


   public void setKratakNaziv(String kratakNaziv) {
      this.kratakNaziv = kratakNaziv;
   }


   public String getNazivPc() {
      return nazivPc;
   }


   public void setNazivPc(String nazivPc) {
      this.nazivPc = nazivPc;
   }


   public int getProfitniCentriSifra() {
      return profitniCentriSifra;
   }


   public void setProfitniCentriSifra(int profitniCentriSifra) {
      this.profitniCentriSifra = profitniCentriSifra;
   }


   public int getSubjektiId() {
      return subjektiId;
   }


   public void setSubjektiId(int subjektiId) {
      this.subjektiId = subjektiId;
   }


   public int getSubjektiSifra() {
      return subjektiSifra;
   }


   public void setSubjektiSifra(int subjektiSifra) {
      this.subjektiSifra = subjektiSifra;
   }


   public int getCeneCenovnik() {
      return ceneCenovnik;
   }


   public void setCeneCenovnik(int ceneCenovnik) {
      this.ceneCenovnik = ceneCenovnik;
   }


   public boolean isAnalitikaRobe() {
      return analitikaRobe;
   }


   public void setAnalitikaRobe(boolean analitikaRobe) {
      this.analitikaRobe = analitikaRobe;
   }


   public boolean isDnevniPrometuTk() {
      return dnevniPrometuTk;
   }


   public void setDnevniPrometuTk(boolean dnevniPrometuTk) {
      this.dnevniPrometuTk = dnevniPrometuTk;
   }


   public boolean isFormiraCenovnik() {
      return formiraCenovnik;
   }


   public void setFormiraCenovnik(boolean formiraCenovnik) {
      this.formiraCenovnik = formiraCenovnik;
   }


   public boolean isGarancije() {
      return garancije;
   }


   public void setGarancije(boolean garancije) {
      this.garancije = garancije;
   }


   public boolean isImaLokacije() {
      return imaLokacije;
   }


   public void setImaLokacije(boolean imaLokacije) {
      this.imaLokacije = imaLokacije;
   }


   public boolean isKategorije() {
      return kategorije;
   }


   public void setKategorije(boolean kategorije) {
      this.kategorije = kategorije;
   }


   public boolean isKr1uKnp() {
      return kr1uKnp;
   }


   public void setKr1uKnp(boolean kr1uKnp) {
      this.kr1uKnp = kr1uKnp;
   }


   public int getNegativneZalihe() {
      return negativneZalihe;
   }


   public void setNegativneZalihe(int negativneZalihe) {
      this.negativneZalihe = negativneZalihe;
   }


   public boolean isRadiPoCenovniku() {
      return radiPoCenovniku;
   }


   public void setRadiPoCenovniku(boolean radiPoCenovniku) {
      this.radiPoCenovniku = radiPoCenovniku;
   }


   public boolean isSerije() {
      return serije;
   }


   public void setSerije(boolean serije) {
      this.serije = serije;
   }


   public boolean isSifreZaRobu() {
      return sifreZaRobu;
   }


   public void setSifreZaRobu(boolean sifreZaRobu) {
      this.sifreZaRobu = sifreZaRobu;
   }


   public boolean isZaduziObjekat() {
      return zaduziObjekat;
   }


   public void setZaduziObjekat(boolean zaduziObjekat) {
      this.zaduziObjekat = zaduziObjekat;
   }


   public int getKontTreb() {
      return kontTreb;
   }


   public void setKontTreb(int kontTreb) {
      this.kontTreb = kontTreb;
   }


   public int getObjekatReproSifra() {
      return objekatReproSifra;
   }


   public void setObjekatReproSifra(int objekatReproSifra) {
      this.objekatReproSifra = objekatReproSifra;
   }


   public String getObjekatCeneNaziv() {
      return objekatCeneNaziv;
   }


   public void setObjekatCeneNaziv(String objekatCeneNaziv) {
      this.objekatCeneNaziv = objekatCeneNaziv;
   }


   public int getObjekatCeneSifra() {
      return objekatCeneSifra;
   }


   public void setObjekatCeneSifra(int objekatCeneSifra) {
      this.objekatCeneSifra = objekatCeneSifra;
   }


   public String getObjekatReproNaziv() {
      return objekatReproNaziv;
   }


   public void setObjekatReproNaziv(String objekatReproNaziv) {
      this.objekatReproNaziv = objekatReproNaziv;
   }

   public boolean isTrenutnoStanjeMp() {
      return trenutnoStanjeMp;
   }

   public void setTrenutnoStanjeMp(boolean trenutnoStanjeMp) {
      this.trenutnoStanjeMp = trenutnoStanjeMp;
   }

   public boolean isMpRestoran() {
      return mpRestoran;
   }

   public void setMpRestoran(boolean mpRestoran) {
      this.mpRestoran = mpRestoran;
   }

   /**
    * May return null, unlike the int getters, so unbox only after a null check.
    */
   public Integer getObjekatCene() {
      return objekatCene;
   }

   public void setObjekatCene(Integer objekatCene) {
      this.objekatCene = objekatCene;
   }

   public Integer getObjekatRepro() {
      return objekatRepro;
   }

   public void setObjekatRepro(Integer objekatRepro) {
      this.objekatRepro = objekatRepro;
   }

   public boolean isTrebujePlista() {
      return trebujePlista;
   }

   public void setTrebujePlista(boolean trebujePlista) {
      this.trebujePlista = trebujePlista;
   }

   public int getRobaKomision() {
      return robaKomision;
   }

   public void setRobaKomision(int robaKomision) {
      this.robaKomision = robaKomision;
   }

   public int getCenaRacun() {
      return cenaRacun;
   }

   public void setCenaRacun(int cenaRacun) {
      this.cenaRacun = cenaRacun;
   }

   /**
    * May return null when no value was set; the int getters never do.
    */
   public Integer getFiskalniUredjajiId() {
      return fiskalniUredjajiId;
   }

   public void setFiskalniUredjajiId(Integer fiskalniUredjajiId) {
      this.fiskalniUredjajiId = fiskalniUredjajiId;
   }

   public String getNazivUredjaja() {
      return nazivUredjaja;
   }

   public void setNazivUredjaja(String nazivUredjaja) {
      this.nazivUredjaja = nazivUredjaja;
   }

   public String getPutanjaFiskalni() {
      return putanjaFiskalni;
   }

   public void setPutanjaFiskalni(String putanjaFiskalni) {
      this.putanjaFiskalni = putanjaFiskalni;
   }

   public boolean isPorudzbinaMp() {
      return porudzbinaMp;
   }

   public void setPorudzbinaMp(boolean porudzbinaMp) {
      this.porudzbinaMp = porudzbinaMp;
   }

   public String getIpAdresa() {
      return ipAdresa;
   }

   public void setIpAdresa(String ipAdresa) {
      this.ipAdresa = ipAdresa;
   }

   public String getIsoText() {
      return isoText;
   }

   public void setIsoText(String isoText) {
      this.isoText = isoText;
   }

   public boolean isPorucivanje() {
      return porucivanje;
   }

   public void setPorucivanje(boolean porucivanje) {
      this.porucivanje = porucivanje;
   }

   public int getRedosled() {
      return redosled;
   }

   public void setRedosled(int redosled) {
      this.redosled = redosled;
   }

   public int getPorZakljucajCene() {
      return porZakljucajCene;
   }

   public void setPorZakljucajCene(int porZakljucajCene) {
      this.porZakljucajCene = porZakljucajCene;
   }

   public int getPorZakljucajRabat() {
      return porZakljucajRabat;
   }

   public void setPorZakljucajRabat(int porZakljucajRabat) {
      this.porZakljucajRabat = porZakljucajRabat;
   }

   public String getCocaColaId() {
      return cocaColaId;
   }

   public void setCocaColaId(String cocaColaId) {
      this.cocaColaId = cocaColaId;
   }
}
