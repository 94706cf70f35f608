/*
 * Shows one recorded HTTP exchange that arrives as the intent extras "title", "detail" and "curl",
 * and lets the user copy the cURL text or view it as a QR code. onCreate binds the views, lays the
 * window out under a transparent status bar, fills the two text views and then wires the click
 * handlers. Tapping qr_code builds the QR image and shows the overlay, and tapping the overlay
 * hides it again. A missing extra leaves its text view unchanged, and a missing "curl" leaves both
 * the copy and QR actions doing nothing.
 */
package com.brirolin.core.trouble.shooting.http

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brirolin.core.trouble.shooting.R
import com.brirolin.core.trouble.shooting.entry.T
import com.brirolin.module.qrcode.scan.QrCodeBitmap

class DebuggingHttpDetailActivity : AppCompatActivity() {


    private lateinit var textView : TextView
    private lateinit var textViewTitle : TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debugging_http_detail)
        textView = findViewById(R.id.text_view)
        textViewTitle = findViewById(R.id.title_text_view)
        // Returning true marks the long press as handled, so no default long-press behaviour runs
        // on the text.
        textView.setOnLongClickListener {
            return@setOnLongClickListener true
        }
        textViewTitle.setOnLongClickListener {
            return@setOnLongClickListener true
        }
        supportActionBar?.hide()
        // Clearing the translucent flag and enabling system bar backgrounds is needed for
        // statusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // This assignment replaces the previous one, so the flags that remain are full-screen
        // layout plus light status bar (dark icons).
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        intent.getStringExtra("detail")?.let {
            textView.text = it
        }
        intent.getStringExtra("title")?.let {
            textViewTitle.text = it
        }
        val curlTextView = findViewById<View>(R.id.curl)
        // The listener is attached only when the extra exists, and the lambda keeps that string
        // for every later click.
        intent.getStringExtra("curl")?.let {
            curlTextView.setOnClickListener {view ->
                val clipboard = this.getSystemService(AppCompatActivity.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("cURL", it)
                clipboard.setPrimaryClip(clip)
                T.show("cURL已复制")
            }
        }

        val qrCodeView = findViewById<View>(R.id.qr_code)
        val qrCodeLayout = findViewById<View>(R.id.qrcode_layout)
        val qrCodeIv = findViewById<ImageView>(R.id.qr_code_iv)
        qrCodeView.setOnClickListener {
            // The extra is read again on each tap, so without "curl" the tap does nothing and the
            // overlay stays hidden.
            intent.getStringExtra("curl")?.let {
                // The decor view's measured width is used as both bitmap sides, so a 1080 px wide
                // window gives a 1080 × 1080 code.
                val decorViewWidth = window.decorView.measuredWidth
                val bitmap = QrCodeBitmap.create(it, decorViewWidth, decorViewWidth)
                qrCodeIv.setImageBitmap(bitmap)
                qrCodeLayout.visibility = View.VISIBLE
                // This runs after the now-visible overlay is laid out and resizes the image view
                // to the same square as the bitmap.
                qrCodeIv.post {
                    fun setSquareSize(qrCodeIv: ImageView, decorViewWidth: Int) {
                        val layoutParams = qrCodeIv.layoutParams
                        layoutParams.width = decorViewWidth
                        layoutParams.height = decorViewWidth
                        qrCodeIv.layoutParams = layoutParams
                    }
                    setSquareSize(qrCodeIv, decorViewWidth)
                }
            }
        }
        // Tapping anywhere on the overlay sets it to GONE, which removes it from the layout until
        // the next QR tap.
        qrCodeLayout.setOnClickListener {
            qrCodeLayout.visibility = View.GONE
        }
    }

    companion object {
        /** Consumes a long press on the detail text. */
        @JvmStatic
        fun consumeLongClick(v: View): Boolean = true

        /** Consumes a long press on the title text. */
        @JvmStatic
        fun consumeTitleLongClick(v: View): Boolean = true
    }
}
