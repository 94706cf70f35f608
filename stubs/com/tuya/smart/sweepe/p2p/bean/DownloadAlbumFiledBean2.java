// Stand-in for the device SDK's album download request: the file names.
package com.tuya.smart.sweepe.p2p.bean;

import java.util.List;

public class DownloadAlbumFiledBean2 {
    private List<String> files;

    public DownloadAlbumFiledBean2(List<String> files) { this.files = files; }

    public List<String> getFiles() { return files; }
}
