/*
 * Serializable profile holder whose derived checks compare string fields against literals:
 * checkOfficial reads is_official, hasRank reads part_in_rank_no, and the three follow checks read
 * attention_type. Every check calls equals on the literal, so a null field yields false rather
 * than an exception.
 */
package com.valrabex.YueDanBa.bean.community;

import java.io.Serializable;

public class Author implements Serializable {
    private String user_id;
    private String username;
    private String nickname;
    private String avatar;
    private String datestr;
    private String attention_type;
    private String is_official;
    /**
     * Primitive flag, false until setIsCheck(true) is called.
     */
    private boolean check;
    private String part_in_rank_no;
    private String part_in_rate;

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

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public String getAttention_type() {
        return attention_type;
    }

    public void setAttention_type(String attention_type) {
        this.attention_type = attention_type;
    }

    public String getIs_official() {
        return is_official;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }

    public boolean isCheck() {
        return check;
    }

    public void setIsCheck(boolean check) {
        this.check = check;
    }

    public String getPart_in_rank_no() {
        return part_in_rank_no;
    }

    public void setPart_in_rank_no(String part_in_rank_no) {
        this.part_in_rank_no = part_in_rank_no;
    }

    public String getPart_in_rate() {
        return part_in_rate;
    }

    public void setPart_in_rate(String part_in_rate) {
        this.part_in_rate = part_in_rate;
    }

    /** 排行榜头部显示的好物热度, 即 part_in_rate */
    public String getHandleRate() {
        return part_in_rate;
    }

    public boolean checkOfficial() {
        // True only for exactly "1"; null, "0" or " 1" all give false.
        return "1".equals(is_official);
    }

    public boolean hasRank() {
        // Null, empty and "0" all mean no rank. Any other text counts, so "3" gives true, and so
        // do "00" or " 0", because only the exact string "0" is excluded.
        return part_in_rank_no != null && part_in_rank_no.length() > 0 && !"0".equals(part_in_rank_no);
    }

    // attention_type: "0" 未关注, "1" 已关注, "3" 互相关注
    public boolean isFollowNone() {
        // Values outside the three listed, such as "2" or null, make all three checks false, so a
        // caller cannot assume that one of them holds.
        return "0".equals(attention_type);
    }

    public boolean isFollowAlready() {
        return "1".equals(attention_type);
    }

    public boolean isFollowBoth() {
        return "3".equals(attention_type);
    }
}
