/*
 * Shows a menu sheet for one telralor row with edit, share, delete and report actions.
 * onViewCreated runs setupView, which sets the edit row's visibility, the title, one shared click
 * handler for the four rows and the share observer. Edit and report switch in a fragment through
 * the host activity and then close the sheet. Delete hands the id and name to the listener and
 * closes it. Share asks the view model for text and sends it with ACTION_SEND once the LiveData
 * delivers it, leaving the sheet open.
 */
package com.prilavel.telralor.ui.personal.personalTelralorList.bottomSheet

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import ui.callback.OnDeleteClickListener

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.config4.FragmentSwitchListener as SwitchFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomSheetTelralorItemListMenuBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorFragment
import com.prilavel.telralor.ui.personal.telralorReport.ProgramTelralorFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TelralorItemMenuBottomSheet(private val listener: OnDeleteClickListener, val telralorName :String ,val telralorId :Int,var isActive: Boolean):
    Hilt_TelralorItemMenuBottomSheet() ,View.OnClickListener{

    /** The system makes a shown sheet again through this after its activity is made again. */
    constructor() : this(OnDeleteClickListener { _, _ -> }, "", 0, false)

    /**
     * This is set in onCreateView; the setup steps and click handlers read it, so they work only
     * once the view exists.
     */
    private lateinit var binding: BottomSheetTelralorItemListMenuBinding

    private val _viewModel by viewModels<PersonalTelralorItemMenuBottomSheetViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener and the telralor come only through the constructor and are not saved, so
        // a sheet the system makes again is closed; its row's menu opens it anew.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetTelralorItemListMenuBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        setUpItems()
        setTitle()
        setOnClickListeners()
        setUpObservers()
    }

    private fun setUpItems() {
        // Editing is offered only for an active telralor, and the row is hidden rather than disabled.
        when (isActive){
            true -> binding.llEdit.visibility = View.VISIBLE
            false -> binding.llEdit.visibility = View.GONE
        }
    }

    private fun setTitle(){
        binding.tvTitle.text = telralorName
    }

    private fun setOnClickListeners() {
        binding.llEdit.setOnClickListener(this)
        binding.llShare.setOnClickListener(this)
        binding.llDelete.setOnClickListener(this)
        binding.llReport.setOnClickListener(this)
    }

    private fun setUpObservers() {
        // The fragment itself is the lifecycle owner, so the share intent is sent only while the
        // sheet is at least started.
        _viewModel.shareTelralorLiveData.observe(this){
            shareTelralor(it)
        }
    }

    /**
     * This casts the host to HomeActivity, so any other host throws here. The telralor container
     * is made visible before the edit fragment is switched in.
     */
    private fun openEditTelralor (){
        ((requireActivity()) as (HomeActivity)).makeTelralorContainerVisible()

        val addPersonalTelralorFragment = AddPersonalTelralorFragment()

        val bundle = Bundle()
        // The target fragment reads the id under "idTelralor". "telralorTitle" carries a string resource
        // id, not text, hence putInt.
        bundle.putInt("idTelralor", telralorId)
        bundle.putInt("telralorTitle", R.string.EditTelralor)
        addPersonalTelralorFragment.arguments = bundle
        switchFragment(addPersonalTelralorFragment,true)

        // The sheet is dismissed after the switch is requested, even when the host could not
        // switch.
        dismiss()
    }

    /**
     * Unlike edit, this does not make the telralor container visible, and it is offered whatever
     * isActive is.
     */
    private fun openTelralorReport(){
        val programTelralorFragment = ProgramTelralorFragment()

        val bundle = Bundle()
        bundle.putInt("idTelralor", telralorId)
        programTelralorFragment.arguments = bundle
        switchFragment(programTelralorFragment,true)

        dismiss()
    }

    override fun onClick(v: View) {

        // Views are matched by id against the four bound rows; any other id is ignored.
        when (v.id) {
            binding.llEdit.id -> {
                openEditTelralor()
            }
            binding.llShare.id -> {
                getDataForShareTelralor()
            }
            binding.llDelete.id -> {
                deleteTelralor()
            }

            binding.llReport.id -> {
                openTelralorReport()
            }
        }
    }

    /**
     * Deletion itself is left to the listener; the sheet only reports the id and name and closes.
     */
    private fun deleteTelralor() {
        listener.onDeleteClicked(telralorId,telralorName)
        dismiss()
    }

    private fun getDataForShareTelralor() {
        // The text comes back through shareTelralorLiveData, whose observer calls shareTelralor.
        _viewModel.getDataForShareTelralor(telralorId)
    }

    internal fun shareTelralor(shareText: String) {

        val activity = requireActivity()
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        sendIntent.flags = (FLAG_ACTIVITY_NEW_TASK)

        // If no app handles plain text, the exception is only logged and the user sees nothing.
        try {
            activity.startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * A host that is not a SwitchFragment drops the request without notice; both callers pass
     * addTo as true.
     */
    private fun switchFragment(fragment: Fragment, addTo: Boolean) {
        if (requireActivity() is SwitchFragment){
            (requireActivity() as SwitchFragment).onSwitch(fragment, addTo, "", true)
        }
    }

}
