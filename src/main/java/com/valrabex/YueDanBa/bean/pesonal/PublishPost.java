package com.valrabex.YueDanBa.bean.pesonal;

import com.valrabex.YueDanBa.bean.community.PostInfo;
import java.util.List;

public class PublishPost {
    private List<PostInfo> list;

    public List<PostInfo> getList() {
        return list;
    }

    public void setList(List<PostInfo> list) {
        this.list = list;
    }
}
