/*
 * Serializable holder for the counters and lists that both PostInfo and Subject attach: likes,
 * comments, praises and part_in_num as strings, likes_users and rank_list as lists of Author, a
 * current_user, and a collect flag.
 */
package com.valrabex.YueDanBa.bean.community;

import java.io.Serializable;
import java.util.List;

public class Dynamic implements Serializable {
    private List<Author> likes_users;
    /**
     * Counts are kept as strings, so any arithmetic needs parsing first, and null or non-numeric
     * text must be handled by the caller.
     */
    private String likes;
    private String comments;
    /**
     * Primitive flag, false until set; it is read through is_collect(), which shares the field's
     * name.
     */
    private boolean is_collect;
    private String praises;
    private String part_in_num;
    private List<Author> rank_list;
    private Author current_user;

    public List<Author> getLikes_users() {
        return likes_users;
    }

    public void setLikes_users(List<Author> likes_users) {
        this.likes_users = likes_users;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public boolean is_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public String getPraises() {
        return praises;
    }

    public void setPraises(String praises) {
        this.praises = praises;
    }

    public String getPart_in_num() {
        return part_in_num;
    }

    public void setPart_in_num(String part_in_num) {
        this.part_in_num = part_in_num;
    }

    public List<Author> getRank_list() {
        return rank_list;
    }

    public void setRank_list(List<Author> rank_list) {
        this.rank_list = rank_list;
    }

    public Author getCurrent_user() {
        return current_user;
    }

    public void setCurrent_user(Author current_user) {
        this.current_user = current_user;
    }
}
