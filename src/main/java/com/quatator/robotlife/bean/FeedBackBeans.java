package com.quatator.robotlife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Replies of the feedback and review services.
 */
public class FeedBackBeans {

    /** The platforms a review can be left on. */
    public static class PlatformListBean implements Serializable {
        public int status;
        public String message;
        public List<DataDTO> data;

        public List<DataDTO> getData() {
            return data;
        }

        public static class DataDTO implements Serializable {
            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /** A claimed review reward: its id and the page to share. */
    public static class PointsInviteClaimBean implements Serializable {
        public int status;
        public String message;
        public Data data;

        public Data getData() {
            return data;
        }

        public static class Data implements Serializable {
            public String id;
            public String url;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /** How many feedback answers the user hasn't read. */
    public static class UnreadBean implements Serializable {
        public int status;
        public String message;
        public Data data;

        public static class Data implements Serializable {
            public int count;
        }
    }

    /** The user's earlier feedback. */
    public static class FeedbackListBean implements Serializable {
        public int status;
        public String message;
        public List<Object> data;

        public List<Object> getData() {
            return data;
        }
    }
}
