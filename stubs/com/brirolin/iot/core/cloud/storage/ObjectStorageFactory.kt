// Stand-in for the IoT SDK's choice of object-storage client by the token's platform.
package com.brirolin.iot.core.cloud.storage

import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageAWS
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageAli
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageCt
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageOracle
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageTencent

internal object ObjectStorageFactory {
    fun create(token: StorageAccessToken): ObjectStorage? = when (token.platform?.lowercase()) {
        "ali", "aliyun", "oss" -> ObjectStorageAli()
        "aws", "s3" -> ObjectStorageAWS()
        "tencent", "cos" -> ObjectStorageTencent()
        "ct", "ctyun" -> ObjectStorageCt()
        "oracle", "oci" -> ObjectStorageOracle()
        else -> null
    }
}
