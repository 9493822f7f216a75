/*
 * Fixed set of activity entry points, each pairing an integer code with a Chinese label; the
 * setters change these shared constants for every user in the process.
 */
package com.lr.jimuboxmobile.model;

public enum ActivityInputEnum {
  HeadHotMap(0,"首页热门推荐"),
  AppDiscovery(1,"发现页顶部banner"),
  AppPocketMap(2,"锦囊顶部banner"),
  AppPush(3,"推送链接"),
  ActiveMap(4,"积分兑换banner"),
  FundMap(5,"基金顶部banner"),
  MarketIconMap(6,"积分商品Icon图"),
  AppStartMap(7,"APP启动页"),
  /**
   * Codes skip 8 and 9, so AppRegistMap has ordinal 8 but value 10; match on getValue, never on
   * ordinal.
   */
  AppRegistMap(10,"APP注册活动图");

  private String des;



  public String getDes() {
    return des;
  }

  public void setDes(String des) {
    this.des = des;
  }

  private int value;
  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }
  ActivityInputEnum(int value,String des)
  {
    this.value=value;
    this.des=des;
  }
}
