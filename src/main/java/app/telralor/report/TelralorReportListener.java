package app.telralor.report;

import com.prilavel.telralor.ui.personal.telralorReport.ProgramTelralorFragment;

/**
 * Implemented by callers that receive the ProgramTelralorFragment instance passed to them.
 */
public interface TelralorReportListener {

    void onTelralorFragmentReady(ProgramTelralorFragment fragment);
}
