/*
 * Binds a list of TelralorInfo rows, plus an ad banner row marked by id -1000, into a RecyclerView
 * and handles taps on each row. A row tap passes the auth check and opens the join dialog, whose
 * page count returns through setPageCountTelralor and is sent to the server; the like icon sends a
 * like request; the favorite icon toggles a local flag; the share icon builds a text intent. Every
 * request first sets level, SelectedItem and the progress dialog, and onResponse then picks a
 * reply handler by level alone. The handlers write results back into listKhatms at SelectedItem
 * and set statusAlert before posting an alert, and statusAlert decides what confirming that alert
 * does.
 */
package com.prilavel.telralor.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.activity.PaymentActivity;
import com.prilavel.ads.model.AdsBannerModel;
import com.prilavel.general.network.retrofit.APIInterface;

import com.prilavel.core.dialog.MessageDialog;
import com.prilavel.hablolmatin.R;

import java.util.List;

import app.config4.GlobalFunction;
import activation.ActivationModel;

import khatmmodel.TelralorInfo;
import retrofitclient.RetrofitClientFactory;
import app.config4.NetworkUtil;
import preference.AppSettings;
import payment.PaymentUtil;
import webservice.ApiRequest;
import webservice.BaseWebservice;
import customdialog.ConnectionErrorDialog;
import progress.ProgressDialog;
import rxobserver.ApiCallback;
import adsbanner.AdsBannerHolder;
import participate.KhatmParticipateDialog;
import appinfo.VersionInfo;
import auth.AuthType;
import khatmutil.AppFonts;
import khatmutil.DatabaseHelper;
import khatmutil.TelralorHistoryTable;

/**
 * Adapter for the telralor list. Besides binding rows, it runs the like, join and reload requests and
 * parses their "##"/"@@" delimited replies. Replies are routed back through onResponse by the
 * current level.
 */
