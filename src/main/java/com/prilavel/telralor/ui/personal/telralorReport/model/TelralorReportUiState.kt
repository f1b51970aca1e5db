package com.prilavel.telralor.ui.personal.telralorReport.model

import app.chart.ChartEntry
import app.chart.TelralorReportItem

/**
 * What the report screen shows: the header (title, dates, chart) and the session list.
 */
class TelralorReportUiState(
    val details: ChartEntry,
    val program: ArrayList<TelralorReportItem>
)
