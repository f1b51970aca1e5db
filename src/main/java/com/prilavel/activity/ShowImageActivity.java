/*
 * Shows one image full screen with zoom buttons and, when allowed, saves it to a folder under the
 * public Pictures directory. onCreate reads the intent extras, wires the views, then setImage
 * rewrites the link to its "_l" variant and loads either a copy saved earlier or the web URL
 * through Glide, recording success in SuccesInLoadImage so a tap on the image retries only after a
 * failure. The save button first checks storage permission. On Android R and later it asks for
 * all-files access through a settings screen; below that it shows a runtime permission dialog.
 * Each path subscribes to an event stream whose handler ends in manageSaveImage, directly or after
 * a folder pick; the two disposables hold those subscriptions and are released on destroy.
 */
package com.prilavel.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.prilavel.hablolmatin.R;
import com.prilavel.base.BaseActivity;
import com.prilavel.general.component.photoview.PhotoViewAttacher;

import allfilesaccess.AllFilesAccessRequest;

import allfilesaccess.PermissionType;

import appconfig.AppConfig;

import errordialog.ErrorDialogBuilder;

import eventbus.EventBus;

import folderpicker.FolderPicker;

import imageload.ImageLoadException;

import imagerequest.ImageRequestListener;

import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;
import java.util.Locale;

import network.NetworkUtils;

import permissiondialog.PermissionDialog;

import permissionresult.PermissionResult;

import reactive.ObserverDisposable;

import sdevent.SdPermissionEvent;

import sdpermission.SdCardPermissionSource;

import settingevent.AnalyticsEvent;

import storagecheck.StoragePermissionChecker;

