// Stand-in for the Sina Weibo SDK (user model parsed from a Weibo user JSON).
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

    public String id;
    public String screen_name;
    public String avatar_large;

    public static User parse(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            User user = new User();
            user.id = jo.optString("idstr", jo.optString("id"));
            user.screen_name = jo.optString("screen_name");
            user.avatar_large = jo.optString("avatar_large");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
