/*
 * Holds the full record of one row keyed by subjektiId, in a bean with one getter and one setter
 * per field and no logic or checks. Most fields are Strings and primitive ints, which read null
 * and 0 until set. The Integer fields read null instead, so only for those can a caller tell an
 * unset value from zero. Six fields reappear with the same names and types in SubjektiLookupVO.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SubjektiVO extends ValueObjectImpl {

  /**
   * Leaves every field at its default; no setter derives one field from another or validates its
   * argument.
   */
  public SubjektiVO() {
  }

  /**
   * SubjektiId
   */
  private int subjektiId;
  /**
   * SubjektiSifra
   */
  private int subjektiSifra;
  /**
   * KratakNaziv
   */
  private String kratakNaziv;
  /**
   * DugiNaziv
   */
  private String dugiNaziv;
  /**
   * Adresa
   */
  private String adresa;
  /**
   * PostBroj
   */
  private String postBroj;
  /**
   * Mesto
   */
  private String mesto;
  /**
   * Pib
   */
  private String pib;
  /**
   * PdvBroj
   */
  private String pdvbroj;
  /**
   * MaticniBroj
   */
  private String maticniBroj;
  /**
   * SifraDelatnosti
   */
  private String sifraDelatnosti;
  /**
   * SifraObveznika
   */
  private String sifraObveznika;
  /**
   * BrojResenja
   */
  private String brojResenja;
  /**
   * Vlasnik
   */
  private String vlasnik;
  /**
   * BrojZaPIO
   */
  private String brojZaPio;
  /**
   * Knjige
   */
  private int knjige;
  /**
   * PDV
   */
  private int pdv;
  /**
   * pdvBool
   */
  private boolean pdvBool;
  /**
   * PausalniObveznik
   */
  private int pausalniObveznik;
  /**
   * NacinSifriranja
   */
  private int nacinSifriranja;
  /**
   * ProfitniCentri
   */
  private int profitniCentri;
  /**
   * Logotip
   */
  private String logotip;
  /**
   * LogotipSirina
   */
  private int logotipSirina;
  /**
   * LogotipVisina
   */
  private int logotipVisina;
  /**
   * Same name and String type as sifraVeza in SubjektiLookupVO, so the value can move between the
   * two unchanged.
   */
  private String sifraVeza;
  /**
   * nacinObracuna and brutoNeto are plain ints with no range check, so both read 0 on a new
   * instance.
   */
  private int nacinObracuna;
  private int brutoNeto;
  private String tekuciZarade;
  private String regbrZarade;
  private String racunZaSubjekt;
  private String bankaZarade;
  private String elektronskaPosta;
  private String poreskiSavetnik;
  private String pibPoreskiSavetnik;
  private String jmbgPoreskiSavetnik;
  private String ovlascenoLice;
  private String opstinaPdv;
  /**
   * brojZaposlenih, razvrstano, meseciPoslovanja and vlasnistvo are primitive ints, so an unset
   * value and a stored 0 look the same.
   */
  private int brojZaposlenih;
  private int razvrstano;
  private int meseciPoslovanja;
  private int vlasnistvo;
  /**
   * From here the numeric fields are Integer rather than int: stranaLica and stranaLica10 start
   * null, and unboxing either into an int before it is set throws NullPointerException.
   */
  private Integer stranaLica;
  private Integer stranaLica10;
  private String lidlBarkod;
  private String emailNaziv;
  private String emailLozinka;
  private String cocaColaId;
  private String cocaColaHttp;
  private String token;
  private String folderSlanjaCc;
  private String urlPoreska;
  private String apiKeyPoreska;
  private String jbkjs;
  /**
   * The three prosekZaposleni fields, like the two akcije fields below, are Integer and may be
   * null, so a sum over them must handle null before adding.
   */
  private Integer prosekZaposlenihMesec;
  private Integer prosekZaposlenihAgMesec;
  private Integer prosekZaposlenihVolMesec;
  private Integer obicneAkcije;
  private Integer prioritetAkcije;


  public String getAdresa() {
    return adresa;
  }

  public void setAdresa(String adresa) {
    this.adresa = adresa;
  }

  public String getBrojResenja() {
    return brojResenja;
  }

  public void setBrojResenja(String brojResenja) {
    this.brojResenja = brojResenja;
  }

  public String getBrojZaPio() {
    return brojZaPio;
  }

  public void setBrojZaPio(String brojZaPio) {
    this.brojZaPio = brojZaPio;
  }

  public String getDugiNaziv() {
    return dugiNaziv;
  }

  public void setDugiNaziv(String dugiNaziv) {
    this.dugiNaziv = dugiNaziv;
  }

  /**
   * Returns 0 until setKnjige is called, because knjige is a primitive int.
   */
  public int getKnjige() {
    return knjige;
  }

  public void setKnjige(int knjige) {
    this.knjige = knjige;
  }

  public String getKratakNaziv() {
    return kratakNaziv;
  }

  public void setKratakNaziv(String kratakNaziv) {
    this.kratakNaziv = kratakNaziv;
  }

  public String getLogotip() {
    return logotip;
  }

  public void setLogotip(String logotip) {
    this.logotip = logotip;
  }

  /**
   * logotipSirina and logotipVisina are independent ints that both start at 0; nothing links them
   * to the logotip String.
   */
  public int getLogotipSirina() {
    return logotipSirina;
  }

  public void setLogotipSirina(int logotipSirina) {
    this.logotipSirina = logotipSirina;
  }

  public int getLogotipVisina() {
    return logotipVisina;
  }

  public void setLogotipVisina(int logotipVisina) {
    this.logotipVisina = logotipVisina;
  }

  public String getMaticniBroj() {
    return maticniBroj;
  }

  public void setMaticniBroj(String maticniBroj) {
    this.maticniBroj = maticniBroj;
  }

  public String getMesto() {
    return mesto;
  }

  public void setMesto(String mesto) {
    this.mesto = mesto;
  }

  public int getNacinSifriranja() {
    return nacinSifriranja;
  }

  public void setNacinSifriranja(int nacinSifriranja) {
    this.nacinSifriranja = nacinSifriranja;
  }

  public int getPausalniObveznik() {
    return pausalniObveznik;
  }

  public void setPausalniObveznik(int pausalniObveznik) {
    this.pausalniObveznik = pausalniObveznik;
  }

  /**
   * pdv is an int kept apart from the boolean pdvBool; neither setter updates the other field, so
   * a new instance has pdv 0 and pdvBool false.
   */
  public int getPdv() {
    return pdv;
  }

  public void setPdv(int pdv) {
    this.pdv = pdv;
  }

  public String getPdvbroj() {
    return pdvbroj;
  }

  public void setPdvbroj(String pdvbroj) {
    this.pdvbroj = pdvbroj;
  }

  public String getPib() {
    return pib;
  }

  public void setPib(String pib) {
    this.pib = pib;
  }

  public String getPostBroj() {
    return postBroj;
  }

  public void setPostBroj(String postBroj) {
    this.postBroj = postBroj;
  }

  public int getProfitniCentri() {
    return profitniCentri;
  }

  public void setProfitniCentri(int profitniCentri) {
    this.profitniCentri = profitniCentri;
  }

  public String getSifraDelatnosti() {
    return sifraDelatnosti;
  }

  public void setSifraDelatnosti(String sifraDelatnosti) {
    this.sifraDelatnosti = sifraDelatnosti;
  }

  public String getSifraObveznika() {
    return sifraObveznika;
  }

  public void setSifraObveznika(String sifraObveznika) {
    this.sifraObveznika = sifraObveznika;
  }

  /**
   * Returns 0 on a new instance, so a key of 0 cannot be told apart from one never set.
   */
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

  public String getVlasnik() {
    return vlasnik;
  }

  public void setVlasnik(String vlasnik) {
    this.vlasnik = vlasnik;
  }

  /**
   * The is prefix makes the bean property name pdvBool, paired with setPdvBool.
   */
  public boolean isPdvBool() {
    return pdvBool;
  }

  public void setPdvBool(boolean pdvBool) {
    this.pdvBool = pdvBool;
  }

  public String getSifraVeza() {
    return sifraVeza;
  }

  public void setSifraVeza(String sifraVeza) {
    this.sifraVeza = sifraVeza;
  }

  public int getNacinObracuna() {
    return nacinObracuna;
  }

  public void setNacinObracuna(int nacinObracuna) {
    this.nacinObracuna = nacinObracuna;
  }

  public int getBrutoNeto() {
    return brutoNeto;
  }

  public void setBrutoNeto(int brutoNeto) {
    this.brutoNeto = brutoNeto;
  }

  public String getTekuciZarade() {
    return tekuciZarade;
  }

  public void setTekuciZarade(String tekuciZarade) {
    this.tekuciZarade = tekuciZarade;
  }

  public String getRegbrZarade() {
    return regbrZarade;
  }

  public void setRegbrZarade(String regbrZarade) {
    this.regbrZarade = regbrZarade;
  }

  public String getRacunZaSubjekt() {
    return racunZaSubjekt;
  }

  public void setRacunZaSubjekt(String racunZaSubjekt) {
    this.racunZaSubjekt = racunZaSubjekt;
  }

  public String getBankaZarade() {
    return bankaZarade;
  }

  public void setBankaZarade(String bankaZarade) {
    this.bankaZarade = bankaZarade;
  }

  public String getElektronskaPosta() {
    return elektronskaPosta;
  }

  public void setElektronskaPosta(String elektronskaPosta) {
    this.elektronskaPosta = elektronskaPosta;
  }

  public String getPoreskiSavetnik() {
    return poreskiSavetnik;
  }

  public void setPoreskiSavetnik(String poreskiSavetnik) {
    this.poreskiSavetnik = poreskiSavetnik;
  }

  public String getPibPoreskiSavetnik() {
    return pibPoreskiSavetnik;
  }

  public void setPibPoreskiSavetnik(String pibPoreskiSavetnik) {
    this.pibPoreskiSavetnik = pibPoreskiSavetnik;
  }

  public String getJmbgPoreskiSavetnik() {
    return jmbgPoreskiSavetnik;
  }

  public void setJmbgPoreskiSavetnik(String jmbgPoreskiSavetnik) {
    this.jmbgPoreskiSavetnik = jmbgPoreskiSavetnik;
  }

  public String getOvlascenoLice() {
    return ovlascenoLice;
  }

  public void setOvlascenoLice(String ovlascenoLice) {
    this.ovlascenoLice = ovlascenoLice;
  }

  public String getOpstinaPdv() {
    return opstinaPdv;
  }

  public void setOpstinaPdv(String opstinaPdv) {
    this.opstinaPdv = opstinaPdv;
  }

  public int getBrojZaposlenih() {
    return brojZaposlenih;
  }

  public void setBrojZaposlenih(int brojZaposlenih) {
    this.brojZaposlenih = brojZaposlenih;
  }

  public int getRazvrstano() {
    return razvrstano;
  }

  public void setRazvrstano(int razvrstano) {
    this.razvrstano = razvrstano;
  }

  public int getMeseciPoslovanja() {
    return meseciPoslovanja;
  }

  public void setMeseciPoslovanja(int meseciPoslovanja) {
    this.meseciPoslovanja = meseciPoslovanja;
  }

  public int getVlasnistvo() {
    return vlasnistvo;
  }

  public void setVlasnistvo(int vlasnistvo) {
    this.vlasnistvo = vlasnistvo;
  }

  /**
   * May return null, since stranaLica is an Integer that starts unset.
   */
  public Integer getStranaLica() {
    return stranaLica;
  }

  /**
   * Accepts null, which puts the field back to the unset state a new instance has.
   */
  public void setStranaLica(Integer stranaLica) {
    this.stranaLica = stranaLica;
  }

  public Integer getStranaLica10() {
    return stranaLica10;
  }

  public void setStranaLica10(Integer stranaLica10) {
    this.stranaLica10 = stranaLica10;
  }

  public String getLidlBarkod() {
    return lidlBarkod;
  }

  public void setLidlBarkod(String lidlBarkod) {
    this.lidlBarkod = lidlBarkod;
  }

  public String getEmailNaziv() {
    return emailNaziv;
  }

  public void setEmailNaziv(String emailNaziv) {
    this.emailNaziv = emailNaziv;
  }

  public String getEmailLozinka() {
    return emailLozinka;
  }

  public void setEmailLozinka(String emailLozinka) {
    this.emailLozinka = emailLozinka;
  }

  public String getCocaColaId() {
    return cocaColaId;
  }

  public void setCocaColaId(String cocaColaId) {
    this.cocaColaId = cocaColaId;
  }

  public String getCocaColaHttp() {
    return cocaColaHttp;
  }

  public void setCocaColaHttp(String cocaColaHttp) {
    this.cocaColaHttp = cocaColaHttp;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getFolderSlanjaCc() {
    return folderSlanjaCc;
  }

  public void setFolderSlanjaCc(String folderSlanjaCc) {
    this.folderSlanjaCc = folderSlanjaCc;
  }

  public String getUrlPoreska() {
    return urlPoreska;
  }

  public void setUrlPoreska(String urlPoreska) {
    this.urlPoreska = urlPoreska;
  }

  public String getApiKeyPoreska() {
    return apiKeyPoreska;
  }

  public void setApiKeyPoreska(String apiKeyPoreska) {
    this.apiKeyPoreska = apiKeyPoreska;
  }

  public String getJbkjs() {
    return jbkjs;
  }

  public void setJbkjs(String jbkjs) {
    this.jbkjs = jbkjs;
  }

  /**
   * Returns null until set; assigning the result to an int unboxes it and throws
   * NullPointerException when it is null.
   */
  public Integer getProsekZaposlenihMesec() {
    return prosekZaposlenihMesec;
  }

  public void setProsekZaposlenihMesec(Integer prosekZaposlenihMesec) {
    this.prosekZaposlenihMesec = prosekZaposlenihMesec;
  }

  public Integer getProsekZaposlenihAgMesec() {
    return prosekZaposlenihAgMesec;
  }

  public void setProsekZaposlenihAgMesec(Integer prosekZaposlenihAgMesec) {
    this.prosekZaposlenihAgMesec = prosekZaposlenihAgMesec;
  }

  public Integer getProsekZaposlenihVolMesec() {
    return prosekZaposlenihVolMesec;
  }

  public void setProsekZaposlenihVolMesec(Integer prosekZaposlenihVolMesec) {
    this.prosekZaposlenihVolMesec = prosekZaposlenihVolMesec;
  }

  public Integer getObicneAkcije() {
    return obicneAkcije;
  }

  public void setObicneAkcije(Integer obicneAkcije) {
    this.obicneAkcije = obicneAkcije;
  }

  public Integer getPrioritetAkcije() {
    return prioritetAkcije;
  }

  /**
   * Accepts null like the other Integer setters, so prioritetAkcije can be cleared as well as set.
   */
  public void setPrioritetAkcije(Integer prioritetAkcije) {
    this.prioritetAkcije = prioritetAkcije;
  }
}
