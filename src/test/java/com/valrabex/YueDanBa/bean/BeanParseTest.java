/*
 * Parses fixed JSON strings with fastjson into the app's bean classes and checks what the getters
 * return. The payloads cover nested objects, lists, lists inside list items, and numbers sent both
 * as strings and as numbers. The tests also pin down flags the beans derive from string fields,
 * and the product row-type beans, whose getType values stay fixed whatever a payload's "type" key
 * says.
 */
package com.valrabex.YueDanBa.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.YueDanBa.bean.community.ChoiceList;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.bean.product.Info.BaseProductType;
import com.valrabex.YueDanBa.bean.product.Info.CommentItem;
import com.valrabex.YueDanBa.bean.product.Info.Commodity;
import com.valrabex.YueDanBa.bean.product.Info.HotCommentSplit;
import com.valrabex.YueDanBa.bean.product.Info.ItemTitle;
import com.valrabex.YueDanBa.bean.product.Info.MoreComment;
import com.valrabex.YueDanBa.bean.product.Info.Products;
import com.valrabex.YueDanBa.bean.product.Info.Topics;
import com.valrabex.YueDanBa.bean.product.ProductInfo;

import org.junit.Test;

import java.util.List;

public class BeanParseTest {

    @Test
    public void objectPayload() {
        // Keys are bound to the beans' properties by name, so "islike" is read back through
        // islike(). Numeric strings such as likes and comments stay strings.
        ProductInfo info = JSON.parseObject("{\"islike\":true,\"likes\":\"12\",\"product\":{\"id\":\"7\",\"title\":\"杯子\","
                + "\"islike\":true,\"comments\":\"3\",\"pic\":[{\"pic\":\"http://h/a.jpg\"}]},"
                + "\"likes_list\":[{\"user_id\":\"5\",\"attention_type\":\"3\",\"is_official\":\"1\"}],"
                + "\"comment_list\":[{\"id\":\"9\",\"type\":1,\"is_praise\":true,\"praise\":\"2\",\"at_user\":{\"nickname\":\"n\"}}],"
                + "\"commodity\":[{\"pic\":\"c.jpg\",\"width\":\"640\",\"height\":\"480\",\"type\":\"2\"}]}", ProductInfo.class);
        assertTrue(info.islike());
        assertEquals("12", info.getLikes());
        assertEquals("7", info.getProduct().getId());
        assertTrue(info.getProduct().islike());
        assertEquals("http://h/a.jpg", info.getProduct().getPic().get(0).getPic());
        // isFollowBoth is true for attention_type "3", the value BackendServer sends when two
        // users follow each other.
        assertTrue(info.getLikes_list().get(0).isFollowBoth());
        // An is_official of "1" makes checkOfficial true.
        assertTrue(info.getLikes_list().get(0).checkOfficial());
        CommentItem comment = info.getComment_list().get(0);
        assertTrue(comment.getIs_praise());
        assertEquals("n", comment.getAt_user().getNickname());
        // a "type" key in the JSON leaves the fixed row types alone
        assertEquals(6, comment.getType());
        assertEquals("640", info.getCommodity().get(0).getWidth());
        // Commodity reports 5 even though the payload sent type "2".
        assertEquals(5, info.getCommodity().get(0).getType());
    }

    @Test
    public void listPayload() {
        List<Category> list = JSON.parseArray("[{\"id\":\"1\",\"name\":\"家居\",\"en_name\":\"home\",\"icon\":\"i.png\"},"
                + "{\"id\":\"2\",\"name\":\"美食\"}]", Category.class);
        assertEquals(2, list.size());
        assertEquals("home", list.get(0).getEn_name());
        assertEquals("美食", list.get(1).getName());
        // A category without a check key parses with isCheck false.
        assertFalse(list.get(1).isCheck());
    }

    @Test
    public void nestedListPayload() {
        ChoiceList choice = JSON.parseObject("{\"list\":[{\"id\":\"3\",\"is_recommend\":\"1\",\"author\":{\"user_id\":\"8\"},"
                + "\"dynamic\":{\"likes\":\"0\",\"praises\":\"4\",\"is_collect\":true},\"tags\":[{\"id\":\"1\",\"name\":\"t\"}],"
                + "\"pics\":[{\"url\":\"p.jpg\",\"width\":600,\"height\":800,\"tagUploadInfoList\":[{\"tagType\":1,\"x\":0.5,\"y\":0.25,\"text1\":\"a\"}]}],"
                + "\"product\":[{\"id\":\"6\",\"platform\":\"2\",\"price\":\"9元\"}]}],"
                + "\"element\":[{\"type\":\"post\",\"extend\":\"3\",\"pic1\":\"b.jpg\"}],\"rec_users\":[]}", ChoiceList.class);
        PostInfo post = choice.getList().get(0);
        assertEquals("8", post.getAuthor().getUser_id());
        assertTrue(post.getDynamic().is_collect());
        assertEquals("4", post.getDynamic().getPraises());
        assertEquals("t", post.getTags().get(0).getName());
        assertEquals(800, post.getPics().get(0).getHeight());
        // 0.25 is exact in float, so a zero delta is enough.
        assertEquals(0.25f, post.getPics().get(0).getTagUploadInfoList().get(0).getY(), 0f);
        assertEquals("2", post.getProduct().get(0).getPlatform());
        assertEquals("b.jpg", choice.getElement().get(0).getPic1());
        assertTrue(choice.getRec_users().isEmpty());
        // A freshly constructed User does not count as logged in.
        assertFalse(new User().isLogin());
    }

    @Test
    public void productRowTypesAreFixed() {
        BaseProductType[] rows = { new ItemTitle("t"), new Products(), new Topics(), new MoreComment(), new Commodity(),
                new CommentItem(), new HotCommentSplit() };
        // The array order gives ItemTitle 1, Products 2, Topics 3, MoreComment 4, Commodity 5,
        // CommentItem 6 and HotCommentSplit 7. Reordering the array or renumbering a type breaks
        // this check.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(i + 1, rows[i].getType());
        }
        // A numeric type of 2 and a string type of "7" are both ignored for these beans, which
        // leaves their fixed 6 and 5.
        assertEquals(6, JSON.parseObject("{\"type\":2,\"id\":\"1\"}", CommentItem.class).getType());
        assertEquals(5, JSON.parseObject("{\"type\":\"7\",\"pic\":\"x\"}", Commodity.class).getType());
    }
}
