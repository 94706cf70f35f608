// Stand-in for the media SDK's cloud file decode callback.
package com.tg.data.media;

import com.tg.data.http.entity.AVFrames;

public interface OnCloudDecodeListener {
    void onCloudDecodeAudioData(AVFrames avFrames);

    void onCloudDecodeVideoData(AVFrames avFrames);

    void onCloudDecodeFileStart();

    void onCloudDecodeFileError();
}