public class ShowImageActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Holds the subscription for either permission path; observePermissionGranted disposes any
     * previous one before replacing it.
     */
    private ObserverDisposable disposable;
    /**
     * Holds the folder-pick subscription; it is disposed after its first event and on destroy.
     */
    private ObserverDisposable disposableDirect;
    public static final String ImageLink = "imageLink";
    public static final String IdNewsSt = "id";
    public static final String SaveTag = "save";
    /**
     * Set only when external storage is mounted; otherwise save_tag is forced false, which hides
     * the save button and skips the local-copy lookup.
     */
    String PatchSaveTMP;
    /**
     * Last path segment of the link with "_l" inserted before the extension, filled in by
     * setImage; saved files are looked up as PatchSaveTMP + idNews + "_" + FileName.
     */
    String FileName = "";
    private static final String prefix_web = "http://";
    private String image_link1 = "";
    /**
     * Link as first received, so each setImage call rebuilds the name from it instead of suffixing
     * the rewritten link again: "a/b.jpg" always becomes "a/b_l.jpg", never "a/b_l_l.jpg".
     */
    private String image_link_orig = null;
    private boolean save_tag = true;
    int idNews = 0;
    private PhotoViewAttacher mAttacher;
    /**
     * True only after the latest load succeeded; manageLoadImage retries only while it is false.
     */
    private boolean SuccesInLoadImage = false;

    /**
     * Glide target for the save path: the ready drawable is passed with this target to a
     * SaveImageRunnable on a new thread, so that work runs off the main thread.
     */
    private final CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource) {
            Drawable drawable = resource;
            new Thread(new SaveImageRunnable(this, drawable)).start();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(2131558580, "View_ShowNewsImg");
        // Order matters: manageBundle must fill image_link1, idNews and save_tag before initView
        // and setImage read them.
        this.manageBundle();
        this.initView();
        this.setImage();
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions capture this activity, so they are released before it is destroyed.
        this.disposeObserver();
        this.disposeDirectObserver();
        super.onDestroy();
    }

    private void manageBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras the defaults stay as declared (empty link, id 0, saving on); with
            // extras, missing keys give id -1 and saving off.
            this.image_link1 = bundle.getString(ImageLink);
            this.idNews = bundle.getInt(IdNewsSt, -1);
            this.save_tag = bundle.getBoolean(SaveTag, false);
        }
    }

    private void initView() {
        // If storage is not mounted, saving is switched off, which also hides the save button
        // below.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            PatchSaveTMP = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/HablolMatinImage/";
        } else
            save_tag = false;

        ImageView imageView = currView.findViewById(R.id.imageShow);
        imageView.setOnClickListener(this);

        ImageView save = currView.findViewById(R.id.save_image);
        if (!this.save_tag) {
            save.setVisibility(View.GONE);
        } else
            save.setOnClickListener(this);
        ImageView zoomPlus = currView.findViewById(R.id.zoomPlus);
        zoomPlus.setOnClickListener(this);

        ImageView zoomMi = currView.findViewById(R.id.zoomMi);
        zoomMi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageShow:
                manageLoadImage();
                break;
            case R.id.save_image:
                checkPermission();
                break;

            case R.id.zoomPlus:
                manageZoomIn();
                break;
            case R.id.zoomMi:
                manageZoomOut();
                break;
            default:
                break;
        }
    }

    private void manageLoadImage() {
        // A tap reloads only after a failed load and only when online; offline it shows the error
        // dialog with type 2.
        if (!this.SuccesInLoadImage) {
            if (NetworkUtils.isConnected(this))
                this.setImage();
            else
                showAlertErrorCon(this, 2);
        }
    }

    private void checkPermission() {
        // When permission is still needed, the save happens later from the event handlers after a
        // grant, not here.
        if (StoragePermissionChecker.instance.needsStoragePermission(this))
            getStoragePermission();
        else
            manageSaveImage();
    }

    private void getStoragePermission() {
        // Android R and later go through the all-files access settings screen; older versions
        // request WRITE_EXTERNAL_STORAGE at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10();
        } else {
            requestStoragePermissionForAndroidBellow11();

        }
    }

    private void manageSaveImage() {
        // SaveImage only starts an asynchronous Glide load, so the toast with the target path is
        // shown without waiting for the file to be written.
        this.SaveImage();
        String message = getString(2131821842) +
                "\r\n" +
                PatchSaveTMP +
                idNews +
                "_" +
                FileName;
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void manageZoomIn() {
        float minZoom = this.mAttacher.minScale;
        float maxZoom = this.mAttacher.maxScale;
        // Each press adds minScale, clamped at maxScale: with min 1, max 3 and scale 2.5, 3.5
        // becomes 3.
        float inZoom = this.mAttacher.getScale() + minZoom;
        if (inZoom > maxZoom)
            inZoom = maxZoom;
        this.mAttacher.setScale(inZoom, true);
    }

    private void manageZoomOut() {
        float minSc = this.mAttacher.minScale;
        // Each press subtracts minScale, never going below it: with min 1 and scale 1.5, 0.5
        // becomes 1.
        float outZoom = this.mAttacher.getScale() - minSc;
        if (outZoom < minSc)
            outZoom = minSc;
        this.mAttacher.setScale(outZoom, true);
    }

    private void showAlertErrorCon(Context context, int errorType) {
        ErrorDialogBuilder errorDialog = new ErrorDialogBuilder(context);
        errorDialog.state = errorType;
        errorDialog.showErrorDialog();
    }

    private void setImage() {
        ImageView img = currView.findViewById(R.id.imageShow);
        // A new attacher is made on every load or retry, so the zoom buttons act on the latest
        // one.
        mAttacher = new PhotoViewAttacher(img);
        final ProgressBar progressBar = findViewById(R.id.progress_image);
        progressBar.setVisibility(View.VISIBLE);
        // Request the large variant of the image: "name.ext" becomes "name_l.ext"
        if (this.image_link_orig == null)
            this.image_link_orig = this.image_link1;
        this.image_link1 = this.image_link_orig;
        // The last segment must contain a dot, or substring(-1) throws. Example: "img/p/12.jpg"
        // gives FileName "12_l.jpg" and link "img/p/12_l.jpg".
        int lastSlashPos = this.image_link1.lastIndexOf("/");
        FileName = this.image_link1.substring(lastSlashPos + 1);
        int lastPoint = FileName.lastIndexOf(".");
        String inia_f = FileName.substring(lastPoint);
        FileName = FileName.substring(0, FileName.lastIndexOf("."));
        FileName += ("_l" + inia_f);
        this.image_link1 = this.image_link1.substring(0, this.image_link1.lastIndexOf("/") + 1);
        this.image_link1 = this.image_link1 + FileName;

        if (this.save_tag) {
            File tmp = new File(PatchSaveTMP + idNews + "_" + FileName);
            if (tmp.exists() && !StoragePermissionChecker.instance.needsStoragePermission(this)) {
                Glide.with(this).load(tmp).addListener(new ImageRequestListener<Drawable>() {
                    @Override
                    public void onResourceReady(Object resource) {
                        Drawable drawable = (Drawable) resource;
                        ShowImageActivity.this.SuccesInLoadImage = true;
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(ImageLoadException e) {
                        ShowImageActivity.this.SuccesInLoadImage = false;
                        progressBar.setVisibility(View.GONE);
                    }
                })
                        .into(img);
            } else {
                this.LoadFromWeb(img, progressBar, prefix_web + this.image_link1);
            }
        } else {
            if (this.image_link1.startsWith(prefix_web)) {
                this.LoadFromWeb(img, progressBar, this.image_link1);
            } else
                this.LoadFromWeb(img, progressBar, prefix_web + this.image_link1);
        }
    }

    private void LoadFromWeb(ImageView img, ProgressBar progressBar, String url) {
        // On failure Glide shows the given error drawable in the view and the listener hides the
        // progress bar.
        Glide.with(this).load(url)
                .error(2131230981)
                .addListener(new ImageRequestListener<Drawable>() {
                    @Override
                    public void onResourceReady(Object resource) {
                        Drawable drawable = (Drawable) resource;
                        // Only loads shown with the main progress bar update the success flag;
                        // both callers pass that bar.
                        if (progressBar.getId() == R.id.progress_image)
                            ShowImageActivity.this.SuccesInLoadImage = true;
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(ImageLoadException e) {
                        if (progressBar.getId() == R.id.progress_image)
                            ShowImageActivity.this.SuccesInLoadImage = false;
                        progressBar.setVisibility(View.GONE);
                    }
                })
                .into(img);
    }

    private void SaveImage() {
        // Needs setImage to have run so image_link1 holds the rewritten "_l" link; the result goes
        // to target.
        Glide.with(this)
                .load(prefix_web + this.image_link1)
                .into(this.target);
    }

    /********************* permission *******************/
    private void requestStoragePermissionForAndroidBellow11() {
        // Subscribes before showing the dialog so the result is not missed; request code 200
        // matches the check in handlePermissionGranted.
        observePermissionGranted();
        PermissionDialog permissionDialog = new PermissionDialog();
        permissionDialog.activity = this;
        permissionDialog.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissionDialog.title = getString(2131821697);
        permissionDialog.message = getString(2131821696);
        permissionDialog.requestCode = 200;
        permissionDialog.deniedMessage = getString(2131821698);
        permissionDialog.addSettingAction(getString(2131821897), "setting_action", getString(2131821212), "");
        permissionDialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private void requestStoragePermissionForAndroidGreaterThan10() {
        // The result arrives through settingPermissionEvents and is handled by
        // handleGetSettingPermission.
        observerGetSettingPermission();
        AllFilesAccessRequest accessRequest = new AllFilesAccessRequest();
        accessRequest.activity = this;
        accessRequest.settingsAction = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
        accessRequest.title = getString(2131821697);
        accessRequest.message = this.getString(2131822083);
        accessRequest.description = this.getString(2131821699);
        // The icon depends on whether the device language is "fa".
        accessRequest.icon = Locale.getDefault().getLanguage().equalsIgnoreCase("fa") ? 2131231611 : 2131231610;
        accessRequest.permissionType = PermissionType.STORAGE;
        accessRequest.buttonText = this.getString(2131822082);
        accessRequest.show();
    }

    private void observePermissionGranted() {
        this.disposeObserver();
        this.disposable = EventBus.permissionGrantedEvents()
                .subscribe(permissionResult -> forwardPermissionGranted(this, permissionResult));
    }

    /**
     * Static bridge for the subscriber lambda; checked exceptions from the handler pass through
     * rethrow unchanged.
     */
    public static void forwardPermissionGranted(ShowImageActivity self, PermissionResult e) {
        try {
            self.handlePermissionGranted(e);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void handlePermissionGranted(PermissionResult permissionResult) throws Exception {
        // Events with any other request code are ignored. On a grant, the subscription ends, then
        // the image is saved directly under scoped storage or after a folder pick otherwise.
        if (permissionResult.requestCode == 200) {
            if (permissionResult.granted) {
                this.disposeObserver();
                if (AppConfig.scopedStorageEnabled)
                    manageSaveImage();
                else
                    manageContentFolder();
            } else {
                // Action 0 defers to the event source, 2 stops listening only for backPress or
                // right, 1 always stops, and other values keep the subscription.
                switch (permissionResult.action) {
                    case 0:
                        this.manageDenyAction(permissionResult);
                        break;
                    case 2:
                        manageAllowedAction(permissionResult);
                        break;
                    case 1:
                        this.disposeObserver();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void disposeObserver() {
        if (this.disposable != null && !this.disposable.isDisposed())
            this.disposable.dispose();
    }

    private void manageDenyAction(PermissionResult action) {
        switch (action.source) {
            // "left" keeps listening so a later result still arrives; "right" and any other source
            // stop.
            case "left":
                break;
            case "right":
            default:
                this.disposeObserver();
                break;
        }
    }

    private void manageAllowedAction(PermissionResult action) {
        if ("backPress".equalsIgnoreCase(action.source) || "right".equalsIgnoreCase(action.source)) {
            this.disposeObserver();
        }
    }

    private void manageContentFolder() {
        this.observerSdPermission();
        FolderPicker folderPicker = new FolderPicker();
        folderPicker.activity = this;
        folderPicker.mode = "searchAndSelectDirect";
        folderPicker.pick();
    }

    private void observerSdPermission() {
        disposableDirect = SdCardPermissionSource.getInstance()
                .subscribe(permissionResult -> forwardSdPermission(this, permissionResult));
    }

    public static void forwardSdPermission(final ShowImageActivity self, final SdPermissionEvent e) {
        try {
            self.handleSdPermission(e);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void handleSdPermission(SdPermissionEvent permissionEvent) throws Exception {
        // Any event saves the image, then the subscription is dropped, so only the first event
        // triggers a save.
        manageSaveImage();
        this.disposeDirectObserver();
    }

    private void disposeDirectObserver() {
        // Unlike disposeObserver, this does not check isDisposed first.
        if (this.disposableDirect != null)
            this.disposableDirect.dispose();
    }

    private void observerGetSettingPermission() {
        disposable = EventBus.settingPermissionEvents().subscribe(e -> forwardSettingPermission(this, e));
    }

    public static void forwardSettingPermission(ShowImageActivity self, AnalyticsEvent e) {
        try {
            self.handleGetSettingPermission(e);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void handleGetSettingPermission(AnalyticsEvent event) throws Exception {

        // Only changes away from "denied" are handled; a grant follows the same save path as a
        // runtime grant, and any other new state just stops listening.
        if ("denied".equals(event.previous)) {
            if ("granted".equals(event.current)) {
                this.disposeObserver();
                if (AppConfig.scopedStorageEnabled)
                    manageSaveImage();
                else
                    manageContentFolder();
            } else {
                this.disposeObserver();
            }
        }
    }

    // Rethrows the given throwable unchanged, whether checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so no ClassCastException occurs; the method never
        // returns, and callers write throw rethrow(t) only to satisfy the compiler.
        throw (T) thrown;
    }
    /********************* permission *******************/
}
