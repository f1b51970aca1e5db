/*
 * Holds one chart together with its optional title and subtitle and its end date.
 */
package app.chart

import app.telralor.model.TelralorChartData

class ChartEntry(
    val title: String?,
    val subtitle: String?,
    val endDate: String,
    val chart: TelralorChartData
)
