/*
 * Gson-mapped item record: the JSON keys id, type and title fill these three public fields.
 */
package com.lantevel.model;

import com.google.gson.annotations.SerializedName;

public class Card {
    @SerializedName("id")
    public String itemId;
    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
}
