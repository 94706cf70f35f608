/*
 * Plain data holder for one mall link entry, covering its title, image, close button, timing,
 * display mode and link settings. It has only the default constructor, and no checks and no logic
 * beyond its getters and setters. Unset numeric fields read as 0 and unset object fields as null,
 * since nothing assigns defaults. It does not override equals or hashCode, so two entries with the
 * same values still compare unequal.
 */
package com.quatator.robotlife.bean;

public class MallLinkTitleBean {

    /**
     * id is a primitive int, so an entry whose id was never set reads as 0 rather than null.
     */
    private int id;
    private String title;
    private String lang;
    private String close_btn_url;
    private String image_url;
    /**
     * Image width and height are plain ints with no unit or range enforced here.
     */
    private int image_width;
    private int image_height;
    private int close_location;
    private String updater;
    private int updated_by;
    /**
     * Times are longs with no unit fixed by this class, and start_time and end_time are never
     * checked against each other.
     */
    private long updatetime;
    private int created_by;
    private long createtime;
    private int status;
    private long start_time;
    private long end_time;
    private int show_location;
    private int show_mode;
    /**
     * url and special_api_url are separate strings; nothing here chooses between them, and
     * url_type is stored without validation.
     */
    private String url;
    private String special_api_url;
    /**
     * deletetime is typed as Object, so callers must check its runtime type before use; it stays
     * null unless set.
     */
    private Object deletetime;
    private int url_type;
    private int push_group;
    /**
     * share_top_bar, need_share and need_token are ints rather than booleans, so callers compare
     * numeric values, and each reads 0 when unset.
     */
    private int share_top_bar;
    private int need_share;
    private int need_token;

    public String getClose_btn_url() {
        return close_btn_url;
    }

    public int getClose_location() {
        return close_location;
    }

    public int getCreated_by() {
        return created_by;
    }

    public long getCreatetime() {
        return createtime;
    }

    public Object getDeletetime() {
        return deletetime;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public int getImage_height() {
        return image_height;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getImage_width() {
        return image_width;
    }

    public String getLang() {
        return lang;
    }

    public int getNeed_share() {
        return need_share;
    }

    public int getNeed_token() {
        return need_token;
    }

    public int getPush_group() {
        return push_group;
    }

    public int getShare_top_bar() {
        return share_top_bar;
    }

    public int getShow_location() {
        return show_location;
    }

    public int getShow_mode() {
        return show_mode;
    }

    public String getSpecial_api_url() {
        return special_api_url;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getUpdated_by() {
        return updated_by;
    }

    public String getUpdater() {
        return updater;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public String getUrl() {
        return url;
    }

    public int getUrl_type() {
        return url_type;
    }

    public void setClose_btn_url(String close_btn_url) {
        this.close_btn_url = close_btn_url;
    }

    public void setClose_location(int close_location) {
        this.close_location = close_location;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDeletetime(Object deletetime) {
        this.deletetime = deletetime;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_height(int image_height) {
        this.image_height = image_height;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setImage_width(int image_width) {
        this.image_width = image_width;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setNeed_share(int need_share) {
        this.need_share = need_share;
    }

    public void setNeed_token(int need_token) {
        this.need_token = need_token;
    }

    public void setPush_group(int push_group) {
        this.push_group = push_group;
    }

    public void setShare_top_bar(int share_top_bar) {
        this.share_top_bar = share_top_bar;
    }

    public void setShow_location(int show_location) {
        this.show_location = show_location;
    }

    public void setShow_mode(int show_mode) {
        this.show_mode = show_mode;
    }

    public void setSpecial_api_url(String special_api_url) {
        this.special_api_url = special_api_url;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_by(int updated_by) {
        this.updated_by = updated_by;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_type(int url_type) {
        this.url_type = url_type;
    }
}
