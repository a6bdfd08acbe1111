/*
 * Wraps one KO value behind a plain getter and setter, with nothing else.
 */
package com.gartano.client.bean;

public class ErrorBean {
	
	private KO KO;
	
	public KO getKO() {
		return KO;
	}
	public void setKO(KO KO) {
		this.KO = KO;
	}

}
