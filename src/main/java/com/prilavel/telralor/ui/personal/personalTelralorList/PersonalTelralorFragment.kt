/*
 * Shows the user's personal telralor entries in a list, reloading them through the view model on
 * every resume, after a delete is confirmed and whenever the event bus reports a "telralor_type"
 * update. Taps on entries flow out and back: a row tap asks the view model for data, which returns
 * on openGhoranLiveData and opens QuranActivity at a computed surah and aye. A menu tap opens a
 * bottom sheet that calls back into onDeleteClicked. mBinding is assigned only by bindView during
 * onCreateView, so every later method depends on that call having happened first.
 */
package com.prilavel.telralor.ui.personal.personalTelralorList

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.FragmentHelper
import com.prilavel.core.ConsumableValue
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.TelralorPersonalMainpageBinding
import com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorFragment
import com.prilavel.telralor.ui.personal.personalTelralorList.adapters.PersonalTelralorAdapter
import com.prilavel.telralor.ui.personal.personalTelralorList.bottomSheet.TelralorItemMenuBottomSheet
import com.prilavel.quranShow.quran.QuranActivity
import dagger.hilt.android.AndroidEntryPoint
import app.chart.TelralorModel
import app.animation.JozoHezbManager
import app.telralor.model.PersonalTelralorItemDataModel
import app.config4.FragmentSwitchListener
import app.config4.GlobalFunction
import helper.AppHelper
import app.event.bus.EventBus
import ui.showcase.BackClickListener
import ui.showcase.ShowcaseClickListener
import ui.callback.OnDeleteClickListener
import dialog.WarningDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class PersonalTelralorFragment : Hilt_PersonalTelralorFragment(),
    View.OnClickListener, PersonalTelralorAdapter.ItemListener, BackClickListener, OnDeleteClickListener {
    /**
     * Its listener is re-attached and its data replaced on every list emission in
     * setUpRecyclerView.
     */
    @Inject
    lateinit var adapter: PersonalTelralorAdapter

    /**
     * Holds the event bus subscription; it is cleared in onDestroyView so that each new view adds
     * exactly one subscription, and it is disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var warningDialog: WarningDialog

    private var bottomSheetTelralorItemMenu: TelralorItemMenuBottomSheet? = null

    @Inject
    lateinit var builder: ShowcaseClickListener.Builder

    private lateinit var mBinding: TelralorPersonalMainpageBinding

    private val _viewModel: PersonalTelralorViewModel by viewModels()

    private val MAX_AYE_SURE_END = 6

    /**
     * Each read inflates a fresh binding and overwrites mBinding, so it should be read only once,
     * from onCreateView; a second read would detach mBinding from the view on screen.
     */
    val bindView: ViewBinding
        get() {
            mBinding = TelralorPersonalMainpageBinding.inflate(layoutInflater)
            return mBinding
        }

    fun getLayoutId(): Int {
        return R.layout.telralor_personal_mainpage
    }

    fun fetchViewModel(): PersonalTelralorViewModel {
        return _viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Must run after onCreateView has assigned mBinding, because setOnClicks dereferences it.
     */
    fun setupView() {
        setOnClicks()
        setUpObservers()
    }

    private fun getTelralorListData() {
        _viewModel.getTelralorList()
    }

    private fun openAddNewTelralorPage() {
        //Log Adding
        AppHelper.logClickEvent("personal_telralor", "list_fab")
        switch(AddPersonalTelralorFragment.newInstance(-1), true)
    }

    /**
     * When the host activity does not implement FragmentSwitchListener, the request is dropped
     * silently and no page opens.
     */
    private fun switch(fragment: Fragment, isAddToBackStack: Boolean) {
        if (requireActivity() is FragmentSwitchListener) {
            (requireActivity() as FragmentSwitchListener).onSwitch(fragment, isAddToBackStack, "", true)
        }
    }

    /**
     * Does nothing when the consumed value is null. Otherwise the start position goes to
     * QuranActivity as "current" and "aye", with "telralorType" always sent as 1 whatever the
     * entry's own type.
     */
    private fun openQuran(dataConsumable: ConsumableValue<TelralorModel?>) {
        val data = dataConsumable.consume()
        if (data != null) {
            var surahNumber = data.sure
            // Surah 114 has 6 ayat, so a saved position at its last aye means the telralor is
            // finished: show a toast instead of opening the Quran.
            if (surahNumber == 114 && data.aye == MAX_AYE_SURE_END) {
                Toast.makeText(context, getString(R.string.telralor_completed), Toast.LENGTH_LONG)
                    .show()
                return
            }
            var ayeNumber = data.aye
            val maxAye = GlobalFunction.getInstance().getSureAyeCount(surahNumber)
            // A plan not begun holds its unit's first aye, which opens unchanged. Otherwise, at the
            // last aye of any surah before 114, continue at aye 1 of the next surah, e.g. 2:286
            // becomes 3:1, or move one aye forward, e.g. 2:255 becomes 2:256. With status 3 the
            // saved aye opens unchanged.
            val unitStart = when (data.telralorType) {
                0 -> JozoHezbManager.getInstance().getJozoStart(data.startIndex)
                1 -> JozoHezbManager.getHezbStart(data.startIndex)
                2 -> JozoHezbManager.getInstance().getPageStart(data.startIndex)
                else -> null
            }
            if (unitStart != null && unitStart[0] == surahNumber && unitStart[1] == ayeNumber) {
                // not begun
            } else if (surahNumber < 114 && ayeNumber == maxAye) {
                ++surahNumber
                ayeNumber = 1
            } else if (ayeNumber < maxAye && data.telralorType != 3) {
                ++ayeNumber
            }
            startActivity(
                Intent(activity, QuranActivity::class.java).also {
                    it.putExtra("current", surahNumber)
                    it.putExtra("aye", ayeNumber)
                    it.putExtra("telralorType", 1)
                    it.putExtra("telralorID", data.id)
                    it.putExtra("isPlay", true)
                }
            )
        }
    }

    private fun setOnClicks() {
        mBinding.fabAddTelralor.setOnClickListener(this)
    }

    private fun setUpObservers() {
        _viewModel.allTelralorDataListLiveData.observe(viewLifecycleOwner) { setUpRecyclerView(it) }
        _viewModel.openGhoranLiveData.observe(viewLifecycleOwner) { openQuran(it) }
        // Reloads the list whenever an "update" event for "telralor_type" arrives. The subscription
        // lives only while the view exists.
        disposables.add(
            EventBus.getInstance().subscribe { event ->
                if (event.first == "telralor_type" && event.second == "update")
                    getTelralorListData()
            }
        )
    }

    /**
     * Shows the empty message only for an empty list, and hides it again once any item arrives.
     */
    private fun setUpRecyclerView(data: ArrayList<PersonalTelralorItemDataModel>) {
        mBinding.fragmentTelralorMessageEmptyTv.visibility =
            if (data.isEmpty()) View.VISIBLE else View.GONE
        adapter.setListener(this)
        adapter.data = data
        mBinding.telralorPersonalList.adapter = adapter
    }

    override fun onClick(v: View) {
        val clickId = v.id
        if (clickId == mBinding.fabAddTelralor.id)
            openAddNewTelralorPage()
    }

    override fun onResume() {
        super.onResume()
        getTelralorListData()
    }

    /**
     * The result is not opened here. It comes back through openGhoranLiveData, which
     * setUpObservers routes to openQuran.
     */
    override fun onItemClickListener(position: Int) {
        _viewModel.getDataForOpenGhoran(position)
    }

    override fun onMenuItemClick(telralorId: Int, telralorName: String, isDefaultTelralor: Boolean) {
        showMenuItemBottomSheet(telralorId, telralorName, isDefaultTelralor)
    }

    /**
     * The sheet gets this fragment as its callback, so its delete choice ends up in
     * onDeleteClicked. The fragment's own tag is used as the sheet's tag.
     */
    private fun showMenuItemBottomSheet(
        telralorId: Int,
        telralorName: String,
        isDefaultTelralor: Boolean
    ) {
        bottomSheetTelralorItemMenu =
            TelralorItemMenuBottomSheet(this, telralorName, telralorId, isDefaultTelralor).also {
                it.show(childFragmentManager, tag)
            }
    }

    /**
     * Clearing before super ends the event bus subscription together with the view, so an event
     * can no longer trigger a reload when no view is present.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onToolbarBackClick() {
        FragmentHelper.popBackStack(this)
    }

    /**
     * The shared dialog's parameters are filled in before show() is called. Confirming asks the
     * view model to delete the entry and then requests the list again; cancelling changes nothing.
     */
    override fun onDeleteClicked(telralorId: Int, telralorName: String) {
        warningDialog.params.let {
            it.title = requireActivity().getString(R.string.telralor_title)
            it.message = resources.getString(R.string.telralorDelMessage, telralorName)
            it.confirmText = getString(R.string.titleDelBookmark)
            it.onConfirm = {
                _viewModel.deleteTelralorById(telralorId)
                getTelralorListData()
            }
            it.cancelText = getString(R.string.reject)
            it.show()
        }
    }

    companion object {
        fun newInstance(): PersonalTelralorFragment = PersonalTelralorFragment()
    }
}
