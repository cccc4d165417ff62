/*
 * Carries the detail values of an upload request as plain fields. Each one is set on its own, and
 * the object is nested in Idfa's msg. It has no logic beyond its accessors and toString.
 */
package cn.lorrolix.idfa;

import app.core.StringUtils;

import app.util2.CommonUtils;

public class Msg {
	private int gm;
	private int plt;
	/**
	 * These text fields start as null and stay null until set.
	 */
	private String idfa,country,lang;
	/**
	 * Int fields default to 0 when never set, so an unset value looks the same as an explicit 0.
	 */
	private int version, adplt, adtype, adord,tm;
	
	public int getGm() {
		return gm;
	}
	public int getPlt() {
		return plt;
	}
	public String getIdfa() {
		return idfa;
	}
	public String getCountry() {
		return country;
	}
	
	public int getAdplt() {
		return adplt;
	}

	public int getAdtype() {
		return adtype;
	}

	public int getAdord() {
		return adord;
	}

	public int getTm() {
		return tm;
	}

	public int getVersion() {
		return version;
	}
	
	public String getLang() {
		return lang;
	}
	
	public void setGm(int gm) {
		this.gm = gm;
	}
	
	public void setPlt(int plt) {
		this.plt = plt;
	}
	
	public void setIdfa(String idfa) {
		this.idfa = idfa;
	}
	
	public void setCountry(String country) {
		this.country = country;
	}
	
	public void setVersion(int version) {
		this.version = version;
	}
	
	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setAdplt(int adplt) {
		this.adplt = adplt;
	}

	public void setAdtype(int adtype) {
		this.adtype = adtype;
	}

	public void setAdord(int adord) {
		this.adord = adord;
	}

	public void setTm(int tm) {
		this.tm = tm;
	}

	@Override
	public String toString() {
		// The text is built on one StringBuilder in three steps. The literals are split so that
		// each one ending in an opening quote is followed by the value it wraps, and the next
		// literal closes that quote.
		StringBuilder sb=StringUtils.startBuilder("Msg{gm=",gm,", plt=",plt,", idfa='");
		CommonUtils.appendAll(sb,idfa,"', country='",country,"', lang='");
		return sb.append(lang).append("', version=").append(version).append(", adplt=").append(adplt)
				.append(", adtype=").append(adtype).append(", adord=").append(adord).append(", tm=").append(tm)
				.append("}").toString();
	}
}
