// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sweepe.p2p.bean;

import java.util.List;

/** The files to fetch, as the transfer's JSON request names them. */
public class DownloadAlbumFiledBean2 {
    private List<String> files;

    public DownloadAlbumFiledBean2() { }

    public DownloadAlbumFiledBean2(List<String> files) { this.files = files; }

    public List<String> getFiles() { return files; }
    public void setFiles(List<String> files) { this.files = files; }
}
