/*
 * Keeps per-user action states in a private preferences file named action_records, one int per key
 * built from type, user and target. Topics and products are read as raw states, with 0 meaning no
 * record. ActionRecord entries are written, checked and removed as the liked state only.
 */
package com.valrabex.YueDanBa.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.db.model.ActionRecord;

/**
 * Local records of what a user did to a topic, product or post, one state per user + target +
 * type. State 3 means liked.
 */
public class ActionStore {

    private static final int TYPE_TOPIC = 1;
    private static final int TYPE_PRODUCT = 2;
    private static final int TYPE_VIEW = 3;
    public static final int STATE_LIKED = 3;

    private final SharedPreferences prefs;

    public ActionStore(Context context) {
        prefs = context.getSharedPreferences("action_records", Context.MODE_PRIVATE);
    }

    /**
     * Example: type 1, user "7", target "42" gives "1/7/42"; the int ids of an ActionRecord
     * concatenate to the same digits, so both overloads land on one key.
     */
    private static String key(Object userId, Object targetId, int type) {
        return type + "/" + userId + "/" + targetId;
    }

    private static String key(ActionRecord record) {
        return key(record.getUserId(), record.getTargetId(), record.getType());
    }

    public int getTopicState(String userId, TopicInfo topic) {
        return getTopicState(userId, topic.getId());
    }

    public int getTopicState(String userId, String topicId) {
        return prefs.getInt(key(userId, topicId, TYPE_TOPIC), 0);
    }

    public int getProductState(String user, String productId) {
        return prefs.getInt(key(user, productId, TYPE_PRODUCT), 0);
    }

    public boolean hasViewed(String topicId) {
        return prefs.contains(key("", topicId, TYPE_VIEW));
    }

    public boolean contains(ActionRecord record) {
        // True only for the liked state; any other stored value counts as not contained.
        return prefs.getInt(key(record), 0) == STATE_LIKED;
    }

    public void insert(ActionRecord record) {
        // Always stores STATE_LIKED, whatever the record's type; apply updates memory at once and
        // writes to disk later.
        prefs.edit().putInt(key(record), STATE_LIKED).apply();
    }

    public void delete(ActionRecord record) {
        prefs.edit().remove(key(record)).apply();
    }
}
