/*
 * Lists the link targets an entry can open, each with an integer type code and a Chinese label.
 * The public fields and the setters let any caller change a constant's values, and that change is
 * seen by every user of the constant.
 */
package com.lr.jimuboxmobile.model;

public enum UrlType {

    URL(0, "H5页面", "图片访问URL"),
    POCKET(1, "锦囊", "锦囊ID"),
    PROJECT(2, "P2P项目", "项目ID"),
    GOODS(3, "积分兑换商品", "商品ID"),
    FUNDS(4, "基金", "基金代码"),
    MINE(5, "我的", "无参数"),
    SCORE(6, "积分商城首页", "无参数"),
    GAINSCOTE(7, "赚积分", "无参数"),
    APP(8, "app首页", "无参数"),
    VOLUNTEERFIRST(9, "示例公益首页", "无参数"),
    PROJECTFIRST(10, "锦囊首页", "无参数"),
    P2PFIRST(11, "固收首页", "无参数"),
    FUNDFIRST(12, "基金首页", "无参数"),
    DUMIAO(13, "读秒首页", "无参数"),
    QUANSHANGLC(14, "券商理财首页", "无参数"),
    P2PACCOUNT(15, "固收账户", "无参数"),
    FUNDACCOUNT(16, "基金账户", "无参数"),
    VOLUNTEERACCOUNT(17, "公益账户", "无参数"),
    SUBSCRIPTION(18, "我的订阅", "无参数"),
    DUMIAOACCOUNT(19, "读秒账户", "无参数"),
    /**
     * Codes skip 20, so FRESHER has ordinal 20 but typeCode 21; compare typeCode rather than
     * ordinal.
     */
    FRESHER(21, "H5页面无标题", "无参数");

    public int typeCode;

    public String typeDes;

    private UrlType(int typeCode, String typeDes, String paramDes) {
        this.typeCode = typeCode;
        this.typeDes = typeDes;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }


}
