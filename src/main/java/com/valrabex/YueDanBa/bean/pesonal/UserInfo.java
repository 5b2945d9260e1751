/*
 * Serializable profile record for one user, holding ids and names, avatar, user_cover, user_sign,
 * badge data, several counters and follow state. Every counter (attentions, fans, credits,
 * post_rec, post_like, badges) is a String, so callers must parse before doing arithmetic and must
 * expect null when a value was never set. Follow state lives in two places: attention_type, a
 * string code tested by isBothAttention, and attentionTemp, a separate boolean. Nothing in this
 * class keeps the two in step. FollowList carries lists of these records.
 */
package com.valrabex.YueDanBa.bean.pesonal;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String user_id;
    private String username;
    private String nickname;
    private String avatar;
    private String attention_type;
    /**
     * attentionTemp is independent of attention_type; setting one never changes the other, and it
     * is false until set.
     */
    private boolean attentionTemp;
    private String attentions;
    private String fans;
    private String credits;
    private String post_rec;
    private String post_like;
    private String badges;
    private String badge_url;
    private String user_cover;
    private String user_sign;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAttention_type() {
        return attention_type;
    }

    public void setAttention_type(String attention_type) {
        this.attention_type = attention_type;
    }

    public boolean isAttentionTemp() {
        return attentionTemp;
    }

    public void setAttentionTemp(boolean attentionTemp) {
        this.attentionTemp = attentionTemp;
    }

    public String getAttentions() {
        return attentions;
    }

    public void setAttentions(String attentions) {
        this.attentions = attentions;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getPost_rec() {
        return post_rec;
    }

    public void setPost_rec(String post_rec) {
        this.post_rec = post_rec;
    }

    public String getPost_like() {
        return post_like;
    }

    public void setPost_like(String post_like) {
        this.post_like = post_like;
    }

    public String getBadges() {
        return badges;
    }

    public void setBadges(String badges) {
        this.badges = badges;
    }

    public String getBadge_url() {
        return badge_url;
    }

    public void setBadge_url(String badge_url) {
        this.badge_url = badge_url;
    }

    public String getUser_cover() {
        return user_cover;
    }

    public void setUser_cover(String user_cover) {
        this.user_cover = user_cover;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }

    public boolean isBothAttention() {
        // True only when attention_type is exactly the string "3". The equals is called on the
        // literal, so a null attention_type returns false, and values such as " 3" or "03" also
        // return false.
        return "3".equals(attention_type);
    }
}
