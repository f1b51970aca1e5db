package app.options;

import android.content.Context;

import dialog.InfoDialog2;
public final class DialogParams 
{
    public final InfoDialog2 dialogFactory;
    
    public final Context context;
    
    public DialogParams(Context context, InfoDialog2 dialogFactory)
    {
        this.context = context;
        this.dialogFactory = dialogFactory;
    }

    /**
     * After a restore that brought back saved settings: restarts the app from the splash in a
     * cleared task, so the restored settings are read again from the start.
     */
    public void onConfirmRestore()
    {
        android.content.Intent intent = new android.content.Intent(context, com.prilavel.splash.ui.SplashActivity.class);
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
