/*
 * Full-screen viewer for a news image, with zoom buttons and an optional save to the public
 * Pictures folder. onCreate reads the intent extras, prepares the views, then calls setImage.
 * setImage rewrites the link to its "_l" file and loads an already saved local copy when storage
 * access allows, otherwise the web copy over https. The save button checks storage access. If
 * access is missing, it starts a permission flow and subscribes to an event stream whose result
 * later leads to manageSaveImage or a directory picker. Saving downloads through Glide into a
 * CustomTarget and writes the file on a new thread. Both subscriptions are disposed in onDestroy.
 */
package com.prilavel.news.ui.detail

import com.prilavel.hablolmatin.R
import android.Manifest
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.bumptech.glide.load.DataSource
import app.event.bus.EventBus
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.prilavel.base.BaseActivity
import com.prilavel.core.component.photoview.PhotoViewAttacher
import com.bumptech.glide.load.engine.GlideException
import dialog.DialogFactory
import dialog.ErrorDialog
import directorybus.DirectoryObservable
import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType
import app.model.IndexLabelPair
import app.model3.StringPair
import app.permission.request.PermissionChecker
import app.permission.request.PermissionRequest
import app.directory.SelectDirectoryLauncher
import app.reading.state.ReadingState
import app.subscription.SubscriptionManager
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import app.config4.FontConfig
import app.config4.NetworkUtil
import java.io.File
import java.util.Locale

class ShowImageActivity : BaseActivity(), View.OnClickListener {

    /**
     * Starts as the incoming link. setImage then rewrites it to the "_l" file path, with the
     * scheme only if the link already had one.
     */
    private var image_link1 = ""
    /**
     * Taken from extras, where a missing key means false. It is forced false when external storage
     * is not mounted, which hides the save button.
     */
    private var save_tag = true
    /**
     * Prefix of the saved file name. It is -1 when extras exist without this key, and 0 when there
     * are no extras at all.
     */
    private var idNews = 0
    /**
     * Pictures directory path ending in a slash, or null when storage is not mounted. File paths
     * are built by plain concatenation, so the trailing slash matters.
     */
    private var PatchSaveTMP: String? = null
    private var FileName = ""
    private lateinit var mAttacher: PhotoViewAttacher
    /**
     * Set by the Glide listeners. Tapping the image reloads only while this is false.
     */
    private var SuccesInLoadImage = false
    /**
     * Remembers the original link from the first setImage call. A retry restarts from it instead
     * of the rewritten link, which would otherwise become "pic_l_l.jpg".
     */
    private var baseLink: String? = null


