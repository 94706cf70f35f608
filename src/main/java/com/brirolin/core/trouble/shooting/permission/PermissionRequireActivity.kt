package com.brirolin.core.trouble.shooting.permission

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.LocaleList
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.brirolin.core.trouble.shooting.R
import java.util.Locale

/**
 * Shows a consent page from the given URL and reports the choice as the activity result: RESULT_OK
 * for agree, RESULT_CANCELED for reject.
 */
internal class PermissionRequireActivity : AppCompatActivity() {

    private var assetUrl: String = ""

    companion object {

        /**
         * True only when the first default locale has Chinese language and country CN, so zh-TW or
         * a region-less zh returns false.
         */
        fun isSimplifiedChineseEnvironment(): Boolean {
            val loc = LocaleList.getDefault().get(0)
            return loc.language == Locale.SIMPLIFIED_CHINESE.language &&
                loc.country == "CN"
        }

        /**
         * The URL travels as the "param_asset" extra. The caller must handle reqCode in
         * onActivityResult.
         */
        fun launch(activity: Activity, assets: String, reqCode: Int) {
            val intent = Intent(activity, PermissionRequireActivity::class.java)
            intent.putExtra("param_asset", assets)
            activity.startActivityForResult(intent, reqCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debugging_qr_code_permission)

        val actionBar = supportActionBar
        actionBar?.hide()

        // Transparent status bar with dark icons, content drawn behind it
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(Color.TRANSPARENT);
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        val intent = getIntent()
        // A missing extra becomes an empty URL, and that URL is loaded as is.
        assetUrl = intent?.getStringExtra("param_asset") ?: ""

        val webview : WebView = findViewById(R.id.webview)
        webview.loadUrl(assetUrl)

        val acceptBtn = findViewById<View>(R.id.agree)
        acceptBtn.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        val rejectBtn = findViewById<View>(R.id.reject)
        rejectBtn.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

    }

    /**
     * Back is consumed, so the page can only be left through the agree or reject button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
