/*
 * Routes incoming links and app requests: web links open through a custom-tabs package or a plain
 * VIEW intent, and app-scheme links either launch the installed app, pass the link on, or offer a
 * download. The three static arrays are parallel tables indexed 0–4. selectedIndex carries the
 * chosen slot from handleUrl or openAppOrPrompt through the install dialog's confirm callback to
 * requestFromServer and onResponse. requestFromServer sets loading and shows a progress dialog.
 * The fetcher then calls onResponse, which parses a "##"-separated reply and either posts a
 * DownloadStarter to the main looper, opens a browser or market page, or shows an error.
 */
package app.download4;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import dialog.DialogFactory;
import dialog.ErrorDialog;
import dialog.InfoDialog;
import app.config4.GlobalFunction;
import app.config4.NetworkUtil;
import app.config4.UpdateChecker;
import app.download.ApkDownloadDialog;
import app.download2.AppDownloadLinkFetcher;
import app.telralor.data.TelralorUtils;
import app.lazy.Pair2;
import app.ui.tabs.TabCallbackAdapter;

import browser.DeepLinkHandler;
import com.prilavel.hablolmatin.R;


import device.DeviceUtils;

import link.LinkResult;

import progress.ProgressDialog;

public final class AppLinkHandler implements ApkDownloadDialog.DownloadListener, AppDownloadLinkFetcher.ResponseListener
{
	/**
	 * Matched as substrings of a link's scheme in handleUrl, in array order, so the first entry
	 * contained in the scheme wins; index i here pairs with index i in displayNames and
	 * packageNames.
	 */
	public static final String shortNames[] = {
        "badesaba", "babonnaeim", "kimia", "nomreh", "mthapps"
    };
    /**
     * Slot 4 is rewritten at runtime by handleUrl; because the array is static, the new value is
     * seen by every instance and by later reads in onResponse and CallbackAdapter.
     */
    public static final String packageNames[];
    public static final String displayNames[];
    /**
     * Shared by showErrorDialog and showConnectionError, which each overwrite the builder's title,
     * message, texts and listener before building.
     */
    public final ErrorDialog messageDialog;
    /**
     * Its builder is filled again on every showInstallDialog call.
     */
    public final InfoDialog infoDialog;

    public final Context context;
    
    /**
     * Replaced by each requestFromServer call and set to null by hideProgress once a showing
     * dialog is dismissed.
     */
    public ProgressDialog progressDialog;
    
    /**
     * When set, handleUrl adds a data query parameter carrying device data to http and https links
     * before opening them.
     */
    public boolean appendDeviceData;

    /**
     * True from requestFromServer until hideProgress dismisses a showing dialog; onResponse
     * ignores the body unless it is true.
     */
    public boolean loading;
    /**
     * Slot chosen for an install prompt, -1 until one is chosen; it must be set before the confirm
     * callback or onResponse index packageNames or displayNames with it.
     */
    public int selectedIndex;
    /**
     * Finished after a browser or market hand-off in onResponse or a download result of 2; when
     * null, nothing is finished.
     */
    public android.app.Activity activityRef;
    
    /**
     * Entries line up by index with shortNames; the last slot of both starts as shortNames[4] and
     * is overwritten when a link for slot 4 is handled.
     */
    static 
    {
        displayNames = (new String[] {
            "Badesaba", "BabonNaeim", "Kimya", "Nomrebehtar", "mthapps"
        });
        packageNames = (new String[] {
            "com.prilavel.badesaba", "com.prilavel.babonnaeim", "com.prilavel.kimia", "com.prilavel.nomrehbehtar", "mthapps"
        });
    }
    

    /**
     * Each dialog gets its own DialogBuilder; nothing is shown here.
     */
    public AppLinkHandler(Context context)
    {
        loading = false;
        selectedIndex = -1;
        activityRef = null;
        appendDeviceData = false;
        this.context = context;
        messageDialog = new ErrorDialog(context, new DialogFactory.DialogBuilder());
        infoDialog = new InfoDialog(context, new DialogFactory.DialogBuilder());
        
    }