    /**
     * Holds at most one permission-result subscription, because each subscribe call disposes the
     * previous one first. disposableDirect tracks the directory-picker subscription.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null
    private var disposableDirect: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLayoutView(R.layout.activity_news_page_img, "View_ShowNewsImg")
        // Order matters: extras fill the link and save_tag, initView sets PatchSaveTMP and may
        // clear save_tag, and setImage depends on both.
        manageBundle()
        initView()
        setImage()
    }

    private fun manageBundle() {
        val bundle = intent.extras
        if (bundle != null) {
            // Extras that lack ImageLink throw a NullPointerException here.
            image_link1 = bundle.getString(ImageLink)!!
            idNews = bundle.getInt(IdNewsSt, -1)
            save_tag = bundle.getBoolean(SaveTag, false)
        }
    }

    private fun initView() {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            PatchSaveTMP =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/HablolMatinImage/"
        } else {
            save_tag = false
        }
        val backImg: ImageView = currView!!.findViewById(R.id.news_page_img_img)
        backImg.setOnClickListener(this)
        val imgSave = currView!!.findViewById<ImageView>(R.id.news_page_img_save_img)
        if (!save_tag)
            imgSave.visibility = View.GONE
        else
            imgSave.setOnClickListener(this)

        currView!!.findViewById<ImageView>(R.id.zoom_in)
            .setOnClickListener(this)
        currView!!.findViewById<ImageView>(R.id.zoom_out)
            .setOnClickListener(this)
    }

    /**
     * Hides the progress bar on success and on failure. Returning false from both callbacks lets
     * Glide apply its default handling of the result.
     */
    private fun LoadFromWeb(ImgShow: ImageView, progressBar: ProgressBar, url: String) {
        Glide
            .with(this@ShowImageActivity)
            .load(url)
            .placeholder(R.drawable.no_Img_mini)
            .listener(object : RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Updated only for the bar with id R.id.progress, which is the one setImage
                    // passes.
                    if (progressBar.id == R.id.progress) SuccesInLoadImage = true
                    progressBar.visibility = View.GONE
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    if (progressBar.id == R.id.progress) SuccesInLoadImage = false
                    progressBar.visibility = View.GONE
                    return false
                }
            })
            .into(ImgShow)
    }

    private fun internetConnectionErrorDialog() {
        val dialog = ErrorDialog(this, DialogFactory.Builder())
        val builder = dialog.builder
        builder.title = getString(R.string.error)
        builder.message = getString(R.string.app_need_to_connection)
        builder.positiveText = getString(R.string.ok)
        builder.listener = null
        builder.build().onCreateDialog()
    }

    /**
     * Worked example: "host/dir/pic.png" gives FileName "pic_l.png" and image_link1
     * "host/dir/pic_l.png". The last path segment must contain a dot, or lastIndexOf returns -1
     * and substring throws.
     */
    private fun setImage() {
        val ImgShow = currView!!.findViewById<ImageView>(R.id.news_page_img_img)
        mAttacher = PhotoViewAttacher(ImgShow)
        val progressBar = findViewById<ProgressBar>(R.id.progress)
        progressBar.visibility = View.VISIBLE
        // On the first call baseLink is null, so the current link is stored. Later calls restore
        // that stored original.
        image_link1 = baseLink ?: image_link1.also { baseLink = it }
        FileName = image_link1.substring(image_link1.lastIndexOf("/") + 1)
        var FileNameTypeImage = FileName.substring(FileName.lastIndexOf("."))
        FileName = FileName.substring(0, FileName.lastIndexOf("."));
        FileName += "_l" + FileNameTypeImage


        // Keeps everything up to and including the last slash, then appends the new file name.
        image_link1 = image_link1.substring(0, image_link1.lastIndexOf("/") + 1)

        image_link1 += FileName

        if (save_tag) {
            // Same name that saveDrawable writes, so an earlier save is found here.
            val file = File(PatchSaveTMP + idNews + "_" + FileName)
            if (file.exists()) {
                var permissionGrant: Boolean
                // On API 30 and later, either the legacy write permission or all-files access
                // counts as granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) permissionGrant =
                    !PermissionChecker.isAnyPermissionMissing(
                        this,
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) || Environment.isExternalStorageManager()
                else
                    permissionGrant = !PermissionChecker.isAnyPermissionMissing(
                        this,
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    );

                if (permissionGrant) {
                    Glide
                        .with(this@ShowImageActivity)
                        .`as`(Drawable::class.java)
                        .load(file)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable?>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                SuccesInLoadImage = true
                                progressBar.visibility = View.GONE
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>,
                                isFirstResource: Boolean
                            ): Boolean {
                                SuccesInLoadImage = false
                                progressBar.visibility = View.GONE
                                return false
                            }
                        })
                        .into(ImgShow)
                    // Skips the web load because the local file is being shown.
                    return
                }
            }
            LoadFromWeb(ImgShow, progressBar, prefix_web + image_link1)
        } else {
            if (image_link1.startsWith(prefix_web)) {
                LoadFromWeb(ImgShow, progressBar, image_link1)
            } else {
                LoadFromWeb(ImgShow, progressBar, prefix_web + image_link1)
            }
        }
    }

    private fun manageLoadImage() {
        // A tap retries only after a failed load. When offline, it shows the error dialog instead
        // of reloading.
        if (!SuccesInLoadImage)
            if (NetworkUtil.isConnected(this)) setImage()
            else
                internetConnectionErrorDialog()
    }

    private fun getStoragePermission() {
        // API 30 and later goes to the all-files access screen; older versions request the runtime
        // write permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10()
        } else {
            requestStoragePermissionForAndroidBellow11()
        }
    }

    override fun onDestroy() {
        disposeObserver()
        disposeDirectObserver()
        super.onDestroy()
    }

    private fun observePermissionGranted() {
        disposeObserver()
        disposable = SubscriptionManager.getInstance().subscribe { event ->
            handlePermissionGrantedEvent(
                event
            )
        }
    }

    private fun handlePermissionGrantedEvent(event: ReadingState) {
        // 200 matches the requestCode set in requestStoragePermissionForAndroidBellow11.
        if (event.position == 200) {
            if (event.isEnabled) {
                disposeObserver()
                // After a grant, FontConfig.isFontEnabled decides between saving directly and
                // first opening the directory picker.
                if (FontConfig.isFontEnabled) manageSaveImage() else manageContentFolder()
            } else {
                val label = event.label
                // Without a grant, index 0 unsubscribes unless the label is "left", index 1 always
                // unsubscribes, and index 2 unsubscribes on "backPress" or "right". Other cases
                // stay subscribed for a later event.
                when (event.index) {
                    0 -> if ("left" != label) {
                        disposeObserver()
                    }
                    1 -> disposeObserver()
                    2 -> if ("backPress".equals(
                            label,
                            ignoreCase = true
                        ) || "right".equals(label, ignoreCase = true)
                    ) {
                        disposeObserver()
                    }
                }
            }
        }
    }

    private fun disposeObserver() {
        // Skips dispose when there is no subscription or it is already disposed.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    private fun disposeDirectObserver() {
        if (disposableDirect != null)
            disposableDirect!!.dispose()
    }

    private fun observerGetSettingPermission() {
        disposeObserver()
        // Shares the disposable field with observePermissionGranted, so starting one flow cancels
        // the other's subscription.
        disposable = EventBus.getInstance()
            .subscribe { event -> handleSettingPermissionEvent(event) }
    }

    private fun handleSettingPermissionEvent(event: StringPair) {
        // Only events whose second value is "denied" are acted on. Any other event leaves the
        // subscription open.
        if ("denied" == event.second) {
            if ("granted" == event.first) {
                disposeObserver()
                if (FontConfig.isFontEnabled) manageSaveImage() else manageContentFolder()
            } else {
                disposeObserver()
            }
        }
    }


    private fun observerSdPermission() {
        disposeDirectObserver()
        disposableDirect = DirectoryObservable.getInstance().subscribe { event ->
            handleSdPermissionEvent(
                event
            )
        }
    }

    private fun handleSdPermissionEvent(event: IndexLabelPair) {
        // Any directory event, whatever it contains, triggers the save and then ends this
        // subscription.
        manageSaveImage()
        disposeDirectObserver()
    }

    private fun manageContentFolder() {
        // Subscribes before launching the picker so its result event is not missed.
        observerSdPermission()
        SelectDirectoryLauncher().apply { context = this@ShowImageActivity; action = "searchAndSelectDirect" }
            .startSelectDirectory()
    }

    private fun requestStoragePermissionForAndroidBellow11() {
        observePermissionGranted()
        val permissionRequest = PermissionRequest()
        permissionRequest.context = this
        permissionRequest.permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissionRequest.explanation = getString(R.string.hardPermissionTitle)
        permissionRequest.message = getString(R.string.hardPermissionMessage)
        // This code is checked as event.position in handlePermissionGrantedEvent.
        permissionRequest.requestCode = 200
        permissionRequest.neverAskAgainMessage = getString(R.string.hardPermissionSettingMessage)
        permissionRequest.setNeverAskButtons(
            getString(R.string.HPdeniedButton),
            "setting_action",
            getString(R.string.toastBack),
            ""
        )
        permissionRequest.launch()
    }

    /**
     * Matches the SDK_INT check in getStoragePermission, which is the only caller.
     */
    @RequiresApi(30)
    private fun requestStoragePermissionForAndroidGreaterThan10() {
        observerGetSettingPermission()
        val permissionHandler = AllFilesPermissionRequest()
        permissionHandler.context = this; permissionHandler.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION; permissionHandler.title =
            getString(R.string.hardPermissionTitle)
        permissionHandler.message = getString(R.string.fileAccessingAlertMessage)
        // A device language starting with "fa" (Persian) selects the Persian illustration; any
        // other language gets the English one.
        permissionHandler.buttonText = getString(R.string.fileAccessingAlertAllowButton); permissionHandler.iconRes =
            if (Locale.getDefault().language.startsWith(
                    "fa",
                    true
                )
            ) R.drawable.img_manage_app_all_files_access_fa_v2 else R.drawable.img_manage_app_all_files_access_en_v2
        permissionHandler.type =
            PermissionType.STORAGE
        permissionHandler.cancelText =
            getString(R.string.fileAccessingAlertDenyButton)
        permissionHandler.launch()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The save button has this listener only when save_tag was true during initView.
            R.id.news_page_img_img -> manageLoadImage()
            R.id.news_page_img_save_img -> checkPermission()
            R.id.zoom_in -> manageZoomIn()
            R.id.zoom_out -> manageZoomOut()
        }
    }

    // Zooms in by one minimum-scale step, capped at the maximum scale
    private fun manageZoomIn() {
        val minZoom: Float = mAttacher.mMinScale
        val maxZoom: Float = mAttacher.mMaxScale
        // Example: with scale 2.5, min 1 and max 3, 3.5 is capped to 3.
        val zoomLevel = mAttacher.scale + minZoom
        val newZoom = if (zoomLevel > maxZoom) maxZoom else zoomLevel
        mAttacher.setScale(newZoom, true)
    }

    // Zooms out by one minimum-scale step, never below the minimum scale
    private fun manageZoomOut() {
        val minZoom: Float = mAttacher.mMinScale
        val zoomLevel = mAttacher.scale - minZoom
        val newZoom = if (zoomLevel < minZoom) minZoom else zoomLevel
        mAttacher.setScale(newZoom, true)
    }

    private fun checkPermission() {
        var permissionGrant: Boolean;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            // Same access test as in setImage. If it fails, the permission flow later calls
            // manageSaveImage itself.
            permissionGrant = (!PermissionChecker.isAnyPermissionMissing(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) || Environment.isExternalStorageManager())
        else
            permissionGrant = !PermissionChecker.isAnyPermissionMissing(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        if (!permissionGrant) getStoragePermission() else manageSaveImage()
    }

    private fun manageSaveImage() {
        SaveImage()
        // The toast shows right after the download starts, before the file is written.
        val message =
            getString(R.string.msgSaveNewsImage) + "\r\n" + PatchSaveTMP + idNews + "_" + FileName
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private fun SaveImage() {
        // Uses the rewritten image_link1, so the "_l" file is the one downloaded.
        val url = prefix_web + image_link1
        val drawableTypeRequest: RequestBuilder<Drawable> =
            Glide.with(this).load(url)
        drawableTypeRequest.into(target)
    }

    /**
     * A single target shared by every save. onLoadCleared keeps no reference, so there is nothing
     * to release.
     */
    private val target: CustomTarget<Drawable> = object : CustomTarget<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
            // Bitmap compression and file I/O run on a new thread, off the main thread.
            val mTask = Runnable { saveDrawable(resource) }
            val td = Thread(mTask)
            td.start()
        }
    }

    /**
     * Writes the image as PatchSaveTMP + idNews + "_" + FileName ("jpg" at quality 75, "png"
     * losslessly) and registers the path with MediaStore; a failed write (or any other name)
     * removes the file and skips registration.
     */
    private fun saveDrawable(resource: Drawable) {
        // Expects a BitmapDrawable; any other drawable type throws a ClassCastException here.
        val imageBitmap = (resource as android.graphics.drawable.BitmapDrawable).bitmap
        // Returns without writing when storage was not mounted. mkdirs creates any missing folders
        // in the path.
        File(PatchSaveTMP ?: return).mkdirs()
        val file = File(PatchSaveTMP + idNews + "_" + FileName)
        try {
            file.createNewFile()
            val written = java.io.FileOutputStream(file).use { fOut ->
                if (FileName.contains("jpg")) {
                    imageBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 75, fOut)
                } else if (FileName.contains("png")) {
                    imageBitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fOut)
                } else false
            }
            if (!written) throw java.io.IOException("Image not written")
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            return
        }
        val staticValues = android.content.ContentValues()
        staticValues.put(android.provider.MediaStore.Images.Media.TITLE, FileName)
        // DATA carries the absolute file path for the media store. If the insert fails, the error
        // is only logged and the file stays.
        staticValues.put(android.provider.MediaStore.Images.Media.DATA, file.absolutePath)
        try {
            contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, staticValues)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val IdNewsSt: String = "id"
        const val ImageLink: String = "imageLink"
        const val SaveTag: String = "save"

        /**
         * Prepended to links that come without a scheme, and always used for the save download.
         */
        private const val prefix_web = "https://"
    }
}
