package com.brirolin.core.trouble.shooting.qrcode

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.core.util.Consumer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.core.backend.service.http.HttpConfigurations
import com.brirolin.core.data.structure.Resp
import com.brirolin.module.qrcode.scan.QrCodeBitmap

object DebuggingQrcode {

    /**
     * 创建远程调试二维码弹窗
     * @param context
     */
    @JvmStatic
    fun create(context: Context) {
        val start = Intent(context, DebuggingQrcodeDisplayActivity::class.java)
        context.startActivity(start)
    }

    /**
     * Consumer<Resp<Bitmap>> {
     *     resp.data 二维码，用于开发者扫描获取 AppId 和初始 Token
     * }
     * */
    @JvmStatic
    fun create(consumer: Consumer<Resp<Bitmap>>) {
        // 根据 AppId 和 Token 生成二维码

        val resp = createBitmapAsync()
        // createBitmapAsync runs synchronously, so the consumer is called on the caller's thread
        // before create returns.
        consumer.accept(resp)
    }

    @JvmStatic
    fun createBitmapAsync(): Resp<Bitmap> {
        // 根据 AppId 和 Token 生成二维码
        // return Resp<Bitmap>

        val config = HttpConfigurations.getInstance()

        // A configured package name takes precedence over the running application's own.
        val packageName =
            if (!TextUtils.isEmpty(config.packageName)) {
                config.packageName
            } else {
                GlobalApplicationContext.application().packageName
            }

        val appId = config.appId
        val token = config.userToken
        // Both the app id and the user token must be set. Otherwise an error is returned and no
        // bitmap is built.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(token)) {
            val resp = Resp.error<Bitmap>(-1, "Need to finish SDK init and token configure first !")
            return resp
        }

        val json = JsonObject()
        json.addProperty("package_name", packageName)
        json.addProperty("app_id", appId)
        json.addProperty("access_token", token)
        val content = json.toString()
        // The QR code carries the encrypted JSON, so parse must decrypt it with the same
        // Encryption.
        val encrypted = Encryption.encrypt(content)

        val application = GlobalApplicationContext.application()

        val widthPixels = application.getResources().getDisplayMetrics().widthPixels

        // Produces a square bitmap as wide as the screen, for example 1080 x 1080 on a
        // 1080-pixel-wide display.
        val qrcodeBitmap = QrCodeBitmap.create(encrypted, widthPixels, widthPixels)
        val resp = Resp.success<Bitmap>(qrcodeBitmap)
        return resp
    }

    /**
     * A null result returns without calling the consumer. A failed decryption, bad JSON or a
     * missing key throws and is reported as an error with code -1.
     */
    fun parse(result: String?, consumer: Consumer<Resp<String>>) {
        result ?: return
        try {
            val decrypted = Encryption.decrypt(result)
            val json = JsonParser().parse(decrypted).getAsJsonObject()
            val packageName = json.get("package_name").asString
            val appId = json.get("app_id").asString
            val token = json.get("access_token").asString
            // The package name is stored even when the app id or token turns out empty and an
            // error follows.
            if (!TextUtils.isEmpty(packageName)) {
                HttpConfigurations.getInstance().packageName = packageName
            }
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(token)) {
                val resp = Resp.error<String>(-1, "Failed to parse, appid or token empty")
                consumer.accept(resp)
                return
            }

            // Only the app id is stored here; the token is handed to the consumer.
            HttpConfigurations.getInstance().appId = appId

            val resp = Resp.success<String>(token)
            consumer.accept(resp)
        } catch (e: Throwable) {
            val resp = Resp.error<String>(-1, "Failed to parse: ${e.message}")
            consumer.accept(resp)
        }
    }

}
