// Stand-in for the Master SDK.
package com.master.model.pay;

import java.util.TreeMap;

import com.master.model.user.MasterCpUserInfo;

public class MasterCpPayInfo extends TreeMap<String, Object> {

	public static class Builder {
		private final MasterCpPayInfo info = new MasterCpPayInfo();

		private Builder put(String key, Object value) {
			info.put(key, value);
			return this;
		}

		public Builder setCpUserInfo(MasterCpUserInfo value) { return put("cpUserInfo", value); }
		public Builder setTradeId(String value) { return put("tradeId", value); }
		public Builder setDeveloperUrl(String value) { return put("developerUrl", value); }
		public Builder setAmount(String value) { return put("amount", value); }
		public Builder setRatio(int value) { return put("ratio", value); }
		public Builder setProductName(String value) { return put("productName", value); }
		public Builder setProductNameNoCount(String value) { return put("productNameNoCount", value); }
		public Builder setProductId(String value) { return put("productId", value); }
		public Builder setCount(int value) { return put("count", value); }
		public Builder setAppName(String value) { return put("appName", value); }
		public Builder setZoneId(String value) { return put("zoneId", value); }
		public Builder setZoneName(String value) { return put("zoneName", value); }
		public Builder setTerminalId(String value) { return put("terminalId", value); }
		public Builder setExtraData(String value) { return put("extraData", value); }

		public MasterCpPayInfo build() {
			return info;
		}
	}
}
