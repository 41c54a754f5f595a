/*
 * Holds the custom key-value data attached to a notification message, with every value kept as a
 * string, including flags such as needRealName and appletsSign.
 */
package com.lorranix.module.model;

import java.io.Serializable;
import java.util.Map;

public class UMessageCustom implements Serializable {
	// 通知消息后需要的数据
	public String contentType;
	public String contentTypeId;
	public String appletsSign;
	public String link;
	public String needRealName;// 是否需要实名 0-不需要 1-需要
	/** userName - 步骤2*/
	public String userName;
	/** pagePath - 步骤2*/
	public String path;
	public String serviceId;
	/** 券ID */
	public String promotionId;
	public String promotionType;
	public String skuId;

	/**
	 * Leaves every field null.
	 */
	public UMessageCustom() {

	}

	/**
	 * Copies each known key from the map; missing keys and a null map leave those fields null. Any
	 * exception stops the copying early, keeping the fields already set and leaving later ones
	 * null, and the exception is not passed on to the caller.
	 */
	public UMessageCustom(Map<String, String> extra) {
		if (extra != null) {
			try {
				if(extra.containsKey("contentType")) this.contentType = extra.get("contentType");
				if(extra.containsKey("contentTypeId")) this.contentTypeId = extra.get("contentTypeId");
				if(extra.containsKey("appletsSign")) this.appletsSign = extra.get("appletsSign");
				if(extra.containsKey("link")) this.link = extra.get("link");
				if(extra.containsKey("needRealName")) this.needRealName = extra.get("needRealName");
				if(extra.containsKey("userName")) this.userName = extra.get("userName");
				if(extra.containsKey("path")) this.path = extra.get("path");
				if(extra.containsKey("serviceId")) this.serviceId = extra.get("serviceId");
				if(extra.containsKey("promotionId")) this.promotionId = extra.get("promotionId");
				if(extra.containsKey("promotionType")) this.promotionType = extra.get("promotionType");
				if(extra.containsKey("skuId")) this.skuId = extra.get("skuId");
			} catch (Exception e) {
				return;
			}
		}
	}
}
