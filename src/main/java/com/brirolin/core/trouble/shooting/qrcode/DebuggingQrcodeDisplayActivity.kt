package com.brirolin.core.trouble.shooting.qrcode

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.TGThreadPool
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.trouble.shooting.R
import com.brirolin.core.trouble.shooting.permission.PermissionRequireActivity

/**
 * Shows the debugging QR code once the user has agreed to the permission page. The agreement is
 * kept in the default shared preferences and is not asked for again.
 */
internal class DebuggingQrcodeDisplayActivity : AppCompatActivity() {

    companion object

    private lateinit var qrCodeIv: ImageView
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_debugging_qr_code_show)

        val actionBar = supportActionBar
        actionBar?.hide()

        qrCodeIv = findViewById(R.id.qr_code_iv)

        val closeBtn = findViewById<View>(R.id.close)
        closeBtn.setOnClickListener {
            finish()
        }

        // Transparent status bar with dark icons, content drawn behind it
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(Color.TRANSPARENT);
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)


        // The spinner cannot be cancelled. It stays up until generateQrCode posts a result.
        if (progressDialog != null) {
            progressDialog?.dismiss()
            progressDialog = null
        }
        progressDialog = ProgressDialog(this)
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog?.setMessage("正在生成，请稍候...");
        progressDialog?.setIndeterminate(true);
        progressDialog?.setCancelable(false);
        progressDialog?.show();


        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        // This key must match the one written in onActivityResult.
        val agreed = prefs.getBoolean("assistant_debugging-qrcode-permission", false)

        if (agreed) {
            qrCodeIv.postDelayed(Runnable { generateQrCode() }, 1000)
        } else {

            val isSimplifiedChinese = PermissionRequireActivity.isSimplifiedChineseEnvironment()
            val url = if (isSimplifiedChinese) {
                "file:///android_asset/assistant_debugging_qrcode_permission.html"
            } else {
                "file:///android_asset/assistant_debugging_qrcode_permission-en.html"
            }

            // Request code 1001 must match the checks in onActivityResult.
            PermissionRequireActivity.launch(this, url, 1001)
        }
    }

    /**
     * Back is consumed, so only the close button leaves this screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Toast.makeText(this, "点击页面下方按钮以退出", Toast.LENGTH_LONG).show()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A rejection closes this screen too, so no QR code is generated without consent.
        if (requestCode == 1001 && resultCode == RESULT_CANCELED) {
            progressDialog?.dismiss()
            finish()
        } else if (requestCode == 1001) {
            if (RESULT_OK == resultCode) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                // commit writes synchronously, so the flag is stored before generation starts.
                prefs.edit().putBoolean("assistant_debugging-qrcode-permission", true).commit()
                generateQrCode()
            } else {
                progressDialog?.dismiss()
                finish()
            }
        }
    }

    /**
     * Generation runs on the pool thread. The result is posted to qrCodeIv, and the spinner is
     * dismissed on both success and failure.
     */
    fun generateQrCode() {
        TGThreadPool.execute {
            DebuggingQrcode.create(Consumer<Resp<Bitmap>> { resp ->
                qrCodeIv.post {
                    progressDialog?.dismiss()
                    if (resp.success) {
                        qrCodeIv.setImageBitmap(resp.data)
                    } else {
                        Toast.makeText(this, "失败：${resp.code}, ${resp.message}", Toast.LENGTH_LONG).show()
                    }
                }
            })
        }
    }
}
