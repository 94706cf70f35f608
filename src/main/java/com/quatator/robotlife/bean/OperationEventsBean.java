/*
 * Models a list of operation events, each with a picture, name, id and redirect target;
 * @SerializedName lets Gson map the snake_case keys redirect_url, redirect_type and redirect_pic
 * onto camelCase fields.
 */
package com.quatator.robotlife.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperationEventsBean {


    public List<OperationEventBean> data;


    public static class OperationEventBean {

        public String pic;

        public String name;

        public int id;

        @SerializedName("redirect_url")
        public String redirectUrl;

        /**
         * Kept as a raw int; match it against RedirectType.value (1 to 4), since nothing here
         * converts it to the enum.
         */
        @SerializedName("redirect_type")
        public int redirectType;

        public enum RedirectType {
            None(1),
            Url(2),
            InnerApp(3),
            Picture(4);

            public final int value;

            RedirectType(int value) {
                this.value = value;
            }
        }

        @SerializedName("redirect_pic")
        public String redirectPic;

    }
}
