/*
 * Adds no members; it binds BaseViewModel's repository type to QuranRepository.
 */
package com.prilavel.drawTranslate.ui

import android.app.Application
import com.prilavel.base.mvvm.BaseViewModel
import jb.QuranRepository

class TranslateActivityViewModel (application: Application) :
    BaseViewModel<QuranRepository>(application) {}
