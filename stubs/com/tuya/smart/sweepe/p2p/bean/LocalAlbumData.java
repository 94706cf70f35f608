// Stand-in for the device SDK's album index: its file count and items.
package com.tuya.smart.sweepe.p2p.bean;

import java.util.List;

public class LocalAlbumData {
    public static class LocalAlbumItemBean {
        private String filename;

        public String getFilename() { return filename; }
        public void setFilename(String filename) { this.filename = filename; }
    }

    private int count;
    private List<LocalAlbumItemBean> items;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public List<LocalAlbumItemBean> getItems() { return items; }
    public void setItems(List<LocalAlbumItemBean> items) { this.items = items; }
}
