/*
 * Lists the content entries of one soundType from ContentStore as selectable rows, filling the
 * hooks of QuickSettingSoundAdapter for icon, name and highlight. A row is highlighted when its id
 * equals languageConfig.currentTarjomeGooya, and its subtitle is always hidden. A click finds the
 * row through the view's tag and stores that id in FontConfig.marginRight and in the DAO under the
 * current app language. It then redraws every row and tells the listener. The list and the
 * repository are both loaded in init, before any row is bound.
 */
package com.prilavel.quickSettingBottomSheet.sound.adapter.sound

import android.content.Context
import android.view.View
import com.prilavel.quickSettingBottomSheet.sound.adapter.sound.QuickSettingSoundAdapter.SoundChangeListener
import com.prilavel.quickSettingBottomSheet.sound.adapter.sound.QuickSettingSoundAdapter.SoundViewHolder
import app.config4.FontConfig
import app.storage.ContentItem
import app.storage.ContentStore
import app.dratalor.DratalorSearchController as SoundIcons
import app.config2.AppConfigRepository
import java.util.ArrayList

class QuickSettingTarjomehSoundAdapter(private val mContext : Context, private val soundType : Int, listener : SoundChangeListener) : QuickSettingSoundAdapter(mContext, listener) , View.OnClickListener {

	lateinit var appConfigRepository: AppConfigRepository

	private lateinit var contentDataList : List<ContentItem>

	init {
		// Fills both lateinit fields at construction, so getItemCount and the binding hooks can
		// use them without a check.
		getTartileAndTarjomehContent()
	}

	override fun manageSoundTypes(
		holder: SoundViewHolder, position: Int
	) {
		val sound = contentDataList[position]
		val tarjomeItem = appConfigRepository.languageConfig

		// Only the stored selection is highlighted; for ids 3, 5 and 7 with currentTarjomeGooya 5,
		// only the second row is.
		val isCurrentTarjome = tarjomeItem.currentTarjomeGooya == sound.id
		setBackgroundColor(holder, isCurrentTarjome)
		holder.subtitle.visibility = View.GONE
	}

	override fun onClick(v: View) {
		// The clicked view must carry its SoundViewHolder as its tag; layoutPosition is the row's
		// index in the current layout.
		val holder = v.tag as SoundViewHolder
		val position = holder.layoutPosition
		saveData(position)
		// Every row is redrawn so the old highlight clears as the new one appears.
		notifyDataSetChanged()
		listener.onSoundChanged()
	}

	private fun saveData(position: Int) {
		val sound = contentDataList[position]
		FontConfig.marginRight = sound.id
		// The choice is saved under the language read from preferences.
		appConfigRepository.appConfigDao.updateTranslateAudio(sound.id, appConfigRepository.preferences.appLanguage)
	}

	/*********** Viewholder Part ****************/
	override fun getItemCount(): Int = contentDataList.size


	override fun setImage(holder: SoundViewHolder, position: Int) {
		// Icons are indexed by row position, so sectionIconIds needs at least as many entries as
		// contentDataList.
		holder.icon.setImageResource(SoundIcons.sectionIconIds[position])
	}

	override fun setName(holder: SoundViewHolder, position: Int) {
		holder.title.text = contentDataList[position].name
	}

	fun getTartileAndTarjomehContent() {
		val contentStoreImp = ContentStore.getInstance(mContext)
		// entries[soundType] picks one group of items, and the ArrayList constructor copies it
		// into a new list.
		contentDataList = ArrayList(contentStoreImp.entries[soundType].asList())

		appConfigRepository = AppConfigRepository.getInstance()
	}
}
