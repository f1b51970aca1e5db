/*
 * Shows a telralor report as a list and lets the user continue reading it in QuranActivity.
 * onCreate reads the telralor id from the arguments, onCreateView inflates the binding, and
 * onViewCreated wires the button, toolbar and observers. Every onResume asks the view model for
 * data again. The view model's LiveData then fills the adapter, hides the continue button once the
 * telralor is finished, and delivers the event that opens the next Quran page.
 */
package com.prilavel.telralor.ui.personal.telralorReport

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.chart.TelralorModel
import com.bumptech.glide.FragmentHelper
import com.prilavel.core.ConsumableValue as Event
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentTelralorReportBinding
import com.prilavel.telralor.ui.personal.telralorReport.adapter.ProgramTelralorAdapter
import com.prilavel.telralor.ui.personal.telralorReport.model.TelralorReportUiState
import com.prilavel.quranShow.quran.QuranActivity
import app.config4.GlobalFunction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.showcase.BackClickListener
import ui.showcase.ShowcaseClickListener

@AndroidEntryPoint
class ProgramTelralorFragment : Hilt_ProgramTelralorFragment(),
    View.OnClickListener, BackClickListener {

    private lateinit var mBinding: FragmentTelralorReportBinding
    private var idTelralor: Int = -1
    /**
     * Used only with sure 114: a telralor ending at sure 114, aye 6 counts as finished.
     */
    private val MAX_AYE_SURE_END = 6
    @Inject
    lateinit var builder: ShowcaseClickListener.Builder
    val layoutId: Int
        get() = R.layout.fragment_telralor_report
    private val _viewModel: TelralorReportViewModel by viewModels()
    @Inject
    lateinit var adapter: ProgramTelralorAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the "idTelralor" argument this stays -1, and -1 is what gets passed to the view
        // model for every data request.
        idTelralor = requireArguments().getInt(idTelralorTag, -1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must run before onViewCreated, because setupView and the observers dereference the
        // lateinit mBinding set here.
        return getBindView().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onResume() {
        super.onResume()
        // Data is requested on every resume, not just once, so the report refreshes when the user
        // comes back, for example from QuranActivity.
        getData()
    }

    fun getBindView(): FragmentTelralorReportBinding {
        // The binding is inflated without a parent, and the container is attached by the fragment
        // framework.
        mBinding = FragmentTelralorReportBinding.inflate(layoutInflater, null, false)
        return mBinding
    }

    fun fetchViewModel(): TelralorReportViewModel = _viewModel

    fun setupView() {
        setOnClicks()
        setUpToolbar()
        setUpObservers()
    }

    private fun getData() {
        _viewModel.getData(idTelralor)
    }

    private fun setOnClicks() {
        mBinding.btnContinueTelralor.setOnClickListener(this)
    }

    private fun setUpObservers() {
        with(_viewModel) {
            // The observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed even though the fragment lives on.
            telralorReportUiState.observe(viewLifecycleOwner, ::setUpRecyclerView)
            openQuranLivedata.observe(viewLifecycleOwner, ::openQuranPage)
            telralorIsFinished.observe(viewLifecycleOwner) {
                mBinding.btnContinueTelralor.visibility = View.GONE
            }
        }
    }

    private fun setUpRecyclerView(uiState: TelralorReportUiState) {
        // Each new state replaces both the list data and the header and reassigns the adapter to
        // the RecyclerView.
        adapter.data = uiState.program
        adapter.header = uiState.details
        mBinding.rvList.adapter = adapter
    }

    private fun setUpToolbar() {
        // The toolbar builder is attached to the activity's imgShowcase view, and its back clicks
        // come to onToolbarBackClick.
        builder.setView(FragmentHelper.requireActivity(this).findViewById(R.id.imgShowcase))
        builder.title = resources.getString(R.string.program_telralor)
        builder.backListener = this
        builder.build()
    }

    override fun onClick(v: View) {
        when (v.id) {
            mBinding.btnContinueTelralor.id -> {
                _viewModel.getDataForOpenQuranPage(idTelralor)
            }
        }
    }

    private fun openQuranPage(event: Event<TelralorModel>) {
        // When consume() yields null, nothing is opened.
        val telralor = event.consume() ?: return
        var greenTick = telralor.sure
        // Sure 114 at aye MAX_AYE_SURE_END is treated as the end of the telralor: only a toast is
        // shown and QuranActivity is not started.
        if (telralor.sure == 114 && telralor.aye == MAX_AYE_SURE_END) {
            Toast.makeText(context, getString(R.string.last_ayeh), Toast.LENGTH_LONG).show()

            return
        } else {
            var ayeNum = telralor.aye
            val allAyes: Int =
                GlobalFunction.getInstance().getAyeCount(telralor.sure)

            // continue from the aye after the last one read, or from the next sure
            if (greenTick < 114 && ayeNum == allAyes) {
                greenTick += 1
                ayeNum = 1
            } else if (ayeNum < allAyes && telralor.type != 3) {
                ayeNum += 1
            }

            val intent = Intent(activity, QuranActivity::class.java)
            intent.putExtra("current", greenTick)
            intent.putExtra("aye", ayeNum)
            // The telralor type sent to QuranActivity is always 1, whatever telralor.type is.
            intent.putExtra("telralorType", 1)
            intent.putExtra("telralorID", telralor.id)
            intent.putExtra("isPlay", true)

            startActivity(intent)
        }
    }

    override fun onToolbarBackClick() {
        // Pops this fragment through FragmentHelper, returning to the previous screen.
        FragmentHelper.popBackStack(this)
    }

    companion object {
        /**
         * Argument key that onCreate reads the telralor id from.
         */
        private const val idTelralorTag = "idTelralor"
    }

}
