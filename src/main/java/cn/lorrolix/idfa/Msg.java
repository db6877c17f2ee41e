/*
 * Nested payload held in Idfa.msg: ten plain fields with getters and setters, which Gson writes as
 * a JSON object inside the upload body. Nothing here validates or defaults the values. Ints that
 * are never set serialize as 0, and strings that are never set are left out, because a default
 * Gson does not write nulls.
 */
package cn.lorrolix.idfa;

public class Msg{

	private int gm;
	private int plt;
	private String idfa;
	private String country;
	private String lang;
	private int version;
	private int adplt;
	private int adtype;
	private int adord;
	private int tm;
	public int getGm(){
		return this.gm;
	}
	public int getPlt(){
		return this.plt;
	}
	public String getIdfa(){
		return this.idfa;
	}
	public String getCountry(){
		return this.country;
	}
	public String getLang(){
		return this.lang;
	}
	public int getVersion(){
		return this.version;
	}
	public int getAdplt(){
		return this.adplt;
	}
	public int getAdtype(){
		return this.adtype;
	}
	public int getAdord(){
		return this.adord;
	}
	public int getTm(){
		return this.tm;
	}

	public void setGm(int gm){
		this.gm = gm;
	}
	public void setPlt(int plt){
		this.plt = plt;
	}
	public void setIdfa(String idfa){
		this.idfa = idfa;
	}
	public void setCountry(String country){
		this.country = country;
	}
	public void setLang(String lang){
		this.lang = lang;
	}
	public void setVersion(int version){
		this.version = version;
	}
	public void setAdplt(int adplt){
		this.adplt = adplt;
	}
	public void setAdtype(int adtype){
		this.adtype = adtype;
	}
	public void setAdord(int adord){
		this.adord = adord;
	}
	public void setTm(int tm){
		this.tm = tm;
	}

	/**
	 * Quotes the three string fields and prints unset ones as null. Idfa.toString embeds this
	 * text.
	 */
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("Msg{")
		.append("gm=").append(gm)
		.append(", plt=").append(plt)
		.append(", idfa='").append(idfa).append('\'')
		.append(", country='").append(country).append('\'')
		.append(", lang='").append(lang).append('\'')
		.append(", version=").append(version)
		.append(", adplt=").append(adplt)
		.append(", adtype=").append(adtype)
		.append(", adord=").append(adord)
		.append(", tm=").append(tm)
		.append('}');
		return sb.toString();
	}

}
