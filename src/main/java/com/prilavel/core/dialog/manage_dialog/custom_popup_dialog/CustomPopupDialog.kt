/*
 * Shows a small dialog in the window's top-start corner with an optional header and a list of
 * popup items; here it picks a playback speed. Tapping an item sets the speed on the player held
 * in playerHolder, saves it to shared preferences, updates the speed label, notifies the player's
 * listener and closes the dialog.
 */
package com.prilavel.core.dialog.manage_dialog.custom_popup_dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.DialogCustomPopupBinding
import com.prilavel.playsound.PlayerController
import app.util.TaskHolder

class CustomPopupDialog(
    context: Context,
    private val header: Pair<String?, String>?,
    private val items: ArrayList<PopupItemData>,
    val positionType: Int,
    val pageIndex: Int,
    val playerHolder: TaskHolder?
) : Dialog(context) {
    private lateinit var binding: DialogCustomPopupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCustomPopupBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // header.first fills the icon view only when it is non-null; second always sets the title.
        header?.let {
            it.first?.let { icon ->
                binding.fitIcon.setText(icon)
            }
            binding.tvTitle.text = it.second
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CustomItemAdapter(items) { item ->
                playerHolder?.let { holder ->
                    val speed = item.value.toFloat()
                    val player = holder.value as PlayerController
                    player.playerSpeed = speed
                    val editor = player.preferences.sharedPreferences.edit()
                    editor.putFloat("playerSpeed", player.playerSpeed)
                    // commit writes synchronously, so the speed is stored before the listener is
                    // told of it.
                    editor.commit()
                    player.binding.tvSpeed.text =
                        player.context.getString(R.string.custom_popup_string, player.playerSpeed.toString())
                    player.listener.onPlayerSpeedChange(player.playerSpeed)
                }
                // Dismisses whether or not a player was present.
                dismiss()
            }
        }

        window?.let { window ->
            window.decorView.visibility = View.INVISIBLE
            // Wrap-content size with top-start gravity sizes the popup to its list and places it
            // in the corner.
            window.setGravity(Gravity.TOP or Gravity.START)
            window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawableResource(R.drawable.bg_round_corner)
            // kept hidden until the first layout pass has run
            window.decorView.post {
                window.decorView.visibility = View.VISIBLE
            }
        }
    }
}
