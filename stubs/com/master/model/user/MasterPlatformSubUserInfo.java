// Stand-in for the Master SDK.
package com.master.model.user;

import java.util.TreeMap;
import java.util.List;

public class MasterPlatformSubUserInfo extends TreeMap<String, Object> {

	public static class Builder {
		private final MasterPlatformSubUserInfo info = new MasterPlatformSubUserInfo();

		private Builder put(String key, Object value) {
			info.put(key, value);
			return this;
		}

		public Builder setUserId(String value) { return put("userId", value); }
		public Builder setRoleId(String value) { return put("roleId", value); }
		public Builder setRoleName(String value) { return put("roleName", value); }
		public Builder setGameLevel(String value) { return put("gameLevel", value); }
		public Builder setVipLevel(String value) { return put("vipLevel", value); }
		public Builder setZoneId(int value) { return put("zoneId", value); }
		public Builder setZoneName(String value) { return put("zoneName", value); }
		public Builder setPower(String value) { return put("power", value); }
		public Builder setProfessionId(String value) { return put("professionId", value); }
		public Builder setProfession(String value) { return put("profession", value); }
		public Builder setGender(String value) { return put("gender", value); }
		public Builder setGuildId(String value) { return put("guildId", value); }
		public Builder setGuildName(String value) { return put("guildName", value); }
		public Builder setGuildTitleId(int value) { return put("guildTitleId", value); }
		public Builder setGuildTitleName(String value) { return put("guildTitleName", value); }
		public Builder setRoleCTime(String value) { return put("roleCTime", value); }
		public Builder setFriendsList(List<String> value) { return put("friendsList", value); }

		public MasterPlatformSubUserInfo build() {
			return info;
		}
	}
}
