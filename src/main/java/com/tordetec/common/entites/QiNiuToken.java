/*
 * Pairs a bucket name with the qn_token string; both are stored and returned unchanged by plain
 * getters and setters.
 */
package com.tordetec.common.entites;

public class QiNiuToken {
	private String bucket_name;
	private String qn_token;

	public String getBucket_name() {
		return bucket_name;
	}

	public void setBucket_name(String bucket_name) {
		this.bucket_name = bucket_name;
	}

	public String getQn_token() {
		return qn_token;
	}

	public void setQn_token(String qn_token) {
		this.qn_token = qn_token;
	}
}
