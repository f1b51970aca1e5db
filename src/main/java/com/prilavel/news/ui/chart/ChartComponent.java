/*
 * Injection entry point that Hilt_ChartActivity.inject casts its activity component to.
 */
package com.prilavel.news.ui.chart;

public interface ChartComponent {
    void injectChartActivity(ChartActivity chartActivity);
}
