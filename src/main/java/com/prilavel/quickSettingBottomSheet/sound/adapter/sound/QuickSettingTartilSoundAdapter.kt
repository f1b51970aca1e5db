/*
 * Lists the content entries of one soundType as selectable rows and marks the row whose id equals
 * languageConfig.currentTartil. While FontConfig.isFontEnabled is on, each row's subtitle acts as
 * a lock mark: it is shown unless isContentAccessible passes. That check depends on the user's
 * registration, on the freeSoundStatus record from AppPreferences and on this adapter's
 * sureNumber. A click on an open row saves its id to FontConfig.marginTop and through setFontId,
 * then redraws the rows and tells the listener. A click on a locked row instead calls
 * onLockTartilSoundItemClick. freeSoundStatus is read once, at construction.
 */
package com.prilavel.quickSettingBottomSheet.sound.adapter.sound

import android.content.Context
import android.view.View
import com.prilavel.download.data.dataSource.remote.dto.FreeSoundDataDto
import com.prilavel.payment.main.util.checkuid.PaymentManager
import com.prilavel.quickSettingBottomSheet.sound.adapter.sound.QuickSettingSoundAdapter.SoundChangeListener
import com.prilavel.quickSettingBottomSheet.sound.adapter.sound.QuickSettingSoundAdapter.SoundViewHolder
import com.prilavel.setting.pref.AppPreferences
import app.config4.FontConfig
import app.storage.ContentItem
import app.storage.ContentStore
import app.dratalor.DratalorSearchController as SoundIcons
import app.config2.AppConfigRepository
import java.util.ArrayList

class QuickSettingTartilSoundAdapter(private val mContext : Context, private val soundType : Int, listener : SoundChangeListener, private val sureNumber : Int) : QuickSettingSoundAdapter(mContext, listener) , View.OnClickListener {

	lateinit var appConfigRepository: AppConfigRepository

	private lateinit var contentDataList : List<ContentItem>
	/**
	 * A null value means there is no free-sound record, and then every row counts as accessible.
	 */
	private val freeSoundStatus : FreeSoundDataDto?
	var isUserRegistered = false

	init {
		getTartileContent()
		freeSoundStatus = AppPreferences.getInstance(mContext).freeSoundStatus
		isUserRegistered = PaymentManager(mContext).hasAuthenticated()
	}

	override fun manageSoundTypes(
		holder: SoundViewHolder,
		position: Int
	) {
		val sound = contentDataList[position]

		// With the flag off, no row is ever locked and the subtitle stays hidden.
		if (FontConfig.isFontEnabled)
			mangeTrialQuaryList(holder, sound)
		else
			manageNotTrialQuaryList(holder, sound)
	}

	private fun mangeTrialQuaryList(holder: SoundViewHolder, sound: ContentItem) {
		val isFontUnLock = manageTrialLock(sound)
		// manageTrialLock returns a visibility constant, so the subtitle becomes VISIBLE only on
		// rows that are not accessible.
		holder.subtitle.visibility = isFontUnLock
		val isCurrentFont =
			sound.id == appConfigRepository.languageConfig.currentTartil
		setBackgroundColor(holder, isCurrentFont)
	}

	private fun manageNotTrialQuaryList(holder: SoundViewHolder, sound: ContentItem) {
		val isCurrentFont = sound.id == appConfigRepository.languageConfig.currentTartil
		setBackgroundColor(holder, isCurrentFont)
		holder.subtitle.visibility = View.GONE
	}

	private fun manageTrialLock(sound: ContentItem): Int {
		return if (isContentAccessible(sound)) View.GONE
		else View.VISIBLE
	}

	override fun onClick(v: View) {
		val holder = v.tag as SoundViewHolder
		val position = holder.layoutPosition
		// The same rule as the lock mark decides the click: with the flag off or the row
		// accessible, the row is selected; otherwise the lock callback runs.
		if (!FontConfig.isFontEnabled || isContentAccessible(contentDataList[position])) {
			saveData(position)
			notifyDataSetChanged()
			listener.onSoundChanged()
		} else {
			// Reports whether the tapped row is the content id named in freeSoundStatus, so the
			// listener can tell that row apart from others.
			listener.onLockTartilSoundItemClick(isQariAccessible(contentDataList[position]))
		}
	}

	private fun saveData(position: Int) {
		val font = contentDataList[position]
		FontConfig.marginTop = font.id
		appConfigRepository.setFontId(font.id)
	}

	/*********** Viewholder Part ****************/
	override fun getItemCount(): Int = contentDataList.size


	override fun setImage(holder: SoundViewHolder, position: Int) {
		// altSureIconIds is indexed by row position and must cover every row.
		holder.icon.setImageResource(SoundIcons.altSureIconIds[position])
	}

	override fun setName(holder: SoundViewHolder, position: Int) {
		holder.title.text = contentDataList[position].name

	}

	/**
	 * Example: registered, flag on, contentId 4, sureIds [2, 9], freeDownloadLimit 3. Row 4 with
	 * sureNumber 9 is open because 9 is already listed. With sureNumber 5 it is open because 2 <
	 * 3. With three sureIds, sureNumber 5 gives false. Row 6 gives false.
	 */
	private fun isContentAccessible(sound: ContentItem): Boolean {
		return if (isUserRegistered && FontConfig.isFontEnabled) {

			// When there is no record, or the record has no contentId, every row is open.
			if (freeSoundStatus == null || freeSoundStatus.contentId == null) {
				true
			} else {
				if (isQariAccessible(sound)){
					if (freeSoundStatus.sureIds.contains(sureNumber)) true
					else freeSoundStatus.sureIds.size < freeSoundStatus.freeDownloadLimit
				}else {
					false
				}
			}
		} else true
	}

	/**
	 * The null checks smart-cast freeSoundStatus, which works because it is a private val.
	 */
	private fun isQariAccessible(sound: ContentItem) =
		freeSoundStatus != null && freeSoundStatus.contentId != null && freeSoundStatus.contentId == sound.id

	fun getTartileContent() {
		appConfigRepository = AppConfigRepository.getInstance()

		val contentStoreImp = ContentStore.getInstance(mContext)
		contentDataList = ArrayList(contentStoreImp.entries[soundType].asList())
	}
}