public class AdapterTelralorList extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements MessageDialog.AlertDialogListener,
        ApiRequest.TelralorResponseListener,
        KhatmParticipateDialog.ParticipateListener,
        BaseWebservice.ResponseListener
{

    /**
     * Values kept in statusAlert to mark which alert is showing. On confirm, only
     * MessageServerParticipateInTelralor and goto_manage_payment lead to further action.
     */
    private static final int infoAlert = 5;
    /**
     * Values stored in level before a request is sent; onResponse switches on them to pick the
     * reply handler.
     */
    private static final int LEVEL_REGISTR_USER = 3;
    private static final int LEVEL_PARCIPATE_GET_PAGE = 5;
    private static final int LEVEL_LIKE = 6;
    private static final int LEVEL_GET_ONE_TELRALOR_INFO = 7;
    /**
     * The constants from here down are statusAlert values; each handler sets one just before
     * posting its alert.
     */
    private static final int errorInconnection = 10;
    private static final int MessageGoRegister = 15;
    private static final int MessageServer = 14;
    private static final int MessageServerParticipateInTelralor = 16;
    private static final int message_server = 20;

    /**
     * Set when a payment reply carries a message; confirming the alert then runs handleActivation
     * on the stored activationModel.
     */
    private static final int goto_manage_payment = 25;

    /**
     * Host callback, told the layout position of a row whose favorite flag was just cleared.
     */
    private final RemoveFavoriteListener listener;

    private final Context mContext;
    /**
     * The caller's list itself, not a copy; reply handlers replace entries in it and the banner
     * error path removes one.
     */
    private final List<TelralorInfo> listKhatms;
    /**
     * Indexed by status - 1, so status 1 reads element 0 and status 2 reads element 1.
     */
    private final String[] statusTextArray;
    private final GlobalFunction globalFunction;
    /**
     * Kept from the most recent payment check so that behaviorDialogConfirmPressed can act on it
     * later.
     */
    private ActivationModel activationModel;
    private PaymentUtil paymentUtil;
    private final TelralorHistoryTable mTelralorHistoryTable;
    private final DatabaseHelper dbFavoriteTelralor;
    /**
     * Position of the row the pending request is about; the reply handlers read and write
     * listKhatms at this index.
     */
    private int SelectedItem;
    /**
     * 1 when the user was logged in when the page request was sent, 2 otherwise; the page reply
     * handler only accepts the matching reply prefix.
     */
    private byte CurrentFlag;
    /**
     * Set true by showMyDialog; each reply handler drops the reply and closes the dialog when it
     * is false.
     */
    private boolean isRunThread = false;
    private int level = 0;
    private int statusAlert;
    private ProgressDialog progressMyDialog;
    /**
     * Handed to each ViewHolderAds when it is built; cleared when the banner image fails to load.
     */
    private AdsBannerModel structAdsData = null;

    public AdapterTelralorList(Context context, List<TelralorInfo> telralorInfoList, RemoveFavoriteListener listener)
    {
        mContext = context;
        listKhatms = telralorInfoList;
        globalFunction = GlobalFunction.getInstance();
        this.listener = listener;

        mTelralorHistoryTable = new TelralorHistoryTable();
        // The history table is opened once here, and SplitTelralorParticipateInfo writes into it.
        mTelralorHistoryTable.open();
        dbFavoriteTelralor = DatabaseHelper.getInstance();
        // The status labels are read once here and reused on every bind.
        statusTextArray = mContext.getResources().getStringArray(2130903042);
    }

    /**
     * Redraws only the row at SelectedItem, after SplitAllTelralorInfo has replaced its data.
     */
    private void refreshTelralorList() {
        notifyItemChanged(SelectedItem);
    }

    /**
     * The tapped view is not used; only the holder matters for the auth check.
     */
    private void onItemClick(ViewHolderTelralorList holder, View v)
    {
        checkAuth(holder);
    }

    /**
     * An empty token opens the verify page, and a token without a login opens the profile page.
     * Either way no join dialog is shown; only a token plus a login reaches participateTelralor.
     */
    private void checkAuth(ViewHolderTelralorList holder) {

        boolean allowRegister = true;
        Context context = mContext;
        if (AppSettings.getInstance(context).getToken().length() > 0) {
            if (!AppSettings.getInstance(context).isLoggedIn()) {
                Intent intent = new Intent(context, PaymentActivity.class);;
                intent.putExtra("keyFragment", "profile_page");
                intent.putExtra("check_permission_key", false);
                context.startActivity(intent);
                allowRegister = false;
            }
        }
        else {
            AuthType authType = AuthType.PROFILE;
            Intent intent = new Intent(context, PaymentActivity.class);
            intent.putExtra("keyFragment", "verify_page");
            intent.putExtra("auth_type_key", authType);
            context.startActivity(intent);

            allowRegister = false;
        }

        if (allowRegister) {
            participateTelralor(holder);
        }
    }

    private void configureViewHolderTelralorList(ViewHolderTelralorList holder, int position)
    {
        holder.tvReadpagesNum.setText(String.valueOf(listKhatms.get(position).readPages) + "");

        // The status must be at least 1; for example, status 2 shows statusTextArray[1].
        holder.tvStatus.setText(statusTextArray[listKhatms.get(position).status - 1]);
        // A status outside 1 to 4 leaves the text color as it was.
        switch (listKhatms.get(position).status) {
            case 1:
                holder.tvStatus.setTextColor(mContext.getResources().getColor(2131099801));
                break;
            case 2:
                holder.tvStatus.setTextColor(mContext.getResources().getColor(2131099800));
                break;
            case 3:
                holder.tvStatus.setTextColor(mContext.getResources().getColor(2131099799));
                break;
            case 4:
                holder.tvStatus.setTextColor(mContext.getResources().getColor(2131099802));
                break;
        }
        // The favorite and like icons come from the local TelralorFavorite table, keyed by telralor id,
        // not from the server row.
        if (dbFavoriteTelralor != null) {
            if (dbFavoriteTelralor.isFavorite(listKhatms.get(holder.getAdapterPosition()).id))
                holder.ivFavorite.setImageResource(2131231335);
            else
                holder.ivFavorite.setImageResource(2131231336);
        }
        else
            holder.ivFavorite.setImageResource(2131231336);


        if (dbFavoriteTelralor != null) {
            if (dbFavoriteTelralor.isLiked(listKhatms.get(holder.getAdapterPosition()).id))
                holder.ivLike.setImageResource(2131231322);
            else
                holder.ivLike.setImageResource(2131231310);
        }
        else
            holder.ivLike.setImageResource(2131231310);

        // Appending "" turns the count into text, so setText gets a string and not a resource id.
        holder.tvPartnersNum.setText(listKhatms.get(position).partnerCount + "");
        holder.tvTitle.setText(" " + listKhatms.get(position).title + " ");
        holder.tvUserName.setText(" " + listKhatms.get(position).userName + " ");
        holder.tvDate.setText(" " + listKhatms.get(position).date + " ");
        holder.tvUserName.setText(" " + listKhatms.get(position).userName + " ");
        holder.tvLikeNum.setText(" " + listKhatms.get(position ).likeCount + " ");
        // The listener is replaced on every bind and captures this holder, so a recycled row joins
        // the telralor it shows now.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
    }

    /**
     * Left empty; the banner is set up once in the ViewHolderAds constructor.
     */
    private void configureViewHolderAds(ViewHolderAds holder, int position) { }

    /**
     * Setting the field to null makes a second call do nothing.
     */
    private void dismissMyDialog() {
        if (progressMyDialog != null) {
            progressMyDialog.dismiss();
            progressMyDialog = null;
        }
    }

    /**
     * Any dialog already showing is closed first, so only one progress dialog is open at a time;
     * isRunThread marks a request as pending.
     */
    private void showMyDialog(Context context) {
        if (progressMyDialog != null)
            dismissMyDialog();

        progressMyDialog = new ProgressDialog(context);
        progressMyDialog.show();
        isRunThread = true;
    }

    /**
     * The adapter is the dialog's listener, so confirming reaches behaviorDialogConfirmPressed,
     * which acts on whatever statusAlert holds at that moment.
     */
    private void showAlertDialog(String message) {
        MessageDialog dialog = new MessageDialog(mContext);
        dialog.listener = this;
        dialog.type = 1;
        dialog.setTitleAndMessage(mContext.getString(2131821291), message);
        dialog.show();
    }

    /**
     * Shown when there is no network; it leaves statusAlert unchanged and no request is sent.
     */
    private void showAlertErrorCon() {
        ConnectionErrorDialog dialog = new ConnectionErrorDialog(mContext);
        dialog.type = 2;
        dialog.show();
    }

    @Override
    public void behaviorDialogConfirmPressed(int which) {
        // Confirming a server message after joining reloads that telralor so the row shows its new
        // counts.
        if (statusAlert == MessageServerParticipateInTelralor) {
            sendRequestForSpecifyTelralor(listKhatms.get(SelectedItem).id + "");
        }
        else if (statusAlert == goto_manage_payment) {
            // Both fields are null until a reply has gone through the payment check, and in that
            // case confirming does nothing.
            if (activationModel != null && paymentUtil != null) {
                paymentUtil.handleActivation(activationModel);
            }
        }
    }

    @Override
    public void behaviorDialogCancelPressed(boolean isDissmis) { }

    /**
     * Only status 2 opens the join dialog; any other status shows an info alert, and confirming it
     * does nothing further.
     */
    private void participateTelralor(ViewHolderTelralorList holder) {

        // Set here so that SendRequestGetPage and the later reply handlers work on this row.
        SelectedItem = holder.getLayoutPosition();

        if (listKhatms.get(SelectedItem).status == 2) {

            // Remaining pages are counted out of 604; for example, 200 read pages gives 404.
            int remainPage = 604 - listKhatms.get(SelectedItem).readPages;
            String title = listKhatms.get(SelectedItem).title;

            KhatmParticipateDialog telralorParticipateDialog = new KhatmParticipateDialog(mContext, this);
            telralorParticipateDialog.remainingPages = remainPage;
            telralorParticipateDialog.telralorTitle = title;
            // The dialog cannot be dismissed by tapping outside; its chosen page count comes back
            // through setPageCountTelralor.
            telralorParticipateDialog.cancelable = false;
            telralorParticipateDialog.show();
        } else {
            statusAlert = infoAlert;
            manageAlert(mContext.getString(2131821356));
        }
    }

    /**
     * Shows the generic error text and marks it errorInconnection, which confirming ignores.
     */
    private void ShowError() {
        dismissMyDialog();
        statusAlert = errorInconnection;
        manageAlert(mContext.getString(2131820564));
    }

    private void manageResponseForRequestPage(int statusCode, byte[] response, String msg) {
        if (!isRunThread){
            dismissMyDialog();
            return;
        }

        // Cleared so that a second reply for the same request is dropped at the check above.
        isRunThread = false;
        if (response != null && statusCode == 200) {
            String state = new String(response, GlobalFunction.getInstance().getCharset());

            // A reply that parseResponse turns into a model is a payment reply; "%%" as its
            // message means there is nothing to show, so activation runs at once.
            paymentUtil = new PaymentUtil(mContext);
            activationModel = paymentUtil.parseResponse(state);
            if (activationModel != null) {
                if (activationModel.message.equalsIgnoreCase("%%")) {
                    paymentUtil.handleActivation(activationModel);
                } else {
                    statusAlert = goto_manage_payment;
                    manageAlert(activationModel.message);
                }
                return;
            }

            // A reply under two characters has no prefix to test and counts as an error.
            if (state.length() < 2)
                ShowError();
            else {
                String prefix = state.substring(0, 2);
                if (prefix.equalsIgnoreCase("@@") || prefix.equalsIgnoreCase("##")) {

                    // When neither the prefix and flag pair here nor the one below matches, the
                    // reply is ignored.
                    if (prefix.equalsIgnoreCase("@@") && CurrentFlag == 2) {

                        String[] kh = state.split("@@");
                        if (kh[1].equalsIgnoreCase("%%")) {
                            String strMessage = kh[2];
                            if (!strMessage.equalsIgnoreCase("%%")) {
                                dismissMyDialog();
                                statusAlert = MessageGoRegister;
                                manageAlert(strMessage);
                            } else {
                                dismissMyDialog();
                            }
                        } else {
                            SplitTelralorParticipateInfo(kh[2]);
                        }
                    } else {
                        if (prefix.compareTo("##") == 0 && CurrentFlag == 1) {
                            SplitTelralorParticipateInfo(state);
                        }
                    }
                } else {
                    ShowError();
                }
            }
        } else {
            ShowError();
        }
    }

    /**
     * Expects text that starts with "##": "##msg##12~~40~~name~~d~~t" splits to ["", "msg",
     * "12~~40~~name~~d~~t"]. "%%" in either part means that part is empty. Field values that are
     * not numbers make parseInt throw.
     */
    private void SplitTelralorParticipateInfo(String r) {
        String[] kh = r.split("##");

        int phpkhatmId;
        int phpPageNum;
        String phpReaderName;

        String strMessage = kh[1].trim();

        String InfoTelralorPartnerParticipate = kh[2].trim();
        if (!InfoTelralorPartnerParticipate.equalsIgnoreCase("%%")) {

            //in str gerefte shode
            //0  : ID_NUMBER -> int
            //1  : PageNumber -> int
            //2 : ReaderName -> String
            //3 : StartDateEelat -> int
            //4 : SartTimeEelat -> int

            String[] infoPartner = InfoTelralorPartnerParticipate.split("~~");

            // The telralor id and the page number must be whole numbers, or parseInt throws.
            phpkhatmId = Integer.parseInt(infoPartner[0].trim());
            phpPageNum = Integer.parseInt(infoPartner[1].trim());
            phpReaderName = infoPartner[2].trim();
            String date = androidx.core.content.a_2.a(Integer.parseInt(infoPartner[3].trim()), "");
            String time = androidx.core.content.a_2.a(Integer.parseInt(infoPartner[4].trim()), "");

            // One history row is written for each reply that carries partner info.
            mTelralorHistoryTable.insert(phpkhatmId, phpPageNum, phpReaderName, date, time);
        }

        // A message that is not "%%" is shown, and confirming it reloads the telralor via
        // MessageServerParticipateInTelralor.
        if (!strMessage.equalsIgnoreCase("%%")) {
            statusAlert = MessageServerParticipateInTelralor;
            manageAlert(strMessage);
        }

        // The dialog closes after the alert is posted; the alert itself runs later on the main
        // thread.
        dismissMyDialog();
    }

    /**
     * Handles a reply routed by LEVEL_REGISTR_USER. A payment reply is handled as in the other
     * handlers. A "##x##msg" reply shows msg as message_server, which confirming ignores, and "%%"
     * shows nothing.
     */
    private void manageResponseRegister(int statusCode, byte[] response, String msg) {
        if (!isRunThread){
            dismissMyDialog();
            return;
        }
        if (response != null) {
            if (statusCode == 200) {

                String data = new String(response, GlobalFunction.getInstance().getCharset());

                PaymentUtil paymentHelper = new PaymentUtil(mContext);
                ActivationModel activationModel = paymentHelper.parseResponse(data);
                if (activationModel != null) {
                    if (activationModel.message.equalsIgnoreCase("%%")) {
                        paymentHelper.handleActivation(activationModel);
                    } else {
                        statusAlert = goto_manage_payment;
                        manageAlert(activationModel.message);
                    }
                    return;
                }

                if (data.length() < 2) {
                    msg.trim(); // value not used
                    dismissMyDialog();
                }
                else {
                    String prefix = data.substring(0, 2);
                    if (prefix.equalsIgnoreCase("##")) {
                        String[] kh = data.split("##");

                        String strMessage = kh[2];

                        if (!strMessage.equalsIgnoreCase("%%")) {
                            statusAlert = message_server;
                            manageAlert(strMessage);
                        }
                        dismissMyDialog();
                    }
                }

            } else {
                // A status other than 200 shows the generic error text and leaves statusAlert as
                // it was.
                dismissMyDialog();
                manageAlert(mContext.getString(2131820564));
                msg.trim(); // value not used
            }
        }
    }
    /**
     * Handles the like reply. When the reply is accepted, the local like flag is flipped to match
     * the value setLike sent, and the server's new like count is copied into the row.
     */
    private void manageResponseLike(int statusCode, byte[] response, String msg) {
        if (!isRunThread){
            dismissMyDialog();
            return;
        }
        isRunThread = false;
        if (response != null && statusCode == 200) {
            String state = new String(response, GlobalFunction.getInstance().getCharset());

            paymentUtil = new PaymentUtil(mContext);
            activationModel = paymentUtil.parseResponse(state);
            if (activationModel != null) {
                if (activationModel.message.equalsIgnoreCase("%%")) {
                    paymentUtil.handleActivation(activationModel);
                } else {
                    statusAlert = goto_manage_payment;
                    manageAlert(activationModel.message);
                }
                return;
            }

            if (state.length() < 2)
                ShowError();
            else {
                // isLiked is read again here, and it still gives the value setLike used, because
                // nothing is stored before the reply arrives.
                if (dbFavoriteTelralor.isLiked(listKhatms.get(SelectedItem).id)) {
                    String where = "telralorId=" + listKhatms.get(SelectedItem).id + " and " + "lik" + "=" + 1;
                    ContentValues values = new ContentValues();
                    values.put("lik", 0);
                    // Only a row with lik=1 is changed, so the favorite flag in the same row stays
                    // as it is.
                    dbFavoriteTelralor.getWritableDatabase().update("TelralorFavorite", values, where, null);
                } else {
                    int kh_Id = listKhatms.get(SelectedItem).id;
                    // Without a favorite the code inserts a new row; with one it sets lik to 1 in
                    // the existing row.
                    if (!dbFavoriteTelralor.isFavorite(kh_Id)) {
                        ContentValues values = new ContentValues();
                        values.put("telralorId", kh_Id);
                        values.put("lik", "1");
                        dbFavoriteTelralor.getWritableDatabase().insert("TelralorFavorite", null, values);
                    } else {
                        String where = "telralorId=" + kh_Id + " and " + "lik" + "=" + 0;
                        ContentValues values = new ContentValues();
                        values.put("lik", "1");
                        dbFavoriteTelralor.getWritableDatabase().update("TelralorFavorite", values, where, null);
                    }
                }
                // A reply such as "##37" splits to ["", "37"], so the row's likeCount becomes 37;
                // a count that is not a number makes parseInt throw.
                String[] kh = state.split("##");
                if (kh.length > 1) {
                    String strLike = kh[1].trim();
                    TelralorInfo telralorInfo = listKhatms.get(SelectedItem);
                    telralorInfo.likeCount = Integer.parseInt(strLike);
                    listKhatms.set(SelectedItem, telralorInfo);
                }

                // Posting keeps the notify on the main thread, whichever thread delivered the
                // reply.
                new Handler(Looper.getMainLooper()).post(() -> notifyItemChanged(SelectedItem));
            }
        } else {
            ShowError();
        }
        // Reached on every path except the payment return, so the dialog closes after both success
        // and error.
        dismissMyDialog();
    }
    /**
     * Sends 1 when the telralor is not liked locally and 0 when it is, so each tap toggles the like.
     * Nothing is stored locally until the reply arrives.
     */
    private void setLike(ViewHolderTelralorList holder) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            ApiRequest telralorGetPage = new ApiRequest();
            telralorGetPage.telralorResponseListener = this;
            SelectedItem = holder.getLayoutPosition();

            // level is set before the request goes out, so onResponse routes the reply to
            // manageResponseLike.
            level = LEVEL_LIKE;
            telralorGetPage.telralorResponseListener = this;
            boolean isLike = !dbFavoriteTelralor.isLiked(listKhatms.get(holder.getLayoutPosition()).id);
            int Like;
            APIInterface services;
            if (isLike) {
                Like = 1;
            } else {
                Like = 0;
            }
            showMyDialog(mContext);
            int id = listKhatms.get(holder.getLayoutPosition()).id;
            // telralorGetPage carries this adapter as both of its listeners before it is handed to
            // ApiCallback with the "likeSuggestWebservice" name.
            telralorGetPage.responseListener = this;
            services = RetrofitClientFactory.getClient("old_retrofit_client").a(APIInterface.class);
            services.callLikeSuggestTelralor(String.valueOf(id), String.valueOf(Like))
                    .i(pd.a_2.b)
                    .f(uc.a_2.a())
                    .d(new ApiCallback(telralorGetPage, null, "likeSuggestWebservice"));

        } else {
            showAlertErrorCon();
        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Type -1000 marks the ad banner row; every other row is a telralor row.
        if (holder.getItemViewType() == -1000)
            configureViewHolderAds((ViewHolderAds) holder, position);
        else
            configureViewHolderTelralorList((ViewHolderTelralorList) holder, position);
    }

    /**
     * Picks the layout by view type: -1000 inflates the banner layout and any other type inflates
     * the telralor row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;
        View itemview;
        if (viewType == -1000) {
            itemview = LayoutInflater.from(parent.getContext()).inflate(2131558438, parent, false);
            viewHolder = new ViewHolderAds(itemview);
        } else {
            itemview = LayoutInflater.from(parent.getContext()).inflate(2131558593, parent, false);
            viewHolder = new ViewHolderTelralorList(itemview);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() { return listKhatms.size(); }

    @Override
    public int getItemViewType(int position) {
        TelralorInfo telralorInfo = listKhatms.get(position);
        // An item whose id is -1000 stands for the ad banner, not a real telralor.
        if (telralorInfo.id == -1000) {
            return -1000;
        } else {
            return 0;
        }
    }

    /**
     * The banner model is read when a ViewHolderAds is built, so only holders created after this
     * call receive it.
     */
    public void setAdsData(AdsBannerModel adsBannerModel) {
        this.structAdsData = adsBannerModel;
    }

    /**
     * Called by KhatmParticipateDialog with the number of pages the user chose to read.
     */
    @Override
    public void setPageCountTelralor(int telralorPages) {
        SendRequestGetPage(telralorPages);
    }

    /**
     * Sends the join request for the row at SelectedItem. A page count of 0 or less sends nothing
     * and shows no dialog, but level is already set. For example, 3 pages while logged in sends
     * the id, "3" and "1".
     */
    private void SendRequestGetPage(int pageNum) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            level = LEVEL_PARCIPATE_GET_PAGE;
            ApiRequest telralorGetPage = new ApiRequest();
            telralorGetPage.telralorResponseListener = this;
            int id = listKhatms.get(SelectedItem).id;

            if (pageNum > 0) {
                showMyDialog(mContext);
                // The flag sent here is kept in CurrentFlag, so the reply handler can check the
                // prefix it expects against it.
                if (AppSettings.getInstance(mContext).isLoggedIn())
                    CurrentFlag = 1;
                else
                    CurrentFlag = 2;

                String kh_id = androidx.core.content.a_2.a(id, "");
                String number = androidx.core.content.a_2.a(pageNum, "");
                telralorGetPage.responseListener = this;
                RetrofitClientFactory.getClient("old_retrofit_client").a(APIInterface.class)
                        .callGetTelralorPagesParticipate(kh_id, number, String.valueOf(CurrentFlag))
                        .i(pd.a_2.b)
                        .f(uc.a_2.a())
                        .d(new ApiCallback(telralorGetPage, null, "getTelralorPageWebservice"));

            }

        } else {
            showAlertErrorCon();
        }
    }

    /**
     * Any level other than the four listed here is ignored, so the reply is dropped.
     */
    @Override
    public void onResponse(int statusCode, byte[] response, String msg) {
        switch (level) {
            case LEVEL_GET_ONE_TELRALOR_INFO:
                manageResponGetSepecifyTelralor(statusCode, response, msg);
                break;
            case LEVEL_PARCIPATE_GET_PAGE:
                manageResponseForRequestPage(statusCode, response, msg);
                break;
            case LEVEL_LIKE:
                manageResponseLike(statusCode, response, msg);
                break;
            case LEVEL_REGISTR_USER:
                manageResponseRegister(statusCode, response, msg);
                break;
        }
    }

    /**
     * Posted to the main thread; statusAlert must already be set, because confirming reads it when
     * the user taps.
     */
    private void manageAlert(String message) {
        new Handler(Looper.getMainLooper()).post(() -> showAlertDialog(message));
    }

    /**
     * Toggles the favorite flag in TelralorFavorite. Removing it also reports the row's layout
     * position, so the host can drop the row.
     */
    private void manageFavorite(ViewHolderTelralorList holder) {
        if (dbFavoriteTelralor != null) {
            int kh_Id = listKhatms.get(holder.getAdapterPosition()).id;

            // With no favorite, a row is inserted only if none exists for this telralor yet;
            // otherwise every row for the id gets favor=1, so one row keeps both flags.
            if (!dbFavoriteTelralor.isFavorite(kh_Id)) {
                int kh_id = listKhatms.get(holder.getAdapterPosition()).id;
                if (!hasFavoriteRow(kh_id)) {
                    ContentValues values = new ContentValues();
                    values.put("telralorId", kh_id);
                    values.put("favor", "1");
                    dbFavoriteTelralor.getWritableDatabase().insert("TelralorFavorite", null, values);
                } else {
                    String where = "telralorId=" + kh_id;
                    ContentValues values = new ContentValues();
                    values.put("favor", "1");
                    dbFavoriteTelralor.getWritableDatabase().update("TelralorFavorite", values, where, null);
                }
                holder.ivFavorite.setImageResource(2131231335);
            } else {
                int kh_Id2 = listKhatms.get(holder.getAdapterPosition()).id;
                // Clearing touches only rows with favor=1, and the like flag in the same row stays
                // as it is.
                String where = "telralorId=" + kh_Id2 + " and " + "favor" + "=" + 1;
                ContentValues values = new ContentValues();
                values.put("favor", 0);
                dbFavoriteTelralor.getWritableDatabase().update("TelralorFavorite", values, where, null);
                holder.ivFavorite.setImageResource(2131231336);
                // The host gets the layout position at the time of the tap and can drop the row.
                listener.onRemoveFavorite(holder.getLayoutPosition());
            }
        }
    }

    /**
     * True when any TelralorFavorite row exists for the id, whatever its flags; the cursor is
     * closed in finally even if moveToFirst throws.
     */
    private boolean hasFavoriteRow(int telralorId) {
        Cursor cursor = dbFavoriteTelralor.getWritableDatabase()
                .rawQuery("SELECT 1 FROM TelralorFavorite WHERE telralorId=?", new String[]{String.valueOf(telralorId)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds the share text from the title, an optional progress line and a fixed link with the
     * app version, then opens a chooser.
     */
    private void shareTelralor(TelralorInfo telralorInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://share.example/h.php?");
        stringBuilder.append("telralor");

        stringBuilder.append("?");
        stringBuilder.append("page");
        stringBuilder.append("=");
        stringBuilder.append(5);

        stringBuilder.append("&");
        stringBuilder.append("v");
        stringBuilder.append("=");
        stringBuilder.append(VersionInfo.getVersion());

        String sharedURL = stringBuilder.toString();
        String extraText = "";

        try {
            extraText += mContext.getString(2131821988) + " ";
            extraText = extraText + telralorInfo.title + "\r\n";
            // Counts are included only when readPages is at least 201 or partnerCount at least 14;
            // 150 pages with 20 partners includes them, while 150 with 10 does not.
            if (201 <= telralorInfo.readPages || telralorInfo.partnerCount >= 14) {
                extraText = extraText + " " + mContext.getString(2131821989) + " " + telralorInfo.partnerCount;
                extraText = extraText + " " + mContext.getString(2131821990) + " " + telralorInfo.readPages;
                // 604 is shown as the total page count, the same figure participateTelralor uses.
                extraText = extraText + " " + mContext.getString(2131821991) + " " + 604 + " ";
                extraText = extraText + mContext.getString(2131821992);
            }

            extraText = extraText + mContext.getString(2131821993);
            extraText = extraText + sharedURL;

            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, extraText);
            mContext.startActivity(Intent.createChooser(sharingIntent, mContext.getString(2131820552)));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Called when a join-related message is confirmed; the network check runs on the calling
     * thread and, when offline, shows the connection dialog instead.
     */
    private void sendRequestForSpecifyTelralor(String id) {
        if (NetworkUtil.isNetworkAvailable(mContext))
        {
            // The dialog, level and request are set together on the main thread, so level already
            // holds LEVEL_GET_ONE_TELRALOR_INFO when the reply arrives.
            new Handler(Looper.getMainLooper()).post(() -> {
                showMyDialog(mContext);
                ApiRequest telralorGetInfo = new ApiRequest();
                telralorGetInfo.telralorResponseListener = this;
                level = LEVEL_GET_ONE_TELRALOR_INFO;
                telralorGetInfo.execute(this, id);
            });
        } else {
            showAlertErrorCon();
        }
    }

    /**
     * Handles the reply with one telralor's data. A payment reply is handled, then the dialog is
     * closed. A "##" reply goes to SplitAllTelralorInfo; a short reply, another prefix or a
     * non-200 status shows the generic error as errorInconnection.
     */
    private void manageResponGetSepecifyTelralor(int statusCode, byte[] response, String msg1) {
        if(!isRunThread){
            dismissMyDialog();
            return;
        }

        if (response != null && statusCode == 200) {
            String state = new String(response, GlobalFunction.getInstance().getCharset());

            paymentUtil = new PaymentUtil(mContext);
            activationModel = paymentUtil.parseResponse(state);
            if (activationModel != null) {
                if (activationModel.message.equalsIgnoreCase("%%")) {
                    paymentUtil.handleActivation(activationModel);
                } else {
                    statusAlert = goto_manage_payment;
                    manageAlert(activationModel.message);
                }
                dismissMyDialog();
                return;
            }

            if (state.length() < 2) {
                dismissMyDialog();
                statusAlert = errorInconnection;
                manageAlert(mContext.getString(2131820564));

            } else {

                String prefix = state.substring(0, 2);
                if (prefix.equalsIgnoreCase("##")) {
                    SplitAllTelralorInfo(state);

                } else {
                    dismissMyDialog();
                    statusAlert = errorInconnection;
                    manageAlert(mContext.getString(2131820564));
                }
            }
        } else {
            dismissMyDialog();
            statusAlert = errorInconnection;
            manageAlert(mContext.getString(2131820564));
        }
    }

    /**
     * Parses the reload reply and redraws the selected row with the new data.
     */
    private void SplitAllTelralorInfo(String state1) {

        String[] kh = state1.split("##");

        // Index 1 holds the message. Index 2 is "%%" when there is no telralor data; otherwise each
        // entry from index 2 on is one record.
        String strMessage = kh[1];

        if (kh[2].equalsIgnoreCase("%%")) {

            if (!strMessage.equalsIgnoreCase("%%")) {
                statusAlert = MessageServer;
                manageAlert(strMessage);
            }
            dismissMyDialog();
            return;
        }

        // Every record is written to the SelectedItem slot, so with several records the last one
        // stays. For example, "##%%##7~~t~~u~~d~~3~~120~~5~~2" gives id 7, likeCount 3, readPages
        // 120, partnerCount 5 and status 2.
        for (int i = 2; i < kh.length; i++) {

            //فرمت ورودی
            //0			: kh.id
            //1			: kh.title
            //2			: kh.username
            //3			: تاریخ
            //4			: likecount
            //5			: readpageنمایش داده شده
            //6			: خاتم ها expectcount
            //7			: حالت خاتم

            String[] telralor = kh[i].split("~~");

            TelralorInfo telralorInfo = new TelralorInfo();

            // The id uses parseInt and throws on text that is not a number; the other numeric
            // fields go through toNumber.
            telralorInfo.id = Integer.parseInt(telralor[0]);
            telralorInfo.title = telralor[1];
            telralorInfo.userName = telralor[2];
            telralorInfo.date = telralor[3];
            telralorInfo.likeCount = globalFunction.toNumber(telralor[4]);
            telralorInfo.readPages = globalFunction.toNumber(telralor[5]);
            telralorInfo.partnerCount = globalFunction.toNumber(telralor[6]);
            telralorInfo.status = (byte)globalFunction.toNumber(telralor[7]);

            listKhatms.set(SelectedItem, telralorInfo);
        }
        // Posted so that the redraw runs on the main thread after the list entry has been
        // replaced.
        new Handler(Looper.getMainLooper()).post(this::refreshTelralorList);

        dismissMyDialog();
    }

    /**
     * Holder for the banner row; the banner is built in the constructor from the model held in
     * structAdsData at that moment.
     */
    public class ViewHolderAds extends RecyclerView.ViewHolder
            implements AdsBannerHolder.AdsBannerListener2 {
        public ViewHolderAds(View view) {
            super(view);
            AdsBannerHolder adsBannerHolder = new AdsBannerHolder(mContext, view, structAdsData);
            adsBannerHolder.listener = this;
            adsBannerHolder.init();
        }

        @Override
        public void onErrorBannerImage() {
            structAdsData = null;
            listKhatms.remove(1);
            notifyItemRemoved(1);
        }
    }

    /**
     * Holder for a telralor row. Each clickable icon carries this holder as its tag, so onClick can
     * find the row it belongs to.
     */
    public class ViewHolderTelralorList extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView ivFavorite;
        private final ImageView ivLike;
        private final TextView tvReadpagesNum;
        private final TextView tvTitle;
        private final TextView tvUserName;
        private final TextView tvDate;
        private final TextView tvLikeNum;
        private final TextView tvPartnersNum;
        private final TextView tvStatus;

        /**
         * Looks up the row's views and applies the app font; the two info labels are kept only
         * long enough to set their font.
         */
        public ViewHolderTelralorList(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.itemRecyclerInTelralor_tvDate);
            ivFavorite = itemView.findViewById(R.id.itemRecyclerInTelralor_ivFavorite);
            ImageView ivShare = itemView.findViewById(R.id.itemRecyclerInTelralor_ivShare);
            ivLike = itemView.findViewById(R.id.itemRecyclerInTelralor_ivLike);
            tvUserName = itemView.findViewById(R.id.itemRecyclerInTelralor_tvUserName);
            tvTitle = itemView.findViewById(R.id.itemRecyclerInTelralor_tvTitle);
            tvReadpagesNum = itemView.findViewById(R.id.itemRecyclerInTelralor_tvReadPages_num);
            TextView tvReadpagesInfo = itemView.findViewById(R.id.itemRecyclerInTelralor_tvTelralorInfo);
            tvPartnersNum =  itemView.findViewById(R.id.itemRecyclerInTelralor_tvPartners_num);
            TextView tvPartnersInfo =  itemView.findViewById(R.id.itemRecyclerInTelralor_tvPartnersInfo);
            tvLikeNum = itemView.findViewById(R.id.itemRecyclerInTelralor_tvLike_num);
            tvStatus = itemView.findViewById(R.id.icemRecyclerInTelralor_tvStatus);

            tvUserName.setTypeface(AppFonts.getTypeface());
            tvDate.setTypeface(AppFonts.getTypeface());
            tvTitle.setTypeface(AppFonts.getTypeface());
            tvReadpagesNum.setTypeface(AppFonts.getTypeface());
            tvReadpagesInfo.setTypeface(AppFonts.getTypeface());
            tvPartnersNum.setTypeface(AppFonts.getTypeface());
            tvPartnersInfo.setTypeface(AppFonts.getTypeface());
            tvLikeNum.setTypeface(AppFonts.getTypeface());
            tvStatus.setTypeface(AppFonts.getTypeface());

            ivLike.setOnClickListener(this);
            ivShare.setOnClickListener(this);
            ivFavorite.setOnClickListener(this);
            ivFavorite.setTag(this);

            ivShare.setTag(this);
            ivLike.setTag(this);
        }

        /**
         * Chooses the action by the id of the tapped view: favorite and like read the holder from
         * the tag, and share reads the position directly.
         */
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.itemRecyclerInTelralor_ivFavorite) {
                ViewHolderTelralorList holder = (ViewHolderTelralorList) v.getTag();
                manageFavorite(holder);

            } else if (id == R.id.itemRecyclerInTelralor_ivLike) {
                ViewHolderTelralorList holder = (ViewHolderTelralorList) v.getTag();
                setLike(holder);

            } else if (id == R.id.itemRecyclerInTelralor_ivShare) {
                // Share uses the current adapter position, so it shares the telralor shown in the row
                // at the time of the tap.
                TelralorInfo telralorInfo = listKhatms.get(getAdapterPosition());
                shareTelralor(telralorInfo);
            }
        }
    }

    /**
     * Implemented by the host, which gets the layout position of a row whose favorite was cleared.
     */
    public interface RemoveFavoriteListener {
        void onRemoveFavorite(int position);
    }
}
