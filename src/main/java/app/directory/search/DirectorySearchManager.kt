package app.directory.search

import android.content.Context
import androidx.activity.result.b_2
import app.callbacks.MultiCallback
import app.directory.SelectDirectoryLauncher
import events.DirectoryObservable
import helpers.DisposeUtil
import reactive.Disposable

class DirectorySearchManager(
    private val mContext: Context,
    private val launcher: b_2
) {
    
    var searchDisposable: Disposable? = null
    var startSearchDisposable: Disposable? = null
    
    fun startSearch() {
        // The subscription is made before directory selection starts, so a result published during
        // selection reaches this manager.
        startSearchDisposable = DirectoryObservable.getInstance().subscribe(MultiCallback(this, 27))
        
        val selectDirectoryLauncher = SelectDirectoryLauncher()
        selectDirectoryLauncher.context = mContext
        selectDirectoryLauncher.action = "searchAndSelectDirect"
        selectDirectoryLauncher.startSelectDirectory()
    }
    
    /**
     * This does nothing while searchDisposable is null.
     */
    fun dispose() {
        val disposable = searchDisposable
        if (disposable != null) {
            DisposeUtil.dispose(disposable)
        }
    }
}
