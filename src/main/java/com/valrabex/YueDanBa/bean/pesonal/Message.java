/*
 * Holds one message record as strings: its own ids, the sending user's id, name and avatar, and
 * msg_url. The only logic is isPostMessage, which looks at type_id alone and ignores every other
 * field.
 */
package com.valrabex.YueDanBa.bean.pesonal;

public class Message {
    private String msg_id;
    private String type_id;
    private String src_user_id;
    private String src_user_name;
    private String src_user_avatar;
    private String msg_url;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getSrc_user_id() {
        return src_user_id;
    }

    public void setSrc_user_id(String src_user_id) {
        this.src_user_id = src_user_id;
    }

    public String getSrc_user_name() {
        return src_user_name;
    }

    public void setSrc_user_name(String src_user_name) {
        this.src_user_name = src_user_name;
    }

    public String getSrc_user_avatar() {
        return src_user_avatar;
    }

    public void setSrc_user_avatar(String src_user_avatar) {
        this.src_user_avatar = src_user_avatar;
    }

    public String getMsg_url() {
        return msg_url;
    }

    public void setMsg_url(String msg_url) {
        this.msg_url = msg_url;
    }

    /** 评论(3, 4)和喜欢(6)消息指向帖子, msg_id 即帖子 id */
    public boolean isPostMessage() {
        // The literal sits on the left of each equals, so a null type_id yields false instead of
        // throwing; any other value, such as "5" or "03", also yields false.
        return "3".equals(type_id) || "4".equals(type_id) || "6".equals(type_id);
    }
}
