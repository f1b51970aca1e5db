/*
 * RecyclerView adapter for the list of active devices, fixed at construction. Each bind fills one
 * row: brand text, a current-device marker, the divider (hidden on the last row) and the remove
 * button label. Taps on that button pass the device at that row to RemoveDeviceListener.
 */
package com.prilavel.setting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.DeviceModelItemBinding
import com.prilavel.setting.model.DeviceModelResponse
import app.ui.extensions.makeGone

class ActiveDeviceListAdapter(private val activeDevices: List<DeviceModelResponse>, private val listeners: RemoveDeviceListener) :
	////تعريف آداپتور براي ويوي ليست
	RecyclerView.Adapter<ActiveDeviceListAdapter.ViewHolder>() {


	/**
	 * view holder
	 */
	inner class ViewHolder(private val binding: DeviceModelItemBinding) :
		RecyclerView.ViewHolder(binding.root) {
		/**
		 * Runs on every bind. Each setter writes both visible and hidden states, so a recycled row
		 * never keeps the previous item's state.
		 */
		fun setupViews(position: Int) {
			val item = activeDevices[position]

			setupListeners(binding, position)

			setupDeviceBrandName(binding, item)

			setCurrentActiveDevice(binding, item)

			removeLastDeviceItemDivider(binding, position)

			setRemoveButtonTitle(binding, item)
		}

	}

	private fun removeLastDeviceItemDivider(binding: DeviceModelItemBinding, position: Int) {
		// With 3 devices, lastItemIndex is 2, so only the row at position 2 loses its divider.
		val lastItemIndex = activeDevices.size - 1
		if (position == lastItemIndex) {
			binding.divider.makeGone()
		} else {
			binding.divider.visibility = View.VISIBLE
		}
	}

	private fun setCurrentActiveDevice(binding: DeviceModelItemBinding, item: DeviceModelResponse) {
		// The me flag marks the device this app runs on; it also selects the button label in
		// setRemoveButtonTitle.
		binding.tvCurrentDevice.visibility = if (item.me) View.VISIBLE else View.GONE
	}


	/**
	 * @param binding : DeviceModelItemBinding
	 * @param model : DeviceModelResponse
	 * setup brand name of device
	 */
	private fun setupDeviceBrandName(binding: DeviceModelItemBinding, model: DeviceModelResponse) {
		// The !! throws if deviceModel is null.
		val phoneModel = model.deviceModel!!
		// Splits on the separator and drops trailing empty parts; at least two parts must remain
		// for results[1] below.
		val results = phoneModel.split(SEPARATOR_PHONE_MODEL.toRegex())
			.dropLastWhile { it.isEmpty() }
			.toTypedArray()
		// The first two parts are joined without a space and the first character is title-cased.
		// For example, "samsung##SM-A505F" becomes "SamsungSM-A505F".
		val brandName: String = results[0] + results[1]
		binding.tvPhoneBrand.text = brandName.replaceFirstChar { it.titlecase() }
	}

	private fun setRemoveButtonTitle(
		binding: DeviceModelItemBinding,
		item: DeviceModelResponse
	) {
		// The current device's button reads as logout and deactivate; other devices get remove.
		binding.tvExit.text = if (item.me) {
			binding.root.context.getString(R.string.logout_and_deactive_title)
		}else {
			binding.root.context.getString(R.string.remove_device)
		}
	}


	/**
	 * @param binding : DeviceModelItemBinding
	 * @param position : Int
	 * setupListeners for remove device from list
	 */
	private fun setupListeners(binding: DeviceModelItemBinding, position: Int) {
		binding.tvExit.setOnClickListener {
			// The position is the one captured at bind time, and the device is read from the list
			// when the tap happens.
			val model = activeDevices[position]
			listeners.onRemoveDeviceClicked(model)
		}
	}

	interface RemoveDeviceListener {
		/**
		 * The parameter is nullable, but this adapter always passes an element of a non-null list.
		 */
		fun onRemoveDeviceClicked(deviceModel: DeviceModelResponse?)
	}

	companion object {
		/**
		 * Used as a regex, where "#" has no special meaning, so it matches the literal text.
		 */
		const val SEPARATOR_PHONE_MODEL = "##"
	}


	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		// Inflated with attachToRoot false, because RecyclerView attaches the row itself.
		val binding = DeviceModelItemBinding.inflate(LayoutInflater.from(parent.context),
			parent, false)
		return ViewHolder(binding)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.setupViews(position)
	}

	override fun getItemCount(): Int {
		return activeDevices.size
	}
}
