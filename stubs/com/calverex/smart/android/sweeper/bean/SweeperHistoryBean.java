// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.sweeper.bean;

/** One cleaning record as the cloud lists it: its id, time, extra data and where its map file lies. */
public class SweeperHistoryBean {
    private int id;
    private long time;
    private String extend;
    private String bucket;
    private String file;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getExtend() { return extend; }
    public void setExtend(String extend) { this.extend = extend; }
    public String getBucket() { return bucket; }
    public void setBucket(String bucket) { this.bucket = bucket; }
    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
}
