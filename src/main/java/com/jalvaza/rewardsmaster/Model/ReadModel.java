/*
 * Holds one row as plain strings: the same content, ad and popup fields as CustomModel, plus db
 * and read_option. Every value arrives through the constructor. Only id, title, type, text,
 * text_icon and ad_button can be changed afterwards.
 */
package com.jalvaza.rewardsmaster.Model;

public class ReadModel {
    String id;
    /**
     * db and read_option are the two fields this row type has beyond CustomModel; both are
     * read-only after construction.
     */
    String db;
    String read_option;
    String isADS;
    String title;
    String type;
    String url;
    String text;
    String text_icon;
    String ad_img;
    String ad_text;
    String ad_button;
    String ad_url;
    String pop_text;
    String pop_button_1;
    String pop_button_2;
    String icon_url;
    String body;
    String subject;
    String interstialsAds;
    String nativeAds;

    /**
     * The order is isADS, id, db, read_option, then the CustomModel fields from title onward.
     * Positional string arguments of one type cannot be told apart by the compiler, so a swapped
     * pair compiles silently. No argument is checked, so any field may be null.
     */
    public ReadModel(String isADS, String id, String db, String read_option, String title, String type, String url, String text, String text_icon, String ad_img, String ad_text, String ad_button, String ad_url, String pop_text, String pop_button_1, String pop_button_2, String icon_url, String body, String subject, String interstialsAds, String nativeAds) {
        this.isADS = isADS;
        this.id = id;
        this.db = db;
        this.read_option = read_option;
        this.title = title;
        this.type = type;
        this.url = url;
        this.text = text;
        this.text_icon = text_icon;
        this.ad_img = ad_img;
        this.ad_text = ad_text;
        this.ad_button = ad_button;
        this.ad_url = ad_url;
        this.pop_text = pop_text;
        this.pop_button_1 = pop_button_1;
        this.pop_button_2 = pop_button_2;
        this.icon_url = icon_url;
        this.body = body;
        this.subject = subject;
        this.interstialsAds = interstialsAds;
        this.nativeAds = nativeAds;
    }

    /**
     * The flag is kept as a string, like CustomModel's, so any comparison must be done on text
     * such as "1".
     */
    public String getIsADS() {
        return isADS;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters exist only for id, title, type, text, text_icon and ad_button; the remaining fields
     * have getters only.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getDb() {
        return db;
    }

    public String getRead_option() {
        return read_option;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText_icon() {
        return text_icon;
    }

    public void setText_icon(String text_icon) {
        this.text_icon = text_icon;
    }

    public String getAd_img() {
        return ad_img;
    }

    public String getAd_text() {
        return ad_text;
    }

    public String getAd_button() {
        return ad_button;
    }

    public void setAd_button(String ad_button) {
        this.ad_button = ad_button;
    }

    public String getAd_url() {
        return ad_url;
    }

    public String getPop_text() {
        return pop_text;
    }

    public String getPop_button_1() {
        return pop_button_1;
    }

    public String getPop_button_2() {
        return pop_button_2;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getBody() {
        return body;
    }

    public String getSubject() {
        return subject;
    }

    public String getInterstialsAds() {
        return interstialsAds;
    }

    public String getNativeAds() {
        return nativeAds;
    }
}
