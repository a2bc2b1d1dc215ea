/*
 * Models a response as a Header of code, description and type strings, plus a body whose type is
 * the generic T.
 */
package com.qualerel.android.library.sdk.webservice.json.res;

import com.qualerel.android.library.sdk.webservice.json.JsonBean;

public class ResponseContent<T> extends JsonBean {

	private Header header;

	private T body;

	public T getBody() {
		return body;
	}

	public Header getHeader() {
		return header;
	}

	public void setBody(T body) {
		this.body = body;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public static final class Header extends JsonBean implements Cloneable {

		private String rspCode;

		private String rspDesc;

		private String rspType;

		/**
		 * This is a shallow clone, so the copy shares the same immutable String values. Because
		 * Header implements Cloneable, clone does not throw here. If it did, null would be
		 * returned.
		 */
		public Header copy() {
			Header header = null;
			try {
				header = (Header) clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			return header;
		}

		public String getRspCode() {
			return rspCode;
		}

		public String getRspDesc() {
			return rspDesc;
		}

		public String getRspType() {
			return rspType;
		}

		public void setRspCode(String rspCode) {
			this.rspCode = rspCode;
		}

		public void setRspDesc(String rspDesc) {
			this.rspDesc = rspDesc;
		}

		public void setRspType(String rspType) {
			this.rspType = rspType;
		}
	}
}
