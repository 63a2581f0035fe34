/*
 * Parses a share-URL response. Non-null content whose state is exactly success yields the url,
 * with the ordinal of a() as its type. Null content, any other state or malformed JSON gives
 * RESULT_NOT_FOUND, and the result always reaches a_4.a.
 */
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.share.ShareUrlResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享检索结果解析类
 */
public class f extends com.baidu.platform.base.e {

	@Override
	public void a(String content) {

		ShareUrlResult retResult = new ShareUrlResult();
		if (content == null) {
			retResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			try {
				JSONObject json = new JSONObject(content);
				if (json != null) {
					// A missing state reads as an empty string, so it takes the not-found branch.
					if (!json.optString("state").equals("success")) {
						retResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
					} else {
						retResult.setUrl(json.optString("url"));
						retResult.setType(a().ordinal());
						retResult.error = SearchResult.ERRORNO.NO_ERROR;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				retResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			}
		}

		a_4.a(retResult);

	}
}
