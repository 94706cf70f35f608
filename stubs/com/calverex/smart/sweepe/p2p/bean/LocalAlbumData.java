// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sweepe.p2p.bean;

import java.util.List;

/** The robot's list of map files, as its album query answers. */
public class LocalAlbumData {
    public static class Item {
        private String filename;

        public String getFilename() { return filename; }
        public void setFilename(String filename) { this.filename = filename; }
    }

    private int count;
    private List<Item> items;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public List<Item> getItems() { return items; }
    public void setItems(List<Item> items) { this.items = items; }
}
