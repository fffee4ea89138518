/*
 * Holds app-wide state for the life of the process: several string lists, a bitmap list, and the
 * tumBesinler list that Search reads to build its food names. Most setX methods append one value
 * to their list instead of replacing it, so each call grows that list by one; setResim instead
 * swaps in a whole list. The getters hand out the live lists, so a change made by one caller is
 * seen by every other reader.
 */
package com.valsaro.kalorisayar;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class MyApplication extends Application {

	
	//genel besinler icin
	private ArrayList<String> resim = new ArrayList<String>();
	private ArrayList<String> isim = new ArrayList<String>();
	private ArrayList<String> kalori = new ArrayList<String>();
	private ArrayList<String> protein = new ArrayList<String>();
	private ArrayList<String> yag = new ArrayList<String>();
	private ArrayList<String> karbonhidrat = new ArrayList<String>();
	private ArrayList<String> lif = new ArrayList<String>();
	
	private ArrayList<String> porsiyon = new ArrayList<String>();
	private ArrayList<Bitmap> bm = new ArrayList<Bitmap>();
	
	public ArrayList<String> getPorsiyon() {
		return porsiyon;
	}

	/**
	 * Appends rather than assigns despite the set name; calling it twice with the same value
	 * stores the value twice.
	 */
	public void setPorsiyon(String porsiyon) {
		this.porsiyon.add(porsiyon);
	}
	
	public ArrayList<Bitmap> getBm() {
		return bm;
	}

	public void setBm(Bitmap bm) {
		this.bm.add(bm);
	}
	
	public ArrayList<String> getResim() {
		return resim;
	}

	/**
	 * Unlike the other setters this replaces the list reference, so lists obtained earlier from
	 * getResim keep pointing at the old list.
	 */
	public void setResim(ArrayList<String> resim) {
		this.resim = resim;
	}

	public ArrayList<String> getIsimVariable() {
		return isim;
	}

	public void setIsimVariable(String isimVariable) {
		this.isim.add(isimVariable);
	}
	
	public ArrayList<String> getKaloriVariable() {
		return kalori;
	}

	public void setKaloriVariable(String kaloriVariable) {
		this.kalori.add(kaloriVariable);
	}
	
	public ArrayList<String> getProteinVariable() {
		return protein;
	}

	public void setProteinVariable(String proteinVariable) {
		this.protein.add(proteinVariable);
	}
	
	public ArrayList<String> getYagVariable() {
		return yag;
	}

	public void setYagVariable(String yagVariable) {
		this.yag.add(yagVariable);
	}
	
	public ArrayList<String> getKarbonVariable() {
		return karbonhidrat;
	}

	public void setKarbonVariable(String karbonVariable) {
		this.karbonhidrat.add(karbonVariable);
	}
	
	public ArrayList<String> getLifVariable() {
		return lif;
	}

	public void setLifVariable(String lifVariable) {
		this.lif.add(lifVariable);
	}
	
	
	
		/**
		 * Public and read directly by Search, which walks it in order both to build display names
		 * and to map a chosen name back to its entry.
		 */
		public ArrayList<BesinlerXmlContent> tumBesinler = new ArrayList<BesinlerXmlContent>();
		
	/**
	 * Package-private counter starting at 0; nothing in this class changes it.
	 */
	int ilkacilis=0;
	
	

}
