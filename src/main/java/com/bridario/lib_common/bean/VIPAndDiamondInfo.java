/*
 * A VIP plan: id, name, the real and original amounts and the per-day price kept as strings, a
 * description and a tag, and the isDefault int flag. Fields are public, with getters only.
 */
package com.bridario.lib_common.bean;

/**
 * A VIP plan; isDefault 1 marks the preselected one.
 */
public class VIPAndDiamondInfo {
    public int id;
    public String name;
    public String realAmount;
    public String originAmount;
    public String pricePerDay;
    public String descri;
    public String tag;
    public int isDefault;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getRealAmount() { return realAmount; }
    public String getOriginAmount() { return originAmount; }
    public String getPricePerDay() { return pricePerDay; }
    public String getDescri() { return descri; }
    public String getTag() { return tag; }
    public int getIsDefault() { return isDefault; }
}
