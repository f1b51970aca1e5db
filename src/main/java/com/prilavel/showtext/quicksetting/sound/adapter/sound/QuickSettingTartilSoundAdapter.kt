/*
 * Shows the content items of one sound type as a picker, with a trial lock. On construction it
 * loads the items and takes one snapshot each of freeSoundStatus and the registration state; later
 * changes to either are not read back. In trial mode each row shows a lock badge when
 * isContentAccessible rejects its item. A click on a locked row goes to onLockTartilSoundItemClick
 * and saves nothing. Any other click stores the id in FeatureFlags and the repository, rebinds all
 * rows and calls onSoundChanged.
 */
package com.prilavel.showtext.quicksetting.sound.adapter.sound

import android.content.Context
import android.view.View
import com.prilavel.download.data.dataSource.remote.dto.FreeSoundDataDto
import com.prilavel.setting.pref.AppPreferences
import config.AppConfigRepository
import content.ContentChecker
import app.storage.ContentItem
import flags.FeatureFlags
import resources.SoundResources
import user.UserRegistration

class QuickSettingTartilSoundAdapter(
    private val mContext: Context,
    private val soundType: Int,
    listener: QuickSettingSoundAdapter.QuickSettingSoundListener,
    private val sureNumber: Int
) :
    QuickSettingSoundAdapter(mContext, listener), View.OnClickListener {
    private lateinit var contentDataList: List<ContentItem>
    lateinit var appConfigRepository: AppConfigRepository
    var isUserRegistered: Boolean = false
    private var freeSoundStatus: FreeSoundDataDto? = null

    init {
        // The items and the repository must be loaded first, because binding and clicks read
        // contentDataList and appConfigRepository.
        getTartileContent()
        freeSoundStatus = AppPreferences.getInstance(mContext).freeSoundStatus
        isUserRegistered = UserRegistration(mContext).isRegistered
    }

    // In trial mode a registered user may only use the free reciter, and only for suras
    // already counted in the free quota or while the quota is not used up.
    private fun isContentAccessible(item: ContentItem): Boolean {
        // Unregistered users, and everyone outside trial mode, always pass. A null status or a
        // null status id also lets the item pass. Example: with maxCount 3 and registeredIds {1,
        // 2, 5}, sureNumber 7 is locked even for the free reciter, while sureNumber 2 passes if
        // item.id matches.
        return if (isUserRegistered && FeatureFlags.trialMode) {
            if (freeSoundStatus != null && freeSoundStatus?.id != null) {
                if (!isQariAccessible(item) ||
                        with(freeSoundStatus!!) {
                            !registeredIds.contains(sureNumber) && registeredIds.size >= maxCount
                        }
                ) {
                    return false
                }
            }
            true
        } else {
            true
        }
    }

    private fun isQariAccessible(item: ContentItem): Boolean {
        // This is true only when the status and its id are non-null and the id equals item.id, so
        // a missing status counts as not the free reciter.
        return with(freeSoundStatus) {
            when (true) {
                (this != null && id != null && id == item.id) -> true
                else -> false
            }
        }
    }

    private fun manageNotTrialQuaryList(holder: SoundViewHolder, item: ContentItem) {
        // Outside trial mode the badge is always hidden and only the row matching tartilId is
        // highlighted.
        setBackgroundColor(holder, item.id == appConfigRepository.getAppConfig().tartilId)
        holder.badge.visibility = View.GONE
    }

    private fun manageTrialLock(item: ContentItem) = when (isContentAccessible(item)) {
        // GONE hides the lock badge for accessible items, and VISIBLE shows it on locked ones.
        true -> View.GONE
        else -> View.VISIBLE
    }

    private fun mangeTrialQuaryList(holder: SoundViewHolder, item: ContentItem) {
        holder.badge.visibility = manageTrialLock(item)
        setBackgroundColor(holder, item.id == appConfigRepository.getAppConfig().tartilId)
    }

    private fun saveData(itemPosition: Int) {
        FeatureFlags.selectedTartilId = contentDataList[itemPosition].id
        // The global flag and the persisted tartilId are updated together, so the next bind
        // highlights the new pick.
        appConfigRepository.setTartilId(contentDataList[itemPosition].id)
    }

    override fun getItemCount(): Int {
        return contentDataList.size
    }

    fun getTartileContent() {
        appConfigRepository = AppConfigRepository.getInstance()
        contentDataList = ContentChecker.getInstance(mContext).contentsByType[soundType].toList()
    }

    override fun manageSoundTypes(holder: SoundViewHolder, position: Int) {
        val currentItem = contentDataList[position]
        // trialMode is read at bind time, so a change to it shows only after the rows are rebound.
        when (FeatureFlags.trialMode) {
            true -> mangeTrialQuaryList(holder, currentItem)
            else -> manageNotTrialQuaryList(holder, currentItem)
        }
    }

    override fun onClick(view: View) {
        val holder = view.tag as SoundViewHolder
        val itemPosition = holder.layoutPosition
        if (FeatureFlags.trialMode && !isContentAccessible(contentDataList[itemPosition])) {
            // The flag passed on tells the listener why the row is locked. False means the item is
            // not the free reciter, or the status is missing. True means it is the right reciter
            // but the sura quota is used up.
            listener.onLockTartilSoundItemClick(isQariAccessible(contentDataList[itemPosition]))
            return
        }
        saveData(itemPosition)
        notifyDataSetChanged()
        listener.onSoundChanged()
    }

    override fun setImage(holder: SoundViewHolder, position: Int) {
        // The image is indexed by position into tartilImages, so that array must match the order
        // of contentDataList.
        holder.icon.setImageResource(SoundResources.tartilImages[position])
    }

    override fun setName(holder: SoundViewHolder, position: Int) {
        holder.nameText.text = contentDataList[position].title
    }
}
