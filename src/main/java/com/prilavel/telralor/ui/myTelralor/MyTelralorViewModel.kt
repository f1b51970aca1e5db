/*
 * An empty AndroidViewModel that MyTelralorFragment obtains through viewModels().
 */
package com.prilavel.telralor.ui.myTelralor

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class MyTelralorViewModel(application: Application) : AndroidViewModel(application) {

}
