/*
 * Builder calls put entries into one map, a repeated key replacing its earlier value; build copies
 * that map.
 */
package io.intercom.android.sdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Intercom SDK's user attributes (see Intercom): the called members only. */
public class UserAttributes {
    private final Map<String, Object> attributes;

    private UserAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public Map<String, Object> toMap() {
        return attributes;
    }

    public static class Builder {
        private final Map<String, Object> attributes = new HashMap<>();

        public Builder withUserId(String userId) {
            attributes.put("user_id", userId);
            return this;
        }

        public Builder withEmail(String email) {
            attributes.put("email", email);
            return this;
        }

        public Builder withName(String name) {
            attributes.put("name", name);
            return this;
        }

        public Builder withCustomAttributes(Map<String, ?> custom) {
            attributes.putAll(custom);
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(new HashMap<>(attributes));
        }
    }
}
