/*
 * One comment row of type 6. It holds the commenter's user_id, nickname and avatar, the text in
 * conent, a date string, an optional Author in at_user, and praise state. The praise state is
 * split between the boolean is_praise and the String count praise. Nothing here updates one when
 * the other changes, so a caller that toggles is_praise must adjust praise as well. is_hot is a
 * separate flag. ProductInfo carries a list of these.
 */
package com.valrabex.YueDanBa.bean.product.Info;

import com.valrabex.YueDanBa.bean.community.Author;

public class CommentItem extends BaseProductType {
    private String id;
    private String user_id;
    private String nickname;
    private String avatar;
    private String conent;
    private String datestr;
    private Author at_user;
    private boolean is_praise;
    private String praise;
    private boolean is_hot;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getConent() {
        return conent;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public Author getAt_user() {
        return at_user;
    }

    public void setAt_user(Author at_user) {
        this.at_user = at_user;
    }

    public boolean getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public boolean getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }

    @Override
    public int getType() {
        // The constant 6 must stay distinct from the values 1 to 5 and 7 returned by the other
        // BaseProductType subclasses, or two row kinds would share a type.
        return 6;
    }
}
