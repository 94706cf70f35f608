/*
 * Holds a response whose data groups template entries by star level, one list per level from 1 to
 * 5, with message and status alongside. StarLevelData picks a level's list by number, each DataDTO
 * describes one entry, and up to two ButtonDTO objects sit on an entry. DataDTO resolves its
 * button type and link by preferring values from button1 and falling back to its own button_type
 * and href fields.
 */
package com.quatator.robotlife.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TemplateConfigBean {

    private StarLevelData data;
    private String message;
    /**
     * A primitive int, so a response without status reads as 0 rather than null.
     */
    private int status;

    public StarLevelData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(StarLevelData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class StarLevelData {
        /**
         * fastjson maps the JSON keys "1" to "5" onto these fields, since names starting with a
         * digit are not valid Java identifiers.
         */
        @JSONField(name = "1")
        private List<DataDTO> star_1;
        @JSONField(name = "2")
        private List<DataDTO> star_2;
        @JSONField(name = "3")
        private List<DataDTO> star_3;
        @JSONField(name = "4")
        private List<DataDTO> star_4;
        @JSONField(name = "5")
        private List<DataDTO> star_5;

        /**
         * Maps starLevel 1 to 5 onto star_1 to star_5; for example getCurrentStarData(3) returns
         * star_3. The result can still be null for a valid level whose key was missing.
         */
        public List<DataDTO> getCurrentStarData(int starLevel) {
            switch (starLevel) {
                case 1:
                    return star_1;
                case 2:
                    return star_2;
                case 3:
                    return star_3;
                case 4:
                    return star_4;
                case 5:
                    return star_5;
            }
            // Any level outside 1 to 5, such as 0 or 6, ends here, so callers must check for null
            // either way.
            return null;
        }

        public List<DataDTO> getStar_1() {
            return star_1;
        }

        public List<DataDTO> getStar_2() {
            return star_2;
        }

        public List<DataDTO> getStar_3() {
            return star_3;
        }

        public List<DataDTO> getStar_4() {
            return star_4;
        }

        public List<DataDTO> getStar_5() {
            return star_5;
        }

        public void setStar_1(List<DataDTO> star_1) {
            this.star_1 = star_1;
        }

        public void setStar_2(List<DataDTO> star_2) {
            this.star_2 = star_2;
        }

        public void setStar_3(List<DataDTO> star_3) {
            this.star_3 = star_3;
        }

        public void setStar_4(List<DataDTO> star_4) {
            this.star_4 = star_4;
        }

        public void setStar_5(List<DataDTO> star_5) {
            this.star_5 = star_5;
        }
    }

    public static class DataDTO {
        /**
         * title :  标题
         * subtitle :  子标题
         * description :  详细描述
         * template :  模板id
         * tpl_id :  布局id
         */

        private ButtonDTO button1;
        /**
         * button2 is only stored and returned; no getter here falls back to it.
         */
        private ButtonDTO button2;
        private int button_type;
        private String description;
        private String href;
        private String pic;
        private int star_rating;
        private String subtitle;
        private int template;
        private int textinput_type;
        private String title;
        private int tpl_id;

        /**
         * Counts only null and the empty string as missing; a string of spaces still counts as
         * text.
         */
        private boolean hasText(String text) {
            return text != null && text.length() > 0;
        }

        public ButtonDTO getButton1() {
            return button1;
        }

        public ButtonDTO getButton2() {
            return button2;
        }

        /**
         * With button1.type 2 and button_type 1 this returns 2; with button1.type 0 it returns 1.
         * Zero is treated as unset because ButtonDTO.type is an int that defaults to 0 when
         * absent.
         */
        public int getButton_type() {
            // 如果存在button1，就优先使用button1中的type
            if (button1 != null && button1.getType() != 0) {
                return button1.getType();
            }
            return button_type;
        }

        public String getDescription() {
            return description;
        }

        public String getHref() {
            // Same preference as getButton_type: button1's href wins only if it has text, so
            // button1.href "" with href "x" returns "x".
            if (button1 != null && hasText(button1.getHref())) {
                return button1.getHref();
            }
            return href;
        }

        public String getPic() {
            return pic;
        }

        public int getStar_rating() {
            return star_rating;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getTemplate() {
            return template;
        }

        public int getTextinput_type() {
            return textinput_type;
        }

        public String getTitle() {
            return title;
        }

        public int getTpl_id() {
            return tpl_id;
        }

        public void setButton1(ButtonDTO button1) {
            this.button1 = button1;
        }

        public void setButton2(ButtonDTO button2) {
            this.button2 = button2;
        }

        /**
         * The stored value is not always what getButton_type returns: after setButton_type(1), a
         * button1 with type 2 still makes the getter return 2. setHref behaves the same way
         * against button1's href.
         */
        public void setButton_type(int button_type) {
            this.button_type = button_type;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setStar_rating(int star_rating) {
            this.star_rating = star_rating;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        public void setTextinput_type(int textinput_type) {
            this.textinput_type = textinput_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTpl_id(int tpl_id) {
            this.tpl_id = tpl_id;
        }
    }

    /**
     * Its int type defaults to 0 when not set, which is why DataDTO reads 0 as no type; href and
     * text are plain strings that may be null.
     */
    public static class ButtonDTO {
        private String href;
        private String text;
        private int type;

        public String getHref() {
            return href;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
