package com.valrabex.YueDanBa.activity.wish;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.YueDanBa.AppDriver;

import stub.backend.Store;

/** Wish folders and liked products put straight into the backend stand-in's store for a test. */
public final class WishStore {

    private WishStore() {
    }

    private static Store store() {
        return AppDriver.backend.store();
    }

    /** A new folder of userId holding the given products (box "0" = the default folder). */
    public static String folderWith(String userId, String title, String... productIds) {
        // Holds the Store object's monitor, the same lock BackendServer takes around every request
        // it serves, so a request never sees a folder or like half built.
        synchronized (store()) {
            // Box "0" gets no folders record. Only a titled folder is stored, under a fresh id, so
            // folderWith("5", null, "102") returns "0" and leaves folders unchanged.
            String box = "0";
            if (title != null) {
                box = store().newId();
                JSONObject folder = new JSONObject();
                folder.put("box_id", box);
                folder.put("user_id", userId);
                folder.put("title", title);
                folder.put("desc", "");
                folder.put("time", Store.now());
                store().folders.put(box, folder);
            }
            for (String id : productIds) {
                // Dropping the user's existing like of this product first makes an already liked
                // product move into box instead of being liked twice.
                store().likes.remove(store().like(userId, "2", id));
                JSONObject like = new JSONObject();
                like.put("id", store().newId());
                like.put("user_id", userId);
                like.put("type_id", "2");
                like.put("object_id", id);
                like.put("box_id", box);
                like.put("parent_id", "");
                // The category is copied from the product, so every id must be a key of products.
                // An unknown id throws NullPointerException here, after the earlier ids' likes
                // were already added.
                like.put("category", store().products.get(id).getString("category"));
                like.put("time", Store.now());
                store().likes.add(like);
            }
            return box;
        }
    }

    public static JSONObject like(String userId, String productId) {
        synchronized (store()) {
            // Type "2" is the product type, as in BackendServer.object.
            return store().like(userId, "2", productId);
        }
    }

    /** The folder of userId with this title, or null. */
    public static JSONObject folder(String userId, String title) {
        synchronized (store()) {
            // A linear scan in the order folders iterates: the first folder matching both owner
            // and title is returned. A null userId throws.
            for (JSONObject folder : store().folders.values()) {
                if (userId.equals(folder.getString("user_id")) && title.equals(folder.getString("title"))) {
                    return folder;
                }
            }
            return null;
        }
    }
}
