package com.valrabex.YueDanBa.bean.goods;

public class GoodThingDoubleColumn {
    private int type;
    private String date;
    private String hour;
    private GoodThing gt1;
    private GoodThing gt2;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public GoodThing getGt1() {
        return gt1;
    }

    public void setGt1(GoodThing gt1) {
        this.gt1 = gt1;
    }

    public GoodThing getGt2() {
        return gt2;
    }

    public void setGt2(GoodThing gt2) {
        this.gt2 = gt2;
    }
}
