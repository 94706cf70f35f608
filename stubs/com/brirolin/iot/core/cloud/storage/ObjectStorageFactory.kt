// Stand-in for the IoT SDK's choice of object-storage client by the token's platform.
package com.brirolin.iot.core.cloud.storage

import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageAWS
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageAli
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageCt
import com.brirolin.iot.core.cloud.storage.impl.ObjectStorageOracle

internal object ObjectStorageFactory {
    fun create(token: StorageAccessToken): ObjectStorage? = when (token.platform?.lowercase()) {
        "ali", "aliyun", "oss" -> ObjectStorageAli()
        "aws", "s3" -> ObjectStorageAWS()
        // Looked up by name: the Tencent client builds only where its COS library is present.
        "tencent", "cos" -> runCatching {
            Class.forName("com.brirolin.iot.core.cloud.storage.impl.ObjectStorageTencent").getDeclaredConstructor().newInstance() as ObjectStorage
        }.getOrNull()
        "ct", "ctyun" -> ObjectStorageCt()
        "oracle", "oci" -> ObjectStorageOracle()
        else -> null
    }
}
