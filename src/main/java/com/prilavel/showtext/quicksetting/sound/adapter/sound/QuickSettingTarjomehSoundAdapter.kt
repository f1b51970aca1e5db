/*
 * Shows the content items of one sound type as a list and lets the user pick one of them. On
 * construction the adapter loads the items for soundType and takes the AppConfigRepository
 * singleton. The base adapter then asks it per row for the name, the image and the highlight
 * state. A click saves the picked id both in FeatureFlags and in persisted storage, redraws every
 * row and then tells the listener.
 */
package com.prilavel.showtext.quicksetting.sound.adapter.sound

import android.content.Context
import android.view.View
import config.AppConfigRepository
import content.ContentChecker
import app.storage.ContentItem
import flags.FeatureFlags
import resources.SoundResources

class QuickSettingTarjomehSoundAdapter(
    private val mContext: Context,
    private val soundType: Int,
    listener: QuickSettingSoundAdapter.QuickSettingSoundListener
) :
    QuickSettingSoundAdapter(mContext, listener), View.OnClickListener {
    private lateinit var contentDataList: List<ContentItem>
    lateinit var appConfigRepository: AppConfigRepository

    init {
        // Runs during construction so the lateinit contentDataList and appConfigRepository are set
        // before getItemCount or any binding reads them.
        getTartileAndTarjomehContent()
    }

    private fun saveData(itemPosition: Int) {
        FeatureFlags.selectedTarjomehId = contentDataList[itemPosition].id
        // The id is saved together with the current app language, so each language keeps its own
        // pick.
        appConfigRepository.localDataSource.save(
            contentDataList[itemPosition].id,
            appConfigRepository.languageProvider.appLanguage
        )
    }

    override fun getItemCount(): Int {
        return contentDataList.size
    }

    fun getTartileAndTarjomehContent() {
        contentDataList = ContentChecker.getInstance(mContext).contentsByType[soundType].toList()
        appConfigRepository = AppConfigRepository.getInstance()
    }

    override fun manageSoundTypes(holder: SoundViewHolder, position: Int) {
        val currentItem = contentDataList[position]
        val appConfig = appConfigRepository.getAppConfig()

        // Only the row whose id equals tarjomehId in the current config is highlighted; this
        // adapter never shows the badge.
        setBackgroundColor(holder, appConfig.tarjomehId == currentItem.id)
        holder.badge.visibility = View.GONE
    }

    override fun onClick(view: View) {
        // Assumes each row view carries its SoundViewHolder as its tag; any other tag fails this
        // cast.
        val holder = view.tag as SoundViewHolder
        val itemPosition = holder.layoutPosition
        saveData(itemPosition)

        // Rebinds every row, not just the clicked one, so the highlight can leave the row that was
        // picked before.
        notifyDataSetChanged()

        listener.onSoundChanged()
    }

    override fun setImage(holder: SoundViewHolder, position: Int) {
        // The image is taken by position from tarjomehImages, so that array must follow the same
        // order as contentDataList.
        holder.icon.setImageResource(SoundResources.tarjomehImages[position])
    }

    override fun setName(holder: SoundViewHolder, position: Int) {
        holder.nameText.text = contentDataList[position].title
    }
}
