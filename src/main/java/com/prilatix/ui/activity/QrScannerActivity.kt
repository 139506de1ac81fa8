/*
 * Shows the activity_qr layout and attaches a ClickHandler, built with this activity and 0, to the
 * qr_button image button.
 */
package com.prilatix.ui.activity

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.callbacks.ClickHandler
import com.prilatix.R

class QrScannerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr)

        val textView = findViewById<TextView>(R.id.textView)

        // The non-null assertion throws at startup if the layout lacks qr_button.
        val button = findViewById<ImageButton>(R.id.qr_button)!!

        button.setOnClickListener(
            ClickHandler(this, 0)
        )
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
