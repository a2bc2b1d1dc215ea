/*
 * Request body carrying the typed text to autocomplete.
 */
package com.qualerel.pad.entity.json.travel.reqbody;

public class KeywordAutoCompleteReqBody {
	/**接口必要参数 输入的文本*/
	public String keyword;
}
