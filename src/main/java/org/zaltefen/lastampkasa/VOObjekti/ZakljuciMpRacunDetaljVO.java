package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ZakljuciMpRacunDetaljVO extends ValueObjectImpl {

	private int kasaDokId;
	
	private int partneriId;
	
	private String partneriSifra;
	
	private String partneriNaziv;
	
	private String partneriMesto;
	
	private String partneriPib;
	
	private int indikatorPdv;
	
	private String partneriBrg;
	
	private BigDecimal popustDokument;
	
	private BigDecimal popustDokumentIznos;
	
	private String cek;
	
	private BigDecimal iznosCek;
	
	private String kartica;
	
	private BigDecimal iznosKartica;
	
	private BigDecimal iznosKupac;
	
	private BigDecimal gotovina;
	
	private BigDecimal kusur;
	
	private BigDecimal vrednostRacuna;
	
	private String izbor;

	private BigDecimal vaucher;
	
	private BigDecimal mobilni;

	private BigDecimal ostaloPlacanje;

	private String brojDdokPoreska;

	private String datDokPoreska;
	
	private Integer tipRacunaMpId;
	
	private int sifra;
	
	private String naziv;
	
	private int redosled;
	
	private Integer tipTransakcijeMpId;
	
	private int sifraTransakcije;
	
	private String nazivTransakcije;

	private int redosledTransakcije;
	
	private int idIdentifikacijaKupca;
	
	private String brojIdentifikacijeKupca;
	
	private int idOpispoljaKupca;
	
	private String brojOpisaPoljaKupca;
	
	private String prikaziIdentifikacijuKupca;
	
	private String prikaziOpcionoPoljeKupca;
	
	private String refBrojDokPoreska;
	
	private String refDatDokPoreska;
	
	private Integer refKasaDokId;
	
	private BigDecimal iznosAvansa;

	public ZakljuciMpRacunDetaljVO() {
		
	}

	/**
	 * @return the kasaDokId
	 */
	public int getKasaDokId() {
		return kasaDokId;
	}

	/**
	 * @param kasaDokId the kasaDokId to set
	 */
	public void setKasaDokId(int kasaDokId) {
		this.kasaDokId = kasaDokId;
	}

	/**
	 * @return the partneriId
	 */
	public int getPartneriId() {
		return partneriId;
	}

	/**
	 * @param partneriId the partneriId to set
	 */
	public void setPartneriId(int partneriId) {
		this.partneriId = partneriId;
	}

	/**
	 * @return the partneriSifra
	 */
	public String getPartneriSifra() {
		return partneriSifra;
	}

	/**
	 * @param partneriSifra the partneriSifra to set
	 */
	public void setPartneriSifra(String partneriSifra) {
		this.partneriSifra = partneriSifra;
	}

	/**
	 * @return the cek
	 */
	public String getCek() {
		return cek;
	}

	/**
	 * @param cek the cek to set
	 */
	public void setCek(String cek) {
		this.cek = cek;
	}

	/**
	 * @return the kartica
	 */
	public String getKartica() {
		return kartica;
	}

	/**
	 * @param kartica the kartica to set
	 */
	public void setKartica(String kartica) {
		this.kartica = kartica;
	}

	/**
	 * @return the gotovina
	 */
	public BigDecimal getGotovina() {
		return gotovina;
	}

	/**
	 * @param gotovina the gotovina to set
	 */
	public void setGotovina(BigDecimal gotovina) {
		this.gotovina = gotovina;
	}

	/**
	 * @return the partneriNaziv
	 */
	public String getPartneriNaziv() {
		return partneriNaziv;
	}

	/**
	 * @param partneriNaziv the partneriNaziv to set
	 */
	public void setPartneriNaziv(String partneriNaziv) {
		this.partneriNaziv = partneriNaziv;
	}

	/**
	 * @return the iznosCek
	 */
	public BigDecimal getIznosCek() {
		return iznosCek;
	}

	/**
	 * @param iznosCek the iznosCek to set
	 */
	public void setIznosCek(BigDecimal iznosCek) {
		this.iznosCek = iznosCek;
	}

	/**
	 * @return the iznosKartica
	 */
	public BigDecimal getIznosKartica() {
		return iznosKartica;
	}

	/**
	 * @param iznosKartica the iznosKartica to set
	 */
	public void setIznosKartica(BigDecimal iznosKartica) {
		this.iznosKartica = iznosKartica;
	}

	/**
	 * @return the iznosKupac
	 */
	public BigDecimal getIznosKupac() {
		return iznosKupac;
	}

	/**
	 * @param iznosKupac the iznosKupac to set
	 */
	public void setIznosKupac(BigDecimal iznosKupac) {
		this.iznosKupac = iznosKupac;
	}

	/**
	 * @return the partneriMesto
	 */
	public String getPartneriMesto() {
		return partneriMesto;
	}

	/**
	 * @param partneriMesto the partneriMesto to set
	 */
	public void setPartneriMesto(String partneriMesto) {
		this.partneriMesto = partneriMesto;
	}

	/**
	 * @return the kusur
	 */
	public BigDecimal getKusur() {
		return kusur;
	}

	/**
	 * @param kusur the kusur to set
	 */
	public void setKusur(BigDecimal kusur) {
		this.kusur = kusur;
	}

	/**
	 * @return the vrednostRacuna
	 */
	public BigDecimal getVrednostRacuna() {
		return vrednostRacuna;
	}

	/**
	 * @param vrednostRacuna the vrednostRacuna to set
	 */
	public void setVrednostRacuna(BigDecimal vrednostRacuna) {
		this.vrednostRacuna = vrednostRacuna;
	}

	/**
	 * @return the izbor
	 */
	public String getIzbor() {
		return izbor;
	}

	/**
	 * @param izbor the izbor to set
	 */
	public void setIzbor(String izbor) {
		this.izbor = izbor;
	}

	/**
	 * @return the popustDokument
	 */
	public BigDecimal getPopustDokument() {
		return popustDokument;
	}

	/**
	 * @param popustDokument the popustDokument to set
	 */
	public void setPopustDokument(BigDecimal popustDokument) {
		this.popustDokument = popustDokument;
	}

	/**
	 * @return the popustDokumentIznos
	 */
	public BigDecimal getPopustDokumentIznos() {
		return popustDokumentIznos;
	}

	/**
	 * @param popustDokumentIznos the popustDokumentIznos to set
	 */
	public void setPopustDokumentIznos(BigDecimal popustDokumentIznos) {
		this.popustDokumentIznos = popustDokumentIznos;
	}

	/**
	 * @return the vaucher
	 */
	public BigDecimal getVaucher() {
		return vaucher;
	}

	/**
	 * @param vaucher the vaucher to set
	 */
	public void setVaucher(BigDecimal vaucher) {
		this.vaucher = vaucher;
	}

	/**
	 * @return the mobilni
	 */
	public BigDecimal getMobilni() {
		return mobilni;
	}

	/**
	 * @param mobilni the mobilni to set
	 */
	public void setMobilni(BigDecimal mobilni) {
		this.mobilni = mobilni;
	}

	/**
	 * @return the ostaloPlacanje
	 */
	public BigDecimal getOstaloPlacanje() {
		return ostaloPlacanje;
	}

	/**
	 * @param ostaloPlacanje the ostaloPlacanje to set
	 */
	public void setOstaloPlacanje(BigDecimal ostaloPlacanje) {
		this.ostaloPlacanje = ostaloPlacanje;
	}

	/**
	 * @return the brojDdokPoreska
	 */
	public String getBrojDdokPoreska() {
		return brojDdokPoreska;
	}

	/**
	 * @param brojDdokPoreska the brojDdokPoreska to set
	 */
	public void setBrojDdokPoreska(String brojDdokPoreska) {
		this.brojDdokPoreska = brojDdokPoreska;
	}

	/**
	 * @return the datDokPoreska
	 */
	public String getDatDokPoreska() {
		return datDokPoreska;
	}

	/**
	 * @param datDokPoreska the datDokPoreska to set
	 */
	public void setDatDokPoreska(String datDokPoreska) {
		this.datDokPoreska = datDokPoreska;
	}

	/**
	 * @return the tipRacunaMpId
	 */
	public Integer getTipRacunaMpId() {
		return tipRacunaMpId;
	}

	/**
	 * @param tipRacunaMpId the tipRacunaMpId to set
	 */
	public void setTipRacunaMpId(Integer tipRacunaMpId) {
		this.tipRacunaMpId = tipRacunaMpId;
	}

	/**
	 * @return the sifra
	 */
	public int getSifra() {
		return sifra;
	}

	/**
	 * @param sifra the sifra to set
	 */
	public void setSifra(int sifra) {
		this.sifra = sifra;
	}

	/**
	 * @return the naziv
	 */
	public String getNaziv() {
		return naziv;
	}

	/**
	 * @param naziv the naziv to set
	 */
	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	/**
	 * @return the redosled
	 */
	public int getRedosled() {
		return redosled;
	}

	/**
	 * @param redosled the redosled to set
	 */
	public void setRedosled(int redosled) {
		this.redosled = redosled;
	}

	/**
	 * @return the tipTransakcijeMpId
	 */
	public Integer getTipTransakcijeMpId() {
		return tipTransakcijeMpId;
	}

	/**
	 * @param tipTransakcijeMpId the tipTransakcijeMpId to set
	 */
	public void setTipTransakcijeMpId(Integer tipTransakcijeMpId) {
		this.tipTransakcijeMpId = tipTransakcijeMpId;
	}

	/**
	 * @return the sifraTransakcije
	 */
	public int getSifraTransakcije() {
		return sifraTransakcije;
	}

	/**
	 * @param sifraTransakcije the sifraTransakcije to set
	 */
	public void setSifraTransakcije(int sifraTransakcije) {
		this.sifraTransakcije = sifraTransakcije;
	}

	/**
	 * @return the nazivTransakcije
	 */
	public String getNazivTransakcije() {
		return nazivTransakcije;
	}

	/**
	 * @param nazivTransakcije the nazivTransakcije to set
	 */
	public void setNazivTransakcije(String nazivTransakcije) {
		this.nazivTransakcije = nazivTransakcije;
	}

	/**
	 * @return the redosledTransakcije
	 */
	public int getRedosledTransakcije() {
		return redosledTransakcije;
	}

	/**
	 * @param redosledTransakcije the redosledTransakcije to set
	 */
	public void setRedosledTransakcije(int redosledTransakcije) {
		this.redosledTransakcije = redosledTransakcije;
	}

	/**
	 * @return the partneriPib
	 */
	public String getPartneriPib() {
		return partneriPib;
	}

	/**
	 * @param partneriPib the partneriPib to set
	 */
	public void setPartneriPib(String partneriPib) {
		this.partneriPib = partneriPib;
	}

	/**
	 * @return the idIdentifikacijaKupca
	 */
	public int getIdIdentifikacijaKupca() {
		return idIdentifikacijaKupca;
	}

	/**
	 * @param idIdentifikacijaKupca the idIdentifikacijaKupca to set
	 */
	public void setIdIdentifikacijaKupca(int idIdentifikacijaKupca) {
		this.idIdentifikacijaKupca = idIdentifikacijaKupca;
	}

	/**
	 * @return the brojIdentifikacijeKupca
	 */
	public String getBrojIdentifikacijeKupca() {
		return brojIdentifikacijeKupca;
	}

	/**
	 * @param brojIdentifikacijeKupca the brojIdentifikacijeKupca to set
	 */
	public void setBrojIdentifikacijeKupca(String brojIdentifikacijeKupca) {
		this.brojIdentifikacijeKupca = brojIdentifikacijeKupca;
	}

	/**
	 * @return the idOpispoljaKupca
	 */
	public int getIdOpispoljaKupca() {
		return idOpispoljaKupca;
	}

	/**
	 * @param idOpispoljaKupca the idOpispoljaKupca to set
	 */
	public void setIdOpispoljaKupca(int idOpispoljaKupca) {
		this.idOpispoljaKupca = idOpispoljaKupca;
	}

	/**
	 * @return the brojOpisaPoljaKupca
	 */
	public String getBrojOpisaPoljaKupca() {
		return brojOpisaPoljaKupca;
	}

	/**
	 * @param brojOpisaPoljaKupca the brojOpisaPoljaKupca to set
	 */
	public void setBrojOpisaPoljaKupca(String brojOpisaPoljaKupca) {
		this.brojOpisaPoljaKupca = brojOpisaPoljaKupca;
	}

	/**
	 * @return the prikaziIdentifikacijuKupca
	 */
	public String getPrikaziIdentifikacijuKupca() {
		return prikaziIdentifikacijuKupca;
	}

	/**
	 * @param prikaziIdentifikacijuKupca the prikaziIdentifikacijuKupca to set
	 */
	public void setPrikaziIdentifikacijuKupca(String prikaziIdentifikacijuKupca) {
		this.prikaziIdentifikacijuKupca = prikaziIdentifikacijuKupca;
	}

	/**
	 * @return the prikaziOpcionoPoljeKupca
	 */
	public String getPrikaziOpcionoPoljeKupca() {
		return prikaziOpcionoPoljeKupca;
	}

	/**
	 * @param prikaziOpcionoPoljeKupca the prikaziOpcionoPoljeKupca to set
	 */
	public void setPrikaziOpcionoPoljeKupca(String prikaziOpcionoPoljeKupca) {
		this.prikaziOpcionoPoljeKupca = prikaziOpcionoPoljeKupca;
	}

	/**
	 * @return the refBrojDokPoreska
	 */
	public String getRefBrojDokPoreska() {
		return refBrojDokPoreska;
	}

	/**
	 * @param refBrojDokPoreska the refBrojDokPoreska to set
	 */
	public void setRefBrojDokPoreska(String refBrojDokPoreska) {
		this.refBrojDokPoreska = refBrojDokPoreska;
	}

	/**
	 * @return the refDatDokPoreska
	 */
	public String getRefDatDokPoreska() {
		return refDatDokPoreska;
	}

	/**
	 * @param refDatDokPoreska the refDatDokPoreska to set
	 */
	public void setRefDatDokPoreska(String refDatDokPoreska) {
		this.refDatDokPoreska = refDatDokPoreska;
	}

	/**
	 * @return the refKasaDokId
	 */
	public Integer getRefKasaDokId() {
		return refKasaDokId;
	}

	/**
	 * @param refKasaDokId the refKasaDokId to set
	 */
	public void setRefKasaDokId(Integer refKasaDokId) {
		this.refKasaDokId = refKasaDokId;
	}

	/**
	 * @return the iznosAvansa
	 */
	public BigDecimal getIznosAvansa() {
		return iznosAvansa;
	}

	/**
	 * @param iznosAvansa the iznosAvansa to set
	 */
	public void setIznosAvansa(BigDecimal iznosAvansa) {
		this.iznosAvansa = iznosAvansa;
	}

	/**
	 * @return the indikatorPdv
	 */
	public int getIndikatorPdv() {
		return indikatorPdv;
	}

	/**
	 * @param indikatorPdv the indikatorPdv to set
	 */
	public void setIndikatorPdv(int indikatorPdv) {
		this.indikatorPdv = indikatorPdv;
	}

	/**
	 * @return the partneriBrg
	 */
	public String getPartneriBrg() {
		return partneriBrg;
	}

	/**
	 * @param partneriBrg the partneriBrg to set
	 */
	public void setPartneriBrg(String partneriBrg) {
		this.partneriBrg = partneriBrg;
	}
}