    /**
     * Returns 1 when a VIEW intent for the URL starts, and 2 when no activity handles it or
     * building or starting the intent throws; handleUrl stores this as the link result.
     */
    public static int openInBrowser(Context context1, String url)
    {
        try
        {
            Intent browserIntent = new Intent("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse(url));
            try
            {
                context1.startActivity(browserIntent);
                return 1;
            }
            catch(ActivityNotFoundException acivit)
            {
                acivit.printStackTrace();
                return 2;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return 2;
    }

	public final void hideProgress()
	{
    	// When the dialog exists but is not showing, neither progressDialog nor loading is reset.
    	if(progressDialog != null && progressDialog.isShowing())
    	{
    	    progressDialog.dismiss();
    	    progressDialog = null;
    	    loading = false;
    	}
	}

	/**
	 * Returns the message and button label for the install prompt of a slot; slot 4 has an empty
	 * label, and any index outside 0–4, such as -1, yields two empty strings.
	 */
	public final Pair2<String, String> getInstallMessages(int index) 
	{
		Pair2<String, String> result = new Pair2<>("", "");
		switch (index) 
		{
			case 0:
			return new Pair2<>(context.getString(R.string.app_link_handler_pair2_case_0), context.getString(R.string.app_link_handler_pair2_2_case_0));
			case 1:
			return new Pair2<>(context.getString(R.string.app_link_handler_pair2_case_1), context.getString(R.string.app_link_handler_pair2_2_case_1));
			case 2:
			return new Pair2<>(context.getString(R.string.app_link_handler_pair2_case_2), context.getString(R.string.app_link_handler_pair2_2_case_2));
			case 3:
			return new Pair2<>(context.getString(R.string.app_link_handler_pair2_case_3), context.getString(R.string.app_link_handler_pair2_2_case_3));
			case 4:
			return new Pair2<>(context.getString(R.string.app_link_handler_pair2_case_4), "");
		}
		
		return result;
	}

	/**
	 * title becomes the dialog message, and the confirm button reads str_yes, a space, then
	 * buttonLabel; confirming runs CallbackAdapter kind 0, which calls requestFromServer with
	 * packageNames[selectedIndex].
	 */
	public final void showInstallDialog(String title, String buttonLabel)
	{
		infoDialog.builder.title = context.getString(R.string.app_link_handler_title);
		infoDialog.builder.message = title;
		infoDialog.builder.confirmText = (new StringBuilder()).append(context.getString(R.string.str_yes)).append(" ").append(buttonLabel).toString();
		infoDialog.builder.confirmListener = new CallbackAdapter(this, 0);
		infoDialog.builder.cancelText = context.getString(R.string.app_link_handler_cancel_text);
		infoDialog.builder.cancelListener = new androidx.activity.result.FinishOpeningScreenAction(this, 26);
		infoDialog.builder.build().onCreateDialog();
	}
	
	/**
	 * Setting cancelText to null drops whatever an earlier call left on the shared builder.
	 */
	public final void showErrorDialog(String message)
	{
	    ErrorDialog dialog = messageDialog;
	    DialogFactory.DialogBuilder builder = dialog.builder;
	    builder.title = context.getString(R.string.app_link_handler_title);
	    builder.message = message;
	    builder.confirmText = context.getString(R.string.app_link_handler_confirm_text);
	    builder.confirmListener = new androidx.constraintlayout.core.state.HideDialogAction(dialog, 28);
	    builder.cancelText = null;
	    builder.build().onCreateDialog();
	}

	public final void requestFromServer(String packageName)
	{
		// Without a connection, only the connection dialog is shown; loading and any existing
		// progress dialog stay as they were.
		if (!NetworkUtil.isConnected(context))
		{
			showConnectionError();
			return;
		}
		// Any earlier progress dialog is dismissed before a new one replaces the reference.
		if(progressDialog != null)
			hideProgress();
		progressDialog = new ProgressDialog(context);
		// Back presses and outside taps do not close it; the hideProgress calls in onResponse are
		// what dismiss it.
		if(progressDialog.dialog != null)
            progressDialog.dialog.setCancelable(false);
	    progressDialog.show();
	    // Set before the fetch so that onResponse, which checks it, accepts the reply.
	    loading = true;
	    AppDownloadLinkFetcher appDownloadUtil = new AppDownloadLinkFetcher();
	    // The reply comes back to this handler through onResponse.
	    appDownloadUtil.listener = this;
	    appDownloadUtil.fetchAppDownloadLink(packageName);
	}

	public final void showConnectionError() 
	{
		messageDialog.builder.title = context.getString(R.string.news);
		messageDialog.builder.message = context.getString(R.string.app_link_handler_message);
		messageDialog.builder.confirmText = context.getString(R.string.app_link_handler_confirm_text_2);

		messageDialog.builder.confirmListener = new androidx.core.view.inputmethod.HideProgressAction(this, 26);
		messageDialog.builder.cancelText = null;

		// Unlike showErrorDialog, this also sets a dismiss listener on the shared builder.
		messageDialog.builder.dismissListener = new TabCallbackAdapter(this, 5);		messageDialog.builder.build().onCreateDialog();
	}

    public final LinkResult handleUrl(Context activityContext, String url)
    {
        LinkResult linkInfo = new LinkResult();
        if(url.contains("http://") || url.contains("https://"))
        {
            if(appendDeviceData)
            {
                GlobalFunction.getInstance();
                Uri uri = Uri.parse(url);
                if(uri.getQueryParameterNames().isEmpty())
                    url = uri.buildUpon().appendQueryParameter("data", GlobalFunction.getDeviceData(context)).build().toString();
                else
                    url = uri.buildUpon().encodedQuery(uri.getEncodedQuery() + "&data=" + GlobalFunction.getDeviceData(context)).build().toString();
            }
            String packageName = TelralorUtils.resolveCustomTabsPackage(activityContext);
            // With no custom-tabs package, a plain VIEW intent is used, and a missing handler is
            // only printed.
            if(packageName == null)
            {
            	Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            	try
            	{
            	    activityContext.startActivity(viewIntent);
            	}
            	catch(ActivityNotFoundException e)
            	{
            		e.printStackTrace();
            	}
            }
            else
            if(!new DeepLinkHandler(activityContext, packageName).openUrl(url, true))
            {
            	// Reached when DeepLinkHandler.openUrl returns false; the same plain VIEW intent
            	// is used instead.
            	Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            	try
            	{
            	    activityContext.startActivity(viewIntent);
            	}
            	catch(ActivityNotFoundException e)
            	{
            		e.printStackTrace();
            	}
            }
            // Reported as handled even when the VIEW intent found no activity.
            linkInfo.result = 1;
        } else
        if(url.contains("hablolmatin"))
            linkInfo.result = openInBrowser(activityContext, url);
        else
        {
            linkInfo = new LinkResult();
            int index = -1;
            // Find the app whose short name appears in the link's scheme
            for(int i = 0; i < 5; i++)
            {
                // Links without :// never match, so index stays -1.
                if(!url.contains("://"))
                	continue;
                int separatorIndex = url.indexOf("://");
                String scheme = url.substring(0, separatorIndex);
                if(scheme.contains(shortNames[i]))
                {
                    index = i;
                    break;
                }
            }

            linkInfo.appIndex = index;
            if(index != -1)
            {
                linkInfo.isAppScheme = true;

                String spare = "";

                if(index == 4 && url.contains("://"))
                {
                    int start = url.indexOf("://");
                    if(start != -1)
                    {
                        start += 3;
                        spare = url.substring(start).split("[/?#]", 2)[0];
                    }
                }
                if(!spare.isEmpty())
                {
                    displayNames[4] = spare;
                    packageNames[4] = spare;
                }
                else if(index == 4)
                {
                    displayNames[4] = shortNames[4];
                    packageNames[4] = shortNames[4];
                }
                GlobalFunction.getInstance();
                linkInfo.isInstalled = GlobalFunction.isPackageInstalled(context, packageNames[linkInfo.appIndex]);
                // Only slot 4 is launched directly; the other installed apps receive the link
                // through openInBrowser.
                if(linkInfo.isInstalled)
                    linkInfo.launchDirectly = linkInfo.appIndex == 4;
            }
            // Every case except an app-scheme link whose host is com.prilavel.habl goes through
            // the branches below; that host instead runs an update check with false and reports 1.
            // getHost is only evaluated for app-scheme links.
            if(!linkInfo.isAppScheme || !Uri.parse(url).getHost().equals("com.prilavel.habl"))
                if(linkInfo.isAppScheme && linkInfo.isInstalled && linkInfo.launchDirectly)
                {
                    // When slot 4 names this app itself, an update check with true takes the place
                    // of launching it.
                    if(packageNames[linkInfo.appIndex].equalsIgnoreCase(context.getPackageName()))
                    {
                        (new UpdateChecker(context)).checkForUpdate(true);
                    } else
                    {
                        String packageName = packageNames[linkInfo.appIndex];
                        PackageManager packageManager = context.getPackageManager();
                        try
                        {
                            // Any exception from the launch is only printed, and the result is
                            // still 1.
                            context.startActivity(packageManager.getLaunchIntentForPackage(packageName));
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    linkInfo.result = 1;
                } else
                if(linkInfo.isAppScheme && linkInfo.isInstalled)
                    linkInfo.result = openInBrowser(activityContext, url);
                else
                if(linkInfo.isAppScheme && !linkInfo.isInstalled)
                {
                    // Stored so that the install dialog's confirm callback and onResponse know
                    // which slot to download.
                    selectedIndex = linkInfo.appIndex;
                    Pair2<String, String> pair = getInstallMessages(selectedIndex);
                    showInstallDialog(pair.first, pair.second);
                    linkInfo.result = 3;
                } else
                {
                    // Links with no matching short name are handed to openInBrowser.
                    linkInfo.result = openInBrowser(activityContext, url);
                }
            else
            {
                (new UpdateChecker(context)).checkForUpdate(false);
                linkInfo.result = 1;
            }
        }
        return linkInfo;
    }

	/**
	 * Finds the first slot whose package name is a substring of packageName and launches that app
	 * when installed; otherwise it records the slot and shows the install prompt. With no match,
	 * the slot is -1, the app counts as not installed, and the prompt gets the empty texts that
	 * getInstallMessages returns for -1.
	 */
	public final void openAppOrPrompt(String packageName)
	{
		// This local shadows the field; the field is only updated on the prompt path.
		int selectedIndex = -1;
	    for(int i = 0; i < packageNames.length; i++)
	        if(packageName.contains(packageNames[i]))
	        {
	            selectedIndex = i;
	            break;
	        }

	    boolean isInstalled = false;
		if(selectedIndex != -1)
		    isInstalled = GlobalFunction.getInstance().isPackageInstalled(context, packageNames[selectedIndex]);
		if(isInstalled)
	        try
	        {
	            PackageManager packageManager = context.getPackageManager();
	            context.startActivity(packageManager.getLaunchIntentForPackage(packageNames[selectedIndex]));
	        }
	        catch(Exception e)
	        {
	        	e.printStackTrace();
	        }
		else
		{
			this.selectedIndex = selectedIndex;
		    Pair2<String, String> pair = getInstallMessages(selectedIndex);
		    showInstallDialog(pair.first, pair.second);
		}
	}

	@Override
	public final void onDownloadResult(int i)
	{
		// Only result 2 finishes the stored activity; other results are ignored.
		if(activityRef != null && i == 2)
	        activityRef.finish();
	}

	@Override
	public final void onResponse(int statusCode, byte[] bytes, String headers)
	{
		try
		{
			// The body is read only while a request is pending, the body is non-empty and the
			// status is 200.
			if(loading && bytes != null && bytes.length > 0 && statusCode == 200)
			{
    			String response = (new String(bytes)).trim();
    			// Expected form: ##url##fileType##size
    			if(response.startsWith("##"))
    			{
    			    hideProgress();
    			    String ar[] = response.split("##");
    			    String url = ar[1];
    				int fileType = Integer.parseInt(ar[2]);
    			    // Type 1 starts a download and type 2 opens a page; any other value only hides
    			    // the progress dialog.
    			    if(fileType == 1)
    			    {
    			        String length = ar[3];
    			        // A %% in either the URL or the size skips the download, with the progress
    			        // dialog already hidden.
    			        if(!url.equalsIgnoreCase("%%") && !length.equalsIgnoreCase("%%"))
    			        {
    			            int mFileSize = Integer.parseInt(length);
    			            // The display name of the slot chosen earlier becomes the
    			            // DownloadStarter's second argument.
    			            String message = displayNames[selectedIndex];
    			            if(NetworkUtil.isConnected(context))
    			            {
								DownloadStarter runnable = new DownloadStarter(this, message,
										url, mFileSize);
    			                // Posting to a handler on the main looper makes the starter's
    			                // dialog work run on the main thread.
    			                Handler mainHandler = new Handler(Looper.getMainLooper());
    			                mainHandler.post(runnable);
    			            } else
    			            {
    			                showConnectionError();
    			            }
    			        }
    			    } else
    			    if(fileType == 2)
    			    {
    			        boolean useBrowser = false;
    			        // App type 1 always takes the market path; other types ask
    			        // shouldOpenInBrowser.
    			        if(DeviceUtils.getAppType() != 1)
    			        {
    			            GlobalFunction.getInstance();
    			            useBrowser = GlobalFunction.shouldOpenInBrowser(context);
    			        }
    			        if(useBrowser)
    			        {
							String packageName = TelralorUtils.resolveCustomTabsPackage(context);
    			        	if(packageName == null)
    			        	{
    			            	Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
    			            	try
    			            	{
    			            	    context.startActivity(viewIntent);
    			            	}
    			            	catch(ActivityNotFoundException e)
    			            	{
    			            		e.printStackTrace();
    			            	}
    			        	}
    			        	else
    			            if(!new DeepLinkHandler(context, packageName).openUrl(url, false))
    			            {
    			            	Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
    			            	try
    			            	{
    			            	    context.startActivity(viewIntent);
    			            	}
    			            	catch(ActivityNotFoundException e)
    			            	{
    			            		e.printStackTrace();
    			            	}
    			            }
    			        } else
    			        {
    			            GlobalFunction.getInstance();
    			            // The market target is the prefix followed by the slot's package name;
    			            // a null prefix opens nothing.
    			            String append = GlobalFunction.getMarketUrlPrefix();
    			            if(append != null)
    			            	GlobalFunction.openMarket(context,
										append + packageNames[selectedIndex]);
    			        }
    			        // On the type 2 path, the activity is finished whichever way the URL was
    			        // opened.
    			        if(activityRef != null)
    			            activityRef.finish();
    			    }
    			} else
    			{
    			    hideProgress();
    			    hideProgress();
    			    showErrorDialog(context.getString(R.string.execute_config_coroutine_show_error));
    			}
			} else
			if(statusCode != 200)
			{
			    // A non-200 status gets its own message; a 200 with no body, or any reply while
			    // not loading, gets the generic one.
			    hideProgress();
				showErrorDialog(context.getString(
						R.string.apk_download_string_7));
			} else
			{
			    hideProgress();
				showErrorDialog(context.getString(
						R.string.execute_config_coroutine_show_error));
			}
		}
		catch(Exception e)
		{
    	    // Parse failures, such as a non-numeric type or size or a short split, end here with
    	    // the generic error.
    	    e.printStackTrace();
    	    hideProgress();
    	    showErrorDialog(context.getString(R.string.execute_config_coroutine_show_error));
		}
	}

}
