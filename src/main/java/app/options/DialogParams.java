package app.options;

import android.content.Context;

import alert.InfoDialog2;

public final class DialogParams 
{
    public final InfoDialog2 dialogFactory;
    
    public final Context context;
    
    public DialogParams(Context context, InfoDialog2 dialogFactory)
    {
        this.context = context;
        this.dialogFactory = dialogFactory;
    }
}
