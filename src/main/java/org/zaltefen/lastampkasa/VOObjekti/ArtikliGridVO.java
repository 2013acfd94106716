/*
 * Holds one grid row with the same eight fields as ArtikliCeneGridVO, minus its two price fields.
 * Each field is reached through a get/set pair that stores the value unchanged.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ArtikliGridVO extends ValueObjectImpl {
	public ArtikliGridVO() {
	}

	/**
	 * Both ids are int and default to 0; the String and BigDecimal fields default to null.
	 */
	private int artikliId;
	private int tarifeId;
	private String sifra;
	/**
	 * A BigDecimal kept apart from the String sifra; neither setter updates the other.
	 */
	private BigDecimal sifraNum;
	private String naziv;
	private String filter;
	private String jedinicamere1;
	/**
	 * Stored as given, with no range check, so any scale or sign passes through.
	 */
	private BigDecimal stopa;

	public int getArtikliId() {
		return artikliId;
	}

	public void setArtikliId(int artikliId) {
		this.artikliId = artikliId;
	}

	public String getJedinicamere1() {
		return jedinicamere1;
	}

	public void setJedinicamere1(String jedinicamere1) {
		this.jedinicamere1 = jedinicamere1;
	}

	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	public BigDecimal getStopa() {
		return stopa;
	}

	public void setStopa(BigDecimal stopa) {
		this.stopa = stopa;
	}

	public int getTarifeId() {
		return tarifeId;
	}

	public void setTarifeId(int tarifeId) {
		this.tarifeId = tarifeId;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public BigDecimal getSifraNum() {
		return sifraNum;
	}

	public void setSifraNum(BigDecimal sifraNum) {
		this.sifraNum = sifraNum;
	}
}
