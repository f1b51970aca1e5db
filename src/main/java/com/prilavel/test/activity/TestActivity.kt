/*
 * Shows the string stored under the "token_fcm" preference and lets the user copy or share it.
 * onCreate reads the value once, puts it in the text view, and gives that same value to both
 * buttons: one copies it with AppGlobals.copyToClipboard and shows a toast, and the other passes
 * it to shareText.
 */
package com.prilavel.test.activity

import com.prilavel.hablolmatin.R

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.internal.AppGlobals
import com.prilavel.setting.pref.AppPreferences

class TestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        // If the key was never stored, this falls back to an empty string, so the view and both
        // buttons get "" instead of a token.
        val myToken = AppPreferences.getInstance(this).preferences.getString("token_fcm", "")
        val tvToken = findViewById<TextView>(R.id.tvTokenValue)
        tvToken.text = myToken

        val btnCopyToken = findViewById<Button>(R.id.btnCopyToken)
        btnCopyToken.setOnClickListener {
            // copies the token to the clipboard
            AppGlobals.copyToClipboard(this, myToken!!)
            Toast.makeText(this, "Text copied", Toast.LENGTH_SHORT).show()
        }

        val btnShareToken = findViewById<Button>(R.id.btnShareToken)
        btnShareToken.setOnClickListener { shareText(myToken!!) }
    }

    /**
     * Sends the token as plain text through ACTION_SEND.
     */
    private fun shareText(myToken: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, myToken)
            type = "text/plain"
        }

        // Wrapping the intent in createChooser shows the "Share via" picker on every share, rather
        // than reusing a default app.
        val shareIntent = Intent.createChooser(sendIntent, "Share via")
        startActivity(shareIntent)
    }
}
