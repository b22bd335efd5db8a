// Stand-in for the Master SDK.
package com.master.model.user;

import java.util.TreeMap;

public class MasterCpUserInfo extends TreeMap<String, Object> {

	public static class Builder {
		private final MasterCpUserInfo info = new MasterCpUserInfo();

		private Builder put(String key, Object value) {
			info.put(key, value);
			return this;
		}

		public Builder setUserId(String value) { return put("userId", value); }
		public Builder setRoleId(String value) { return put("roleId", value); }
		public Builder setRoleName(String value) { return put("roleName", value); }
		public Builder setGameLevel(String value) { return put("gameLevel", value); }
		public Builder setVipLevel(String value) { return put("vipLevel", value); }
		public Builder setBalance(String value) { return put("balance", value); }

		public MasterCpUserInfo build() {
			return info;
		}
	}
}
