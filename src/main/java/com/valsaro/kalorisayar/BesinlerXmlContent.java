/*
 * Holds one food's fields in memory, with a getter and setter for each field and no checks, so any
 * value, null included, is stored exactly as given. The tests fill it with text such as "52" for
 * kalori and "2012-10-10" for tarih. They save it through BesinlerDataSource and expect every
 * field back unchanged. The same type also carries the image rows, for which only id, resim and
 * isim are read back.
 */
package com.valsaro.kalorisayar;

/**
 * One food as the server sends it and the database keeps it; every value but the id is text.
 */
public class BesinlerXmlContent {
	private int id;
	private String tarih;
	private String isim;
	private String kalori;
	/**
	 * Holds an image file name; the test fixture derives it from the lowercased name, so "Elma"
	 * gives "elma.jpg".
	 */
	private String resim;
	private String lif;
	private String protein;
	private String turu;
	private String yag;
	private String aciklama;
	private String karbonhidrat;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTarih() {
		return tarih;
	}

	public void setTarih(String tarih) {
		this.tarih = tarih;
	}

	public String getIsim() {
		return isim;
	}

	public void setIsim(String isim) {
		this.isim = isim;
	}

	public String getKalori() {
		return kalori;
	}

	public void setKalori(String kalori) {
		this.kalori = kalori;
	}

	public String getResim() {
		return resim;
	}

	public void setResim(String resim) {
		this.resim = resim;
	}

	public String getLif() {
		return lif;
	}

	public void setLif(String lif) {
		this.lif = lif;
	}

	public String getProtein() {
		return protein;
	}

	public void setProtein(String protein) {
		this.protein = protein;
	}

	public String getTuru() {
		return turu;
	}

	public void setTuru(String turu) {
		this.turu = turu;
	}

	public String getYag() {
		return yag;
	}

	public void setYag(String yag) {
		this.yag = yag;
	}

	public String getAciklama() {
		return aciklama;
	}

	public void setAciklama(String aciklama) {
		this.aciklama = aciklama;
	}

	public String getKarbonhidrat() {
		return karbonhidrat;
	}

	public void setKarbonhidrat(String karbonhidrat) {
		this.karbonhidrat = karbonhidrat;
	}
}
